package networkquality.model

/**
 * lib统计PingLostRate
 */
data class PingLostRate(
    var ip: String = "",
    var libLostRate: Int = 0,
    var libQueryCount: Int = 0
)
