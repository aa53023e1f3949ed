/*
 * Shows a tutor invitation reply as a left-side bubble whose content layout getPlaceholderView
 * inflates into contentRoot. onBindContent reads TipsData: its text replaces the bubble text when
 * not empty, and agreeFlag chooses between refused, agreed and pending states. Only the pending
 * state shows the agree button and divider line and wires both taps. Agree sends
 * dealAccompanyInvite with 1 and refuse sends it with 0, both for the holder's user. A flag that
 * matches none of the three states leaves the views as an earlier bind set them.
 */
package msgui.recylcer.holder

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.context.AppContext
import app.request.ChatRequests
import app.chat.util.TipsMessageFactory
import cn.velmeria.pengpeng.R
import message.model.Message
import message.model.TipsData

/**
 * 师徒邀请回复消息
 */
class YWChatApprenticeStepSixHolder(parent: ViewGroup) : BaseLeftMessageViewHolder<Message>(parent) {

    var messageText: TextView? = null
        private set
    var viewText: TextView? = null
        private set
    private var useButton: TextView? = null
    var lineView: View? = null
        private set
    var bgView: View? = null
        private set
    var dividerView:View? = null
        private set

    override fun getPlaceholderView(): View? {
        // Without a context or a contentRoot this returns null, leaving every view field null, and
        // all later uses go through null-safe calls.
        if (itemView.context != null && contentRoot != null) {
            // With contentRoot as root, View.inflate attaches the layout to it and returns
            // contentRoot itself, so the lookups below search the whole content root.
            val mContentView = View.inflate(itemView.context, R.layout.item_message_apprentice_step_six, contentRoot)
            messageText = mContentView.findViewById<TextView>(R.id.message_layout_text)
            viewText = mContentView.findViewById(R.id.tv_view)
            useButton = mContentView.findViewById(R.id.tv_use)
            lineView = mContentView.findViewById(R.id.view_line)
            bgView = mContentView.findViewById(R.id.bg_view)
            dividerView = mContentView.findViewById(R.id.orientation_divide_line)
            contentRoot?.setInterceptTouchEvent(false)
            return mContentView
        }
        return null
    }

    override fun onBindContent(message: Message) {
        message.getData(TipsData::class.java)?.run {
            // An empty text keeps the previous text, which on a recycled holder may belong to
            // another message.
            if (!TextUtils.isEmpty(text)) {
                messageText?.text = text
            }
            // Both settled states hide the agree button and line and make the status text
            // unclickable, so a refuse listener left over from a pending bind cannot fire.
            if (agreeFlag == TipsMessageFactory.FLAG_DISAGREE) {
                useButton?.visibility = View.GONE
                lineView?.visibility = View.GONE
                viewText?.text = AppContext.getApplication().getString(R.string.vst_string_invitation_refused)
                viewText?.isClickable = false
            } else if (agreeFlag == TipsMessageFactory.FLAG_AGREE) {
                useButton?.visibility = View.GONE
                lineView?.visibility = View.GONE
                viewText?.text = AppContext.getApplication().getString(R.string.vst_string_invitation_agreed)
                viewText?.isClickable = false
            } else if (agreeFlag == TipsMessageFactory.FLAG_PENDING) {
                useButton?.visibility = View.VISIBLE
                lineView?.visibility = View.VISIBLE
                viewText?.text = AppContext.getApplication().getString(R.string.vst_string_family_apply_invite_refuse)
                useButton?.text = AppContext.getApplication().getString(R.string.vst_string_invitation_agree)
                useButton?.isClickable = true
                viewText?.isClickable = true
                useButton?.setOnClickListener {
                    onAgreeClicked(this@YWChatApprenticeStepSixHolder, it)
                }
                viewText?.setOnClickListener {
                    onRefuseClicked(this@YWChatApprenticeStepSixHolder, it)
                }
            }
        }
    }

    /**
     * Both handlers ignore the view and differ only in the second argument, 1 to agree and 0 to
     * refuse. The state on screen is not changed here.
     */
    private fun onAgreeClicked(holder: YWChatApprenticeStepSixHolder, view: View?) {
        ChatRequests.dealAccompanyInvite(holder.getUserID(), 1)
    }

    private fun onRefuseClicked(holder: YWChatApprenticeStepSixHolder, view: View?) {
        ChatRequests.dealAccompanyInvite(holder.getUserID(), 0)
    }

}
