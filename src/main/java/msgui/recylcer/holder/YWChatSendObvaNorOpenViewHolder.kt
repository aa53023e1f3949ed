/*
 * Binds the user's own shared family-war open invite, and MessageRightObvaNorOpenView.setMessage
 * renders the content. onInitView hands this layout's date and avatar views to the base holder
 * through overridden properties. Each bind installs a long press that reports the bound message
 * through onMessageSent and consumes the event.
 */
package msgui.recylcer.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.velmeria.pengpeng.R
import image.view.WebImageProxyView
import message.model.Message
import message.widget.MessageRightObvaNorOpenView

//右边本地 家族战,开启邀请[自己的分享家族战]
class YWChatSendObvaNorOpenViewHolder(private val parent: ViewGroup) :
    BaseMessageViewHolder<Message>(LayoutInflater.from(parent.context).inflate(R.layout.item_message_family_war_open_right, parent, false)){

    override var dateText: TextView? = null
    override var avatarView: WebImageProxyView? = null
    private var inviteView: MessageRightObvaNorOpenView? = null

    private fun onInviteLongClick(holder: YWChatSendObvaNorOpenViewHolder, v: View): Boolean {
        holder.message?.let {
            holder.actionListener?.onMessageSent(it, holder.itemPosition)
        }
        // Returning true consumes the long press, so no click follows it.
        return true
    }

    override fun onInitView() {
        // The overridden base properties are filled here, so the base holder's date and avatar
        // handling uses this layout's views.
        dateText = itemView.findViewById(R.id.text_date)
        val avatarView = itemView.findViewById<WebImageProxyView>(R.id.left_icon_avatar)
        this.avatarView = avatarView
        inviteView = itemView.findViewById(R.id.item_invite_view)
    }

    public override fun onBindContent(data: Message) {
        inviteView?.setMessage(data)
        // The listener is installed again on every bind; it reads the holder's current message
        // when pressed, not the data passed here.
        inviteView?.setOnLongClickListener { v -> onInviteLongClick(this@YWChatSendObvaNorOpenViewHolder, v) }
    }
}
