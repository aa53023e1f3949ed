package networkquality.model

/**
 * 单次请求的结果
 */
data class PingQuery(
        var status: Int = 0,
        var sendPacket: Int =  0,
        var revPacket: Int =  0,
        var lostRate: Float = 0f,
        var minRtt: Float = 0f,
        var maxRtt: Float = 0f,
        var avgRtt: Float = 0f,
        var rawData: String? = null
)
