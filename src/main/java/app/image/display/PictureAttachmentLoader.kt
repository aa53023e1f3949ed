/*
 * Shows chat room picture attachments in WebImageProxyView instances, choosing between the local
 * file and room-scoped server URLs. Each display call needs a valid current room and a non-null
 * view, or it does nothing. Before setting any extra URIs, it copies the caller's options, so the
 * shared option objects are not changed.
 */
package app.image.display

import android.net.Uri
import api.web.chatroom.ChatRoomReportApi
import app.analytics.CachePaths
import app.chatroom.room.ChatRoomManager
import app.context.FileUtils
import app.gift.WebImageManager
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.common.torvedor.webimage.framework.view.RoundMethod
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import image.view.WebImageProxyView
import message.model.PictureAttachmentData

class PictureAttachmentLoader {
    /**
     * Same placeholders as the other option sets, but with no scale type or fade duration set.
     */
    private val defaultOptions = DisplayOptions().apply {
        placeholderImageResID = R.drawable.message_attach_failed
        failureImageResID = R.drawable.message_attach_failed
        autoPlayAnimation = true
    }
    private val sendingOptions = DisplayOptions().apply {
        placeholderImageResID = R.drawable.message_attach_failed
        failureImageResID = R.drawable.message_attach_failed
        scaleType = DisplayScaleType.CENTER_CROP
        autoPlayAnimation = true
        fadeDuration = 100
    }
    /**
     * Holds the same settings as sendingOptions in a separate instance.
     */
    private val failedOptions = DisplayOptions().apply {
        placeholderImageResID = R.drawable.message_attach_failed
        failureImageResID = R.drawable.message_attach_failed
        autoPlayAnimation = true
        scaleType = DisplayScaleType.CENTER_CROP
        fadeDuration = 100
    }
    /**
     * Public 10dp corner rounding applied to the bitmap only; nothing in this class applies it.
     */
    val roundParams = RoundParams(asCircle = false, method = RoundMethod.BITMAP_ONLY, radius = ViewHelper.dp2px(10F))

    /**
     * Deletes the whole picture cache directory returned by CachePaths.
     */
    fun clearCache() {
        val dir = CachePaths.daodaoPicsDir()
        FileUtils.deleteDir(dir)
    }

    fun getSendingOptions() = sendingOptions

    fun getFailedOptions() = failedOptions

    fun displayPicture(pictureData: PictureAttachmentData, view: WebImageProxyView?, opts: DisplayOptions) {
        val room = ChatRoomManager.getRoom()
        if (!room.isValid) {
            return
        }
        if (view == null) {
            return
        }

        val roomId = room.id
        // A local copy is used before the server. Without one, the main image comes from
        // getChatroomImageUrl and the low-res preview from getChatroomThumbUrl, both keyed by room
        // id and file name.
        if (FileUtils.exists(pictureData.localPath)) {
            // 附件类型 8 直接显示本地文件，不设置低分辨率预览
            if (pictureData.attachType == 8) {
                WebImageManager.instance.presenter.display(localUri(pictureData.localPath), view, opts)
            } else {
                // For other types, the main image is the path with an _L suffix and the preview is
                // the plain local file.
                val copy = opts.copy()
                copy.lowResUri = localUri(pictureData.localPath)
                WebImageManager.instance.presenter.display(localFileUri(pictureData.localPath), view, copy)
            }
        } else {
            val copy = opts.copy()
            copy.lowResUri = remoteUri(roomId, pictureData.fileName)
            WebImageManager.instance.presenter.display(remoteThumbUri(roomId, pictureData.fileName), view, copy)
        }
    }

    /**
     * Passes a null main URI and lists the local file first and the server thumbnail second in
     * multiUri; it does not check that the local file exists.
     */
    fun displayPictureSet(pictureData: PictureAttachmentData, view: WebImageProxyView?, opts: DisplayOptions) {
        val room = ChatRoomManager.getRoom()
        if (!room.isValid) {
            return
        }
        if (view == null) {
            return
        }

        val roomId = room.id
        val copy = opts.copy()
        // fileName is asserted non-null here.
        copy.multiUri = arrayOf(localUri(pictureData.localPath), remoteUri(roomId, pictureData.fileName!!)).toList()
        WebImageManager.instance.presenter.display(null, view, copy)
    }

    fun localFileUri(filepath: String): Uri {
        return Uri.parse("file://${filepath}_L")
    }

    fun remoteThumbUri(roomId: Long, fileName: String): Uri {
        return Uri.parse(ChatRoomReportApi.getChatroomImageUrl(roomId, fileName))
    }

    fun localUri(filepath: String): Uri {
        return Uri.parse("file://${filepath}")
    }

    fun remoteUri(roomId: Long, fileName: String): Uri {
        return Uri.parse(ChatRoomReportApi.getChatroomThumbUrl(roomId, fileName))
    }
}
