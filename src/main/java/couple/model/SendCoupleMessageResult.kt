/*
 * Gson model of a sent couple message's result; every field has a default, so absent JSON keys
 * give 0 or empty text.
 */
package couple.model

import com.google.gson.annotations.SerializedName

data class SendCoupleMessageResult(
    @SerializedName("_cpID")
    val cpId: Long = 0,
    @SerializedName("_messageID")
    val messageId: Long = 0,
    @SerializedName("_message")
    val message: String = "",
    @SerializedName("_duration")
    val blockDuration: Int = 0,
)
