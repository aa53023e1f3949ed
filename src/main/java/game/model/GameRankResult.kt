package game.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 排行榜实体
 */
@Keep
data class GameRankResult(
    @SerializedName("finish")
    val finish: Int = 0,
    @SerializedName("symbol")
    val symbol: String = "",
    @SerializedName("code")
    val code: Int = 0,
    @SerializedName("list")
    var list: List<GameRankModel>,
    @SerializedName("user_info")
    var ownInfo: GameOwnInfo? = null,
)
