/*
 * Shows a sent sticker message without a chat bubble. When the message carries EmojiData, binding
 * clears the content background and padding. It then copies the package id, sticker id and type
 * into a StickerDetailsBean, and the sticker loader draws it into the cached image view.
 */
package msgui.recylcer.holder

import android.view.View
import android.view.ViewGroup
import cn.velmeria.pengpeng.R
import image.view.WebImageProxyView
import message.model.BubbleData
import message.model.EmojiData
import message.model.Message
import ornament.model.StickerDetailsBean
import app.gift.ImageLoader2

class RightChatEmojiHolder(parent: ViewGroup) : BaseRightMessageViewHolder<Message>(parent) {
    private var gifImage: WebImageProxyView? = null
    override fun getPlaceholderView(): View? {
        if (itemView.context == null || contentRoot == null) {
            return null
        }
        // Inflates the gif layout into contentRoot and caches its image view. Returns null when
        // there is no context or contentRoot.
        val messageLayout = View.inflate(itemView.context, R.layout.message_layout_left_gif, contentRoot)
        gifImage = messageLayout.findViewById(R.id.message_layout_gif)
        return messageLayout
    }

    override fun onBindContent(data: Message) {
        super.onBindContent(data)
        val emojiData = data.getData(EmojiData::class.java)
        if (emojiData != null) {
            // Only messages with EmojiData lose the background. Removing it leaves padding that
            // would show as empty space around the sticker, so the padding is cleared on the next
            // line.
            contentRoot?.background = null
//             清除背景后多余的间距
            contentRoot?.setPadding(0, 0, 0, 0)
            val emojiId = emojiData.emojiId
            val pkgId = emojiData.emojiPkgId
            gifImage?.visibility = View.VISIBLE
            // The bean carries exactly the three values displaySticker gets from this message:
            // package id, sticker id and sticker type.
            val bean = StickerDetailsBean()
            bean.pkgId = pkgId
            bean.stickerId = emojiId
            bean.stickerType = emojiData.emojiType

            if (gifImage != null) {
                ImageLoader2.stickerLoader().displaySticker(
                    bean,
                    gifImage!!
                )
            }
        }
    }

    override fun onBubbleDataChanged(bubbleData: BubbleData) {

    }

    override fun onPreBind() {
    }
}
