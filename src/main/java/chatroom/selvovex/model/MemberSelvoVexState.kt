/*
 * Holds one game's state as Gson reads it from underscored keys: its id, step, the time passed and
 * left in that step, and its horses.
 */
package chatroom.selvovex.model

import com.google.gson.annotations.SerializedName

/**
 * reciveTime has no SerializedName, so Gson matches it by its own field name.
 */
data class MemberSelvoVexState(
    @SerializedName("_gameID")
    var gameId: Long = 0L,           // 遊戲id
    @SerializedName("_step")
    var step: Int = 0,               // 遊戲階段
    @SerializedName("_timePassed")
    var timePassed: Int = 0,         // 當前階段已過時間
    @SerializedName("_timeLeft")
    var timeLeft: Int = 0,           // 當前階段剩餘時間
    @SerializedName("_horseList")
    var configData: List<HorseConfigData> = emptyList(),

    var reciveTime: Long = 0L
)
