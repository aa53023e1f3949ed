/*
 * Starts or stops CpCaptureService with the given capture size and Intent; on Android versions
 * below 10 (API 29) both calls do nothing.
 */
package couple.cphouse

import android.content.Context
import android.content.Intent
import android.os.Build
import logging.Logger2

object CaptureScreenServiceCompat {
    @JvmStatic
    fun startCaptureService(context: Context, capturedScreenWidth: Int, capturedScreenHeight: Int, data: Intent) {
        Logger2.log("CaptureScreenServiceCompat start")
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            CpCaptureService.startCapture(context, capturedScreenWidth, capturedScreenHeight, data)
        }
    }

    @JvmStatic
    fun stopCaptureService(context: Context) {

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            context.stopService(Intent(context, CpCaptureService::class.java))
        }
    }
}
