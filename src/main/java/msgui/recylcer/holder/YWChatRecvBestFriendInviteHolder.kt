/*
 * Shows a received best-friend invitation in the chat list and lets the user answer it. onInitView
 * looks up the child views once. onBindContent reads BestFriendInviteMessageData from the Message.
 * It shows either the gift layout (inviteType 1) or the plain text view, sets the buttons from
 * agreeFlag, then looks up the inviter's user card to fill in the invite sentence. Button clicks
 * go to companion functions, which check the network and then call BestFriendRequest; for
 * inviteType 2 they first store the message in ChatMessageStore.pendingInviteMessage.
 */
package msgui.recylcer.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import app.chat.message.ChatMessageStore
import app.context.AppContext
import app.gift.ImageLoader2
import app.locale.LocaleChecks
import app.profile.config.IntimateFriendManager
import app.request.BestFriendRequest

import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.lmkit.utils.ParseIOSEmoji
import cn.velmeria.pengpeng.R

import common.ui.UserDisplayUtils

import gift.model.GiftProduct

import gift2.GiftCache

import image.view.WebImageProxyView

import message.model.BestFriendInviteMessageData
import message.model.Message

class YWChatRecvBestFriendInviteHolder(parent: ViewGroup) : BaseMessageViewHolder<Message>(

    LayoutInflater.from(parent.context).inflate(R.layout.item_chat_message_recv_invite, parent, false)
) {
    /**
     * The parent is kept only for its context, which setInviteText needs to look up the relation
     * type name.
     */
    private val v: ViewGroup = parent
    private var countView: TextView? = null
    private var messageText: TextView? = null
    private var bgView: View? = null
    private var divideLine: View? = null
    private var type1Layout: View? = null
    private var type2Text: TextView? = null
    private var ornamentIcon: WebImageProxyView? = null
    private var superAccountIcon: ImageView? = null
    private var useButton: TextView? = null
    private var viewButton: TextView? = null

    // 1: agreed, 2: refused, 3: timed out, anything else: still pending
    private fun updateAgreeState(agreeFlag: Int) {

        // Every branch sets visibility, text, enabled state and colour. A holder rebound to a
        // pending message therefore gets back the buttons that an earlier agreed, refused or
        // timed-out message hid or disabled.
        when (agreeFlag) {
            1 -> {
                useButton?.visibility = View.GONE
                viewButton?.text = AppContext.getString2(R.string.vst_string_invitation_agreed)
                viewButton?.isEnabled = false
                viewButton?.setTextColor(AppContext.getColorOfTop(R.color.sub_content))
            }

            2 -> {

                useButton?.visibility = View.GONE
                viewButton?.text = AppContext.getString2(R.string.vst_string_invitation_refused)
                viewButton?.isEnabled = false
                viewButton?.setTextColor(AppContext.getColorOfTop(R.color.sub_content))

            }

            3 -> {

                useButton?.visibility = View.GONE
                viewButton?.text = AppContext.getString2(R.string.vst_string_best_friend_invitation_time_out)
                viewButton?.isEnabled = false
                viewButton?.setTextColor(AppContext.getColorOfTop(R.color.sub_content))

            }

            else -> {
                useButton?.visibility = View.VISIBLE
                viewButton?.setTextColor(AppContext.getColorOfTop(R.color.intimate_friend_msg_btn_color))
                viewButton?.text = AppContext.getString2(R.string.vst_string_family_apply_invite_refuse)
                viewButton?.isEnabled = true

            }
        }
    }

    /**
     * Query type 2 is passed as given. The invite sentence is written only from the callback. A
     * null card is allowed there, and the sentence then falls back to the numeric user ID.
     */
    private fun loadInviterCard(userID: Int, bestBean: BestFriendInviteMessageData) {
        UserDisplayUtils.queryUserCardByType(userID, { card: UserCard?, honor: UserHonor? ->
            setInviteText(
                userID,
                this,
                bestBean,
                card,
                honor
            )
        }, 2)

    }

    /**
     * dateText, avatarView and honorAvatarView are not declared here; they are filled on the base
     * holder.
     */
    override fun onInitView() {

        dateText = itemView.findViewById(R.id.left_text_date)
        avatarView = itemView.findViewById(R.id.left_icon_avatar)
        superAccountIcon = itemView.findViewById(R.id.left_layout_super_account_icon)
        honorAvatarView = itemView.findViewById(R.id.nobleIcon)
        countView = itemView.findViewById(R.id.tvCount)
        useButton = itemView.findViewById(R.id.tv_use)
        viewButton = itemView.findViewById(R.id.tv_view)
        ornamentIcon = itemView.findViewById(R.id.iv_ornament)
        messageText = itemView.findViewById(R.id.message_layout_text)
        bgView = itemView.findViewById(R.id.bgView)
        divideLine = itemView.findViewById(R.id.orientation_divide_line)
        type1Layout = itemView.findViewById(R.id.llType1)
        type2Text = itemView.findViewById(R.id.tvType2)
    }

    override fun onBindContent(data: Message) {
        // If the payload cannot be read as BestFriendInviteMessageData, the let block is skipped.
        // The views and click listeners then stay as they were.
        val bestBean = data.getData<BestFriendInviteMessageData>(BestFriendInviteMessageData::class.java)
        bestBean?.let {
            // Only inviteType 1 shows the gift row. Every other value, including unknown ones,
            // shows type2Text instead.
            if (it.inviteType == 1) {
                type1Layout?.visibility = View.VISIBLE
                type2Text?.visibility = View.GONE
                val product: GiftProduct? = GiftCache.getProduct(it.productId)
                // The product ID is the fallback when GiftCache has no entry; for example,
                // uncached product 105 is shown as "105".
                val name = if (product == null) it.productId.toString() else product.productName


                ImageLoader2.Companion.instance
                    .loadGiftImage(it.productId, "m", ornamentIcon)
                // The count line combines productCnt with the product name from above.
                countView?.text =
                    AppContext.getFormattedString(
                        R.string.message_invite_best_friend_product_cnt,
                        it.productCnt,
                        name
                    )

            } else {

                type1Layout?.visibility = View.GONE
                type2Text?.visibility = View.VISIBLE

            }

            // State is applied before the card lookup, so the buttons are correct even before the
            // inviter's name arrives.
            updateAgreeState(it.agreeFlag)
            loadInviterCard(data.userId, it)

            // The lambdas name their parameter v, so `it` still refers to this bind's payload.
            // viewButton sends 0 and useButton sends 1 as the last request argument. Each bind
            // replaces the previous listeners.
            viewButton?.setOnClickListener { v: View -> onAcceptClick(it, data, v) }
            useButton?.setOnClickListener { v: View -> onRejectClick(it, data, v) }
        }


    }

    /**
     * These accessors hand the holder's views to callers; they may be null before onInitView runs.
     */
    fun getBgView(): View? {
        return bgView
    }

    fun getMessageText(): TextView? {
        return messageText
    }

    fun getDivideLine(): View? {
        return divideLine
    }

    fun getCountView(): TextView? {
        return countView
    }

    fun getType2Text(): TextView? {
        return type2Text
    }

    companion object {

        /**
         * The quoted title is built in a different order for each locale group. With title T and
         * relation R, Vietnamese or Indonesian gives "R T", Chinese or Japanese gives "TR" with no
         * space, and all others give "T R".
         */
        private fun setInviteText(
            userID: Int,
            holder: YWChatRecvBestFriendInviteHolder,
            bestBean: BestFriendInviteMessageData,
            card: UserCard?,
            honor: UserHonor?
        ) {

            // If no card was found, the numeric user ID stands in for the name.
            val userName = if (card != null) ParseIOSEmoji.getSmallFaceString(card.userName) else userID.toString()

            val title: String

            when {
                LocaleChecks.isVietnamese() || LocaleChecks.isIndonesian() -> {
                    title = "\"${
                        IntimateFriendManager.getRelationTypeName(
                            holder.v.context,
                            bestBean.friendType
                        )
                    } ${IntimateFriendManager.getTitle(bestBean.titleId)}\""

                }

                LocaleChecks.isChinese() || LocaleChecks.isJapanese() -> {
                    title = "\"${IntimateFriendManager.getTitle(bestBean.titleId)}${
                        IntimateFriendManager.getRelationTypeName(
                            holder.v.context,
                            bestBean.friendType
                        )
                    }\""

                }

                else -> {
                    val titleStr = IntimateFriendManager.getTitle(bestBean.titleId)
                    val name = IntimateFriendManager.getRelationTypeName(holder.v.context, bestBean.friendType)
                    title = "\"$titleStr $name\""

                }
            }

            // Only inviteType 1 and 2 write text. For any other type onBindContent shows
            // type2Text, but no sentence is set here.
            when (bestBean.inviteType) {
                1 -> {

                    holder.messageText?.text = AppContext.getFormattedString(R.string.message_invite_best_friend, userName, title)

                }

                2 -> {

                    holder.type2Text?.text =
                        AppContext.getFormattedString(R.string.message_invite_best_friend2, userName, title)

                }
            }


        }

        /**
         * When showNetworkUnavailableIfNeed returns true, nothing is sent. inviteType 1 answers by
         * applyId. inviteType 2 sends only the user ID, after recording the message as pending.
         * Any other type does nothing.
         */
        private fun onAcceptClick(data: BestFriendInviteMessageData, message: Message, view: View) {
            if (NetworkHelper.showNetworkUnavailableIfNeed(view.context)) {

            } else {
                when (data.inviteType) {
                    1 -> BestFriendRequest.dealBestFriend(data.applyId, message.userId, 0)
                    2 -> {
                        ChatMessageStore.pendingInviteMessage = message

                        BestFriendRequest.dealResumeBestFriend(message.userId, 0)

                    }
                }
            }


        }

        /**
         * This mirrors onAcceptClick in its network check and type handling, but passes 1 instead
         * of 0.
         */
        private fun onRejectClick(data: BestFriendInviteMessageData, message: Message, view: View) {
            if (NetworkHelper.showNetworkUnavailableIfNeed(view.context)) {

            } else {
                when (data.inviteType) {
                    1 -> BestFriendRequest.dealBestFriend(data.applyId, message.userId, 1)
                    2 -> {
                        ChatMessageStore.pendingInviteMessage = message

                        BestFriendRequest.dealResumeBestFriend(message.userId, 1)

                    }
                }
            }
        }
    }
}
