/*
 * One race segment as Gson reads it: a distance and the time to cover it.
 */
package chatroom.selvovex.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Race(
    @SerializedName("_distance")
    val distance: Int = 0,
    @SerializedName("_duration")
    val duration: Int = 0 // 跑完這一段的時間
)
