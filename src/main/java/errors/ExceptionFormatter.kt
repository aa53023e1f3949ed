package errors

import android.util.Log

/**
 * Turns a caught exception into the text the logs keep: its stack trace, causes included.
 */
object ExceptionFormatter {

    @JvmStatic
    fun format(e: Throwable?): String = getStackTraceString(e)

    @JvmStatic
    fun getStackTraceString(e: Throwable?): String = Log.getStackTraceString(e)
}
