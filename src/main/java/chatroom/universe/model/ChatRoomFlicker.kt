/*
 * Describes one flicker by ID and name plus three MP4 file names, read from snake_case JSON keys.
 */
package chatroom.universe.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChatRoomFlicker(
        @SerializedName("flicker_id")
        val flickerId: Int,
        @SerializedName("flicker_name")
        val flickerName: String,
        @SerializedName("mp4_filename")
        val mp4Filename: String,
        @SerializedName("mp4_x_filename")
        val mp4XFilename: String,
        @SerializedName("mp4_filename_web")
        val mp4FilenameWeb: String) {
}
