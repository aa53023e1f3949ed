/*
 * Gson-mapped record of one left message with its id, text, sender, send time and a top flag held
 * as an Int.
 */
package couple.model

import com.google.gson.annotations.SerializedName

data class CpHouseLeaveMsg(
        @SerializedName(value = "_messageID")
        val messageId: Long =0,
        @SerializedName(value = "_message")
        val message: String = "",
        @SerializedName(value = "_senderID")
        val sendId: Int = 0,
        @SerializedName(value = "_sendDT")
        val sendDT: Int = 0,
        @SerializedName(value = "_isTop")
        val isTop: Int = 0
)
