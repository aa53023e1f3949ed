/*
 * Handles a batch loaded around a seqId. It marks the first message with that seqId via
 * isShowSearch, appends the batch, sets both seq bounds from its ends, then sets the flags and
 * calls checkAndMergeData.
 */
package group.chat.search

import common.ui.ResultCallback
import cn.velmeria.common.torvedor.utils.MessageProxy
import group.chat.model.GroupMessage

class SearchAroundSeqCallback(
    private val seqId: Int,
    private val pager: GroupMessageSearchPager
) : ResultCallback<List<GroupMessage>?> {
    override fun onResult(messages: List<GroupMessage>?) {
        if (messages != null) {
            if (!messages.isEmpty()) {
                for (message in messages) {
                    if (seqId == message.seqId) {
                        message.isShowSearch = 1
                        break
                    }
                }

                pager.messageList.addAll(messages)
                pager.lastSeqId = messages.last().seqId
                pager.firstSeqId = messages.first().seqId
            }
        }
        // Null clears both flags; e.g. a batch of 20 gives hasMoreRemote false, so
        // checkAndMergeData can merge at once.
        pager.hasMoreRemote = messages != null && messages.size == pager.pageSize
        pager.hasLocalData = messages != null && !messages.isEmpty()
        MessageProxy.sendMessage(40070042, pager.groupId, messages?.size?:0, true)
        pager.checkAndMergeData()
    }
}
