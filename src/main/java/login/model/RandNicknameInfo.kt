package login.model

/**
 * 随机昵称信息
 */
data class RandNicknameInfo (
    var lastId: Int,
    var nickname: String
)
