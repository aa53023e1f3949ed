package profile.model

/**
 * 密友私聊数据
 */
data class IntimateCPData(
    var relate: Int
)
