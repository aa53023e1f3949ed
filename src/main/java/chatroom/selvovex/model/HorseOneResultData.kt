/*
 * Holds one player's gold, reward gold and per-horse results, which Gson reads from
 * underscore-prefixed JSON keys.
 */
package chatroom.selvovex.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HorseOneResultData(
        @SerializedName("_myGold")
        val myGold: Int = 0,
        @SerializedName("_myRewardGold")
        val myRewardGold: Int = 0,
        @SerializedName("_horseList")
        val horseList: MutableList<HorseResultData> = mutableListOf()
)
