/*
 * Gson model of the reward handed back when a box is opened, including how long it lasts and the
 * weekly combat points.
 */
package family.model

import com.google.gson.annotations.SerializedName

/**
 * The reward fields match BoxOpenRecordBean, without the opener and time, and add _duration.
 */
data class BoxOpenResult(
        @SerializedName("_cfgID") //配置表ID
        val cfgID: Int = 0,
        @SerializedName("_rewardType") //奖励类型
        val rewardType: Int = 0,
        @SerializedName("_rewardID") //奖励ID
        val rewardID: Int = 0,
        @SerializedName("_rewardCnt") //奖励数量
        val rewardCnt: Int = 0,
        @SerializedName("_duration") //持续时间
        val duration: Int = 0,
        @SerializedName("_valueType")
        val valueType: Int = 0,
        @SerializedName("_weekCombatPoints")
        val weekCombatPoints: Int = 0 //周战力值
)
