/*
 * Binds the user's own best-friend invite message into a dedicated inflated layout. onBindContent
 * first sets the failed-send row from the message state and registers this holder for status
 * changes, so onMessageStatusChange reruns the same check later. It then wires the resend button
 * to onMessageFailed and queries the sender's user card; the invite text is built inside that
 * callback. The text combines the username, a quoted relation label whose word order follows the
 * locale, and, for invite type 1, the gift's product name and image.
 */
package msgui.recylcer.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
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
import gift2.GiftCache
import app.chat.grouphistory.GroupChatManager
import image.view.WebImageProxyView
import app.gift.ImageLoader2
import app.profile.config.IntimateFriendManager
import app.locale.LocaleChecks
import message.model.BestFriendInviteMessageData
import message.model.Message

/**
 * 自己发出的挚友邀请
 */
class YWChatSendBestFriendInviteHolder(private val parent: ViewGroup) : BaseMessageViewHolder<Message>(
        LayoutInflater.from(parent.context).inflate(R.layout.item_chat_message_send_invite, parent, false)),
    Message.MessageStatusListener {

    private var resendButton: FrameLayout? = null
    /**
     * Holds the gift image, which is shown only for invite type 1.
     */
    private var ornamentView: WebImageProxyView? = null//饰品了
    private var messageText: TextView? = null
    private var bgView: View? = null
    private var failedRootLayout: ConstraintLayout? = null

    private fun bindInviteText(
        message: Message,
        holder: YWChatSendBestFriendInviteHolder,
        data: BestFriendInviteMessageData,
        card: UserCard?,
        honor: UserHonor?,
    ) {
        // When no card comes back, the numeric user id stands in for the name; a card's name is
        // passed through the emoji parser first.
        val username = when {
            card != null -> ParseIOSEmoji.getSmallFaceString(card.userName)
            else -> message.userId.toString()
        }

        // Word order of the quoted label: Vietnamese and Indonesian give the relation name, a
        // space, then the title; Chinese and Japanese join the title and the relation name with no
        // space; every other locale gives the title, a space, then the relation name. For title T
        // and relation R this yields "R T", "TR" or "T R".
        val friendTypeName = when {
            LocaleChecks.isVietnamese()||LocaleChecks.isIndonesian() -> {
                "\"" + IntimateFriendManager.getRelationTypeName(
                    holder.parent.context, data.friendType) + " " + IntimateFriendManager.getTitle(
                    data.titleId) + "\""
            }
            LocaleChecks.isChinese()||LocaleChecks.isJapanese() -> {
                "\"" + IntimateFriendManager.getTitle(
                    data.titleId
                ) + IntimateFriendManager.getRelationTypeName(
                    holder.parent.context, data.friendType
                ) + "\""
            }
            else -> {
                "\"${IntimateFriendManager.getTitle(data.titleId)} ${IntimateFriendManager.getRelationTypeName(holder.parent.context, data.friendType)}\""
            }
        }
        // Invite type 1 shows the ornament image and uses the three-argument string; any other
        // value hides the image and uses the two-argument string.
        if (data.inviteType==1){
            ornamentView?.visibility = View.VISIBLE
            val product = GiftCache.getProduct(data.productId)
            // When GiftCache has no product for the id, the numeric product id is shown as the
            // name.
            val titleName = if (product != null) product.productName else data.productId.toString()
            ImageLoader2.getGiftLoader().displayGiftImage(data.productId, "m", ornamentView)
            messageText?.text =
                    AppContext.getFormattedString(
                        R.string.message_invite_best_friend3,
                        username,
                        titleName,
                        friendTypeName
                    )
        }else{
            ornamentView?.visibility = View.GONE
            messageText?.text =
            AppContext.getFormattedString(
                R.string.message_invite_best_friend4,
                username,
                friendTypeName)
        }

    }

    override fun onInitView() {
        // These assign the base holder's dateText and this holder's own views; the rest of the
        // holder reaches them only through these fields.
        dateText = itemView.findViewById(R.id.left_text_date)
        ornamentView = itemView.findViewById(R.id.iv_ornament)
        messageText = itemView.findViewById(R.id.message_layout_text)
        bgView = itemView.findViewById(R.id.bgView)
        failedRootLayout=itemView.findViewById(R.id.cl_best_invite_send_failed_root)
        resendButton=itemView.findViewById(R.id.btn_best_invite_resend)

    }

    public override fun onBindContent(message: Message) {
        updateFailedVisibility(message)
        // Registration happens on every bind, so status updates for whichever message is currently
        // bound reach onMessageStatusChange.
        message.addWeakStatusListener(this)
        // Resend passes the message captured at this bind and the current position to the action
        // listener.
        resendButton?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                actionListener?.onMessageFailed(message, itemPosition)
            }
        })
        val data = message.getData(BestFriendInviteMessageData::class.java)
        data?.run {
            val holder = this@YWChatSendBestFriendInviteHolder
            // The text is set in the query callback rather than immediately, so it appears once
            // the card lookup answers; 2 is passed through as the query type.
            UserDisplayUtils.queryUserCardByType(message.userId,
                { card: UserCard?, honor: UserHonor? -> bindInviteText(message, holder, data, card, honor) }, 2)
        }
    }

    override fun onMessageStatusChange(state: Int) {
        // The check runs on the holder's currently bound message; the state argument is not used.
        message?.let {
            updateFailedVisibility(it)
        }
    }

    fun getBgView(): View? {
        return bgView
    }

    fun getMessageText(): TextView? {
        return messageText
    }
    /**
     * The failed row is shown only when the state is 3 and GroupChatManager is not sending that
     * seqId; in every other case it is hidden. For example, state 3 while isSending(seqId) is true
     * leaves the row hidden.
     */
    fun updateFailedVisibility(it: Message) {
        if (it.state == 3 && !GroupChatManager.isSending(it.seqId)) {
            failedRootLayout?.visibility = View.VISIBLE
        } else if ((ChatMessageManager.hasSendingMessage(it.seqId) || GroupChatManager.isSending(
                it.seqId) ) && it.state == 1 || it.state == 5
        ) {
            failedRootLayout?.visibility = View.GONE
        } else {
            failedRootLayout?.visibility = View.GONE
        }
    }

}
