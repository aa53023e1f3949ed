/*
 * Pairs a horse id with its list of race segments, both read by Gson from underscored keys.
 */
package chatroom.selvovex.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class RaceData(
    @SerializedName("_horseID")
    val horseID: Int = 0,
    @SerializedName("_raceList")
    val list: List<Race> = emptyList(),
)
