package couple.model

/**
 * describe：CpHouseOrnamentDetail 外加独立的字段、家居类型信息和套装信息。
 *
 */
data class CpHouseOrnamentDetailWrapper(
    // 饰品解锁状态
    var unlockState: Int = 1,
    // 饰品解锁条件
    var unlockCondition: Int = 0,
    // 饰品详情
    val ornamentDetail: CpHouseOrnamentDetail = CpHouseOrnamentDetail(),
    // 天数
    var days: Int = 0,
    // 饰品类型
    var ornamentType: Int = 0,
    // 系列信息
    var cpHouseSeriesInfo: CpHouseSeriesInfo = CpHouseSeriesInfo(),
    // 套装状态
    var suitState: Int = 0
) {
    // 是否正在套装效果预览
    var suitDetailPreview: Boolean = false
}
