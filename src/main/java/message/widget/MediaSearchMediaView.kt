/*
 * Shows one picture or video result in the media search list. `onBindView` takes the item's
 * message and tries picture data first, then video data. A picture loads as a full image or as a
 * thumbnail depending on its attachment type. A video shows its thumbnail through the same picture
 * loader and reveals the video icon. Each bind rebuilds a text description of the paths, which the
 * shared display listener logs if a load fails.
 */
package message.widget

import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import androidx.core.view.isGone
import api.web.MessageWebApi
import app.gift.ImageLoader2
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.common.torvedor.webimage.framework.presenter.SimpleDisplayListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemMediaSearchMediaBinding
import cn.velmeria.rvadapter.itemview.AbsRVItemView
import logging.Logger2
import message.model.MediaSearchItem
import message.model.PictureAttachmentData
import message.model.VideoAttachmentData
import app.context.FileUtils

class MediaSearchMediaView(context: Context) : AbsRVItemView<MediaSearchItem>(context) {

    private val binding = ItemMediaSearchMediaBinding.inflate(layoutInflater)
    /**
     * The failure listener reads this field when the failure happens, not when the load starts, so
     * it holds whichever item was bound last.
     */
    private var mediaInfo: String = ""

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(binding.root, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    private fun bindPicture(picData: PictureAttachmentData) {
        binding.videoIcon.isGone = true
        mediaInfo = buildInfo("picture", picData.fileName, picData.webPath, picData.localPath)
        // `attachType` 8 goes through `displayImage`; any other value loads a thumbnail.
        if (picData.attachType == 8) {
            ImageLoader2.pictureLoader().displayImage(picData, binding.photoIv, buildDisplayOptions())
        } else {
            ImageLoader2.pictureLoader().loadThumb(picData, binding.photoIv, buildDisplayOptions())
        }
    }

    private fun bindVideo(videoData: VideoAttachmentData) {
        binding.videoIcon.isGone = false
        // Only the name and the two paths are copied, so the thumbnail is loaded as a picture; the
        // video file fields appear only in the log text.
        val picData = PictureAttachmentData()
        picData.localPath = videoData.localPath
        picData.webPath = videoData.webPath
        picData.fileName = videoData.fileName
        mediaInfo = buildInfo("video_thumb", videoData.fileName, videoData.webPath, videoData.localPath) +
            " videoFileName=${videoData.videoFileName}" +
            " videoWebPath=${videoData.videoWebPath}" +
            " videoLocalPath=${videoData.videoLocalPath}"
        ImageLoader2.pictureLoader().loadThumb(picData, binding.photoIv, buildDisplayOptions())
    }

    private fun buildInfo(type: String, fileName: String, webPath: String, localPath: String): String {
        // Runs a file-existence check on the calling thread at every bind.
        val localExists = FileUtils.isFileExist(localPath)
        val localUri = Uri.parse("file://$localPath")
        val webUrl = MessageWebApi.buildSmsSmallFileUrl(webPath, fileName)
        return "type=$type fileName=$fileName webPath=$webPath localPath=$localPath localExists=$localExists localUri=$localUri webUrl=$webUrl"
    }

    private fun buildDisplayOptions(): DisplayOptions {
        return DisplayOptions().apply {
            // The same image is used while loading and after a failure.
            placeholderImageResID = R.drawable.message_attach_failed
            failureImageResID = R.drawable.message_attach_failed
            scaleType = DisplayScaleType.CENTER_CROP
            autoPlayAnimation = true
            listener = object : SimpleDisplayListener() {
                override fun onFailure(throwable: Throwable?) {
                    Logger2.log("MediaSearchMediaView", "load failure throwable=${throwable?.message} $mediaInfo")
                }
            }
        }
    }

    override fun onBindView(position: Int, data: MediaSearchItem) {
        // With no message, or with neither data type, nothing is reset and the view keeps what it
        // showed before.
        val msg = data.message ?: return
        msg.getData(PictureAttachmentData::class.java)?.let {
            bindPicture(it)
            // Returning here means a message with picture data is never checked for video data.
            return
        }
        msg.getData(VideoAttachmentData::class.java)?.let {
            bindVideo(it)
        }
    }

    /**
     * Payload updates change nothing.
     */
    override fun onBindView(payloads: List<Any>) {

    }

    companion object
}
