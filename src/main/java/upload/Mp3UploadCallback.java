/*
 * Bridges a voice upload's events to the caller's TaskListener. A response or an error removes the
 * task id from UploadManager's registry. An error also sets the message state to 3 and forwards
 * onError. Success is forwarded without unregistering.
 */
package upload;

import app.listener.DefaultTaskListener;
import app.listener.TaskListener;

import message.model.Message;

import logging.Logger2;

class Mp3UploadCallback extends DefaultTaskListener {

    final int taskId;
    final TaskListener callback;
    final Message message;

    Mp3UploadCallback(int taskId, TaskListener callback, Message message) {
        this.taskId = taskId;
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void onMessage(String resp) {
        UploadManager.unregister(taskId);
    }

    @Override
    public void onError() {
        Logger2.error("devtag", "DAttachmentUploadManager startUploadMp3 onError");
        UploadManager.unregister(taskId);
        message.setState(3);
        callback.onError();
    }

    /**
     * Removal from the registry happens in onMessage, which AttachmentUploadTask sends after
     * onSuccess.
     */
    @Override
    public void onSuccess() {

        callback.onSuccess();

    }

}
