// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics). The served library sends its
// reports to, and fetches its settings from, Google's servers (firebase-settings.crashlytics.com) at start, which
// no run here may reach. The stand-in keeps what the app hands it as Crashlytics does on the device: the user id,
// the custom keys and the last 64 KB of log lines, and writes each recorded exception with them to
// files/crashlytics-reports/ for a later upload that never comes. didCrashOnPreviousExecution answers false: the
// stand-in catches no crashes.
package com.google.firebase.crashlytics;

import android.app.Application;
import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseCrashlytics {

    private static final int MAX_LOG_CHARS = 64 * 1024;
    private static FirebaseCrashlytics instance;

    private final Map<String, String> customKeys = new LinkedHashMap<>();
    private final Deque<String> logLines = new ArrayDeque<>();
    private int logChars;
    private String userId = "";

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public synchronized void log(String message) {
        logLines.addLast(message);
        logChars += message.length();
        while (logChars > MAX_LOG_CHARS && logLines.size() > 1) {
            logChars -= logLines.removeFirst().length();
        }
    }

    public synchronized void setUserId(String identifier) {
        userId = identifier;
    }

    public synchronized void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    public synchronized void recordException(Throwable throwable) {
        Context context = currentApplication();
        if (throwable == null || context == null) {
            return;
        }
        File dir = new File(context.getFilesDir(), "crashlytics-reports");
        dir.mkdirs();
        try (PrintWriter out = new PrintWriter(new FileWriter(new File(dir, System.currentTimeMillis() + ".txt")))) {
            out.println("user: " + userId);
            for (Map.Entry<String, String> key : customKeys.entrySet()) {
                out.println(key.getKey() + ": " + key.getValue());
            }
            for (String line : logLines) {
                out.println(line);
            }
            throwable.printStackTrace(out);
        } catch (IOException ignored) {
            // A report that can't be written is dropped, as Crashlytics drops one it can't store.
        }
    }

    public boolean didCrashOnPreviousExecution() {
        return false;
    }

    private static Context currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
