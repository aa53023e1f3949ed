package compat

import exception.compat.ThrowableSuppressor

/**
 * [ThrowableSuppressor] that adds suppressed throwables through the platform API when the
 * Android SDK level is unknown or at least 19, and otherwise uses the parent implementation.
 */
abstract class SuppressingThrowableBase : ThrowableSuppressor() {
    /** Android SDK level read once at class loading; null when unavailable or not positive. */
    private object SdkVersionHolder {
        /**
         * Reflection lets this class load off Android. Any failure, including a missing Build
         * class, leaves the level null.
         */
        val sdkInt = try {
            val buildVersion = Class.forName("android.os.Build\$VERSION")
            val sdkIntField = buildVersion.getField("SDK_INT")
            val sdkInt = sdkIntField[null] as? Int
            if (sdkInt != null && sdkInt > 0) sdkInt else null
        } catch (_: Throwable) {
            null
        }
    }

    private fun isAtLeastSdk(minSdk: Int): Boolean {
        val sdkInt = SdkVersionHolder.sdkInt
        // An unknown level counts as supported, so plain JVMs use the platform call.
        return sdkInt == null || sdkInt >= minSdk
    }

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        // Throwable.addSuppressed exists on Android from API 19.
        if (isAtLeastSdk(19)) {
            cause.addSuppressed(exception)
            return
        }
        super.addSuppressed(cause, exception)
    }
}
