/*
 * Writes messages to Android's error-level log, with the tag ImagePreview when none is given.
 */
package cn.velmeria.imagepreview.ui.helper

import android.util.Log

open class LogHelper {

    open fun write(msg: String) {
        write("ImagePreview", msg)
    }

    open fun write(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
