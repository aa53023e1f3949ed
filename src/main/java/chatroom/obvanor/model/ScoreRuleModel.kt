package chatroom.obvanor.model

import com.google.gson.annotations.SerializedName

/**
 * 积分规则
 */
data class ScoreRuleModel(
    @SerializedName("_reason") val reason: Int,
    @SerializedName("_score") val score: Int
)
