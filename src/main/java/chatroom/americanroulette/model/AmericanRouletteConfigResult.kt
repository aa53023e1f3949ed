/*
 * Holds the gold amount that Gson reads from the "_gold" JSON key, defaulting to 0.
 */
package chatroom.americanroulette.model

import com.google.gson.annotations.SerializedName

data class AmericanRouletteConfigResult(
    @SerializedName("_gold")
    var gold: Int = 0
)
