/*
 * Renders an outgoing image-type chat message. It inflates a layout into contentRoot, then on bind
 * sizes the image bubble from the attachment's aspect ratio and loads a picture, GIF or expression
 * into the image view. While an UploadManager task exists for the message, an upload progress bar
 * is shown. getPlaceholderView must run before onBindContent, because it fills the view fields
 * that binding checks. position2 is reused as the output of ImageSizeUtil.computeSize and then
 * applied to the bubble.
 */
package msgui.recylcer.holder

import android.view.View
import android.view.ViewGroup
import app.context.AppContext
import app.gift.ImageLoader2
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.ui.ActivityHelper
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import image.view.WebImageProxyView
import message.model.BubbleData
import message.model.ExpressionData
import message.model.Message
import message.model.PictureAttachmentData
import message.widget.ImageBubbleView
import message.widget.UploadPicProgressBar
import preview.ImageSizeUtil
import upload.UploadManager

/**
 * 图片消息
 */
class RightChatImageHolder(parent: ViewGroup) : BaseRightMessageViewHolder<Message>(parent) {
    /**
     * These three views are set only by getPlaceholderView and stay null if it returns early.
     */
    private var imageBubble: ImageBubbleView? = null
    private var imageView: WebImageProxyView? = null
    private var uploadProgressBar: UploadPicProgressBar? = null

    override fun onPreBind() {}

    override fun getPlaceholderView(): View? {
        if (itemView.context != null && contentRoot != null) {
            // View.inflate with a non-null root attaches the layout to contentRoot and returns
            // contentRoot itself, so the lookups search the whole content area.
            val root = View.inflate(itemView.context, R.layout.message_layout_right_image, contentRoot)
            imageBubble = root.findViewById(R.id.message_layout_image_container)
            imageView = root.findViewById(R.id.message_layout_image)
            uploadProgressBar = root.findViewById(R.id.message_layout_image_upload_progress)
            return root
        }
        return null
    }

    override fun onContentClicked() {
        super.onContentClicked()
        ActivityHelper.hideSoftInput(AppContext.getTopActivity())
        // The soft keyboard is hidden before message 40070016 is posted with arg 0 and the image
        // view, 100 ms later.
        MessageProxy.sendMessageDelay(40070016, 0, imageView, 100)
    }

    override fun onBindContent(data: Message) {
        super.onBindContent(data)
        // If getPlaceholderView did not find both views, nothing is bound, not even the upload
        // state.
        if (imageView != null && imageBubble != null) {
            val pictureData = data.getData(PictureAttachmentData::class.java)
            imageBubble?.visibility = View.VISIBLE
            // A picture attachment wins over an expression; the expression path is only tried for
            // mediaType 29, and any other message hides the bubble. Upload progress is refreshed
            // in all three cases.
            if (pictureData != null) {
                bindPicture(data, pictureData)
            } else if (data.mediaType == 29) {
                bindExpression(data)
            } else {
                imageBubble?.visibility = View.GONE
            }
            bindUploadProgress(data)
        }
    }

    override fun onBubbleDataChanged(bubbleData: BubbleData) {
        // The bubble data itself is ignored; only the date view background is cleared.
        dateView?.background = null
    }

    private fun bindUploadProgress(data: Message) {
        val pictureData = data.getData(PictureAttachmentData::class.java)
        // The bar is shown only for an ioType 0 message with a picture attachment and a live
        // UploadManager task under its seqId; every other case hides it.
        if (pictureData != null && data.ioType == 0) {
            val task = UploadManager.get(data.seqId)
            if (task != null) {
                if (uploadProgressBar != null) {
                    uploadProgressBar!!.visibility = View.VISIBLE
                }
                // The task receives the bar as its listener even when the bar is null.
                task.setListenerRef(uploadProgressBar)
            } else if (uploadProgressBar != null) {
                uploadProgressBar!!.visibility = View.GONE
            }
        } else if (uploadProgressBar != null) {
            uploadProgressBar!!.visibility = View.GONE
        }
    }

    private fun bindExpression(data: Message) {
        val expressionData = data.getData(ExpressionData::class.java)
        if (expressionData != null) {
            // Clearing the background and padding lets the image fill the content area without the
            // usual bubble frame.
            contentRoot?.background = null
            contentRoot?.setPadding(0, 0, 0, 0)
            imageBubble?.visibility = View.VISIBLE
            // wh is 100 divided by the aspect ratio, so an aspect ratio of 0.5 gives 200 and 2.0
            // gives 50.
            val wh = 100f / expressionData.aspectRatio
            // Both bounds are 150dp; the result lands in position2 and is then applied to
            // the bubble.
            ImageSizeUtil.computeSize(wh, ViewHelper.dp2px(AppContext.getApplication(), 150f), ViewHelper.dp2px(AppContext.getApplication(), 150f), position2)
            imageBubble?.setSize(position2)
            imageView?.tag = data
            ImageLoader2.ImageManagerHolder.getInstance().loadExpression(expressionData, imageView, ImageLoader2.ImageManagerHolder.getInstance().getDefaultOptions())
        }
    }

    private fun bindPicture(data: Message, picture: PictureAttachmentData) {
        contentRoot?.background = null
        contentRoot?.setPadding(0, 0, 0, 0)
        imageBubble?.visibility = View.VISIBLE
        val wh = 100f / picture.aspectRatio
        // With pictureFrom 1, both the width and height bounds rise from 150dp to 240dp.
        val max = if(picture.pictureFrom == 1){
            240f
        }else {
            150f
        }
        ImageSizeUtil.computeSize(wh, ViewHelper.dp2px(itemView.context , max), ViewHelper.dp2px(itemView.context , max), position2)
        imageBubble?.setSize(position2)
        imageView?.tag = data
        // attachType 8 is loaded through loadGif and every other type through loadPicture, both
        // with the default options.
        if (picture.attachType == 8) {
            ImageLoader2.ImageManagerHolder.getInstance().loadGif(picture, imageView, ImageLoader2.ImageManagerHolder.getInstance().getDefaultOptions())
        } else {
            ImageLoader2.ImageManagerHolder.getInstance().loadPicture(picture, imageView, ImageLoader2.ImageManagerHolder.getInstance().getDefaultOptions())
        }
    }
}
