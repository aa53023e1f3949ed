/*
 * Wraps the ranking entries that Gson parses from the "_list" key.
 */
package chatroom.americanroulette.model

import com.google.gson.annotations.SerializedName

data class AmericanRouletteRankList(
    @SerializedName("_list")
    var list: List<AmericanRouletteRanking>
)
