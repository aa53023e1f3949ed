/*
 * Shows a received invitation to join a family. The content layout is inflated lazily into the
 * base holder's content area. Each bind fills the family name, picks between the accept/refuse
 * buttons and a result line from the message's opType, and loads the family avatar through an
 * activity-scoped ViewModel. A tap on accept or refuse sends the answer through
 * MasterFamilyViewModel. On success the new opType is written back into the message and the row is
 * rebound, which then shows the result.
 */
package msgui.recylcer.holder

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.context.AppContext
import binding.BindingAdapters
import app.chat.message.ChatMessageManager
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.pengpeng.R
import family.FamilyActivity
import family.model.Extras
import family.model.FamilySimple
import family.viewmodel.FamilyRankChildViewModel
import family.viewmodel.MasterFamilyViewModel
import image.view.WebImageProxyView
import message.model.FamilyMessage
import message.model.Message
import toast.ToastUtils

/**
 * 邀请加入公会消息
 * */
class YWChatRecvFamilyInviteViewHolder(parent: ViewGroup) : BaseLeftMessageViewHolder<Message>(parent), View.OnClickListener {
    private var familyAvatarView: WebImageProxyView? = null
    private var titleView: AppCompatTextView? = null
    private var familyNameView: AppCompatTextView? = null
    private var refuseView: AppCompatTextView? = null
    private var acceptView: AppCompatTextView? = null
    private var resultView: AppCompatTextView? = null
    private var badgeView: View? = null

    override fun getPlaceholderView(): View? {
        itemView.context ?: return null
        contentRoot ?: return null
        // With a root passed, the layout is attached to contentRoot and contentRoot itself is
        // returned, so the lookups below search the whole content area.
        return View.inflate(itemView.context, R.layout.item_message_recv_family_invite, contentRoot).apply {
            familyAvatarView=findViewById(R.id.family_avatar)
            familyNameView=findViewById(R.id.family_name)
            titleView=findViewById(R.id.title)
            refuseView=findViewById(R.id.refuse)
            acceptView=findViewById(R.id.accept)
            resultView=findViewById(R.id.result)
            badgeView=findViewById(R.id.lv)
            bindClickListeners()
            // 让子控件能收到点击事件
            contentRoot?.setInterceptTouchEvent(false)
        }
    }

    /**
     * Bound once at inflation, so each listener reads the current message through message
     * when tapped.
     */
    private fun bindClickListeners() {
        refuseView?.setOnClickListener(this)
        acceptView?.setOnClickListener(this)
        //头像
        familyAvatarView?.setOnClickListener {
            // The family ID falls back to 0 when metadata is missing and is narrowed from Long to
            // Int; accepting an invite also reaches this path through performClick.
            message?.getData(FamilyMessage::class.java)?.also {data->
                FamilyActivity.start(it.context, (data.metadata()?.familyID ?: 0L).toInt())
            }
        }
    }

    override fun onBindContent(data: Message) {
        val msg = data.getData(FamilyMessage::class.java)?.metadata()
        if (msg == null || itemView.context !is FragmentActivity) return

        familyNameView?.text = BindingAdapters.formatFamilyName(msg.familyName)

        var masterID: Long? = msg.inviteID
        if (msg.familyMessageType == 501) {
            // 501 类型使用当前用户 ID
            masterID = MasterManager.getMasterId().toLong()
        }
        // ID 非 0 时才请求公会信息
        masterID?.takeIf { it != 0L }?.also {
            // 是否显示控件
            val visibility = msg.opType == -1 && msg.familyMessageType == 500
            // Example: opType -1 on type 500 shows the badge and both buttons; once answered
            // (opType 0 or 1) they hide, the badge via INVISIBLE so its space is kept.
            badgeView?.visibility = if (visibility) View.VISIBLE else View.INVISIBLE
            // 拒绝
            refuseView?.isVisible = visibility
            // 同意
            acceptView?.isVisible = visibility
            // 结果展示
            resultView?.isVisible = msg.opType != -1 || msg.familyMessageType == 501
            // Only opType 0 reads as refused; 1, and -1 on type 501 where the line is shown
            // anyway, display the accepted text.
            resultView?.text = if (msg.opType == 0) AppContext.getString(R.string.vst_string_invitation_refused) else AppContext.getString(R.string.vst_string_invitation_accept_an)

            val activity = (itemView.context as FragmentActivity)
            activity.run {
                ViewModelProvider(this).get(FamilyRankChildViewModel::class.java).roomLiveData(it.toInt()).observe(this) { r->
                    if (message === data && (r as Extras).ppcpResultCode == 0) {
                        BindingAdapters.loadAvatar(familyAvatarView, (r.data as FamilySimple).familyAvatar, 0, true, getDrawable(R.drawable.ic_holder_photo_style1))
                    }
                }
            }
        }
    }

    override fun onClick(view: View?) {
        // Captured at tap time so the async result updates the message that was tapped.
        val clicked = message
        val msg = clicked?.getData(FamilyMessage::class.java)?.metadata()
        if (msg != null && itemView.context is FragmentActivity && message != null) {
            val inviteID = msg.inviteID
            if (inviteID != 0L) {
                // 是否同意
                val opType = if (view?.id == R.id.accept) 1 else 0
                (itemView.context as FragmentActivity).run {
                    ViewModelProvider(this).get(MasterFamilyViewModel::class.java).getExtrasLiveData(
                            msg.familyID.toInt(), MasterManager.getMasterName(), inviteID.toInt(), msg.inviteName, opType).observe(this){r->
                        if (clicked == null){
                            // 消息已不存在时忽略结果
                            return@observe
                        }
                        // Code 0 is success; the listed failure codes each map to a toast, and any
                        // other code leaves the row unchanged with no feedback.
                        if ((r as Extras).ppcpResultCode == 0) {
                            // Writing the choice into the metadata is what makes the next bind
                            // hide the buttons and show the result.
                            clicked.getData(FamilyMessage::class.java)?.metadata()?.opType = opType
                            ChatMessageManager.saveMessageAsync(clicked)
                            // The payload rebinds this row in place, using the position read when
                            // the result arrives.
                            adapter?.notifyItemChanged(bindingAdapterPosition,"payload")
                            if (opType == 1){
                                familyAvatarView?.performClick()
                            }
                        }
                        else if (r.ppcpResultCode == 1051001) {// 申请数已达到最大量
                            ToastUtils.showResourceDefault(R.string.vst_string_family_toast_apply_max_member_number)
                        }
                        else if (r.ppcpResultCode == 1020063) {
                            ToastUtils.showResourceDefault(R.string.vst_string_family_join_member_limit_tip)
                        }
                        else if (r.ppcpResultCode == 1020061) {
                            ToastUtils.showResourceDefault(R.string.vst_string_family_invite_deal_freeze)
                        }
                        else if (r.ppcpResultCode == 1051006) {// 已加入公会
                            ToastUtils.showResourceDefault(R.string.vst_string_family_master_has_joined)
                        }
                        else if (r.ppcpResultCode == 1020056) {
                            ToastUtils.showTextDefault(AppContext.getApplication().getString(R.string.vst_string_cp_invite_out_of_time))
                        }
                    }
                }
            }
        }
    }
}
