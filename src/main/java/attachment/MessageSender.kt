package attachment

import android.util.SparseArray
import app.listener.DefaultTaskListener
import app.listener.TaskListener
import callback.SendCallback
import logging.Logger2
import message.model.AttachmentData
import message.model.Message
import progress.UploadProgressListener
import upload.AttachmentUploadTask
import upload.UploadTask

/**
 * Uploads the attachment of a chat message (a picture, an expression, a long text ...) before the
 * message itself is sent. While an upload runs its task is kept here under the message's seqId, so
 * a bubble can follow its progress (getUploadTask).
 */
object MessageSender {

    private val pendingTasks = SparseArray<UploadTask>()

    /**
     * Starts the upload of the message's attachment. The task stays pending until the caller
     * removes it (removePending), usually from its callback.
     *
     * @param scene the kind of chat the message belongs to (4 one-to-one, 3 group, 2 room), for
     * the log.
     * @param fileAsIs true uploads the attachment's local file itself; false uploads the copy the
     * picture messages keep next to it (the "_L" file).
     */
    @JvmStatic
    fun sendMessage(
        seqId: Int,
        message: Message,
        scene: Int,
        fileAsIs: Boolean,
        progressListener: UploadProgressListener?,
        callback: TaskListener
    ) {
        val attachment = message.getData(AttachmentData::class.java)
        if (attachment == null) {
            callback.onError()
            return
        }
        val task = if (fileAsIs) AttachmentUploadTask(attachment, true) else AttachmentUploadTask(attachment)
        task.setListener(progressListener)
        task.setCallback(callback)
        synchronized(pendingTasks) {
            pendingTasks.put(seqId, task)
        }
        Logger2.info("ImageSend", "stage=send seq=$seqId scene=$scene type=${attachment.attachType}")
        task.start2()
    }

    /**
     * Uploads the message's attachment. The callback gets the message back: on success its
     * attachment holds the webPath the server returned, on failure the message is marked failed
     * (state 3).
     */
    @JvmStatic
    fun uploadAttachment(seqId: Int, message: Message, scene: Int, callback: SendCallback) {
        if (message.getData(AttachmentData::class.java) == null) {
            callback.onFailure(-100001, "attachment is null", message)
            return
        }
        sendMessage(seqId, message, scene, false, null, object : DefaultTaskListener() {
            override fun onError() {
                removePending(seqId)
                message.state = 3
                callback.onFailure(-100006, "upload attachment failed", message)
            }

            override fun onSuccess() {
                removePending(seqId)
                callback.onSuccess(message)
            }
        })
    }

    /** The upload running for this seqId, null when there is none. */
    @JvmStatic
    fun getUploadTask(seqId: Int): UploadTask? {
        synchronized(pendingTasks) {
            return pendingTasks.get(seqId)
        }
    }

    @JvmStatic
    fun removePending(seqId: Int) {
        synchronized(pendingTasks) {
            pendingTasks.remove(seqId)
        }
    }
}
