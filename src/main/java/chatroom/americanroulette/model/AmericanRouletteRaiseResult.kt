/*
 * Gson model that pairs the raise members from "_list" with the integer read from "_isJoin".
 */
package chatroom.americanroulette.model

import com.google.gson.annotations.SerializedName

data class AmericanRouletteRaiseResult(
    @SerializedName("_list")
    var list: List<RouletteRaiseMember>,

    @SerializedName("_isJoin")
    var isJoin: Int

)
