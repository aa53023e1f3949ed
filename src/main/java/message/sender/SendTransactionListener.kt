/*
 * Reacts to the outcome of a send transaction for one group message. Completion does nothing,
 * while a timeout sets state 3, pushes that status through ChatRepository and, on the main thread,
 * reports failure code -100005 to the callback. useTCP selects whether the pendingRevokes or the
 * pendingSends entry is removed, keyed by the userId string.
 */
package message.sender

import callback.ImCallback
import chat.message.ChatRepository
import cn.velmeria.common.support.transmgr.ClientTransaction
import group.chat.model.GroupMessage
import im.api.model.MessageSendResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class SendTransactionListener(
    private val message: GroupMessage,
    private val callback: ImCallback?,
    private val useTCP: Boolean,
    private val manager: GroupMessageManager,
    private val userId: Int
) :
    ClientTransaction.SimpleTransactionListener() {
    override fun onTransactionCompleted(key: Any, result: Any?) {}

    override fun onTransactionTimeout(key: Any) {
        message.state = 3
        //刷新数据库和列表状态
        ChatRepository.getInstance().updateMessageStatus(message, 0)
        // With no callback, neither pending map is touched and only the state change and status
        // update happen.
        if (callback != null) {
            MainScope().launch(Dispatchers.Main) {
                callback.onFailure(
                    -100005,
                    "send time out",
                    MessageSendResult(message, -100005)
                )
                if (useTCP) {
                    manager.pendingRevokes.remove(userId.toString())
                } else {
                    manager.pendingSends.remove(userId.toString())
                }
            }
        }
    }
}
