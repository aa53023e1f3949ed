/*
 * Renders a video message in a right-side chat row by inflating the video layout into the holder's
 * content root and caching its child views. It then sizes the image bubble from the attachment's
 * aspect ratio, loads an image from the video's paths, and shows or hides the play button,
 * duration label and upload progress bar from the message's ioType and state. getPlaceholderView
 * must run before binding, since every later step reaches the views only through those cached
 * nullable fields. onMessageStatusChange repeats the bind-time visibility choice when only the
 * state changes, and a click opens the video screen.
 */
package msgui.recylcer.holder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.chat.grouphistory.GroupChatManager
import app.chat.message.ChatMessageManager
import app.common.util.TimeFormatter
import app.context.AppContext
import app.gift.ImageLoader2
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import image.view.WebImageProxyView
import message.model.BubbleData
import message.model.Message
import message.model.PictureAttachmentData
import message.model.VideoAttachmentData
import message.widget.ImageBubbleView
import message.widget.UploadVideoProgressBar
import moment.MomentVideoUI
import preview.ImageSizeUtil
import upload.UploadManager
import upload.VideoUploadTask

class RightChatVideoHolder(parent: ViewGroup) : BaseRightMessageViewHolder<Message>(parent) {

    private var bubbleView: ImageBubbleView? = null
    private var videoImage: WebImageProxyView? = null
    private var playButton: ImageView? = null
    private var durationText: TextView? = null
    private var uploadProgressBar: UploadVideoProgressBar? = null

    /**
     * Inflating with contentRoot as parent attaches the layout to it; when there is no context or
     * content root the fields stay null and every later `?.` call on them does nothing.
     */
    override fun getPlaceholderView(): View? {
            if (itemView.context != null && contentRoot != null) {
                val view = View.inflate(itemView.context, R.layout.message_layout_right_video, contentRoot)
                bubbleView = view.findViewById(R.id.message_layout_image_container)
                videoImage = view.findViewById(R.id.message_layout_image)
                playButton = view.findViewById(R.id.msg_layout_video_play_btn)
                durationText = view.findViewById(R.id.msg_layout_video_duration)
                uploadProgressBar = view.findViewById(R.id.message_layout_video_upload_progress)

                return view
            }

            return null
        }

    override fun onPreBind() {
    }

    override fun onBubbleDataChanged(bubbleData: BubbleData) {
    }

    override fun onContentClicked() {
        super.onContentClicked()

        val videoData = message?.getData(VideoAttachmentData::class.java)

        if (null != videoData) {
            val aspectRatio = videoData.aspectRatio
            // The click path divides aspectRatio by 100 while binding uses the inverse 100 /
            // aspectRatio, e.g. 150 gives 1.5 here and about 0.667 in onBindContent.
            val ratio = aspectRatio / 100f

            // The player receives a newly constructed Message built from the bound one, not the
            // bound instance itself.
            val videoMessage = Message(message, false)

            MomentVideoUI.startActivity(itemView.context, videoMessage, 2, contentRoot, ratio)
        }
    }

    override fun onBindContent(data: Message) {
        super.onBindContent(data)

        val context = itemView.context
        if (context == null) {
            return
        }

        val videoData = data.getData(VideoAttachmentData::class.java)
        if (null != videoData) {
            // Clearing background and padding lets the image bubble alone define the row's visible
            // shape.
            contentRoot?.background = null
            contentRoot?.setPadding(0, 0, 0, 0)

            bubbleView?.visibility = View.VISIBLE

            // ImageSizeUtil.computeSize fills position2 from the ratio and two 150dp limits, e.g.
            // aspectRatio 200 gives ratio 0.5; the bubble is then sized from position2.
            val ratio: Float = 100f / videoData.aspectRatio
            ImageSizeUtil.computeSize(ratio, ViewHelper.dp2px(AppContext.getApplication(), 150f), ViewHelper.dp2px(
                AppContext.getApplication(), 150f), this.position2)
            bubbleView?.setSize(this.position2)

            videoImage?.tag = data

            // The loader takes a picture attachment, so the video's local path, web path and file
            // name are copied into one.
            val pictureAttachmentData = PictureAttachmentData()
            pictureAttachmentData.localPath = videoData.localPath
            pictureAttachmentData.webPath = videoData.webPath
            pictureAttachmentData.fileName = videoData.fileName

            ImageLoader2.instance.displayImage(
                pictureAttachmentData, videoImage, ImageLoader2.instance.getMediumOptions2())

            // Play button and duration are shown at bind time only for ioType 1; for ioType 0
            // updateVideoStatus decides.
            playButton?.visibility = if ((data.ioType == 1)) View.VISIBLE else View.GONE

            // Duration is divided by 1000 before formatting, e.g. 65000 becomes 65 seconds.
            durationText?.text = TimeFormatter.formatMinSec(videoData.duration / 1000)
            durationText?.visibility = if ((data.ioType == 1)) View.VISIBLE else View.GONE
        }

        // Runs even without a video attachment; the progress bar is then just hidden.
        updateVideoStatus(data)
    }

    private fun updateVideoStatus(data: Message) {
        // Hiding first means any path that does not pick an uploading state leaves no stale bar on
        // a recycled row.
        uploadProgressBar?.visibility = View.GONE

        val attachmentData = data.getData(VideoAttachmentData::class.java)
        uploadProgressBar?.tag = attachmentData

        if (attachmentData != null && data.ioType == 0) {
            // Because && binds tighter than ||, the still-sending check applies only to state 3,
            // while states 5 and 1 count as uploading on their own.
            if (data.state == 5 || data.state == 1
                    || data.state == 3 && (ChatMessageManager.hasSendingMessage(data.seqId) ||
                            GroupChatManager.isSending(data.seqId))) {
                playButton?.visibility = View.INVISIBLE
                uploadProgressBar?.visibility = View.VISIBLE

                val task = UploadManager.get(data.seqId)
                // A live VideoUploadTask's attachment progress overrides the stored value, e.g.
                // stored 40 and task 75 shows 75.
                var progress = attachmentData.uploadProgress

                if (task != null) {
                    if (task is VideoUploadTask) {
                        val videoData = task.videoAttachment
                        progress = if ((null == videoData)) progress else videoData.uploadProgress
                    }

                    // Any task, video or not, gets the bar as its listener so it can push further
                    // progress.
                    task.setListenerRef(uploadProgressBar)
                } else {
                    if (data.state == 1) {
                        progress = 98  //防止UI上显示已经上传完成，但是状态还未改变
                    }
                }

                uploadProgressBar?.onPercentChanged(progress)
            } else if (data.state == 2 || data.state == 3) {
                uploadProgressBar?.visibility = View.GONE
                playButton?.visibility = View.VISIBLE
                durationText?.visibility = View.VISIBLE
            }
        }
    }

    override fun onMessageStatusChange(state: Int) {
        super.onMessageStatusChange(state)

        val current = message
        if (current != null) {
            // Same test as updateVideoStatus but on the new state, without the ioType or
            // attachment checks, and it also hides the duration and sets no progress value;
            // requestLayout follows each visibility change.
            if (state == 3 && (ChatMessageManager.hasSendingMessage(current.seqId) ||
                            GroupChatManager.isSending(current.seqId)) || state == 1 || state == 5) {
                uploadProgressBar?.visibility = View.VISIBLE
                playButton?.visibility = View.INVISIBLE
                durationText?.visibility = View.INVISIBLE

                bubbleView?.requestLayout()
            } else if (state == 2 || state == 3) {
                uploadProgressBar?.visibility = View.GONE
                playButton?.visibility = View.VISIBLE
                durationText?.visibility = View.VISIBLE

                bubbleView?.requestLayout()
            }
        }
    }

}
