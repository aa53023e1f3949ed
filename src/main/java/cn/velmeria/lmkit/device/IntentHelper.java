/*
 * Sends two kinds of requests to other apps: a pin request to the launcher for a shortcut that
 * opens an activity, and a view intent to an app market. Both give up quietly, the first by
 * returning when pinning is unsupported and the second by returning false.
 */
package cn.velmeria.lmkit.device;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

/**
 * Intents to the launcher and the app market.
 */
public final class IntentHelper {

    private IntentHelper() {
    }

    /** Asks the launcher to pin a shortcut that opens the activity. */
    public static void createShortcut(Context context, Class<?> activityClass, int iconResId, int labelResId) {
        // Launchers that can't pin shortcuts get no request, and the caller gets no signal.
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            return;
        }
        Intent intent = new Intent(context, activityClass);
        // A shortcut's intent must carry an action, so the launcher's main action and category are
        // set.
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        String label = context.getString(labelResId);
        // The id is the activity's class name, so repeated requests for one activity share an id.
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(context, activityClass.getName())
                .setShortLabel(label)
                .setIcon(IconCompat.createWithResource(context, iconResId))
                .setIntent(intent)
                .build();
        ShortcutManagerCompat.requestPinShortcut(context, shortcut, null);
    }

    /** Opens the market page of the package; false when no market is installed. */
    public static boolean showMarket(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // Needed because the context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
