/*
 * Carries a user's level and light counts; every field defaults to zero.
 */
package profile.model

import androidx.annotation.Keep

@Keep
data class GiftDataResult(
    val level: Int = 0, // 等级
    val lightCount : Int = 0, // 热度
    val lightTotalCount : Int = 0, // 热度上限
    val bigLightCount : Int = 0, // 当前用户拥有的灯的上限
)
