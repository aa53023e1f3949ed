/*
 * Gson-mapped weekly answer rank, with defaults for absent fields and @Keep against shrinking.
 */
package renlalia.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AnswerWeekRank(
    @SerializedName("user_rank")
    val userRank: Int = 0,
    @SerializedName("user_id")
    val userId: Int = 0,
    @SerializedName("reward_gold")
    val rewardGold: Float = 0f,
    @SerializedName("duration")
    val duration: Long = 0
)  {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var viewType = 0
}
