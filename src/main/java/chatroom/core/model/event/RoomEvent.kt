/*
 * Immutable model that Gson fills from snake_case keys: content, picture, URL and ID, a display
 * window and limit values, each with a default.
 */
package chatroom.core.model.event

import com.google.gson.annotations.SerializedName

/**
 * The timestamps are epoch seconds, and checkIsShowRoomEvent includes the begin time in the window
 * but not the end time.
 */
data class RoomEvent(
    @SerializedName("adv_content")
    val advContent: String = "",
    @SerializedName("adv_id")
    val advId: Int = 0,
    @SerializedName("adv_picture")
    val advPicture: String = "",
    @SerializedName("adv_url")
    val advUrl: String = "",
    @SerializedName("begin_timestamp")
    val beginTimestamp: Int = 0,
    @SerializedName("end_timestamp")
    val endTimestamp: Int = 0,
    @SerializedName("is_limit")
    val isLimit: Int = 0,
    /**
     * 在线等级限制
     */
    @SerializedName("online_grade_limit")
    val onlineGradeLimit: Long = 0L,
    /**
     * 财富值限制
     */
    @SerializedName("wealth_value_limit")
    val wealthValueLimit: Long = 0L,
)
