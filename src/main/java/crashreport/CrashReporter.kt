/*
 * Exposes crash reporting entry points whose bodies are empty, so calling them has no effect.
 */
package crashreport

import android.app.Application

// No-op implementation.
object CrashReporter {
    fun init(application: Application, rootDir: String, uploader: Class<out Any>) {}
    fun registerUploader(uploader: Class<out Any>) {}
}
