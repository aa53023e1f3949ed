/*
 * Shows a received video message as a thumbnail bubble sized from the attachment's aspect ratio,
 * with a play button and a duration label, and opens the video screen on tap. getPlaceholderView
 * inflates the layout into contentRoot and caches the bubble, image, button and label views that
 * onBindContent later fills, so it has to run before binding. If the context or contentRoot is
 * null it returns null and those views stay null, and every later use of them is null-safe.
 */
package msgui.recylcer.holder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.context.AppContext
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import image.view.WebImageProxyView
import app.gift.ImageLoader2
import message.model.BubbleData
import message.model.Message
import message.model.PictureAttachmentData
import message.model.VideoAttachmentData
import message.widget.ImageBubbleView
import moment.MomentVideoUI
import preview.ImageSizeUtil
import app.common.util.TimeFormatter

/**
 * 接收方--视频消息
 */
class LeftChatVideoHolder(parent: ViewGroup) : BaseLeftMessageViewHolder<Message>(parent) {
    private var bubbleView: ImageBubbleView? = null
    private var imageView: WebImageProxyView? = null
    private var playButton: ImageView? = null
    private var durationText: TextView? = null

    override fun getPlaceholderView(): View? {
        if (itemView.context == null || contentRoot == null) return null
        val view = View.inflate(itemView.context, R.layout.message_layout_left_video, contentRoot)
        bubbleView = view.findViewById<View>(R.id.message_layout_image_container) as ImageBubbleView?
        imageView = view.findViewById(R.id.message_layout_image)
        playButton = view.findViewById(R.id.message_layout_video_play_btn)
        durationText = view.findViewById(R.id.message_layout_video_duration)
        return view
    }

    override fun onContentClicked() {
        super.onContentClicked()
        val data = message?.getData(VideoAttachmentData::class.java)
        if (data != null) {
            // aspectRatio is stored scaled by 100, so a stored 150 becomes 1.5 here, while
            // onBindContent uses the inverse, 100/150.
            val f = data.aspectRatio / 100.0f
            val newMessage = Message(message, false)
            MomentVideoUI.startActivity(itemView.context, newMessage, 2, contentRoot, f)
        }
    }

    override fun onBindContent(data: Message) {
        if (itemView.context == null) return
        val ad = data.getData(VideoAttachmentData::class.java)?:return
        contentRoot?.background = null
        contentRoot?.setPadding(0,0,0,0)
        bubbleView?.visibility = View.VISIBLE
        // Fits the thumbnail into a 150dp by 150dp box using 100 divided by aspectRatio, for
        // example 0.5 for a stored 200. The computed anchorPoint then becomes the bubble size.
        ImageSizeUtil.computeSize(100.0f / ad.aspectRatio.toFloat(), ViewHelper.dp2px(AppContext.getApplication(), 150.0f), ViewHelper.dp2px(AppContext.getApplication(), 150.0f), anchorPoint)
        bubbleView?.setSize(anchorPoint)
        imageView?.tag = data
        contentRoot?.setOnClickListener(
            OnSingleClickListener.wrap(
                1000
            ) { }
        )
        // The thumbnail goes through the picture loader, so the video's local path, web path and
        // file name are copied into a picture attachment first.
        val ld = PictureAttachmentData()
        ld.localPath = ad.localPath
        ld.webPath = ad.webPath
        ld.fileName = ad.fileName

        ImageLoader2.getProvider().displayPicture(ld, imageView, ImageLoader2.getProvider().defaultOptions)
        // The play button and the duration are shown only when ioType is 1, and any other value
        // hides both.
        playButton?.visibility = if (data.ioType == 1) View.VISIBLE else View.GONE
        durationText?.apply {
            // The duration is divided by 1000 before formatting, so 65000 gives 65, shown as
            // minutes and seconds.
            this.text = TimeFormatter.formatMinSec(ad.duration / 1000)
            visibility = if (data.ioType == 1) View.VISIBLE else View.GONE
        }
    }

    override fun onBubbleDataChanged(bubbleData: BubbleData) {

    }

    override fun onPreBind() {
    }
}
