/*
 * Gson model of the game's state; every field except reciveTime binds to an underscore-prefixed
 * JSON key, and isStop arrives as an Int.
 */
package chatroom.rolldice.model

import com.google.gson.annotations.SerializedName

data class RollDiceStateResult(
    @SerializedName("_step")
    var step: Int,

    @SerializedName("_duration")
    var duration: Int,

    @SerializedName("_isStop")
    var isStop: Int,

    @SerializedName("_reason")
    var reason: Int,

    @SerializedName("_list")
    var list: List<Reward>,

    var reciveTime: Long
)
