/*
 * Left-hand row for picture messages. getPlaceholderView inflates the image layout into
 * contentRoot and keeps the bubble container and image view. onBindContent uses
 * PictureAttachmentData when present, falls back to ExpressionData for mediaType 29, and otherwise
 * hides the bubble. Both image paths strip the bubble background and padding, size the container
 * into the shared anchorPoint from the aspect ratio, tag the image view with the message and pass
 * it to a loader. A tap hides the soft keyboard and posts a delayed message carrying the image
 * view.
 */
package msgui.recylcer.holder

import app.context.AppContext

import app.gift.ImageManagerHolder

import preview.ImageSizeUtil

import android.view.View
import android.view.ViewGroup

import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.ui.ActivityHelper
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R

import image.view.WebImageProxyView

import message.model.BubbleData
import message.model.DaoDaoMessage
import message.model.ExpressionData
import message.model.Message
import message.model.PictureAttachmentData
import message.widget.ImageBubbleView

class LeftChatImageHolder(
    parent: ViewGroup
) : BaseLeftMessageViewHolder<Message>(parent) {

    private var bubbleView: ImageBubbleView? = null
    private var imageView: WebImageProxyView? = null

    private fun bindExpression(message: Message) {
        val mAttachment = message.getData(ExpressionData::class.java)
        if (mAttachment != null) {
            contentRoot?.background = null
            contentRoot?.setPadding(0, 0, 0, 0)
            bubbleView?.visibility = View.VISIBLE
            // computeSize gets 100 divided by aspectRatio with a 150 dp limit for both bounds, and
            // writes its result into anchorPoint; for example, an aspectRatio of 2 passes 50. The
            // point is then applied to bubbleView.
            ImageSizeUtil.computeSize(
                100f / mAttachment.aspectRatio,
                ViewHelper.dp2px(AppContext.getApplication(), 150f),
                ViewHelper.dp2px(AppContext.getApplication(), 150f),
                anchorPoint
            )
            bubbleView?.setSize(anchorPoint)
            imageView?.tag = message
            ImageManagerHolder.getPictureImageLoader().loadExpression(
                mAttachment, imageView, ImageManagerHolder.getPictureImageLoader().placeholder
            )
        }
    }

    private fun bindPicture(message: Message, mAttachment: PictureAttachmentData) {
        contentRoot?.background = null
        contentRoot?.setPadding(0, 0, 0, 0)
        bubbleView?.visibility = View.VISIBLE
        ImageSizeUtil.computeSize(
            100F / mAttachment.aspectRatio,
            ViewHelper.dp2px(itemView.context, 150F),
            ViewHelper.dp2px(itemView.context, 150F),
            anchorPoint
        )
        bubbleView?.setSize(anchorPoint)
        imageView?.tag = message
        // DaoDaoMessage rows use the dao loader and all others the picture loader. Within each,
        // attachType 8 takes the first call and every other type the second.
        if (this.message is DaoDaoMessage) {
            if (mAttachment.attachType == 8) {
                ImageManagerHolder.getDaoImageLoader().showPicture(
                    mAttachment, imageView, ImageManagerHolder.getDaoImageLoader().daoPlaceholder
                )
            } else {
                ImageManagerHolder.getDaoImageLoader().loadDaoImage(
                    mAttachment, imageView, ImageManagerHolder.getDaoImageLoader().daoPlaceholder
                )
            }
        } else {
            if (mAttachment.attachType == 8) {
                ImageManagerHolder.getPictureImageLoader().loadPicture(
                    mAttachment, imageView, ImageManagerHolder.getPictureImageLoader().placeholder
                )
            } else {
                ImageManagerHolder.getPictureImageLoader().displayImage(
                    mAttachment, imageView, ImageManagerHolder.getPictureImageLoader().placeholder
                )
            }
        }
    }

    override fun getPlaceholderView(): View? {
        if (itemView.context == null || contentRoot == null) {
            return null
        }
        val view = View.inflate(itemView.context, R.layout.message_layout_left_image, contentRoot)
        bubbleView = view.findViewById(R.id.message_layout_image_container)
        imageView = view.findViewById(R.id.message_layout_image)
        return view
    }

    /**
     * The keyboard is hidden first, then the message code and image view are posted with a 100 ms
     * delay.
     */
    override fun onContentClicked() {
        super.onContentClicked()
        ActivityHelper.hideSoftInput(AppContext.getTopActivity())
        MessageProxy.sendMessageDelay(
            40070016,
            0,
            imageView,
            100L
        )
    }

    override fun onBubbleDataChanged(bubbleData: BubbleData) {

    }

    override fun onBindContent(message: Message) {
        // If the layout views were never inflated, binding stops before any change.
        if (imageView == null || bubbleView == null) {
            return
        }
        val attachment = message.getData(PictureAttachmentData::class.java)
        // The bubble is shown up front and hidden again only when neither kind of attachment
        // applies.
        bubbleView?.visibility = View.VISIBLE
        if (attachment != null) {
            bindPicture(message, attachment)
        } else {
            if (message.mediaType == 29) {
                bindExpression(message)
            } else {
                bubbleView?.visibility = View.GONE
            }
        }
    }

}
