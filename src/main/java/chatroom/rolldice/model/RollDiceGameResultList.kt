/*
 * Gson model that reads a list of game results from the JSON key "_list".
 */
package chatroom.rolldice.model

import com.google.gson.annotations.SerializedName

data class RollDiceGameResultList(
    @SerializedName("_list")
    val list: List<RollDiceGameResult>
)
