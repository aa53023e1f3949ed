/*
 * Turns input-box events (typed text, stickers, picked images, videos resolved from a path and
 * finished voice recordings) into Message objects and hands them to RandomMatchMessageManager for
 * the peer given at construction. Images and videos first go through MessageUtils callbacks that
 * supply a new id and a processed file, which are placed under CachePaths' per-peer locations
 * before the message is built. All sends funnel into dispatchMessage, which sends first and then
 * posts a UI refresh to the activity's UI thread. Text and sticker sends also clear the input text
 * and quote.
 */
package randommatch.chat.input

import android.text.TextUtils
import app.analytics.CachePaths
import app.chat.message.ImageSendListener
import app.chat.message.KeywordsImageListener
import app.chat.message.MessageUtils
import app.chat.message.PathCallback
import app.chat.message.RecordCompletedListener
import app.context.FileUtils
import app.randommatch.text.RandomMatchMessageManager
import chat.message2.QuoteMessageData
import cn.velmeria.lmkit.utils.ImageUtil
import cn.velmeria.pengpeng.R
import common.widget.inputbox.ChatInputBox.SendListener
import common.widget.inputbox.ChatInputRecorderBox.InputNewBoxListener
import media.MediaUtil2
import java.lang.ref.WeakReference
import message.model.EmojiData
import message.model.Message
import message.model.PictureAttachmentData
import message.model.TextData
import message.model.VideoAttachmentData
import message.model.VoiceMp3AttachmentData
import ornament.model.StickerDetailsBean
import randommatch.RandomMatchChatActivity
import toast.ToastUtils

/**
 * 随机匹配聊天输入控制器
 * 处理文本、图片、视频、录音、表情的发送
 */
class RandomMatchInputController(
    activity: RandomMatchChatActivity,
    private val peerId: Int
) : RecordCompletedListener, PathCallback, ImageSendListener,
    SendListener, InputNewBoxListener, KeywordsImageListener {

    private val logTag = "RandomMatchInputController"
    /**
     * A weak reference does not keep the activity reachable; every access null-checks get(), so a
     * message still reaches the manager after the activity is gone, but the UI work is skipped.
     */
    private val activityRef = WeakReference(activity)

    /**
     * Paths that name no existing file are dropped silently, with no toast.
     */
    override fun onPathResolved(uri: String) {
        if (FileUtils.isFileExists(uri)) {
            uploadVideo(uri)
        }
    }

    private fun uploadVideo(path: String) {
        MessageUtils.uploadImageWithNewId(peerId, path) { newId, thumbPath ->
            onVideoPrepared(path, newId, thumbPath)
        }
    }

    private fun onVideoPrepared(srcPath: String, newId: String, thumbPath: String) {
        // Both an id and an existing thumbnail file are required; otherwise a decode-failed toast
        // is shown and nothing is sent.
        if (!TextUtils.isEmpty(newId) && FileUtils.isFileExists(thumbPath)) {
            // The new id serves as the file name for both the cached thumbnail and the cached
            // video path, so the two share one key.
            val fileName = newId
            val localPath = CachePaths.chatVideoThumbFile(peerId, fileName)
            // Writes the thumbnail to the per-peer cache path; the returned value becomes the
            // attachment's aspect ratio.
            val aspectRatio = MessageUtils.saveThumbnail(thumbPath, localPath)
            val videoDst = CachePaths.chatVideoPath(peerId, fileName)
            val duration = MediaUtil2.getVideoDuration(srcPath)

            val msg = Message()
            msg.mediaType = 6
            val videoData = VideoAttachmentData()
            videoData.aspectRatio = aspectRatio
            videoData.duration = duration.toInt()
            videoData.fileName = fileName
            videoData.localPath = localPath
            // videoLocalPath records the cache destination while videoSrcPath keeps the picked
            // file; nothing is copied to videoDst in this method.
            videoData.videoLocalPath = videoDst
            videoData.videoSrcPath = srcPath
            msg.addData(videoData)

            // false leaves the typed text and any quote in the input box untouched.
            dispatchMessage(msg, false)
        } else {
            ToastUtils.showResourceDefault(R.string.message_decode_failed)
        }
    }

    /**
     * Unlike the image and video paths, there is no file existence check here; name, path and
     * duration go straight into the attachment.
     */
    override fun onRecordCompleted(name: String, path: String, duration: Int) {
        val msg = Message()
        msg.mediaType = 31
        val voiceData = VoiceMp3AttachmentData()
        voiceData.duration = duration
        voiceData.fileName = name
        voiceData.localPath = path
        msg.addData(voiceData)
        dispatchMessage(msg, false)
    }

    override fun onFuncShown() {
    }

    override fun onFuncHidden() {
    }

    /**
     * Keyword images are ignored; this body only satisfies KeywordsImageListener.
     */
    override fun onSendKeywordsImage(imagePath: String, keywordType: Int, keywordId: Int) {
    }

    override fun sendEmoji(emoji: StickerDetailsBean) {
        val msg = Message()
        msg.mediaType = 35
        val emojiData = EmojiData()
        emojiData.emojiId = emoji.stickerId
        emojiData.emojiPkgId = emoji.pkgId
        emojiData.emojiType = emoji.stickerType
        msg.addData(emojiData)

        // true clears the input text and quote after sending, as for text.
        dispatchMessage(msg, true)
    }

    override fun sendImage(imagePath: String, width: Int) {
        // GIFs skip compression and are copied whole into the chat picture cache.
        if (ImageUtil.isGif(imagePath)) {
            // The name is the millisecond time with the width appended as text, e.g. time 1000 and
            // width 720 give "1000720".
            val fileName = System.currentTimeMillis().toString() + width
            val dst = CachePaths.chatPicPath(peerId, fileName)
            FileUtils.copyFile(imagePath, dst)
            // The copy's outcome is judged only by whether the destination now exists.
            if (FileUtils.isFileExists(dst)) {
                val msg = Message()
                msg.mediaType = 27
                val pic = PictureAttachmentData(8)
                pic.aspectRatio = MessageUtils.getImageRatio(dst)
                pic.fileName = fileName
                pic.localPath = dst
                msg.addData(pic)

                dispatchMessage(msg, false)
            } else {
                ToastUtils.showResourceDefault(R.string.message_decode_failed)
            }
        } else {
            // Other images are resized by MessageUtils, which calls back with an id and the
            // resized file's path.
            MessageUtils.adjustUploadPhotoSize(imagePath, width) { id, path ->
                onImageCompressed(id, path)
            }
        }
    }

    override fun sendText(text: CharSequence) {
        // The trim strips characters up to and including space at both ends, so empty or
        // whitespace-only input gets a toast and nothing is sent; the same trim is applied to the
        // text that is sent.
        if (TextUtils.isEmpty(text.toString().trim { it <= ' ' })) {
            showToast(R.string.message_toast_content_empty)
            return
        }
        val msg = Message()
        val inputBox = activityRef.get()?.getBinding()?.chatInputNewBox
        val quoteBean = inputBox?.messageQuote
        // A quote is attached only when both its message and sms id are present; it is added
        // before the text, so it comes first in the message's data.
        if (quoteBean != null) {
            val data = quoteBean.message
            val smsId = quoteBean.messageSmsId
            if (smsId != null && data != null) {
                msg.addData(QuoteMessageData(smsId, data))
            }
        }
        msg.mediaType = 0
        msg.addData(TextData(text.toString().trim { it <= ' ' }))
        dispatchMessage(msg, true)
    }

    private fun onImageCompressed(fileName: String, path: String) {
        if (!TextUtils.isEmpty(path)) {
            val thumbDst = CachePaths.chatPicThumbPath(peerId, fileName)
            // The resized file is moved into the thumbnail path by copy then delete; the delete
            // runs even if the copy left nothing.
            FileUtils.copyFile(path, thumbDst)
            FileUtils.deleteFile(path)
            val originDst = CachePaths.chatPicPath(peerId, fileName)
            // The full-size cache path is written from the thumbnail file, and the return value is
            // kept as the aspect ratio.
            val aspectRatio = MessageUtils.saveThumbnail(thumbDst, originDst)

            val msg = Message()
            msg.mediaType = 2
            val pic = PictureAttachmentData()
            pic.aspectRatio = aspectRatio
            pic.localPath = originDst
            pic.fileName = fileName
            pic.uploadSource = 2
            pic.uploadPeerId = peerId
            msg.addData(pic)

            dispatchMessage(msg, false)
        } else {
            ToastUtils.showResourceDefault(R.string.message_decode_failed)
        }
    }

    override fun onInputModeChanged(isVoiceMode: Boolean) {
    }

    /**
     * The send happens before any UI work; runOnUiThread lets callbacks from any thread refresh
     * the screen.
     */
    private fun dispatchMessage(msg: Message, updateInput: Boolean) {
        RandomMatchMessageManager.sendChatMessage(peerId, msg)
        val activity = activityRef.get()
        if (activity != null) {
            activity.runOnUiThread { updateChatUi(updateInput) }
        }
    }

    private fun updateChatUi(updateInput: Boolean) {
        if (updateInput) {
            // The reference is read again because the activity may be cleared between dispatch and
            // the posted runnable running.
            val inputBox = activityRef.get()?.getBinding()?.chatInputNewBox
            if (inputBox != null) {
                inputBox.editText.setText("")
                inputBox.clearQuote()
            }
        }
        val activity = activityRef.get()
        activity?.refreshMessage(true)
    }

    fun showToast(resId: Int) {
        ToastUtils.showResourceDefault(resId)
    }
}
