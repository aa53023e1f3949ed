/*
 * Finds the running process's name by matching its pid against the activity manager's list of
 * running app processes.
 */
package app.context;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Process Utilities Class.
 *
 */

public abstract class ProcessUtils {

    public static String getCurrentProcessName(Context context) {
        int currentProcessId = android.os.Process.myPid();
        // A null context, a missing service, no process list or no matching pid all give null.
        if (context == null) {
            return null;
        }
        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = manager
                .getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : processes) {
                // The first entry with the same pid supplies the name.
                if (processInfo.pid == currentProcessId) {
                    return processInfo.processName;
                }
            }
        }
        return null;
    }
}
