/*
 * Stores an outgoing group message, optionally replacing the copy removed by a revoke, then
 * decides whether it may be sent. If it may, the attachment is uploaded or the message is sent
 * directly under a send transaction; if not, the reason is recorded. The callback is parked in
 * pendingSends under the message seqId, and the membership and ban refusal branches remove that
 * entry again. The stored row, re-read by smsId, becomes realMessage, and every step after the
 * insert works on that copy rather than on the argument.
 */
package message.sender

import android.text.TextUtils
import app.chat.message.OfficialMessageHelper
import app.context.AppContext
import app.group.callback.GroupManager
import farm.friend.diff.AppDatabase
import callback.ImCallback
import chat.message.ChatRepository
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.db.DatabaseManager
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.pengpeng.R
import database.table.function.GroupMessageTable
import group.chat.model.GroupMessage
import im.api.model.MessageSendResult
import message.model.AttachmentData
import message.model.BubbleData
import message.model.MessageMarkData
import app.request.GroupRequests
import toast.ToastUtils

internal suspend fun GroupMessageManager.AttachmentSendTask(message: GroupMessage, afterRevoke: Boolean, callback: ImCallback?) {
    val group = GroupManager.getGroup(message.groupId)

    val messageSet = DatabaseManager.getDataTable(
        AppDatabase::class.java,
        GroupMessageTable::class.java
    )
    if (afterRevoke && messageSet != null) {
        // 撤回后删除原消息，删除成功则重新生成smsId
        val rows = messageSet.deleteBySeq(message.groupId, message.seqId)
        // Only when a row was actually deleted does the message get a fresh smsId, which the
        // lookup after the insert below then uses.
        if (rows > 0) {
            message.smsId = OfficialMessageHelper.generateSmsId()
        }
    }

    // Sending needs membership, no ban, a network connection and an online user. sendMessageState
    // 1 bans everyone except the user whose id equals masterID, so isMember 1, sendMessageState 1
    // and masterID equal to the current master id still gives true.
    val canSend = group.isMember != 0 && (group.sendMessageState != 1 || group.masterID == MasterManager.getMasterId())
            && NetworkHelper.isConnected(AppContext.getApplication()) && MasterManager.isUserOnline()


    var realMessage: GroupMessage = message
    val bubbleData = message.getData(BubbleData::class.java)
    if (bubbleData != null && bubbleData.isNew) {
        realMessage.getData(BubbleData::class.java)?.isNew = true
    }
    val markData = message.getData(MessageMarkData::class.java)
    if (markData != null && markData.isNew) {
        realMessage.getData(MessageMarkData::class.java)?.isNew = true
    }

    // 写入数据库

    if (messageSet != null) {
        messageSet.insertMessage(message)
        // If the lookup returns null the argument itself is used, so realMessage may or may not be
        // a different object from message.
        realMessage = messageSet.getMessageBySmsId(message.groupId, message.smsId) ?: message

        // 重新将bubbleData与markData写入消息（同上）
        val insertedBubbleData = message.getData(BubbleData::class.java)
        // The isNew flags are copied from the argument onto the re-read copy so a new bubble or
        // mark stays marked new.
        if (insertedBubbleData != null && insertedBubbleData.isNew) {
            realMessage.getData(BubbleData::class.java)?.isNew = true
        }
        val insertedMarkData = message.getData(MessageMarkData::class.java)
        if (insertedMarkData != null && insertedMarkData.isNew) {
            realMessage.getData(MessageMarkData::class.java)?.isNew = true
        }

        // State 1 when sendable, otherwise 3, the value the timeout listener also assigns. This
        // runs only when the table exists, so without it no status update or onMessageSaved
        // happens.
        realMessage.state = if (canSend) 1 else 3

        //刷新数据库和列表状态
        ChatRepository.getInstance().updateMessageStatus(realMessage, 0)
        callback?.onMessageSaved(MessageSendResult(realMessage, 0))
    }
    if (callback != null) {
        // The key is seqId as a string. With no callback nothing is stored, and the refusal
        // branches below then pass a null callback to saveLocalTips.
        pendingSends[realMessage.seqId.toString()] = Pair(realMessage, callback)
    }

    if (canSend) {

        val attach = realMessage.getData(AttachmentData::class.java)
        // An attachment with an empty webPath goes through sendAttachmentMessage. Everything else,
        // including messages with no attachment, is sent at once and watched by
        // startSendTransaction with false, whereas the plain message task passes true.
        if (attach != null && TextUtils.isEmpty(attach.webPath)) {
            sendAttachmentMessage(realMessage, attach)
        } else {
            GroupRequests.sendGroupSms(realMessage)
            startSendTransaction(false, realMessage.seqId, realMessage, callback)
        }

    } else {
        if (group.isMember == 0) {
            val text = AppContext.getApplication().getString(R.string.vst_string_group_send_error_no_group)

            // 置发送失败，并弹窗提示
            val pendingRequest = pendingSends.remove(realMessage.seqId.toString())
            saveLocalTips(realMessage.groupId, text, pendingRequest?.second)

            // Media types 16 and 36 additionally show a share failure toast; other types only get
            // the local tip.
            when (realMessage.mediaType){
                16 -> {
                    ToastUtils.showResourceDefault(R.string.vst_string_share_toast_failed)
                }

                36 -> {
                    ToastUtils.showResourceDefault(R.string.share_invite_toast_failed)
                }
            }
        } else if (group.sendMessageState == 1 && group.masterID != MasterManager.getMasterId()) {
            // Reached only when the user is a member, so this is the ban case.
            val text = AppContext.getApplication().getString(R.string.vst_string_group_send_error_banned)

            // 置发送失败，并弹窗提示
            val pendingRequest = pendingSends.remove(realMessage.seqId.toString())
            saveLocalTips(realMessage.groupId, text, pendingRequest?.second)

            when (realMessage.mediaType){
                16 -> {
                    ToastUtils.showResourceDefault(R.string.vst_string_share_toast_failed)
                }

                36 -> {
                    ToastUtils.showResourceDefault(R.string.share_invite_toast_failed)
                }
            }
        } else {
            // Remaining case: the membership and ban checks pass, so the network or online check
            // failed. The message is failed with code -100006, and this branch does not remove the
            // pendingSends entry itself.
            failSend(realMessage, -100006, "upload attachment failed")

        }

    }
}
