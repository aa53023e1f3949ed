/*
 * Holds the limits sent when a game starts: a limited flag, plus kick and quit counts and
 * durations, read from underscore-prefixed JSON keys.
 */
package chatroom.game.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * isLimited is an Int, not a Boolean.
 */
@Keep
data class StartGameBean(

    @SerializedName("_isLimited")
    val isLimited: Int,

    @SerializedName("_kickLimitDur")
    val kickLimitDur: Long,

    // 踢人数
    @SerializedName("_kickCnt")
    val kickCnt: Int,

    // 离场(掉线)时间
    @SerializedName("_quitLimitDur")
    val quitLimitDur: Long,

    // 离场(掉线)次数
    @SerializedName("_quitCnt")
    val quitCnt: Int
)
