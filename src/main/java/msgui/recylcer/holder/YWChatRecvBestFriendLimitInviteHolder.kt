/*
 * Shows a received message about a limited relation and, when a decision is open, lets the user
 * respond. onBindContent reads BestFriendLimitInviteMessageData from the Message. It shows or
 * hides the button row by opType, sets the button state from agreeFlag, then looks up the sender's
 * user card to write the sentence into type2Text. Both click handlers check the network first.
 * They then store the message in ChatMessageStore.pendingInviteMessage and call
 * dealResumeLimitRelation with the limitRelationID converted to Long and 0 or 1.
 */
package msgui.recylcer.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import app.chat.message.ChatMessageStore
import app.context.AppContext
import app.profile.config.IntimateFriendManager
import app.request.BestFriendRequest

import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.lmkit.utils.ParseIOSEmoji
import cn.velmeria.pengpeng.R

import common.ui.UserDisplayUtils

import message.model.BestFriendLimitInviteMessageData
import message.model.Message

class YWChatRecvBestFriendLimitInviteHolder(parent: ViewGroup) : BaseMessageViewHolder<Message>(

    LayoutInflater.from(parent.context).inflate(R.layout.item_chat_message_recv_limit_invite, parent, false)
) {
    /**
     * The parent is kept for its context, which resolves the button text colours.
     */
    private val v: ViewGroup = parent
    private var bgView: View? = null
    private var divideLine: View? = null

    private var bottomLayout: View? = null
    private var type2Text: TextView? = null
    private var superAccountIcon: ImageView? = null
    private var useButton: TextView? = null
    private var viewButton: TextView? = null

    private fun loadLimitText(userID: Int, bestBean: BestFriendLimitInviteMessageData) {
        UserDisplayUtils.queryUserCardByType(userID, { card: UserCard?, honor: UserHonor? ->
            setLimitText(
                userID,
                bestBean,
                this,
                card,
                honor
            )
        }, 2)

    }

    // Buttons are shown only for opType 0; agreeFlag 1: agreed, 2: refused, 3: timed out, else pending
    private fun updateAgreeState(data: BestFriendLimitInviteMessageData) {
        // Any opType other than 0 hides the divider and the button row. The button texts and
        // enabled states are then left as the last bind set them.
        if (data.opType == 0) {

            divideLine?.visibility = View.VISIBLE
            bottomLayout?.visibility = View.VISIBLE

            // Each agreeFlag branch sets the buttons' text, visibility, enabled state and colour
            // in full, so a reused holder keeps nothing from an earlier message.
            when (data.agreeFlag) {


                1 -> {
                    useButton?.visibility = View.GONE
                    viewButton?.text = AppContext.getString2(R.string.vst_string_invitation_agreed)
                    viewButton?.isEnabled = false
                    viewButton?.setTextColor(AppContext.getColor(v.context, R.color.sub_content))
                }

                2 -> {

                    useButton?.visibility = View.GONE
                    viewButton?.text = AppContext.getString2(R.string.vst_string_invitation_refused)
                    viewButton?.isEnabled = false
                    viewButton?.setTextColor(AppContext.getColor(v.context, R.color.sub_content))

                }

                3 -> {

                    useButton?.visibility = View.GONE
                    viewButton?.text = AppContext.getString2(R.string.vst_string_cp_invite_out_of_time)
                    viewButton?.isEnabled = false
                    viewButton?.setTextColor(AppContext.getColor(v.context, R.color.sub_content))

                }

                else -> {
                    // A pending decision restores the second button and re-enables the first,
                    // which earlier final states may have changed.
                    useButton?.visibility = View.VISIBLE
                    viewButton?.setTextColor(AppContext.getColor(v.context, R.color.refresh_circle_color))
                    viewButton?.text = AppContext.getString2(R.string.vst_string_family_apply_invite_refuse)
                    viewButton?.isEnabled = true

                }
            }

        } else {

            divideLine?.visibility = View.GONE
            bottomLayout?.visibility = View.GONE

        }

    }

    /**
     * dateText, avatarView and honorAvatarView are filled on the base holder, not declared here.
     */
    override fun onInitView() {

        dateText = itemView.findViewById(R.id.left_text_date)
        avatarView = itemView.findViewById(R.id.left_icon_avatar)
        superAccountIcon = itemView.findViewById(R.id.left_layout_super_account_icon)
        honorAvatarView = itemView.findViewById(R.id.nobleIcon)
        useButton = itemView.findViewById(R.id.tv_use)
        viewButton = itemView.findViewById(R.id.tv_view)
        bgView = itemView.findViewById(R.id.bgView)
        divideLine = itemView.findViewById(R.id.orientation_divide_line)
        bottomLayout = itemView.findViewById(R.id.llBottomParent)
        type2Text = itemView.findViewById(R.id.tvType2)
    }

    override fun onBindContent(data: Message) {
        // A payload that cannot be parsed skips all binding, so the views and listeners keep their
        // previous state.
        val bestBean = data.getData<BestFriendLimitInviteMessageData>(BestFriendLimitInviteMessageData::class.java)

        bestBean?.let {
            updateAgreeState(it)
            loadLimitText(data.userId, it)

            // viewButton sends 0 and useButton sends 1. The listeners are attached even when
            // opType hides the row. `it` inside them is still the payload, because the lambda
            // parameter is named v.
            viewButton?.setOnClickListener { v: View -> onRemoveRelationClick(data, it, v) }
            useButton?.setOnClickListener { v: View -> onResumeRelationClick(data, it, v) }
        }


    }


    companion object {


        /**
         * Any opType except 1 picks the resume string. For example, opType 0 and opType 2 both
         * produce the resume sentence, and only 1 produces the remove sentence.
         */
        private fun setLimitText(

            userID: Int,
            bestBean: BestFriendLimitInviteMessageData,
            holder: YWChatRecvBestFriendLimitInviteHolder,
            card: UserCard?,
            honor: UserHonor?
        ) {

            // If the card lookup returned nothing, the numeric user ID stands in for the name.
            val userName = if (card != null) ParseIOSEmoji.getSmallFaceString(card.userName) else userID.toString()

            val limit4TextRes = IntimateFriendManager.getLimitRelationTitle(bestBean.limitRelationID)
            val limitRelationTitle = "\"$limit4TextRes\""
            holder.type2Text?.text = AppContext.getFormattedString(
                if (bestBean.opType == 1) R.string.vst_string_limit_relation_remove_receiver_message
                else R.string.vst_string_limit_relation_resume_receiver_message,
                userName,
                limitRelationTitle
            )


        }

        /**
         * The message is recorded as pending before the request is sent. This handler and
         * onResumeRelationClick differ only in the final 0 or 1.
         */
        private fun onRemoveRelationClick(message: Message, data: BestFriendLimitInviteMessageData, view: View) {
            if (NetworkHelper.showNetworkUnavailableIfNeed(view.context)) {


            } else {
                ChatMessageStore.pendingInviteMessage = message

                BestFriendRequest.dealResumeLimitRelation(message.userId, data.limitRelationID.toLong(), 0)

            }
        }

        /**
         * As in onRemoveRelationClick, nothing is sent when showNetworkUnavailableIfNeed returns
         * true.
         */
        private fun onResumeRelationClick(message: Message, data: BestFriendLimitInviteMessageData, view: View) {
            if (NetworkHelper.showNetworkUnavailableIfNeed(view.context)) {


            } else {
                ChatMessageStore.pendingInviteMessage = message

                BestFriendRequest.dealResumeLimitRelation(message.userId, data.limitRelationID.toLong(), 1)

            }
        }
    }
}
