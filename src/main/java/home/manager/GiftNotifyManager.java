/*
 * Static store for pending gift notifications plus a flag recording whether one is being shown.
 * Add, remove and clear lock the list, but getNotifies hands out the shared list itself rather
 * than a copy.
 */
package home.manager;

import gift.model.GiftNotify;

import java.util.ArrayList;
import java.util.List;

public abstract class GiftNotifyManager {

    private static final List<GiftNotify> notifies = new ArrayList<>();
    private static boolean showing;

    public static void addNotify(GiftNotify notify) {
        synchronized (notifies) {
            notifies.add(notify);
        }
    }

    public static void clearNotifies() {
        synchronized (notifies) {
            notifies.clear();
        }
    }

    public static List<GiftNotify> getNotifies() {
        return notifies;
    }

    public static boolean isShowing() {
        return showing;
    }

    public static void removeNotify(GiftNotify notify) {
        synchronized (notifies) {
            notifies.remove(notify);
        }
    }

    public static void removeNotifyAt(int position) {
        synchronized (notifies) {
            // Throws IndexOutOfBoundsException when position lies outside the list.
            notifies.remove(position);
        }
    }

    public static void setShowing(boolean showing) {
        GiftNotifyManager.showing = showing;
    }
}
