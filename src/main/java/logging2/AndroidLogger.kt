/*
 * Implements Logger by passing each level's tag, message and throwable straight to the matching
 * android.util.Log method.
 */
package logging2

import android.util.Log

class AndroidLogger : Logger {
    override fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    override fun e(tag: String, msg: String?, e: Throwable?) {
        Log.e(tag, msg, e)
    }

    override fun w(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    override fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }
}
