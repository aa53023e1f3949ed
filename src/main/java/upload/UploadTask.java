/*
 * Base class for file uploads. It holds a URL, a local path and three optional observers: a
 * TaskListener, an UploadProgressListener and a weakly held UploadListener. start queues
 * startUpload on the upload thread, which posts the file with room and limit parameters.
 * ResponseCallback then routes the result into onResponse2 or notifyFail. Each notify method fans
 * an event out to whichever observers are set and skips null ones. Subclasses reuse these notify
 * methods with their own start path.
 */
package upload;

import progress.UploadProgressListener;

import api.web.HttpRequestBuilder;

import app.listener.TaskListener;

import cn.velmeria.common.torvedor.thread.Dispatcher;

import java.io.File;
import java.lang.ref.WeakReference;

import logging.Logger2;

public abstract class UploadTask {
    /**
     * Held weakly so that the task does not keep a UI-side UploadListener alive. The referent is
     * cast to UploadListener on each use.
     */
    WeakReference listenerRef;
    public TaskListener callback;
    public UploadProgressListener listener;
    private int roomId;
    private int limitType;
    private int fileType;
    private int memberCount;
    private String url;
    private String localPath;

    private void onUploadProgress(long totalBytes, long remaining, boolean done) {
        long uploaded = totalBytes - remaining;
        notifyProgress(uploaded, totalBytes);
    }

    /**
     * Logs the file's existence and size but does not stop on a missing file. Exceptions thrown
     * while building or posting the request become notifyFail(-1).
     */
    private void startUpload() {
        notifyStart();
        File file = new File(getLocalPath());
        Logger2.error(
                "FileUploadTask",
                "startOnUploadThread2: " + file.exists() + "  " + file.length()
        );
        try {
            HttpRequestBuilder builder = new HttpRequestBuilder(getUrl());
            builder.addParam("room_id", roomId);
            builder.addParam("limit_type", limitType);
            builder.addParam("file_type", fileType);
            builder.addParam("member_cnt", memberCount);
            // The content type here is fixed to octet-stream rather than taken from
            // getContentType.
            builder.uploadFileAsync(file, "application/octet-stream", new ResponseCallback(this), (total, remaining, done) ->
            {
                onUploadProgress(total, remaining, done);
            });
        } catch (Exception e) {
            e.printStackTrace();
            notifyFail(-1);
        }
    }

    /**
     * AttachmentUploadTask sends this value with its upload. The base class returns an empty
     * string.
     */
    protected String getContentType() {
        return "";
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Only the TaskListener hears errors, while notifyFail reaches only the
     * UploadProgressListener, so the two failure paths reach different observers.
     */
    protected void notifyError() {
        if (callback != null) {
            callback.onError();
        }
    }

    protected void notifyFail(int code) {
        if (listener != null) {
            listener.onFailed(code);
        }
    }

    /**
     * Values pass through unchanged to every set observer. For example, 512 of 2048 bytes reaches
     * all three.
     */
    protected void notifyProgress(long uploaded, long total) {
        if (callback != null) {
            callback.onProgress(uploaded, total);
        }

        if (listener != null) {
            listener.onProgress(uploaded, total);
        }

        // The referent is checked for collection first, so a released UploadListener is skipped
        // quietly.
        if (listenerRef != null && listenerRef.get() != null) {
            ((UploadListener) listenerRef.get()).onProgress(uploaded, total);
        }
    }

    /**
     * The weak UploadListener is not told of success; it has no success method.
     */
    protected void notifySuccess() {
        if (callback != null) {
            callback.onSuccess();
        }
        if (listener != null) {
            listener.onSuccess();
        }
    }

    /**
     * The TaskListener and the progress listener receive the body. The weak UploadListener
     * receives only the fact that a response arrived.
     */
    protected void onResponse2(String resp) {
        if (callback != null) {
            callback.onMessage(resp);
        }

        if (listener != null) {
            listener.onResponse(resp);
        }

        if (listenerRef != null && listenerRef.get() != null) {
            ((UploadListener) listenerRef.get()).onResponseReceived();
        }
    }

    protected void notifyStart() {
        if (callback != null) {
            callback.onStart();
        }

        if (listener != null) {
            listener.onStart();
        }
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    /**
     * Each call replaces the previous reference. Passing null yields a reference whose get returns
     * null, so later notifications skip it.
     */
    public void setListenerRef(UploadListener listenerRef) {
        this.listenerRef = new WeakReference(listenerRef);
    }

    public void setListener(UploadProgressListener listener) {
        this.listener = listener;
    }

    public void setCallback(TaskListener callback) {
        this.callback = callback;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * These values are sent only by startUpload, as room_id, limit_type, file_type and member_cnt.
     * They stay 0 if never set.
     */
    public void setParams(int roomId, int limitType, int fileType, int memberCnt) {
        this.roomId = roomId;
        this.limitType = limitType;
        this.fileType = fileType;
        memberCount = memberCnt;
    }

    /**
     * The URL and local path must be set first, because startUpload builds the File before its try
     * block.
     */
    public void start() {
        Dispatcher.runOnUploadThread(this::startUpload);
    }
}
