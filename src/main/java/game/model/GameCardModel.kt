/*
 * Holds one game's statistics card as parsed by Gson from snake_case JSON keys. These include
 * rank, level, win, game and invalid counts for today, the week, the month and all time, plus a
 * high score, a timestamp and trophies.
 */
package game.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GameCardModel(
    @SerializedName("game_id")
    val gameId: Int = 0,
    @SerializedName("card_bg_color")
    val cardBgColor: String = "",
    @SerializedName("match_level")
    val gameLv: Int = 0,
    @SerializedName("month_rank")
    val monthRank: Int = 0,
    @SerializedName("week_rank")
    val weekRank: Int = 0,
    @SerializedName("rank_badge_id")
    val rankBadgeId: Int = 0,
    @SerializedName("month_game_cnt")
    val monthGameCnt: Int = 0,
    @SerializedName("month_game_wins_cnt")
    val monthGameWinsCnt: Int = 0,
    @SerializedName("month_invalid")
    val monthInvalidCnt: Int = 0,
    @SerializedName("week_game_cnt")
    val weekGameCnt: Int = 0,
    @SerializedName("week_game_wins_cnt")
    val weekGameWinsCnt: Int = 0,
    @SerializedName("week_invalid")
    val weekInvalidCnt: Int = 0,
    @SerializedName("today_game_cnt")
    val todayMatchCnt: Int = 0,
    @SerializedName("today_game_wins_cnt")
    val todayMatchWinsCnt: Int = 0,
    @SerializedName("today_invalid")
    val todayInvalidCnt: Int = 0,
    @SerializedName("total_game_cnt")
    val totalGameCnt: Int = 0,
    @SerializedName("total_game_wins_cnt")
    val totalGameWinsCnt: Int = 0,
    @SerializedName("total_game_invalid")
    val totalGameInvalidCnt: Int = 0,
    @SerializedName("total_match_cnt")
    val totalMatchCnt: Int = 0,
    @SerializedName("total_match_wins_cnt")
    val totalMatchWinsCnt: Int = 0,
    @SerializedName("total_match_invalid")
    val totalMatchInvalidCnt: Int = 0,
    @SerializedName("history_high_score")
    val historyHighScore: Int = 0,
    @SerializedName("game_dt")
    val gameDt: Long = 0L,
    @SerializedName("trophy_list")
    val trophyList: List<GameTrophyModel> = emptyList(),
)
