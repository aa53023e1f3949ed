/*
 * Maps a card deserialized by Gson, holding its prologue, timers, users, audit result, type, room
 * tag and insert time; its identity rests on prologueId alone.
 */
package meet.model

import com.google.gson.annotations.SerializedName

data class ExpectRecordCard(
    @SerializedName("_prologueID")
    val prologueId: Long = 0,
    @SerializedName("_prologue")
    val prologue: String = "",
    //审核剩余时间
    @SerializedName("_leftTime")
    val leftTime: Long = 0,
    //显示剩余时间
    @SerializedName("_totalTime")
    val totalLeftTime: Long = 0,
    @SerializedName("_list")
    val meetUsers: MutableList<MeetUser> = mutableListOf(),
    @SerializedName("_auditResult")
    val auditResult: Int = 0,    //0审核中,1成功,2失败
    @SerializedName("_prologueType")
    val prologueType: Int = 1,   //0一对一表白,1牵手,2悸动,3#一对一交友
    @SerializedName("_roomTag")
    val roomTag: String = "",    //房间主题
    @SerializedName("_insertDT")
    val insertDT: Long = 0       //卡片插入时间
) {
    /**
     * Two cards are equal whenever prologueId matches, even when their users or audit result
     * differ, so collections treat a re-fetched card as the same card.
     */
    override fun equals(other: Any?): Boolean {
        return other is ExpectRecordCard && prologueId == other.prologueId
    }

    /** The expect failed the content check (auditResult 2). */
    val isVerifyFailure: Boolean
        get() = auditResult == 2

    /**
     * Hashes only prologueId to stay consistent with equals; two cards with id 5 share a hash.
     */
    override fun hashCode(): Int {
        return prologueId.hashCode()
    }
}
