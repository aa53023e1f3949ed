/*
 * Renders a tutor task card in the chat list: a title, a shard count badge, one inflated row per
 * list entry with content and reward text, and help, call and invite buttons. onInitView looks up
 * the views once, and onBindContent fills them for each message and rewires the click listeners to
 * companion handlers that get the message and holder as arguments. The call handler reports the
 * click, checks network and OperationGuard, stops CallStatusHelper and starts a call only from a
 * running FragmentActivity. The invite handler checks network first, then reports the click and
 * enters the user's own room from a BaseActivity.
 */
package msgui.recylcer.holder

import app.analytics.OperationGuard
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import api.web.CommonWebAPI
import app.context.AppContext
import app.call.CallLauncher
import app.moment.CallStatusHelper
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.lmkit.ui.ActivityHelper
import cn.velmeria.pengpeng.R
import common.ui.BaseActivity
import apprentice.ornament.InvitationManager
import message.model.Message
import message.model.TutorMessageData
import app.chatroom.room.RoomEntryManager
import toast.ToastUtils

/**
 * Inflates the step-three layout against the parent without attaching it, and hands the root to
 * the base holder.
 */
class YWChatApprenticeStepThreeHolder(parent: ViewGroup): BaseMessageViewHolder<Message>(
    LayoutInflater.from(parent.context).inflate(R.layout.item_message_apprentice_step_three, parent, false)
) {
    /**
     * Every view is nullable and set in onInitView, and every use goes through a safe call, so an
     * id missing from the layout leaves that part blank.
     */
    private var contentContainer: LinearLayout? = null
    private var callButton: Button? = null
    private var inviteButton: Button? = null
    private var backgroundView: View? = null
    private var shardContentText: TextView? = null
    private var shardFooterText: TextView? = null
    private var shardContainer: ConstraintLayout? = null
    private var shardCountText: TextView? = null
    private var shardPointImage: ImageView? = null
    private var helpImage: ImageView? = null
    private var titleText: TextView? = null
    override fun onInitView() {
        // dateText is inherited from BaseMessageViewHolder, not declared here.
        dateText = itemView.findViewById(R.id.item_text_date)
        helpImage = itemView.findViewById(R.id.item_apprentice_help)
        titleText = itemView.findViewById(R.id.item_apprentice_title)
        contentContainer = itemView.findViewById(R.id.item_apprentice_content_container)
        callButton = itemView.findViewById(R.id.item_apprentice_call_button)
        inviteButton = itemView.findViewById(R.id.item_apprentice_invite_button)
        this.shardContainer = itemView.findViewById(R.id.container_shard)
        this.shardCountText = itemView.findViewById(R.id.tv_shard_count)
        this.shardPointImage = itemView.findViewById(R.id.iv_shard_point)
        this.backgroundView = itemView.findViewById(R.id.bgView)
        this.shardContentText = itemView.findViewById(R.id.tv_apprentice_shard_content)
        this.shardFooterText = itemView.findViewById(R.id.tv_apprentice_shard_footer)
    }

    override fun onBindContent(data: Message) {
        // When the message carries no TutorMessageData, nothing is filled in, but the listeners
        // below are still attached.
        val messageData = data.getData(TutorMessageData::class.java)
        if (messageData != null) {
            titleText?.text = messageData.title
            // For example, shard 3 shows the badge with "3", while shard 0 hides it even though
            // the text is still set to "0".
            shardContainer?.visibility = if (messageData.shard > 0) View.VISIBLE else View.GONE
            shardCountText?.text = messageData.shard.toString()
            // A null list ends the bind here, which skips both the rows and the listener setup
            // below.
            val listData = messageData.listData ?: return
            // The container is emptied first, so each bind builds the rows for its own message.
            contentContainer?.removeAllViews()
            if (contentContainer != null && contentContainer!!.childCount == 0) {
                for (index in listData.indices) {
                    // With a null root the row's own layout_ attributes are not applied, so
                    // addView gives it the LinearLayout's default params.
                    val view = LayoutInflater.from(AppContext.getApplication()).inflate(R.layout.item_message_apprentice_step_content, null)
                    val contentText = view.findViewById<TextView>(R.id.item_apprentice_content)
                    val rewardText = view.findViewById<TextView>(R.id.item_apprentice_reward_content)
                    contentText.text = listData[index].content
                    rewardText.text = listData[index].rewardContent
                    contentContainer?.addView(view)
                }
            }
        }
        // The listeners are replaced on every bind, so each lambda captures the message of the
        // current bind.
        helpImage?.setOnClickListener { onHelpClicked(it) }
        callButton?.setOnClickListener { onCallClicked(data, this, it) }
        inviteButton?.setOnClickListener { onInviteClicked(data, this, it) }
    }

    fun getShardContentText(): TextView? {
        return shardContentText
    }

    fun getShardFooterText(): TextView? {
        return shardFooterText
    }

    fun getTitleText(): TextView? {
        return titleText
    }

    fun getBackgroundView(): View? {
        return backgroundView
    }

    /**
     * The handlers live in the companion and take the holder as an explicit argument rather than
     * reaching it as an outer instance.
     */
    companion object {
        private fun onHelpClicked(view: View?) {
            if (view?.context != null) {
                InvitationManager.openMasterStrategy(view.context)
            }
        }

        private fun onCallClicked(data: Message, holder: YWChatApprenticeStepThreeHolder, view: View?) {
            // The click is reported with the fixed code 4 before the network check, so an offline
            // click is still reported.
            CommonWebAPI.reportTutorTaskClick(data.userId, 4, null)
            if (NetworkHelper.isAvailable(AppContext.getApplication())) {
                // A blocked guard returns silently, with no toast, after the report has already
                // gone out.
                if (OperationGuard.isBlocked()) {
                    return
                }
                CallStatusHelper.stopAll()
                val context = holder.itemView.context
                // The call starts only if the item's context is a FragmentActivity that
                // ActivityHelper reports as running; any other context does nothing.
                if (context is FragmentActivity && ActivityHelper.isActivityRunning(context)) {
                    CallLauncher.startCall(context, data.userId, 7)
                }
            } else {
                ToastUtils.showResourceDefault(R.string.vst_string_common_network_unavailable)
            }
        }

        private fun onInviteClicked(data: Message, holder: YWChatApprenticeStepThreeHolder, view: View?) {
            // When this returns true, the handler stops before reporting, so unlike the call
            // button, an offline invite click is never reported.
            if (NetworkHelper.showNetworkUnavailableIfNeed(AppContext.getApplication())) {
                return
            }

            CommonWebAPI.reportTutorTaskClick(data.userId, 5, null)
            var activity: BaseActivity? = null
            val context = holder.itemView.context
            // Only a BaseActivity context can enter the room; with any other context, the click is
            // reported and nothing more happens.
            if (context is BaseActivity) {
                activity = context
            }
            if (activity != null) {
                RoomEntryManager.enterOwnRoom(activity, 31, 0, data.userId)
            }
        }
    }
}
