/*
 * Holds one configuration record read from JSON by Gson, mapping each snake_case JSON key to an
 * immutable property through @SerializedName, so Kotlin names can change without changing the wire
 * format. The record has no logic. Most values are strings whose keys end in "timestamp" or
 * "color"; the rest are integers.
 */
package couple.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CpRingConfigData(
    @SerializedName("best_friend_seat_effect")
    val bestFriendSeatEffect: Int,

    @SerializedName("card_border_timestamp")
    val cardBorderTimestamp: String,

    @SerializedName("card_border_timestamp_ar")
    val cardBorderTimestampAr: String,

    @SerializedName("cp_background_brand_timestamp")
    val cpBackgroundBrandTimestamp: String,

    @SerializedName("cp_background_timestamp")
    val cpBackgroundTimestamp: String,

    @SerializedName("cp_card_animation_timestamp")
    val cpCardAnimationTimestamp: String,

    @SerializedName("cp_card_timestamp")
    val cpCardTimestamp: String,

    @SerializedName("cp_house_timestamp")
    val cpHouseTimestamp: String,

    @SerializedName("cp_rank_timestamp")
    val cpRankTimestamp: String,

    @SerializedName("cp_room_background_timestamp")
    val cpRoomBackgroundTimestamp: String,

    @SerializedName("cp_room_seat_timestamp")
    val cpRoomSeatTimestamp: String,

    @SerializedName("cp_room_seat_timestamp_2")
    val cpRoomSeatTimestamp2: String,

    @SerializedName("cp_room_seat_timestamp_3")
    val cpRoomSeatTimestamp3: String,

    @SerializedName("cp_room_seat_timestamp_4")
    val cpRoomSeatTimestamp4: String,

    @SerializedName("cp_text_color")
    val cpTextColor: String,

    @SerializedName("cp_warm_color")
    val cpWarmColor: String,

    @SerializedName("cp_warm_title_color")
    val cpWarmTitleColor: String,

    @SerializedName("follow_mode")
    val followMode: Int,

    @SerializedName("free_cnt")
    val freeCnt: Int,

    @SerializedName("full_server_broadcast_timestamp")
    val fullServerBroadcastTimestamp: String,

    @SerializedName("full_server_broadcast_timestamp_ar")
    val fullServerBroadcastTimestampAr: String,

    @SerializedName("privilege_id")
    val privilegeId: Int,

    @SerializedName("product_id")
    val productId: Int,

    @SerializedName("room_list_timestamp")
    val roomListTimestamp: String,

    @SerializedName("room_list_timestamp_2")
    val roomListTimestamp2: String,

    @SerializedName("send_type")
    val sendType: Int
)
