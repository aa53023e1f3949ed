package timeutil

import java.text.SimpleDateFormat
import java.util.Date

/**
 * Formats this time in milliseconds with the given format.
 */
fun Long.formatTime(format: SimpleDateFormat): String = format.format(Date(this))
