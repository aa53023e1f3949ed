package stats;

import android.content.Context;
import android.os.Bundle;

import cn.velmeria.common.torvedor.base.manager.AnalyticsManager;

/**
 * Logs a room screen's user action as an analytics event: the event id (e.g. "room_minimize",
 * "room_sel_users_speakers") with its readable label.
 */
public final class RoomEventLogger {

    private RoomEventLogger() {
    }

    /**
     * @param context the screen the action happened on (may be null once it is detached)
     * @param eventId the event id
     * @param label   what the user did, in words
     */
    public static void logEvent(Context context, String eventId, String label) {
        Bundle params = new Bundle();
        params.putString("label", label);
        AnalyticsManager.INSTANCE.getFirebaseAnalytics().logEvent(eventId, params);
    }
}
