/*
 * Gson model that reads a list of RaiseUsers from the JSON key "_list".
 */
package chatroom.rolldice.model

import com.google.gson.annotations.SerializedName

data class RollDiceRaiseResult(
    @SerializedName("_list")
    var list: List<RaiseUsers>
)
