/*
 * Gson model that reads ranking entries from the JSON key "_list".
 */
package chatroom.rolldice.model

import com.google.gson.annotations.SerializedName

data class RollDiceRankList(
    @SerializedName("_list")
    var list: List<RollDiceRanking>
)
