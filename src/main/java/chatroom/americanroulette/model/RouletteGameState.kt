/*
 * Immutable game state mapped by Gson from underscore-prefixed keys; isStop is typed Int, not
 * Boolean.
 */
package chatroom.americanroulette.model

import com.google.gson.annotations.SerializedName

data class RouletteGameState(
    @SerializedName("_step")
    val step:Int,
    @SerializedName("_duration")
    val duration:Long,
    @SerializedName("_isStop")
    val isStop:Int,
    @SerializedName("_reason")
    val reason:Int
)
