/*
 * Holds one ping measurement as mutable fields: packet counts, loss rate, minimum, maximum and
 * average round-trip times, plus network, location, version and insertion-time details.
 */
package networkquality.model

/**
 * Every parameter has a default, so on the JVM a no-argument constructor also exists, and the
 * data-class equality compares all fields, including id.
 */
data class PingRecord(
    var id: Int = 0,
    var status: Int = 0,
    var networkType: Int = 0,
    var triggerReason: Int = 0,
    var host: String = "",
    var method: Int = 0,
    var sendPacket: Int = 0,
    var recvRacket: Int = 0,
    var lostRate: Float = 0f,
    var minRtt: Float = 0f,
    var maxRtt: Float = 0f,
    var avgRtt: Float = 0f,
    var gkIP: String = "",
    var pesIP: String = "",
    var mcc: String = "",
    var mnc: String = "",
    var country: String = "",
    var region: Int = 0,
    var clientVersion: Int = 0,
    var insertDt: Long = 0L,
)
