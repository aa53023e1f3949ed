/*
 * Holds a Gson-parsed reply that carries a couple id and its list of CpHouseLeaveMsg entries.
 */
package couple.model

import com.google.gson.annotations.SerializedName

data class CheckCoupleMessageResult(
        @SerializedName(value = "_cpID")
        val cpId: Long = 0,
        @SerializedName(value = "_list")
        val msgList: List<CpHouseLeaveMsg> = emptyList()
)
