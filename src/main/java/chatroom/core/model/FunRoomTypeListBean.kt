/*
 * Describes one room theme as read from JSON by Gson: its id, name, thumbnail, room type,
 * background and room-entry file names, four preview images and three seat lists. Every property
 * has a default, so missing fields become 0, empty strings or empty lists, and backgroundType
 * becomes 1. The helpers build the preview list locally, while theme names and lock state come
 * from FunRoomManager.
 */
package chatroom.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.chatroom.room.FunRoomManager

/**
 * Kept from shrinking so that Gson can still find the fields and constructor by reflection.
 */
@Keep
data class FunRoomTypeListBean(
    @SerializedName("theme_id")
    val id: Int = 0,
    @SerializedName("theme_name")
    val name: String = "",
    @SerializedName("_thumbnail")
    val thumbNailFileName: String = "",
    @SerializedName("room_type")
    val roomType: Int = 0,
    @SerializedName("background_type")
    val backgroundType: Int = 1,
    @SerializedName("background_left_filename")
    val backgroundLeftFileName: String = "",
    @SerializedName("background_right_filename")
    val backgroundRightFileName: String = "",
    @SerializedName("room_enter_left_filename")
    val roomEnterLeftFileName: String = "",
    @SerializedName("room_enter_right_filename")
    val roomEnterRightFileName: String = "",
    @SerializedName("room_preview")
    val roomPreview: String = "",
    @SerializedName("seat_preview")
    val seatPreview: String = "",
    @SerializedName("gift_preview")
    val giftPreview: String = "",
    @SerializedName("enter_preview")
    val enterPreview: String = "",
    @SerializedName("player_background_filename")
    val playerBackground: String = "",
    @SerializedName("button_background_android_filename")
    val buttonBackground: String = "",
    @SerializedName("seat_list")
    val seatList: List<SeatBean> = emptyList(),
    @SerializedName("small_seat_list")
    val smallSeatList: List<SeatBean> = emptyList(),
    @SerializedName("large_seat_list")
    val largeSeatList: List<SeatBean> = emptyList(),
) {
    /**
     * Always returns four entries in the fixed order room, seat, gift, enter, including empty
     * strings for previews that are absent.
     */
    fun getImageList(): List<String> {
        return listOf(
            *arrayOf(
                roomPreview,
                seatPreview,
                giftPreview,
                enterPreview,
            )
        )
    }

    /**
     * Uses none of this theme's fields, so every instance returns whatever list FunRoomManager
     * gives.
     */
    fun getNameList(): List<String> {
        return FunRoomManager.getThemeStyleNames()
    }

    //是否限制显示
    fun isLocked(): Boolean {
        // Lock state depends only on the theme id, which is 0 when the JSON has none.
        return FunRoomManager.isSceneExpired(id)
    }
}
