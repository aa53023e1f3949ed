/*
 * Renders an outgoing call-record message as a text bubble with a call icon. On click it either
 * brings back an ongoing call with the same user or starts a new voice or video call to them. A
 * click passes through early exits in order: an active call with this user, OperationGuard
 * blocking, then a non-friend, who gets a toast. Only after these does it stop call status
 * playback and launch a call, which needs a running FragmentActivity and call record data. Binding
 * fills the text and icon only for mediaType 24.
 */
package msgui.recylcer.holder

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.analytics.OperationGuard
import app.call.CallLauncher
import app.call.CallManager
import app.context.AppContext
import app.friend.manager.FriendManager
import app.moment.CallStatusHelper
import cn.velmeria.lmkit.ui.ActivityHelper
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.lmkit.utils.RtlUtils
import cn.velmeria.pengpeng.R
import message.model.BubbleData
import message.model.CallRecordData
import message.model.Message
import toast.ToastUtils

class RightChatPhoneHolder(parent: ViewGroup) : BaseRightMessageViewHolder<Message>(parent) {
    private var phoneTextView: TextView? = null

    override fun onPreBind() {
        super.onPreBind()
        // The bubble background and text colour are reset at the start of each bind, before
        // content is applied.
        phoneTextView?.setBackgroundResource(R.drawable.message_normal_bubble_right_selector)

        phoneTextView?.setTextColor(AppContext.getColorOfTop(R.color.v5_font_level_1_color))
    }

    override fun getPlaceholderView(): View? {
        if (itemView.context != null && contentRoot != null) {
            // Returns null when the context or contentRoot is missing, which leaves phoneTextView
            // null so later calls on it do nothing.
            val root = View.inflate(itemView.context, R.layout.message_layout_left_text, contentRoot)
            phoneTextView = root.findViewById(R.id.message_layout_text)
            phoneTextView?.let {
                contentRoot?.bindTextView(it)
            }
            return root
        }
        return null
    }

    override fun onContentClicked() {
        super.onContentClicked()
        // message is the one currently bound in the base holder; a click with none bound is
        // ignored.
        message?.let {
            handleClick(it)
        }
    }

    private fun handleClick(message: Message) {
        // When a call with this same user is already active, its screen is restored instead of
        // dialing again.
        if (CallManager.isCallActive2() && CallManager.getInstance().calleeUserId == message.userId) {
            CallManager.getInstance().restoreActivity()
            return
        }
        if(OperationGuard.isBlocked()){
            return
        }
        if (!FriendManager.isFriend(message.userId)) {
            ToastUtils.showResourceDefault(R.string.vst_string_message_call_no_strangeness)
            return
        }
        // Call status playback is stopped before the activity check, so it happens even if no call
        // is then launched.
        CallStatusHelper.stopAll()
        val context: Context? = itemView.context
        if (context != null && context is FragmentActivity && ActivityHelper.isActivityRunning(context as Activity?)) {
            val callRecordData: CallRecordData? = message.getData(CallRecordData::class.java)
            if (callRecordData != null) {
                // isStartVideoCall picks the video or voice path; both pass 7 and the user id, and
                // only the voice call also receives the context.
                if (callRecordData.isStartVideoCall) {
                    CallLauncher.startVideoCall(7, message.userId) { isSuccess -> onVideoCallResult(isSuccess) }
                } else {
                    CallLauncher.startVoiceCall(context, 7, message.userId) { isSuccess -> onVoiceCallResult(isSuccess) }
                }
            }
        }
    }

    private fun onVideoCallResult(isSuccess: Boolean) {
    }

    private fun onVoiceCallResult(isSuccess: Boolean) {
    }

    override fun onBubbleDataChanged(bubbleData: BubbleData) {
    }

    override fun onBindContent(data: Message) {
        super.onBindContent(data)
        val callRecordData: CallRecordData = data.getData(CallRecordData::class.java)
        // Other media types leave the text view as it was from any earlier bind of this holder.
        if (data.mediaType == 24) {
            phoneTextView?.visibility = View.VISIBLE
            phoneTextView?.setText(callRecordData.text)
            val drawable: Int = if (callRecordData.isStartVideoCall) {
                R.drawable.chat_call_video_light
            } else {
                R.drawable.chat_call_video_light
            }
            // The icon goes in the right slot under RTL and the left slot otherwise, so it always
            // sits at the start of the reading direction.
            if(RtlUtils.isRTL()){
                phoneTextView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0)
            }else{
                phoneTextView?.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0)
            }
            // This sets a 10dp gap between the icon and the text.
            phoneTextView?.compoundDrawablePadding = ViewHelper.dp2px(AppContext.getApplication(), 10f)
        }
    }
}
