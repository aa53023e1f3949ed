package rankprefetch;

import android.text.TextUtils;
import android.util.SparseArray;

import rankloader.BackgroundManager;

/**
 * Keeps the room rank loaders alive between visits of the room rank screen: one loader per rank
 * type (1 like rank, 2 consume rank) and period type, keyed rankType * 10 + periodType. The room
 * list fetches the first page ahead (prefetch) so the screen opens with data. It also keeps the
 * order chosen on RoomRankOrderUI (0 default, 1 a picked city, 2 the user's own city).
 */
public final class RoomPrefetcher {

    /** Period the rank screen opens on (the day page). */
    private static final int DEFAULT_PERIOD_TYPE = 1;

    private static final SparseArray<BackgroundManager> loaders = new SparseArray<>();
    private static final SparseArray<BackgroundManager.BackgroundParam> listeners = new SparseArray<>();
    private static int orderType;
    private static String cityName = "";

    private RoomPrefetcher() {
    }

    public static BackgroundManager getLikeRankLoader(int periodType) {
        return getLoader(1, periodType);
    }

    public static BackgroundManager getConsumeRankLoader(int periodType) {
        return getLoader(2, periodType);
    }

    /**
     * Starts an implicit first-page load of the given rank type; the loader throttles repeats.
     */
    public static void prefetch(int rankType) {
        getLoader(rankType, DEFAULT_PERIOD_TYPE).load(true, false);
    }

    public static synchronized void addLoadListener(BackgroundManager.BackgroundParam listener, int key) {
        listeners.put(key, listener);
    }

    public static synchronized void removeLoadListener(int key) {
        listeners.remove(key);
    }

    public static synchronized BackgroundManager.BackgroundParam getLoadListener(int key) {
        return listeners.get(key);
    }

    public static int getOrderType() {
        return orderType;
    }

    /**
     * Returns whether the order type changed.
     */
    public static boolean setOrderType(int type) {
        if (orderType == type) {
            return false;
        }
        orderType = type;
        return true;
    }

    public static String getCityName() {
        return cityName;
    }

    /**
     * Returns whether the city changed; null counts as no city.
     */
    public static boolean setCityName(String name) {
        String value = name == null ? "" : name;
        if (TextUtils.equals(cityName, value)) {
            return false;
        }
        cityName = value;
        return true;
    }

    private static synchronized BackgroundManager getLoader(int rankType, int periodType) {
        int key = rankType * 10 + periodType;
        BackgroundManager loader = loaders.get(key);
        if (loader == null) {
            loader = new BackgroundManager(rankType, periodType);
            loaders.put(key, loader);
        }
        return loader;
    }
}
