/*
 * Holds expect settings; limitState has no default, so every construction must pass it, unlike the
 * other fields.
 */
package meet.model

data class ExpectSetting(
    val isShow: Boolean = false,
    val todayCount: Int = 0,
    val freeCount: Int = 0,
    val gold: Int = 0,
    val limitState: Int,    //0不限制,1限制
    val leftRoomCardCnt: Int = 0,//房间卡数量
    val leftDur: Long = 0, //解除限制剩余时间,单位毫秒
    val roomLimitState: Int = 0 //房间相关限制状态,0不限制,1限制
)
