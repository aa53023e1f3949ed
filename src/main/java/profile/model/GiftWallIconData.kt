package profile.model

import androidx.annotation.Keep

/**
 * 礼物墙Icon数据
 */
@Keep
data class GiftWallIconData(
    val level: Int = 0,//用户等级
    val currentLevel: Int = 0//豪华礼物墙解锁等级
)
