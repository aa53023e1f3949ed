/*
 * Gson model of a couple value record with its id, amount and begin time, each defaulting to 0.
 */
package couple.model

import com.google.gson.annotations.SerializedName

data class WarmCoupleValue(
    @SerializedName("_cpValueID")
    val cpValueId: Long = 0,
    @SerializedName("_cpValue")
    val cpValue: Int = 0,
    @SerializedName("_beginDT")
    val beginDT: Int = 0
)
