/*
 * Holds one group's message range, the IDs bounding it, a message count and the loaded messages;
 * the range and count fields are mutable.
 */
package group.model

import group.chat.model.GroupMessage

data class GroupSmsInfo(
    val groupId: Int = 0,
    var beginSmsId: Long = 0,
    var endSmsId: Long = 0,
    var latestSmsId: Long = 0,
    var smsCnt: Int = 0,
    val messageList: List<GroupMessage> = emptyList(),
) {
    /**
     * Leaves messageList out of the printed form, so logs show only the IDs and the count.
     */
    override fun toString(): String {
        return "GroupSmsInfo(groupId=$groupId, beginSmsId=$beginSmsId, endSmsId=$endSmsId, latestSmsId=$latestSmsId, smsCnt=$smsCnt)"
    }
}
