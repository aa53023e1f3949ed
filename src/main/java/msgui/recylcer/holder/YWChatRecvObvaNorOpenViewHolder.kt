/*
 * Lays out a received family war open message: onInitView looks up the date, avatar and content
 * views once, and each bind passes the message to the content view and reattaches the long-press
 * handler.
 */
package msgui.recylcer.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import cn.velmeria.pengpeng.R
import image.view.WebImageProxyView
import message.model.Message
import message.widget.MessageRightObvaNorOpenView

/**
 * Received family war open message, drawn by MessageRightObvaNorOpenView inside the left-side
 * layout.
 */
class YWChatRecvObvaNorOpenViewHolder(parent: ViewGroup) :
        BaseMessageViewHolder<Message>(LayoutInflater.from(parent.context).inflate(R.layout.item_message_family_war_open_left, parent, false)) {
    override var dateText: TextView? = null
    override var avatarView: WebImageProxyView? = null
    private var inviteView: MessageRightObvaNorOpenView? = null
    private val parentGroup: ViewGroup = parent


    override fun onInitView() {
        dateText = itemView.findViewById(R.id.text_date)
        avatarView = itemView.findViewById(R.id.left_icon_avatar)
        inviteView = itemView.findViewById(R.id.item_invite_view)
    }

    override fun onBindContent(data: Message) {
        inviteView?.setMessage(data)
        // Returning true consumes the long press; the handler forwards whichever message is bound
        // at that moment, with its position, to onMessageSent.
        inviteView?.setOnLongClickListener {
            message?.also { actionListener?.onMessageSent(it, itemPosition) }
            true
        }
    }
}
