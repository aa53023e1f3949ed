/*
 * Holds one room's recommendation figures as a mutable Gson model whose fields fall back to zero
 * when their keys are absent.
 */
package chatroom.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RoomRecommendData(
    @SerializedName("room_id")
    var roomId: Int = 0,
    @SerializedName("consume_gold")
    var consumeGold: Int = 0,
    @SerializedName("duration")
    var duration: Int = 0,
    @SerializedName("max_num")
    var maxNum: Int = 0,
    @SerializedName("avg_num")
    var avgNum: Int = 0,
    @SerializedName("refresh_time")
    var refreshTime: Long = 0,
    @SerializedName("end_dt")
    var endDate: Long = 0,
    var countdown: Long = 0
)
