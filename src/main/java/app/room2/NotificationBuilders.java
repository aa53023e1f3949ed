/*
 * Creates a notification builder tied to a channel id, a constructor Android offers from API 26.
 */
package app.room2;

import android.app.Notification;
import android.content.Context;

public abstract class NotificationBuilders {
    public static Notification.Builder createBuilder(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }
}
