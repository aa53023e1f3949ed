/*
 * Gson-mapped pair of string settings read from the keys main and assist, defaulting to fit and
 * fill.
 */
package chatroom.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AllRoomMsgFlickerConfig(@SerializedName("main") val main: String = "fit",
                                   @SerializedName("assist") val assist: String = "fill")
