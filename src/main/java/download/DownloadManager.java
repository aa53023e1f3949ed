/*
 * Runs file downloads on a pool of three threads and reports them through DownloadListener2
 * callbacks. download either joins the task already registered for the same url and path or
 * registers a new DownloadTask and queues run. run streams the body into the .tmp file, checking
 * the task state between chunks, and finish unregisters the task and notifies every listener of
 * the outcome. cancel marks the task and cancels its OkHttp call, found through calls, so a queued
 * task fails as soon as run starts and a running one fails at its next read.
 */
package download;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import logging.Logger2;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a url to a file. A second request for a url that is still loading joins the running
 * task. The body goes to filePath + ".tmp" and is renamed when complete, so a file at filePath is
 * always whole.
 */
public class DownloadManager {

    private static final String TAG = "DownloadManager";

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile DownloadManager instance;

    /**
     * Tasks not yet finished, one per url; download joins them and finish removes them.
     */
    private final Map<String, DownloadTask> running = new ConcurrentHashMap<>();
    /**
     * The in-flight call of each running url, so cancel can abort a blocked request or read.
     */
    private final Map<String, Call> calls = new ConcurrentHashMap<>();
    /**
     * At most three downloads run at once; further tasks wait in the queue in STATE_WAITING.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final OkHttpClient client = new OkHttpClient();
    /** Direct connections, for tasks that must not go through the system proxy. */
    private final OkHttpClient directClient = client.newBuilder().proxy(Proxy.NO_PROXY).build();

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    public DownloadTask download(String url, String filePath, DownloadListener2 listener) {
        return download(url, filePath, true, listener);
    }

    /**
     * @param useProxy whether the request may go through the system proxy
     */
    public DownloadTask download(String url, String filePath, boolean useProxy, DownloadListener2 listener) {
        // With no url or path nothing is queued: the returned task is already failed and onFailed
        // runs right away on the caller's thread.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(filePath)) {
            DownloadTask task = new DownloadTask(url, filePath, useProxy);
            task.setState(DownloadTask.STATE_FAILED);
            if (listener != null) {
                listener.onFailed(task);
            }
            return task;
        }
        DownloadTask task;
        // Lookup and put happen under one lock, so two callers asking for the same url at once
        // cannot both start a task. A request for the same url but another path makes a new task
        // that takes over the url's entry.
        synchronized (running) {
            task = running.get(url);
            if (task != null && task.getFilePath().equals(filePath)) {
                task.addListener(listener);
                return task;
            }
            task = new DownloadTask(url, filePath, useProxy);
            task.addListener(listener);
            running.put(url, task);
        }
        final DownloadTask newTask = task;
        executor.execute(() -> run(newTask));
        return task;
    }

    /**
     * Stops the task of the url; its listeners get onFailed.
     */
    public void cancel(String url) {
        if (url == null) {
            return;
        }
        DownloadTask task = running.get(url);
        if (task != null) {
            task.setState(DownloadTask.STATE_CANCELLED);
        }
        Call call = calls.get(url);
        if (call != null) {
            call.cancel();
        }
    }

    private void run(DownloadTask task) {
        if (task.isCancelled()) {
            finish(task, false);
            return;
        }
        task.setState(DownloadTask.STATE_RUNNING);
        for (DownloadListener2 l : task.getListeners()) {
            l.onStart(task);
        }
        File target = new File(task.getFilePath());
        File temp = new File(task.getFilePath() + ".tmp");
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        boolean success = false;
        Request request;
        try {
            // OkHttp rejects a malformed url here with IllegalArgumentException, before any call
            // exists.
            request = new Request.Builder().url(task.getUrl()).build();
        } catch (IllegalArgumentException e) {
            Logger2.info(TAG, "download failed " + task.getUrl() + " : " + e);
            finish(task, false);
            return;
        }
        Call call = (task.isUseProxy() ? client : directClient).newCall(request);
        calls.put(task.getUrl(), call);
        try (Response response = call.execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("http " + response.code());
            }
            task.setContentLength(body.contentLength());
            // Passing false truncates a .tmp left by an earlier attempt, so bytes are never
            // appended to stale data.
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp, false)) {
                byte[] buffer = new byte[8192];
                long received = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // Cancellation is seen between chunks of at most 8192 bytes, so a 1 MiB body
                    // takes at least 128 reads and as many checks.
                    if (task.isCancelled()) {
                        throw new IOException("cancelled");
                    }
                    out.write(buffer, 0, read);
                    received += read;
                    task.setReceivedLength(received);
                    for (DownloadListener2 l : task.getListeners()) {
                        l.onProgress(task);
                    }
                }
            }
            // The old file is removed first because what renameTo does over an existing file
            // depends on the platform; a false rename counts as failure.
            if (target.exists()) {
                target.delete();
            }
            success = temp.renameTo(target);
        } catch (IOException e) {
            Logger2.info(TAG, "download failed " + task.getUrl() + " : " + e);
        } finally {
            // Runs on every exit from the try, so a failed or cancelled download leaves no .tmp
            // behind.
            calls.remove(task.getUrl());
            if (!success) {
                temp.delete();
            }
        }
        finish(task, success);
    }

    private void finish(DownloadTask task, boolean success) {
        // The two-argument remove drops the entry only if it still maps to this task, so a newer
        // task for the same url is kept.
        running.remove(task.getUrl(), task);
        // A cancelled task keeps STATE_CANCELLED; its listeners still get onFailed.
        if (!task.isCancelled()) {
            task.setState(success ? DownloadTask.STATE_SUCCESS : DownloadTask.STATE_FAILED);
        }
        for (DownloadListener2 l : task.getListeners()) {
            if (success) {
                l.onSuccess(task);
            } else {
                l.onFailed(task);
            }
        }
    }
}
