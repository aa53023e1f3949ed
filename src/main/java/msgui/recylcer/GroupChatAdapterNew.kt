/*
 * Adapts a list of GroupMessage items for a RecyclerView. Each row's view type and holder come
 * from ChatMessageHolderFactory, and each bind registers a callback object on the holder that
 * routes its events back to this adapter. The callbacks for the menu event open a popup built by
 * showMessageMenu, whose items depend on media type, ioType, state, sending status, the revoke
 * switch and the master user's group or family role. Menu actions hand off to GroupChatManager,
 * MessageCollector, OfficialMessageHelper, UserSettings and VoiceMessageManager. The public
 * listener fields and searchKeyword are read only when an event fires, so callers can set or
 * replace them at any time after construction.
 */
package msgui.recylcer

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import api.web.HttpResult
import app.context.AppContext
import app.context.ClipboardUtils
import app.gift.callback.MessageListener
import app.gift.callback.MessageListenerExt
import app.chat.holder.ChatMessageHolderFactory
import chatlistener.ContentListener
import chatlistener.DeleteListener
import chatlistener.QuoteClickListener
import app.chat.message.MessageCollector
import app.chat.message.OfficialMessageHelper
import app.chat.message.VoiceMessageManager
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.lmkit.ui.ActivityHelper
import cn.velmeria.lmkit.widget.AlertDialogEx
import cn.velmeria.pengpeng.R
import common.widget.MessageMenuPopup
import common.widget.MessageMenuPopup.MenuItem
import config.ConfigManager2
import family.model.FamilyRole
import app.family.FamilyManager
import group.chat.model.GroupMessage
import group.model.GroupType
import app.chat.grouphistory.GroupChatManager
import app.group.callback.GroupManager
import message.model.LongTextAttachmentData
import message.model.Message
import message.model.TextData
import message.model.VoiceAttachmentData
import message.model.VoiceMp3AttachmentData
import message.quote.MessageQuoteBean
import msgui.recylcer.holder.BaseMessageViewHolder
import msgui.recylcer.holder.LeftChatTextHolder
import msgui.recylcer.holder.RightChatTextHolder
import msgui.view.MessageBottomNormalDialog
import ornament.MyOrnamentUI
import app.prefs.UserSettings
import chat.message2.MessageHelper
import chat.message2.QuoteListener
import toast.ToastUtils
import ui.recyclerview.adapter.YwRecyclerViewAdapter

/**
 * 群聊消息列表适配器
 */
class GroupChatAdapterNew(
    private val context: Context,
    var groupType: GroupType,
    private val onAltListener: (Int) -> Unit,
    private val itemVisibleListener: (GroupMessage) -> Unit
) : YwRecyclerViewAdapter<GroupMessage>() {

    /** 撤回功能开关：构造时从 [ConfigManager2] 读取 */
    private var revokeEnabled: Boolean = ConfigManager2.getString(
        ConfigManager2.GROUP_MESSAGE_REVOKE, "0"
    ).equals("1")

    /**
     * Read only by the text-holder onRefresh callback: when non-empty, it is either matched
     * against the holder's displayed text to open the message menu, or offered for copying through
     * the copy dialog.
     */
    var searchKeyword: String? = null

    /**
     * Optional; when null, onDeleteClick falls back to deleting through GroupChatManager by
     * groupId and smsId.
     */
    var deleteListener: DeleteListener<GroupMessage>? = null
    /**
     * When null, the quote menu item does nothing.
     */
    var quoteListener: QuoteClickListener? = null
    /**
     * Receives the onMessageReceived event from every bound holder, text and non-text alike; null
     * skips it.
     */
    var contentListener: ContentListener? = null
    /**
     * Handed to each holder through updateBubbleCallback on every bind, so a new value reaches
     * rows as they rebind.
     */
    var extraListener: QuoteListener? = null

    // ==================== ViewType ====================

    override fun getItemViewType(position: Int): Int {
        // The cast assumes every item is a Message; the view type returned here is the one
        // onCreateViewHolder passes back to the factory to pick the holder.
        val message = items[position] as Message
        return ChatMessageHolderFactory.getItemViewType(message, true)
    }

    // ==================== ViewHolder ====================

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The adapter itself, the constant 2 and the current groupType go to the factory; because
        // groupType is a var, holders created after a change receive the new value.
        return ChatMessageHolderFactory.createViewHolder(
            viewType,
            this,
            2,
            parent,
            groupType
        )
    }

    // ==================== 绑定 ====================

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Skips a position beyond the current list, and the elvis return below skips a null item.
        if (position >= items.size) return
        val message = items[position] as GroupMessage? ?: return

        // Fires on every bind, so it can run several times for the same message as rows scroll
        // back into view.
        itemVisibleListener.invoke(message)

        val holderBase = holder as BaseMessageViewHolder<*>

        // Text holders get a MessageListenerExt, which adds onRefresh, while all other holders get
        // a plain MessageListener; the listener is registered again on each bind so its closures
        // capture the message at this position.
        if (holder is LeftChatTextHolder || holder is RightChatTextHolder) {
            // 文字消息：额外处理文字内容的长按
            holderBase.registerActionListener(object : MessageListenerExt {
                override fun onMessageSent(data: Message, position: Int) {
                    // The menu anchors to the content view, else the date view, else the whole
                    // row, taking the first that is not null.
                    val anchor = holderBase.contentRoot ?: holderBase.dateView ?: holderBase.itemView
                    showMessageMenu(message, anchor)
                }

                override fun onMessageReceived(data: Message, position: Int) {
                    contentListener?.onContentClick(data)
                }

                override fun onMessageRead(data: Message, position: Int) {
                    notifyAltListener(data.userId)
                }

                override fun onMessageDeleted(data: Message, position: Int) {}

                override fun onRefresh() {
                    if (!TextUtils.isEmpty(searchKeyword)) {
                        // Left holders expose textContent directly and right holders go through
                        // getDisplayText; the cast holds because the enclosing branch already
                        // checked that the holder is one of the two.
                        val text: CharSequence? = if (holder is LeftChatTextHolder) {
                            holder.textContent
                        } else {
                            (holder as RightChatTextHolder).getDisplayText()
                        }
                        val boundMessage = holderBase.message
                        // 长按的是整段文字时展示菜单，否则复制长按的链接
                        if (text == searchKeyword && boundMessage != null) {
                            val anchor = holderBase.contentRoot ?: holderBase.dateView ?: holderBase.itemView
                            showMessageMenu(boundMessage as GroupMessage, anchor)
                            return
                        }
                        // The non-null assertion rests on the isEmpty check above, which also
                        // rejects null.
                        showCopyMenu(searchKeyword!!)
                    }
                }

                override fun onMessageFailed(data: Message, position: Int) {
                    resendMessage(message)
                }
            })
            // The bubble callback and the previous message are set before bindMessage; row 0 has
            // no predecessor, so bindPreviousMessage is not called for it.
            holderBase.updateBubbleCallback(extraListener)

            if (position > 0) {
                holderBase.bindPreviousMessage(items[position - 1] as Message)
            }

            holderBase.bindMessage(message, position)
        } else {
            // 非文字消息
            holderBase.registerActionListener(object : MessageListener {
                override fun onMessageSent(data: Message, position: Int) {
                    val anchor = holderBase.contentRoot ?: holderBase.dateView ?: holderBase.itemView
                    // Unlike the text branch, this one uses the message passed with the event and
                    // casts it back to GroupMessage.
                    showMessageMenu(data as GroupMessage, anchor)
                }

                override fun onMessageReceived(data: Message, position: Int) {
                    contentListener?.onContentClick(data)
                }

                override fun onMessageRead(data: Message, position: Int) {
                    notifyAltListener(data.userId)
                }

                override fun onMessageDeleted(data: Message, position: Int) {}

                override fun onMessageFailed(data: Message, position: Int) {
                    resendMessage(data as GroupMessage)
                }
            })
            holderBase.updateBubbleCallback(extraListener)

            if (position > 0) {
                holderBase.bindPreviousMessage(items[position - 1] as Message)
            }

            holderBase.bindMessage(message, position)
        }

        // The holder is kept as the plain tag and the message under a resource-id key, so code
        // that holds only the item view can recover both.
        holderBase.itemView.tag = holderBase
        holderBase.itemView.setTag(R.id.item_chat_room_group_chat_right_date, message)
    }

    // ==================== 内部辅助方法 ====================

    private fun onResendClick(message: GroupMessage) {
        resendMessage(message)
    }

    /**
     * canRevoke is checked again at click time, since the time limit may run out while the menu is
     * open; in that case a toast reports it.
     */
    private fun onRevokeClick(message: GroupMessage) {
        if (canRevoke(message)) {
            GroupChatManager.revokeMessage(message)
        } else {
            ToastUtils.showResource(R.string.message_revoke_overtime_failed)
        }
    }

    /**
     * A registered deleteListener fully replaces the default deletion.
     */
    private fun onDeleteClick(message: GroupMessage) {
        if (deleteListener != null) {
            deleteListener!!.onDelete(message)
        } else {
            GroupChatManager.deleteMessage(message.groupId, message.smsId)
        }
    }

    private fun onQuoteClick(message: GroupMessage) {
        if (quoteListener != null) {
            // The quote bean pairs the message with its smsId.
            quoteListener!!.onQuoteClick(MessageQuoteBean(message, message.smsId))
        }
    }

    private fun onCollectClick(message: GroupMessage) {
        collectMessage(message)
    }

    private fun onChangeBubbleClick() {
        MyOrnamentUI.startActivity(10000, context)
    }

    private fun accuseMessage(message: GroupMessage) {
        reportMessage(message)
    }

    private fun notifyAltListener(userId: Int) {
        onAltListener.invoke(userId)
    }

    private fun showCopyMenu(touchUrl: String) {
        // The dialog's listener copies the given text; context must be a FragmentActivity,
        // otherwise the cast throws ClassCastException.
        val dialog = MessageBottomNormalDialog()
        dialog.setListener { copyText(touchUrl) }
        dialog.show(context as FragmentActivity, "FragmentActivity")
    }

    // ==================== 菜单 ====================

    private fun showMessageMenu(message: GroupMessage, view: View) {
        // Items are appended in a fixed order, which is their order in the popup: voice mode, copy
        // or copy plus resend, revoke, delete, quote, collect, change bubble, report.
        val actions = ArrayList<MenuItem>()

        // ============ 1. 语音模式切换（仅语音消息，置于菜单顶部） ============
        if (message.hasData(VoiceAttachmentData::class.java) || message.hasData(
                VoiceMp3AttachmentData::class.java
            )
        ) {
            // Offers the mode the user is not in: play mode 0 shows the in-call option, and any
            // other value shows the normal option.
            if (UserSettings.getVoicePlayMode() == 0) {
                actions.add(MenuItem(
                    AppContext.getApplication().getString(R.string.vst_string_message_voice_mode_in_call),
                    R.drawable.message_item_voice_mode_in_call
                ) { switchToInCallVoice() })
            } else {
                actions.add(MenuItem(
                    AppContext.getApplication().getString(R.string.vst_string_message_voice_mode_normal),
                    R.drawable.message_item_voice_mode_normal
                ) { switchToNormalVoice() })
            }
        }

        // ============ 2. 功能项 ============
        if (message.ioType == 0 && message.state == 3
            && !GroupChatManager.isSending(message.seqId)
        ) {
            // 发送失败：复制（仅文字类）+ 重发
            if (message.getData(TextData::class.java) != null
                || message.getData(LongTextAttachmentData::class.java) != null
            ) {
                // In this branch copy goes through copyMessage and resend is added; the isSending
                // check keeps a message whose resend is already in progress out of this branch.
                actions.add(MenuItem(
                    AppContext.getApplication().getString(R.string.vst_string_common_copy),
                    R.drawable.message_item_copy
                ) { copyMessage(message) })
            }
            actions.add(MenuItem(
                AppContext.getApplication().getString(R.string.common_resend),
                R.drawable.message_item_resend
            ) { onResendClick(message) })
        } else {
            // 复制（文字类消息）
            if (message.getData(TextData::class.java) != null
                || message.getData(LongTextAttachmentData::class.java) != null
            ) {
                // Both copy paths end in OfficialMessageHelper.copyMessageText.
                actions.add(MenuItem(
                    AppContext.getApplication().getString(R.string.vst_string_common_copy),
                    R.drawable.message_item_copy
                ) { onCopyClick(message) })
            }
        }
        // 撤回：自己发送成功的消息；他人消息在 DEFAULT 群需为群主，在 FAMILY 群需为族长/副族长
        if (revokeEnabled && canRevoke(message)) {
            // Example: an ioType 0 message with state 2 is revocable at once; an ioType 1 message
            // in a DEFAULT group only if the master id equals its ownerId, and in a FAMILY group
            // only if the master's role is Patriarch or DeputyChief; any other group type or state
            // gives false.
            val revocable = if (message.ioType == 0 && message.state == 2) {
                true
            } else if (message.ioType == 1) {
                when (groupType) {
                    GroupType.DEFAULT -> {
                        MasterManager.getMasterId() == message.ownerId
                    }
                    GroupType.FAMILY -> {
                        val role = FamilyManager.getRoleOfMember(MasterManager.getMasterId())
                        role == FamilyRole.Patriarch.field
                                || role == FamilyRole.DeputyChief.field
                    }
                    else -> {
                        false
                    }
                }
            } else {
                false
            }
            if (revocable) {
                actions.add(MenuItem(
                    AppContext.getApplication().getString(R.string.vst_string_common_revoke),
                    R.drawable.message_item_revoke
                ) { onRevokeClick(message) })
            }
        }
        // Delete is the only item added unconditionally, so the list is never empty past this
        // point.
        actions.add(MenuItem(
            AppContext.getApplication().getString(R.string.vst_string_default_delete),
            R.drawable.message_item_delete
        ) { onDeleteClick(message) })
        // Quote needs a message type other than 0 from MessageHelper, a state other than 3 and no
        // send in progress for the seqId.
        if (MessageHelper.getMessageType(message) != 0
            && message.state != 3
            && !GroupChatManager.isSending(message.seqId)
        ) {
            // 引用
            actions.add(MenuItem(
                AppContext.getApplication().getString(R.string.vst_string_chat_message_cite),
                R.drawable.message_item_quote
            ) { onQuoteClick(message) })
        }
        if (MessageCollector.hasContent(message)) {
            actions.add(MenuItem(
                AppContext.getApplication().getString(R.string.vst_string_localized_collect),
                R.drawable.message_item_collect
            ) { onCollectClick(message) })
        }
        // 更换气泡（仅自己发送的消息）
        if (message.ioType == 0 && message.mediaType != 24) {
            // Shown only for ioType 0 messages whose mediaType is not 24.
            actions.add(MenuItem(
                AppContext.getApplication().getString(R.string.vst_string_msg_bubble_changed),
                R.drawable.message_item_change_bubble
            ) { onChangeBubbleClick() })
        }
        // 举报（非自己的消息）
        if (message.userId != MasterManager.getMasterId() && (
                message.mediaType == 0
                    || message.mediaType == 2
                    || message.mediaType == 27
                    || message.mediaType == 1
                    || message.mediaType == 6
                    || message.mediaType == 31
                    || message.mediaType == 3
            )) {
            // Report needs a sender other than the master user and one of the seven listed media
            // types.
            actions.add(MenuItem(
                AppContext.getApplication().getString(R.string.vst_string_common_accuse),
                R.drawable.message_item_accuse
            ) { accuseMessage(message) })
        }

        // The popup opens only when ActivityHelper reports the top activity as running.
        if (actions.isNotEmpty() && ActivityHelper.isActivityRunning(AppContext.getTopActivity())) {
            val menuPopup = MessageMenuPopup(context, actions, null)
            menuPopup.showNearAnchor(view)
        }
    }

    /**
     * Two checks in order: mediaType must be in the list below, then the message age, current
     * epoch seconds minus getLeaveDT(), must not exceed GroupChatManager.revokeTimeLimit. Example:
     * with a limit of 120 and getLeaveDT() of 1000, revoking works up to second 1120 inclusive.
     */
    private fun canRevoke(message: Message): Boolean {
        // 仅部分消息类型可撤回
        when (message.mediaType) {
            // The empty branch falls through to the time check; any other media type returns false
            // at once.
            0, 1, 2, 3, 4, 6, 16, 27, 29, 31, 35, 43 -> {
            }
            else -> return false
        }

        // 是否仍在可撤回时限内
        return System.currentTimeMillis() / 1000 - message.getLeaveDT() <= GroupChatManager.revokeTimeLimit
    }

    // ==================== 复制 ====================

    private fun onCopyClick(message: GroupMessage) {
        OfficialMessageHelper.copyMessageText(message)
    }

    // ==================== 辅助方法 ====================

    private fun copyMessage(message: GroupMessage) {
        OfficialMessageHelper.copyMessageText(message)
    }

    private fun resendMessage(message: GroupMessage) {
        // Without a top activity no dialog can be shown, so the resend request is dropped without
        // feedback.
        val activity = AppContext.getTopActivity() ?: return
        val alertDialog = AlertDialogEx.Builder(activity)
            .setTitle(R.string.common_prompt)
            .setMessage(R.string.message_resend_sure)
            .setPositiveButton(R.string.vst_string_common_ok) { dialog, which ->
                if (!NetworkHelper.isConnected(AppContext.getApplication())) {
                    // Device connectivity is checked first, then the master's online state; either
                    // failure shows a toast and leaves the message untouched.
                    ToastUtils.showResourceDefault(R.string.vst_string_common_network_unavailable)
                    return@setPositiveButton
                }
                if (!MasterManager.isUserOnline()) {
                    ToastUtils.showResourceDefault(R.string.common_network_error)
                    return@setPositiveButton
                }
                // Only after both checks pass is state set to 1 and the message registered through
                // addSendingMessage, before resendMessage is called.
                message.state = 1
                GroupChatManager.addSendingMessage(message)
                GroupChatManager.resendMessage(message)
            }
            .setNegativeButton(R.string.common_cancel, null)
            .create()
        alertDialog.show()
    }

    private fun reportMessage(message: GroupMessage) {
        GroupChatManager.reportMessage(message)
    }

    private fun collectMessage(message: GroupMessage) {
        // The group name is looked up through GroupManager.getGroup(groupId); the constant 2 and
        // groupId go to the collector unchanged, and the callback turns the HttpResult into a
        // toast.
        val groupId = message.groupId
        MessageCollector.collectMessage(
            message,
            2,
            groupId,
            GroupManager.getGroup(groupId).groupName
        ) { result: HttpResult? -> showCollectResult(result) }
    }

    private fun switchToInCallVoice() {
        // Mode 3 pairs with speaker off and mode 0 with speaker on; showMessageMenu reads this
        // mode to decide which option to offer next time.
        UserSettings.setVoicePlayMode(3)
        VoiceMessageManager.getInstance().setSpeakerOn(false)
    }

    private fun switchToNormalVoice() {
        UserSettings.setVoicePlayMode(0)
        VoiceMessageManager.getInstance().setSpeakerOn(true)
    }

    companion object {
        private fun copyText(touchUrl: String) {
            // Copies the text to the clipboard under the label "message", then confirms with a
            // toast.
            ClipboardUtils.copyLabeledText("message", touchUrl)
            ToastUtils.showResourceDefault(R.string.vst_string_message_copy_tip)
        }

        private fun showCollectResult(result: HttpResult?) {
            // A null result and a failed result both end in a toast: code -21001 and code -21002
            // each have their own message, and any other failure gets the generic one.
            if (result == null || !result.isSuccess) {
                if (result != null && result.code == -21001) {
                    ToastUtils.showResourceDefault(R.string.vst_string_chat_message_collect_limit_failed)
                } else if (result != null && result.code == -21002) {
                    ToastUtils.showResourceDefault(R.string.vst_string_chat_message_collect_resource_expired)
                } else {
                    ToastUtils.showResourceDefault(R.string.vst_string_chat_message_collect_failed)
                }
            } else {
                ToastUtils.showResourceDefault(R.string.vst_string_chat_message_collect_success)
            }
        }
    }
}
