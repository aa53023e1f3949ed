package profile.model

/**
 * 密友列表中的提示项数据（提示、邀请、解锁席位等），type 区分提示的种类（如 IntimateDeleteTipsType）
 */
data class IntimateAnyModel(
    var type: Int
)
