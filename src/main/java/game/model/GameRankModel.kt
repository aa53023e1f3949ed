/*
 * Holds one leaderboard entry, with each field filled by Gson from the snake_case JSON key named
 * in its annotation; @Keep keeps the class through code shrinking.
 */
package game.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GameRankModel(
    @SerializedName("user_id")
    val userId: Int = 0,
    @SerializedName("level")
    var level: Int = 0,
    @SerializedName("rank_badge_id")
    var rankBadgeId: Int = 0,
    @SerializedName("rank_order")
    var rankOrder: Int = 0,
    @SerializedName("rank_value")
    var rankValue: Int = 0
) {
    /**
     * Leaderboard period codes: 1 for daily, 2 for weekly.
     */
    companion object {
        /**
         * 排行榜类型
         */
        const val TYPE_RANK_DAY = 1
        const val TYPE_RANK_WEEK = 2
    }
}
