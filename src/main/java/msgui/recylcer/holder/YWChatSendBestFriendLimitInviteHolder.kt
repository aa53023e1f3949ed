/*
 * Binds the user's own message that removes or restores a limited relation, using a dedicated
 * inflated layout. Binding follows a fixed order: set the failed row from the state, register for
 * status changes, wire the resend text to onMessageFailed, then query the sender's card and build
 * the text in the callback. opType 1 picks the remove string, and any other value picks the resume
 * string. Both strings receive the username and the quoted limit-relation title.
 */
package msgui.recylcer.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.context.AppContext
import app.chat.message.ChatMessageManager
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.lmkit.utils.ParseIOSEmoji
import cn.velmeria.pengpeng.R
import common.ui.UserDisplayUtils
import app.profile.config.IntimateFriendManager
import message.model.BestFriendLimitInviteMessageData
import message.model.Message

/**
 * 自己发出的限制关系解除/恢复消息
 */
class YWChatSendBestFriendLimitInviteHolder(private val parent: ViewGroup) : BaseMessageViewHolder<Message>(
        LayoutInflater.from(parent.context).inflate(R.layout.item_chat_message_send_limit_invite, parent, false)),
    Message.MessageStatusListener {

    private var messageText: TextView? = null
    private var bgView: View? = null
    private var failedRootLayout: ConstraintLayout? = null
    private var resendText: TextView? = null
    private fun bindLimitText(
        message: Message,
        data: BestFriendLimitInviteMessageData,
        holder: YWChatSendBestFriendLimitInviteHolder,
        card: UserCard?,
        honor: UserHonor?,
    ) {
        // If the card query returns no card, the numeric user id is used instead; a card's name
        // goes through the emoji parser.
        val username = when {
            card != null -> ParseIOSEmoji.getSmallFaceString(card.userName)
            else -> message.userId.toString()
        }
        // The title comes from the limit relation id and is wrapped in literal double quotes.
        val limitName = "\"${IntimateFriendManager.getLimitRelationTitle(data.limitRelationID)}\""
        messageText?.setText(
            AppContext.getFormattedString(
                if (data.opType == 1) R.string.vst_string_limit_relation_remove_sender_message else R.string.vst_string_limit_relation_resume_sender_message,
                username,
                limitName
            ))
    }


    private fun updateFailedVisibility(it: Message) {
        // The retry row appears only for state 3 when ChatMessageManager has no sending message
        // with that seqId; while a resend is in flight, or in any other state, it stays hidden.
        if (it.state == 3 && !ChatMessageManager.hasSendingMessage(it.seqId)) {
            failedRootLayout?.visibility = View.VISIBLE
        } else {
            failedRootLayout?.visibility = View.GONE
        }
    }

    override fun onInitView() {
        // dateText is the base holder's field, filled here from this layout.
        dateText = itemView.findViewById(R.id.left_text_date)
        messageText = itemView.findViewById(R.id.message_layout_text)
        bgView = itemView.findViewById(R.id.bgView)
        failedRootLayout=itemView.findViewById(R.id.cl_best_invite_send_failed_root)
        resendText=itemView.findViewById(R.id.tvResend)
    }

    public override fun onBindContent(message: Message) {
        updateFailedVisibility(message)
        // Because this holder is registered here, later state changes call onMessageStatusChange,
        // which repeats the visibility check above.
        message.addWeakStatusListener(this)
        resendText?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                // The resend tap reports the message captured at this bind and the current item
                // position as failed to the action listener.
                actionListener?.onMessageFailed(message, itemPosition)
            }
        })
        val data = message.getData(BestFriendLimitInviteMessageData::class.java)
        data?.run {
            val holder = this@YWChatSendBestFriendLimitInviteHolder
            // The text is filled asynchronously once the card lookup answers; 2 is passed through
            // as the query type.
            UserDisplayUtils.queryUserCardByType(message.userId,
                { card: UserCard?, honor: UserHonor? -> bindLimitText(message, data, holder, card, honor) }, 2)
        }

    }

    override fun onMessageStatusChange(state: Int) {
        // The property is read once into a local, so the null check and the call use the same
        // value.
        val message = message
        message?.let {
            updateFailedVisibility(it)
        }
    }
}
