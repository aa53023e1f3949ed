package cn.velmeria.signin.model

/**
 * 每日签到金币值区间
 *
 * @param list 带特殊奖励的天数
 * @param dayliGoldValue 每日金币值
 * @param extraGoldValue 特殊奖励金币值
 */
data class DailySignInGoldValue(
    val list: List<Int>,
    val dayliGoldValue: Int,
    val extraGoldValue: Int
)
