/*
 * Pairs a level phase number with its trophy file name, read by Gson from JSON.
 */
package game.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GameTrophyModel(
    @SerializedName("level_phase")
    val levelPhase: Int = 0,
    @SerializedName("level_trophy_filename")
    val levelTrophyFilename: String = ""
)
