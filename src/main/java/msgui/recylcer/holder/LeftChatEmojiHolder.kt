/*
 * Left-hand row for sticker messages. getPlaceholderView inflates the GIF layout into contentRoot
 * and keeps its image view. onBindContent strips the bubble background and padding, then builds a
 * StickerDetailsBean from the message's EmojiData and hands it to the shared sticker loader.
 */
package msgui.recylcer.holder

import android.view.View
import android.view.ViewGroup

import cn.velmeria.pengpeng.R

import image.view.WebImageProxyView

import app.gift.ImageManagerHolder

import message.model.BubbleData
import message.model.EmojiData
import message.model.Message

import ornament.model.StickerDetailsBean

class LeftChatEmojiHolder(parent: ViewGroup) :
    BaseLeftMessageViewHolder<Message>(parent) {

    /**
     * gif表情视图
     */
    private var emojiView: WebImageProxyView? = null

    override fun getPlaceholderView(): View? {
        if (itemView.context == null || contentRoot == null) {
            return null
        }
        val view =
            View.inflate(itemView.context, R.layout.message_layout_left_gif, contentRoot)
        emojiView = view.findViewById(R.id.message_layout_gif)
        return view
    }

    /**
     * Empty override, so the base pre-bind work is not run for sticker rows.
     */
    override fun onPreBind() {

    }

    override fun onBubbleDataChanged(bubbleData: BubbleData) {

    }

    override fun onBindContent(message: Message) {
        // A message without EmojiData returns before any view change.
        val mEmojiData = message.getData(EmojiData::class.java) ?: return
        contentRoot?.background = null
        contentRoot?.setPadding(0, 0, 0, 0)
        val emojiId = mEmojiData.emojiId
        val emojiPackId = mEmojiData.emojiPkgId
        emojiView?.visibility = View.VISIBLE
        val beanForLoadSticker = StickerDetailsBean()
        beanForLoadSticker.pkgId = emojiPackId
        beanForLoadSticker.stickerId = emojiId
        beanForLoadSticker.stickerType = mEmojiData.emojiType
        emojiView?.let { ImageManagerHolder.getStickerImageLoader().loadSticker(beanForLoadSticker, it) }
    }
}
