/*
 * Binds a chat tip row made of an avatar, a text body and a date header. The date header shows for
 * the first row, or when this message's leaveDT is more than 300 past the previous message's. The
 * body is the message's TextData text, passed through emoji parsing. When the message also carries
 * ActionData with a highlight, that phrase becomes a colored link without an underline. A tap on
 * the avatar and a tap on the link both go through startFriendHome with the message's userId.
 */
package msgui.recylcer.holder

import app.gift.ImageLoader2
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.context.AppContext.getApplication
import app.context.AppContext.getColorOfTop
import app.context.AppContext.getTopActivity
import chatroom.daodao.adapter.DaoDaoAdapterNew
import cn.velmeria.lmkit.utils.ParseIOSEmoji
import cn.velmeria.pengpeng.R
import friend.FriendHomeUI
import image.view.WebImageProxyView
import message.model.ActionData
import message.model.Message
import message.model.TextData
import app.chat.message.MessageUtils

/**
 * 关注的Tips 高特链的
 */
class YWChatFollowTipsViewHolder(parent: ViewGroup) : BaseMessageViewHolder<Message>(
    LayoutInflater.from(
        parent.context
    ).inflate(R.layout.item_follow_from_map_tips, parent, false)
) {
    private var contentView: TextView? = null
    private var avatarImage: WebImageProxyView? = null

    override var dateText: TextView? = null

    override fun onInitView() {
        dateText = itemView.findViewById(R.id.text_date)
        avatarImage = itemView.findViewById(R.id.avatar)
        contentView = itemView.findViewById(R.id.content)
    }

    override fun onBindContent(data: Message) {
        // The first row has no predecessor to compare with, so it always shows the date.
        if (itemPosition == 0) {
            dateText?.visibility = View.VISIBLE
            dateText?.text = MessageUtils.formatTime(getApplication(), data.leaveDT.toLong())
        } else {
            if (previousMessage == null) {
                return
            }
            val preDt: Int = previousMessage!!.leaveDT
            //超过5分钟显示时间
            if (data.leaveDT - preDt > 300) {
                dateText?.visibility = View.VISIBLE
                dateText?.text = MessageUtils.formatTime(getApplication(), data.leaveDT.toLong())
            } else {
                dateText?.visibility = View.GONE
            }
        }



        avatarImage?.apply {
            ImageLoader2.getAvatarLoader().displayAvatarForUser(data.userId, this, "xxs")
        }

        avatarImage?.setOnClickListener {
            onAvatarClick(data, it)
        }

        val messageData = data.getData(TextData::class.java)
        if (messageData != null) {
            var spanId = SpannableString(messageData.text)

            val actionData = data.getData(ActionData::class.java)

            if (actionData != null) {
                // An empty highlightColor falls back to the theme color taken from the top
                // context.
                val clickColor = if (!TextUtils.isEmpty(actionData.highlightColor)) {
                    Color.parseColor(actionData.highlightColor)
                } else {
                    getColorOfTop(R.color.v5_theme_color_light)
                }
                // 处理高亮文字
                val highlight = actionData.highlight
                if (!TextUtils.isEmpty(highlight)) {

                    val text = messageData.text
                    // lastIndexOf picks the final match. For the text "Tom followed Tom" with the
                    // highlight "Tom", the link covers 13..16 and not the first name.
                    val indexOf = text.lastIndexOf(highlight!!)

                    // The same span object is used by both branches below, so the phrase looks and
                    // acts the same whether it was found in the text or appended to it.
                    val believeToGodSpan: ClickableSpan = object : ClickableSpan() {
                        override fun onClick(view: View) {
                            startFriendHome(data.userId)

                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color = clickColor
                            ds.isUnderlineText = false
                        }
                    }



                    if (indexOf != -1) {
                        spanId.setSpan(
                            believeToGodSpan,
                            indexOf,
                            indexOf + highlight.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    } else {

                        // The highlight is missing from the text, so it is appended and the link
                        // covers only that tail. Example: "followed you" plus "View" gives a span
                        // of 12..16.
                        val messageStr = messageData.text + highlight

                        spanId = SpannableString(messageStr)

                        val indexOf1 = messageStr.lastIndexOf(highlight)

                        spanId.setSpan(
                            believeToGodSpan,
                            indexOf1,
                            indexOf1 + highlight.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

                    // ClickableSpan gets taps only when the TextView has a LinkMovementMethod. It
                    // is set only in this branch, so rows without a highlight leave the view's
                    // movement method as it was.
                    contentView?.movementMethod = LinkMovementMethod.getInstance()
                }
            }
            // Clears any compound drawables the reused view may still show.
            contentView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            // Emoji parsing is given the spannable, so the link span set above goes into the
            // displayed text.
            contentView?.text = ParseIOSEmoji.getContainFaceString(
                getApplication(),
                spanId,
                ParseIOSEmoji.EmojiType.BIG
            )
        }

    }

    private fun onAvatarClick(data: Message, view: View) {
        startFriendHome(data.userId)
    }

    /**
     * Shared by the avatar click and the highlight link, so both open the same friend home page
     * for the message sender.
     */
    private fun startFriendHome(userId: Int) {
        FriendHomeUI.startActivity(
            getTopActivity(),
            userId,
            0,
            4,
            DaoDaoAdapterNew::class.java.simpleName
        )

    }
}
