/*
 * Groups CpHouseLeaveMsg items under a couple id, together with a last sequence id and an isEnd
 * value held as an Int.
 */
package couple.model

import com.google.gson.annotations.SerializedName

data class CpHouseLeaveMsgWrapper(
        @SerializedName(value = "_cpID")
        val cpId: Long = 0,
        @SerializedName(value = "_lastSeqID")
        val lastSeqId: Long = 0,
        @SerializedName(value = "_isEnd")
        val isEnd: Int = 0,
        @SerializedName(value = "_list")
        val items: List<CpHouseLeaveMsg> = emptyList()
)
