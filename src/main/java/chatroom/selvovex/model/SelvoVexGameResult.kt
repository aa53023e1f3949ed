/*
 * Holds the race list that Gson reads from the _horseList key.
 */
package chatroom.selvovex.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SelvoVexGameResult(
        @SerializedName("_horseList")
        val list : List<RaceData> = emptyList(),
)
