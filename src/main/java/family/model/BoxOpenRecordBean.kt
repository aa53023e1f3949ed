/*
 * Gson model of one box-opening record: who opened which config box, when, the reward type, ID and
 * count, and the weekly combat points.
 */
package family.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and Gson leaves absent
 * fields at 0.
 */
data class BoxOpenRecordBean(
        @SerializedName("_cfgID")
        val cfgID: Int = 0 ,    //配置表ID
        @SerializedName("_openDT")
        val openDT: Long = 0 ,    //开箱时间
        @SerializedName("_rewardCnt")
        val rewardCnt: Int = 0 ,    //奖励数量
        @SerializedName("_rewardID")
        val rewardID: Int = 0 ,    //奖励ID
        @SerializedName("_rewardType")
        val rewardType: Int = 0 ,    //奖励类型
        @SerializedName("_userID")
        val userID: Int = 0 ,    //开箱者id
        @SerializedName("_valueType")
        val valueType: Int = 0 ,
        @SerializedName("_weekCombatPoints")
        val weekCombatPoints: Int = 0     //周战力值
)
