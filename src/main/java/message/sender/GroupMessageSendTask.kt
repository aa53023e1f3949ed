/*
 * Prepares a plain group message as outgoing from the current user and registers it with its
 * callback in pendingRevokes under its seqId. When the same permission, network and online checks
 * as the attachment path pass, it sends the message with a transaction started with true. Unlike
 * the attachment path it writes nothing to the database, and it stores the entry even when the
 * callback is null.
 */
package message.sender

import app.context.AppContext
import app.group.callback.GroupManager
import callback.ImCallback
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.pengpeng.R
import group.chat.model.GroupMessage
import app.request.GroupRequests
import toast.ToastUtils

internal suspend fun GroupMessageManager.GroupMessageSendTask(message: GroupMessage, callback: ImCallback?) {
    val group = GroupManager.getGroup(message.groupId)

    val canSend = group.isMember != 0 && (group.sendMessageState != 1 || group.masterID == MasterManager.getMasterId())
            && NetworkHelper.isConnected(AppContext.getApplication()) && MasterManager.isUserOnline()

    message.setIOType(0)
    message.userId = MasterManager.getMasterId()
    message.userName = MasterManager.getMasterName()
    // leaveDT is whole seconds since the epoch, truncated, so 1,234,567 ms becomes 1234.
    message.leaveDT = (System.currentTimeMillis() / 1000).toInt();
    // State 3 is set before any send attempt, and nothing in this function changes it after a
    // successful request.
    message.state = 3

    pendingRevokes[message.seqId.toString()] = Pair(message, callback)
    if (canSend) {
        GroupRequests.sendGroupSms(message)
        startSendTransaction(true, message.seqId, message, callback)
    } else {
        // Refusals come in two cases: a non-member, then a banned non-master. Both remove the
        // pendingRevokes entry and hand its callback to saveLocalTips. When only the network or
        // online check failed, neither branch runs, so the entry stays registered and no failure
        // is reported here.
        if (group.isMember == 0) {
            val text = AppContext.getApplication().getString(R.string.vst_string_group_send_error_no_group)

            // 置发送失败，并弹窗提示
            val pendingRequest = pendingRevokes.remove(message.seqId.toString())
            saveLocalTips(message.groupId, text, pendingRequest?.second)

            when (message.mediaType){
                16 -> {
                    ToastUtils.showResourceDefault(R.string.vst_string_share_toast_failed)
                }

                36 -> {
                    ToastUtils.showResourceDefault(R.string.share_invite_toast_failed)
                }
            }
        } else if (group.sendMessageState == 1 && group.masterID != MasterManager.getMasterId()) {
            val text = AppContext.getApplication().getString(R.string.vst_string_group_send_error_banned)

            // 置发送失败，并弹窗提示
            val pendingRequest = pendingRevokes.remove(message.seqId.toString())
            saveLocalTips(message.groupId, text, pendingRequest?.second)

            when (message.mediaType){
                16 -> {
                    ToastUtils.showResourceDefault(R.string.vst_string_share_toast_failed)
                }

                36 -> {
                    ToastUtils.showResourceDefault(R.string.share_invite_toast_failed)
                }
            }
        }

    }

}
