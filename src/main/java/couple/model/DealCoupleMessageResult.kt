/*
 * Gson model naming the cp and message that an operation acted on; opType stays -1 when the JSON
 * omits it.
 */
package couple.model

import com.google.gson.annotations.SerializedName

data class DealCoupleMessageResult(
    @SerializedName("_cpID")
    val cpId: Long = 0,
    @SerializedName("_messageID")
    val messageId: Long = 0,
    @SerializedName("_opType")
    val opType: Int = -1,
)
