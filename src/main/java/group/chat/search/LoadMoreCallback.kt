/*
 * Receives a page requested by loadMore and widens the pager's window in that direction. For newer
 * pages, a full batch sets hasMoreRemote, messages are appended and lastSeqId advances; for older
 * pages, hasLocalData is set from a full batch, messages are prepended and firstSeqId moves back.
 * Only newer loads then run checkAndMergeData.
 */
package group.chat.search

import common.ui.ResultCallback
import cn.velmeria.common.torvedor.utils.MessageProxy
import group.chat.model.GroupMessage

class LoadMoreCallback(
    private val loadNewer: Boolean,
    private val pager: GroupMessageSearchPager
) : ResultCallback<List<GroupMessage>?> {
    override fun onResult(messages: List<GroupMessage>?) {
        if (loadNewer) {
            pager.hasMoreRemote = messages != null && messages.size == pager.pageSize
        } else {
            pager.hasLocalData = messages != null && messages.size == pager.pageSize
        }

        if (messages != null) {
            if (!messages.isEmpty()) {
                if (loadNewer) {
                    pager.lastSeqId = messages.last()?.seqId ?: 0
                    pager.messageList.addAll(messages)
                } else {
                    pager.firstSeqId = messages.first()?.seqId ?: 0
                    pager.messageList.addAll(0, messages)
                }
            }
        }

        // Sent even for a null or empty result, with a size of 0.
        MessageProxy.sendMessage(40070043, pager.groupId, messages?.size?:0, loadNewer)
        if (loadNewer) {
            pager.checkAndMergeData()
        }
    }
}
