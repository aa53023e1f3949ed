package couple.model

/**
 * describe：CpHouseOrnamentType 外加独立的字段。
 *
 */
data class CpHouseOrnamentTypeWrapper(
    // 可解锁的饰品id
    var canUnlockOrnamentIds: String = "",
    // 饰品类型相关信息
    val ornamentTypeData: CpHouseOrnamentType = CpHouseOrnamentType()
)
