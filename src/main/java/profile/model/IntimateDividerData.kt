package profile.model

/**
 * 密友Divider数据
 */
data class IntimateDividerData(
    var type: Int,
    var friendCount: Int = 0 // 好友数量
)
