/*
 * Memo entry whose display fields callers fill in after construction.
 */
package couple.model

class CpDailyMemo(val userId: Int, val content: String, val insertDt: Long) {

    var isDailyFirst: Boolean = false
    /**
     * Starts as the userId as text, so 42 gives "42".
     */
    var userName = userId.toString()

    var dateString = ""
    var timeString = ""
}
