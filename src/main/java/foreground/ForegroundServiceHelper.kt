package foreground

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import app.analytics.NotificationHelper
import app.context.AppContext
import notification.NotificationNames

/**
 * The screen capture services (room screen share, couple-house recording) post their foreground
 * notification on the room channel "0x002". Before building it they make sure that channel
 * exists, since Android 8+ shows no notification on a channel that was never created.
 */
object ForegroundServiceHelper {

    private const val ROOM_CHANNEL_ID = "0x002"

    @JvmStatic
    fun ensureForegroundChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = AppContext.getApplication()
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (manager.getNotificationChannel(ROOM_CHANNEL_ID) == null) {
            NotificationHelper.createChannel(
                ROOM_CHANNEL_ID,
                NotificationNames.INSTANCE.roomChannelName,
                NotificationManager.IMPORTANCE_DEFAULT
            )
        }
    }
}
