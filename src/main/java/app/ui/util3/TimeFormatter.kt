/*
 * Formats a millisecond time as "MM.dd HH:mm" within the current year and as "yyyy.MM.dd"
 * otherwise.
 */
package app.ui.util3

import java.text.SimpleDateFormat
import java.util.Date

object TimeFormatter {

    fun formatTime(time: Long): String {
        // Zero or a negative time gives an empty string.
        if (time <= 0) {
            return ""
        }

        var format = SimpleDateFormat("yyyy")
        val now = format.format(Date(System.currentTimeMillis()))
        val last = format.format(Date(time))
        format = if (now == last) {
            SimpleDateFormat("MM.dd HH:mm")
        } else {
            SimpleDateFormat("yyyy.MM.dd")
        }
        return  format.format(Date(time))
    }

}
