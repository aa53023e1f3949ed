/*
 * Gson config for game-label limits: a limit flag, online-grade and wealth thresholds that default
 * to 0, and label names; isLimit and labels have no defaults.
 */
package chatroom.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GameLabelLimitConfig(
    @SerializedName("is_limit")
    val isLimit: Int,
    @SerializedName("online_grade_limit")
    val onlineGradeLimit: Long = 0,
    @SerializedName("wealth_value_limit")
    val wealthValueLimit: Long = 0,
    @SerializedName("labels")
    val labels: List<String>,
)
