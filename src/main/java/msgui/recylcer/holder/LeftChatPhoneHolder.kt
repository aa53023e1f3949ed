/*
 * Left-hand row for call records. It reuses the left text layout to show the record's text next to
 * a video or audio icon, and starts a call when tapped. onPreBind resets the bubble background and
 * text color on every bind, and bubble data changes are ignored. A tap passes the bound message to
 * startCall. startCall first resumes an active call with the same user, then stops if
 * OperationGuard blocks, and otherwise launches a call for friends or shows a toast for everyone
 * else.
 */
package msgui.recylcer.holder

import app.analytics.OperationGuard
import app.call.CallLauncher
import app.call.CallManager
import app.context.AppContext
import app.friend.manager.FriendManager
import app.moment.CallStatusHelper
import toast.ToastUtils

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import cn.velmeria.lmkit.ui.ActivityHelper
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.lmkit.utils.RtlUtils
import cn.velmeria.pengpeng.R

import message.model.BubbleData
import message.model.CallRecordData
import message.model.Message

class LeftChatPhoneHolder(parent: ViewGroup) :
    BaseLeftMessageViewHolder<Message>(parent) {

    var textView: TextView? = null
        private set

    override fun getPlaceholderView(): View? {
        if (itemView.context == null || contentRoot == null) {
            return null
        }
        val view =
            View.inflate(itemView.context, R.layout.message_layout_left_text, contentRoot)
        textView = view.findViewById(R.id.message_layout_text)
        textView?.let { contentRoot?.bindTextView(it) }
        return view
    }

    override fun onPreBind() {
        super.onPreBind()
        textView?.setBackgroundResource(R.drawable.message_normal_bubble_left_normal)
        textView?.setTextColor(AppContext.getColorOfTop(R.color.vst_title))
    }

    override fun onBubbleDataChanged(bubbleData: BubbleData) {
    }

    override fun onContentClicked() {
        super.onContentClicked()
        message?.let { startCall(it) }
    }

    override fun onBindContent(message: Message) {
        val mData: CallRecordData = message.getData(CallRecordData::class.java)
        // Only mediaType 24 fills the text. In RTL the icon goes in the right slot instead of the
        // left, so it stays on the side where reading starts.
        if (message.mediaType == 24) {
            textView?.visibility = View.VISIBLE
            textView?.text = mData.text
            val isRtl = RtlUtils.isRTL()
            val drawableRes = if (mData.isStartVideoCall) {
                R.drawable.chat_call_video
            } else {
                R.drawable.chat_call_audio
            }
            if (isRtl){
                textView?.setCompoundDrawablesWithIntrinsicBounds(0,0,drawableRes,0)
            }else{
                textView?.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0)
            }

            textView?.compoundDrawablePadding = ViewHelper.dp2px(AppContext.getApplication(), 10f)

        }
    }

    private fun startCall(data: Message) {
        // A tap on a record from the user already in the active call brings that call's screen
        // back instead of starting another.
        if (CallManager.isCallActive2() && CallManager.getInstance().calleeUserId == data.userId) {
            CallManager.getInstance().restoreActivity()
            return
        }
        if (OperationGuard.isBlocked()) {
            return
        }
        // CallStatusHelper.stopAll runs for every friend before the activity check, so it happens
        // even when no call is launched. A launch also needs a running FragmentActivity and
        // CallRecordData. The record's video flag picks a video or voice call, both passed 7 and
        // an empty callback.
        if (FriendManager.isFriend(data.userId)) {
            CallStatusHelper.stopAll()
            val context = itemView.context
            if (context != null && context is FragmentActivity && ActivityHelper.isActivityRunning(context as Activity?)
            ) {
                val mData = data.getData(CallRecordData::class.java)
                if (mData != null) {
                    if (mData.isStartVideoCall) {
                        CallLauncher.startVideoCall(7, data.userId) { }
                    } else {
                        CallLauncher.startVoiceCall(
                            context, 7, data.userId
                        ) { }
                    }
                }
            }
        } else {
            ToastUtils.showResourceDefault(R.string.vst_string_message_call_no_strangeness)
        }
    }

}
