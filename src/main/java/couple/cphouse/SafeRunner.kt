/*
 * Returns the block's result for one input, or null after logging and recording to Crashlytics
 * when it throws an Exception; Errors still propagate.
 */
package couple.cphouse

import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.Logger2

abstract class SafeRunner {

    companion object {
        @JvmStatic
        fun <T, R> runQuietly(input: T, block: (T) -> R): R? {
            return try {
                block(input)
            } catch (e: Exception) {
                Logger2.exception(e, STANDARD_BORDER, true)
                FirebaseCrashlytics.getInstance().recordException(e)
                null
            }
        }

        private const val STANDARD_BORDER = "runQuietly"
    }


}
