/*
 * Gson model of timing for a limited relation: duration, remaining time, relation ID, send value
 * and operation type.
 */
package chatroom.monster.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * All parameters default to zero, giving a no-arg constructor, so absent JSON keys keep those
 * zeros.
 */
@Keep
data class UnboundRelationTime(
    @SerializedName("_duration")
    val duration: Int = 0,
    @SerializedName("_leftTime")
    val leftTime: Long = 0L,
    @SerializedName("_limitRelationID")
    val limitRelationID: Int = 0,
    @SerializedName("_sendDT")
    val sendDT: Int = 0,
    @SerializedName("_opType")
    val opType: Int = 0
)
