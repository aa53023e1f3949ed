package common.configtable.model

// 送礼加号
data class GiveGiftSelectCnt(
    // 加号
    var selectCnt: String,
    // 动画
    var animationType: String,
    // 动画
    var animationValue: String,
    var requireMaxPrice: String
)
