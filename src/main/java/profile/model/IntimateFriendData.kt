package profile.model

/**
 * 密友好友数据
 */
data class IntimateFriendData<T>(
    val type: IntimateViewType,
    val data: T,
    val isEdit: Boolean = false // 编辑状态
)
