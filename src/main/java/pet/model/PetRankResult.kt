/*
 * Gson envelope for a leaderboard response. It holds status fields, the ranked rows in `list`, and
 * the caller's own entry in `ownInfo`, which may be absent. `list` and `ownInfo` stay replaceable
 * after parsing.
 */
package pet.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PetRankResult(
    @SerializedName("finish")
    val finish: Int = 0,
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("symbol")
    val symbol: String = "",
    @SerializedName("code")
    val code: Int = 0,
    @SerializedName("list")
    var list: List<PetRankModel>,
    @SerializedName("rank")
    val rank: Int = 0,
    @SerializedName("own_info")
    var ownInfo: RankOwnInfo? = null
)
