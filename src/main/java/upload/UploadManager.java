/*
 * Keeps a static registry of in-flight attachment uploads keyed by task id, and starts voice or
 * video uploads for a message. Each start method creates the task, registers it, attaches a
 * listener that unregisters it on response or error, and starts it. register, get and unregister
 * lock the shared SparseArray, so callers on different threads see a consistent map. Both start
 * methods return true without checking anything.
 */
package upload;

import android.util.SparseArray;

import app.chat.message.VoiceMp3UploadTask;
import app.listener.DefaultTaskListener;
import app.listener.TaskListener;

import cn.velmeria.common.torvedor.thread.Dispatcher;

import message.model.Message;
import message.model.VideoAttachmentData;

import logging.Logger2;

public abstract class UploadManager {
    /**
     * SparseArray has no locking of its own, so every access is synchronized on the array itself.
     * Registering an id again replaces the earlier task.
     */
    private static final SparseArray<AttachmentUploadTask> pendingTasks = new SparseArray<>();


    public static void register(int taskId, AttachmentUploadTask task) {

        synchronized (pendingTasks) {
            pendingTasks.put(taskId, task);
        }

    }


    public static AttachmentUploadTask get(int taskId) {
        synchronized (pendingTasks) {
            return pendingTasks.get(taskId);
        }
    }


    public static void unregister(int taskId) {

        synchronized (pendingTasks) {
            pendingTasks.remove(taskId);
        }

    }

    /**
     * 开始上传语音文件
     */
    public static boolean startAudioUpload(int taskId, Message message, TaskListener callback) {

        // Creation, registration and start happen later on the UI thread, so right after this
        // returns get(taskId) may still return null.
        Dispatcher.runOnUiThread(() -> {
            VoiceMp3UploadTask task = new VoiceMp3UploadTask(message);
            register(taskId, task);
            task.setCallback(new Mp3UploadCallback(taskId, callback, message));
            task.start2();
        });

        return true;

    }

    /**
     * 开始上传视频文件
     */
    public static boolean startVideoUpload(int taskId, Message message, TaskListener callback) {

        // Unlike the voice path, the video task is created, registered and started on the calling
        // thread before this returns.
        VideoUploadTask task = new VideoUploadTask(message.getData(VideoAttachmentData.class));
        register(taskId, task);
        task.setCallback(new DefaultTaskListener() {

            @Override
            public void onMessage(String msg) {
                UploadManager.unregister(taskId);
            }

            @Override
            public void onError() {
                Logger2.error("devtag", "DAttachmentUploadManager startUploadVideo onError");
                UploadManager.unregister(taskId);
                message.setState(3);
                callback.onError();
            }

            // Calls the DefaultTaskListener behaviour before forwarding. Unregistering is left to
            // onMessage, which VideoUploadTask sends right after success.
            @Override
            public void onSuccess() {
                super.onSuccess();
                callback.onSuccess();
            }
        });
        task.start2();

        return true;

    }

}
