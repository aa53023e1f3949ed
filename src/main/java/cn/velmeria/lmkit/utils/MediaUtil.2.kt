package cn.velmeria.lmkit.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.Logger2
import java.io.Closeable
import java.io.File

const val RUN_QUIETLY_TAG = "runQuietly"

/**
 * Returns the receiver as given, not its absolute form. Returns null when the parent directory
 * cannot be resolved or created, or the file cannot be created.
 */
fun File.ensureFileExist(): File? {
    if (!this.exists()) {
        val file = this.absoluteFile
        val dir = file.parentFile ?: return null
        if (!dir.exists() && !dir.mkdirs()) return null
        if (!MediaUtil.createNewFileQuietly(file)) {
            return null
        }
    }
    return this
}

inline fun <T : Closeable> obtainCloseableQuietly(
    errorLogger: () -> Unit = {},
    block: () -> T
): T? {
    return try {
        block()
    } catch (e: Exception) {
        errorLogger()
        null
    }
}

/**
 * A null result can mean either a failure or a null returned by the block. Callers cannot tell
 * them apart.
 */
inline fun <T, R> T.runQuietly(block: (T) -> R?): R? {
    return try {
        block(this)
    } catch (e: Exception) {
        Logger2.exception(e, RUN_QUIETLY_TAG, true)
        FirebaseCrashlytics.getInstance().recordException(e)
        null
    }
}

/**
 * `use` closes the receiver even when the block throws. An exception thrown while closing is
 * caught here too.
 */
inline fun <T : Closeable?, R> T.useQuietly(block: (T) -> R): R? {
    return try {
        use(block)
    } catch (e: Exception) {
        Logger2.exception(e, "Closeable Use", true)
        FirebaseCrashlytics.getInstance().recordException(e)
        null
    }
}
