/*
 * Describes one entry by type and level, plus cover and seat file paths that Gson reads from the
 * snake_case keys named below.
 */
package profile.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class IntimateConfig(
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("level")
    val level: Int = 0,
    @SerializedName("cover_file_path")
    val cover_file_path: String = "",
    @SerializedName("seat_file_path")
    val seat_file_path: String = "",
    @SerializedName("seat_second_file_path")
    val seatSecondFilePath: String = "",
)
