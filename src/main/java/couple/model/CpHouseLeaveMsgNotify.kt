/*
 * Uses the same JSON keys as CpHouseLeaveMsg but has no message id or top flag, and Gson fills the
 * fields.
 */
package couple.model

import com.google.gson.annotations.SerializedName

data class CpHouseLeaveMsgNotify(
        @SerializedName(value = "_message")
        val message: String = "",
        @SerializedName(value = "_senderID")
        val sendId: Int = 0,
        @SerializedName(value = "_sendDT")
        val sendDT: Int = 0
)
