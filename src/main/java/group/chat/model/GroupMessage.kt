/*
 * A chat message tied to a group and an owner; two GroupMessages are equal when their smsId and
 * seqId match.
 */
package group.chat.model

import message.model.Message

data class GroupMessage(var groupId: Int,
                        var ownerId: Int) : Message() {
    override fun equals(other: Any?): Boolean = if (other !is GroupMessage) super.equals(other) else smsId == other.smsId && seqId == other.seqId

    override fun hashCode(): Int = super.hashCode()

    /**
     * Sorts in descending order: smsId 9 comes before 4.
     */
    override fun compareTo(other: Message): Int =
        if (smsId != other.smsId) other.smsId.compareTo(smsId)
        else other.seqId.compareTo(seqId)
}
