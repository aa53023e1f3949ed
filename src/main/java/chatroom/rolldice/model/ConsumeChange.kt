/*
 * Gson-parsed current and maximum consume values, both defaulting to zero.
 */
package chatroom.rolldice.model

import com.google.gson.annotations.SerializedName

data class ConsumeChange(
    @SerializedName("_curValue")
    val curValue: Int = 0,
    @SerializedName("_maxValue")
    val maxValue: Int = 0
)
