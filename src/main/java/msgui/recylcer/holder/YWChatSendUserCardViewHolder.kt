/*
 * Shows a user card that the local user sent, inflated from its own right-side layout. onInitView
 * looks up the date, avatar, card, honor, super-account and read-state views. onBindContent hands
 * the whole message to the card view, wires a long press and toggles the read marker.
 * onGetUserHonor first lets the base class handle the honor and then sets the super-account icon.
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
import message.widget.MessageRightUserCardView

/**
 * You：发的名片
 */
class YWChatSendUserCardViewHolder(private val parent: ViewGroup) : BaseMessageViewHolder<Message>(
        LayoutInflater.from(parent.context).inflate(R.layout.item_message_user_card_right, parent, false)) {

    override var dateText: TextView? = null
    override var avatarView: WebImageProxyView? = null
    var inviteView: MessageRightUserCardView? = null
        private set
    private var superAccountIcon: ImageView? = null
    private var readStateIcon: ImageView? = null

    override fun onInitView() {
        dateText = itemView.findViewById(R.id.text_date)
        avatarView = itemView.findViewById(R.id.left_icon_avatar)
        inviteView = itemView.findViewById(R.id.item_invite_view)
        honorAvatarView = itemView.findViewById(R.id.nobleIcon)
        this.superAccountIcon = itemView.findViewById(R.id.left_layout_super_account_icon)
        this.readStateIcon = itemView.findViewById(R.id.right_text_read_state) //读取判断
    }

    override fun onBindContent(data: Message) {

        inviteView?.bindMessage(data)

        // The listener reads the holder's message property when the press happens, not the data
        // captured at bind time, and reports it with itemPosition. If that property is null,
        // nothing is reported. Returning true consumes the event either way.
        inviteView?.setOnLongClickListener {
            val dataItem = message
            if (dataItem != null) {
                actionListener?.onMessageSent(dataItem, itemPosition)
            }
            true
        }

        // A lastReadDT of exactly 1 shows the read icon. Any other value, 0 included, hides it.
        readStateIcon?.visibility = if (data.lastReadDT == 1) View.VISIBLE else View.GONE
    }

    override fun onGetUserHonor(honor: UserHonor?) {
        super.onGetUserHonor(honor)
        // Stops early when the layout has no super-account icon.
        if (superAccountIcon == null) return

        // Copying the inherited mutable property into a local lets Kotlin smart-cast it for the
        // null and visibility check.
        val honorAvatarView = honorAvatarView
        if (honorAvatarView != null && honorAvatarView.visibility == View.VISIBLE) {
            superAccountIcon?.visibility = View.INVISIBLE
        } else {
            if (honor!!.superAccount != 0) {
                //超级用户
                superAccountIcon?.visibility = View.INVISIBLE
            } else {
                superAccountIcon?.visibility = View.INVISIBLE
            }
        }
    }
}
