/*
 * Gson-mapped record of one located user: gender, coordinates, room and user ids, mood and emoji
 * text, and video file names with size.
 */
package lbs.map_find_person.model

import androidx.annotation.WorkerThread

import com.google.gson.annotations.SerializedName

/**
 * Marks every member as expected to run on a worker thread, which Android lint can check.
 */
@WorkerThread
data class UserWithLbs(
    @SerializedName("gender") val gender: Int = 0,
    @SerializedName("latitude") val latitude: Double = 0.0,
    @SerializedName("longitude") val longitude: Double = 0.0,
    @SerializedName("room_id") val roomId: Int = 0,
    @SerializedName("user_id") val userId: Int = 0,
    @SerializedName("mood") val moodText: String = "",
    @SerializedName("emoji") val emojiText: String = "",
    @SerializedName("preview_filename") val previewFilename: String = "",
    @SerializedName("video_filename") val videoFilename: String = "",
    @SerializedName("width") val width: Int = 0,
    @SerializedName("height") val height: Int = 0
) {

    /**
     * Declared outside the constructor, so it is left out of equals, hashCode, copy and toString,
     * and starts empty.
     */
    var moodEmojiHash: String = ""
}
