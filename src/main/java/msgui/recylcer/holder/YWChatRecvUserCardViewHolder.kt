/*
 * Binds a received user card message to the left-side layout; onInitView finds the date, avatar
 * and card views once, and each bind hands the message to MessageLeftUserCardView.
 */
package msgui.recylcer.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import cn.velmeria.pengpeng.R
import image.view.WebImageProxyView
import message.model.Message
import message.widget.MessageLeftUserCardView

class YWChatRecvUserCardViewHolder(parent: ViewGroup) :
        BaseMessageViewHolder<Message>(LayoutInflater.from(parent.context).inflate(R.layout.item_message_user_card_left, parent, false)) {
    override var dateText: TextView? = null
    override var avatarView: WebImageProxyView? = null
    fun getCardView() = cardView
    private var cardView: MessageLeftUserCardView? = null
    private val parentGroup: ViewGroup = parent

    override fun onInitView() {
        dateText = itemView.findViewById(R.id.text_date)
        avatarView = itemView.findViewById(R.id.left_icon_avatar)
        // In this layout the card widget carries the item_invite_view ID.
        cardView = itemView.findViewById(R.id.item_invite_view)
    }

    override fun onBindContent(data: Message) {
        cardView?.bind(data)
        // Long press forwards the currently bound message and position to onMessageSent and
        // consumes the event.
        cardView?.setOnLongClickListener {
            message?.also { actionListener?.onMessageSent(it, itemPosition) }
            true
        }
    }
}
