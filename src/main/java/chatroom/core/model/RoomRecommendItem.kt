/*
 * Describes one entry of a room recommendation list, parsed by Gson from snake_case JSON keys.
 */
package chatroom.core.model

import com.google.gson.annotations.SerializedName

/**
 * Times here are Int, while RoomRecommendData reads end_dt as Long; no property has a default.
 */
data class RoomRecommendItem(
    @SerializedName("room_id")
    val roomId: Long,
    @SerializedName("begin_dt")
    val beginTime: Int,
    @SerializedName("end_dt")
    val endTime: Int,
    @SerializedName("consume_gold")
    val consumeGold: Int,
    @SerializedName("duration")
    val duration: Int,
    @SerializedName("max_num")
    val maxNum: Int,
    @SerializedName("avg_num")
    val avgNum: Int,
    @SerializedName("insert_dt")
    val insertTime: Int
)
