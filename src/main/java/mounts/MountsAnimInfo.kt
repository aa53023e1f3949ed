package mounts

/**
 * 坐骑动效数据（包含所有动效需要的信息）
 */
data class MountsAnimInfo @JvmOverloads constructor(
    val userId: Int = 0,
    val userName: String = "",
    val wealth: Long = 0,
    val ornamentId: Int = 0,
    val ornamentName: String = "",
    val mp4Timestamp: String = "",
    val svgaTimestamp: String = "",
)
