/*
 * Holds one background ID read from JSON key "_bgID", defaulting to 0.
 */
package chatroom.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RoomBackground(
    // 背景ID
    @SerializedName("_bgID")
    val bgID: Int = 0
)
