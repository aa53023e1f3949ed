/*
 * Binds the user's own friend-invite message, handing the invite's rendering to
 * MessageRightInviteView.bindMessage. onInitView supplies this layout's date, avatar and honor
 * views to the base holder and keeps the read-state and super-account icons. Each bind sets the
 * read marker from lastReadDT and installs a long-press listener that reports the message through
 * onMessageSent.
 */
package msgui.recylcer.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.pengpeng.R
import image.view.WebImageProxyView
import message.model.Message
import message.widget.MessageRightInviteView

//右边本地 好友邀请
class YWChatSendInviteViewHolder(private val parent: ViewGroup) :
    BaseMessageViewHolder<Message>(LayoutInflater.from(parent.context).inflate(R.layout.item_message_invite_right, parent, false)) {

    /**
     * These override the base holder's properties, so base logic works on this layout's date and
     * avatar views once onInitView assigns them.
     */
    override var dateText: TextView? = null
    override var avatarView: WebImageProxyView? = null
    private var inviteView: MessageRightInviteView? = null
    private var readStateView: ImageView? = null
    private var superAccountIcon: ImageView? = null

    private fun onInviteLongClick(holder: YWChatSendInviteViewHolder, v: View): Boolean {
        holder.message?.let {
            holder.actionListener?.onMessageSent(it, holder.itemPosition)
        }
        // Returning true consumes the long press, so no click follows it.
        return true
    }

    override fun onInitView() {
        dateText = itemView.findViewById(R.id.text_date)
        val avatarView = itemView.findViewById<WebImageProxyView>(R.id.left_icon_avatar)
        this.avatarView = avatarView
        inviteView = itemView.findViewById(R.id.item_invite_view)
        // honorAvatarView belongs to the base holder; onGetUserHonor reads its visibility.
        honorAvatarView = itemView.findViewById(R.id.nobleIcon)
        readStateView=itemView.findViewById(R.id.right_text_read_state)
        superAccountIcon = itemView.findViewById(R.id.left_layout_super_account_icon)
    }

    public override fun onBindContent(data: Message) {
        inviteView?.bindMessage(data)
        inviteView?.setOnLongClickListener { v -> onInviteLongClick(this@YWChatSendInviteViewHolder, v) }

        // Only a lastReadDT of exactly 1 shows the read marker; any other value hides it, which
        // also resets recycled rows.
        if (data.lastReadDT==1){
            readStateView?.visibility = View.VISIBLE
        }else{
            readStateView?.visibility = View.GONE
        }
    }
    override fun onGetUserHonor(userHonor: UserHonor?) {
        super.onGetUserHonor(userHonor)

        superAccountIcon?.let {
            if (honorAvatarView?.visibility == View.VISIBLE) {
                it.visibility = View.INVISIBLE
            } else if (userHonor!!.getSuperAccount() != 0) {
                it.visibility = View.INVISIBLE
            } else {
                it.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Exposes the invite view to callers outside the holder; it is null until onInitView has run.
     */
    fun getInviteView(): MessageRightInviteView? {
        return inviteView
    }
}
