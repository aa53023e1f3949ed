/*
 * Plain value holder for a type string, a Long clockDt and an Int count.
 */
package couple.model

data class CpClockData(val type: String, val clockDt: Long, val fillAttendCnt: Int)
