/*
 * Maps one seat's position for a theme from JSON: its number, pixel coordinates and file name.
 */
package chatroom.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so absent keys give zero or an empty string.
 */
@Keep
data class SeatBean(
    @SerializedName("theme_id")
    val themeId: Int = 0,
    @SerializedName("seat_number")
    val seatNumber: Int = 0,
    @SerializedName("x_pixel")
    val xPixel: Int = 0,
    @SerializedName("y_pixel")
    val yPixel: Int = 0,
    @SerializedName("seat_filename")
    val seatFile: String = ""
)
