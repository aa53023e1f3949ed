/*
 * Reports whether notifications are allowed for the app, as given by NotificationManagerCompat for
 * the passed context.
 */
package app.device;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public abstract class NotificationUtil {
    public static boolean areNotificationsEnabled2(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
