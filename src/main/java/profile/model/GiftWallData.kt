package profile.model

import androidx.annotation.Keep

/**
 * 礼物墙数据
 */
@Keep
data class GiftWallData(
    val userId: Int = 0,// 用户userid
     val level: Int = 0,// 当前用户等级
     val currentUserProgress: Long = 0,// 当前进度
     val startProgress: Int = 0,// 初始进度
     val totalProgress: Int = 0,// 总进度
     val nextProgress: Int = 0,// 下个挡位
     val type1: Int = 0,// 1类礼物数量
     val type2: Int = 0,// 2类礼物数量
     val type3: Int = 0,// 3类礼物数量
     val type4: Int = 0,// 4类礼物数量
     val lightCount: Int = 0, // 已获得几盏灯
     val lightTotalCount: Int = 0, // 一共有几盏灯
     val nameCount: Int = 0// 花灯名字

)
