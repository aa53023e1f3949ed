/*
 * Gson model of a game state with a list of RouletteRaiseCoin; reciveTime has no SerializedName,
 * so Gson matches the plain "reciveTime" key.
 */
package chatroom.americanroulette.model

import com.google.gson.annotations.SerializedName

data class AmericanRouletteStateResult(
    @SerializedName("_step")
    var step: Int,

    @SerializedName("_duration")
    var duration: Int,

    @SerializedName("_isStop")
    var isStop: Int,

    @SerializedName("_reason")
    var reason: Int,

    @SerializedName("_list")
    var list: List<RouletteRaiseCoin>,

    var reciveTime: Long


)
