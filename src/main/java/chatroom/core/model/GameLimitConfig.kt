/*
 * Holds the room game restriction that Gson maps from snake_case keys; the two level thresholds
 * default to zero when omitted in Kotlin.
 */
package chatroom.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GameLimitConfig(// 游戏限制
    @SerializedName(value = "is_limit")
    val isLimit: Int,
    // 用户的最低身份等级要求
    @SerializedName(value = "online_grade_limit")
    val onlineGradeLimit: Long = 0L,
    // 用户的最低财富等级要求
    @SerializedName(value = "wealth_value_limit")
    val wealthValueLimit: Long = 0L
)
