/*
 * Does the same as the seqId callback but matches the hit by smsId and takes a non-null list. It
 * marks the matching message, appends the batch, sets the bounds and flags, and calls
 * checkAndMergeData.
 */
package group.chat.search

import common.ui.ResultCallback
import cn.velmeria.common.torvedor.utils.MessageProxy
import group.chat.model.GroupMessage

class SearchAroundSmsCallback(
    private val smsId: Long,
    private val pager: GroupMessageSearchPager
) : ResultCallback<List<GroupMessage>> {
    override fun onResult(messages: List<GroupMessage>) {
        if (!messages.isEmpty()) {
            for (message in messages) {
                if (smsId == message.smsId) {
                    message.isShowSearch = 1
                    break
                }
            }

            pager.messageList.addAll(messages)
            pager.lastSeqId = messages.last().seqId
            pager.firstSeqId = messages.first().seqId
        }
        // Exactly 50 messages keep hasMoreRemote true, so checkAndMergeData returns false and the
        // session waits for later loads.
        pager.hasMoreRemote = messages.size == pager.pageSize
        pager.hasLocalData = !messages.isEmpty()
        MessageProxy.sendMessage(40070042, pager.groupId, messages.size, true)
        pager.checkAndMergeData()
    }
}
