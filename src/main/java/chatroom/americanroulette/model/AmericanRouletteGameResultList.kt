/*
 * Wraps the list of game results that Gson reads from the "_list" key.
 */
package chatroom.americanroulette.model

import com.google.gson.annotations.SerializedName

data class AmericanRouletteGameResultList(
    @SerializedName("_list")
    val list: List<AmericanRouletteGameResult>
)
