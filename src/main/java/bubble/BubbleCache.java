/*
 * Caches GoodsItem objects by goods id in an in-memory SparseArray guarded by its own lock, backed
 * by a database table whose writes are queued on a single database thread. load checks memory,
 * then the table, then the remote API. A table hit is put into memory without being written back.
 * A successful remote result is stored in both layers. Separately, the class keeps a list token
 * that only moves forward in string order, and a bubble level mirrored into UserSettings.
 */
package bubble;

import android.util.SparseArray;

import api.web.BubbleApi;

import farm.friend.diff.AppDatabase;

import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;

import database.table.function.BubbleBeanTable;

import java.util.List;

import app.prefs.UserSettings;

import shop2.GoodsItem;

import cache.CacheStore;

import logging.Logger2;

public abstract class BubbleCache {

    public interface LocalCallback {
        void onLocalResult(int id, GoodsItem bubble);
    }

    public interface LoadCallback {
        void onResult(boolean success, int id, GoodsItem bubble);
    }

    /**
     * 86400 seconds is one day; removeExpired passes it to the table's deleteExpired.
     */
    private static long expirySeconds = 86400;

    /**
     * Read from UserSettings once when the class loads; setBubbleLevel keeps the two in step
     * afterwards.
     */
    private static int bubbleLevel = UserSettings.getCurrentBubbleId();

    private static String bubbleToken = "";

    private static final SparseArray<GoodsItem> bubbleSparseArray = new SparseArray<>();

    /**
     * save is false when the item has just been read from the table, so it is not written back
     * again.
     */
    private static void put(GoodsItem bubble, boolean save) {
        synchronized (bubbleSparseArray) {
            bubbleSparseArray.put(bubble.getGoodsId(), bubble);
        }
        if (save) {
            Dispatcher.runOnDBSingleThread(() -> getTable().saveBubble(bubble));
        }
    }

    public static void put(GoodsItem bubble) {
        put(bubble, true);
    }

    public static void putAll(List<GoodsItem> bubbles) {
        synchronized (bubbleSparseArray) {
            for (GoodsItem bubble : bubbles) {
                bubbleSparseArray.put(bubble.getGoodsId(), bubble);
            }
        }
        Dispatcher.runOnDBSingleThread(() -> getTable().saveBubbles(bubbles));
    }

    public static void clearToken() {
        bubbleToken = "";
        CacheStore.INSTANCE.remove("bubble_list_cache_key");
    }

    public static void clearAll() {
        synchronized (bubbleSparseArray) {
            bubbleSparseArray.clear();
        }
        Dispatcher.runOnDBSingleThread(() -> getTable().truncate());
    }

    private static BubbleBeanTable getTable() {
        return DatabaseManager.getDataTable(AppDatabase.class, BubbleBeanTable.class);
    }

    /**
     * Memory only; returns null for an unknown id without touching the table.
     */
    public static GoodsItem get(int id) {
        synchronized (bubbleSparseArray) {
            return bubbleSparseArray.get(id);
        }
    }

    public static String getToken(){
        return bubbleToken;
    }

    public static int getBubbleLevel() {
        return bubbleLevel;
    }

    public static void load(int id, LoadCallback callback) {
        // Depending on where the item is found, the callback may run on the caller's thread or on
        // the database thread.
        loadLocal(id, (localId, localBubble) -> {
            if (localBubble != null) {
                if (callback != null) {
                    callback.onResult(true, localId, localBubble);
                }
            } else {
                loadRemote(localId, callback);
            }
        });
    }

    public static void loadLocal(int id, LocalCallback callback) {
        GoodsItem bubble = get(id);
        if (bubble != null) {
            if (callback != null) {
                callback.onLocalResult(id, bubble);
            }
        } else {
            // The callback runs on the database thread and receives null when the table has no row
            // for the id.
            Dispatcher.runOnDBSingleThread(() -> {
                GoodsItem localBubble = getTable().getBubble(id);
                if (localBubble != null) {
                    put(localBubble, false);
                }
                if (callback != null) {
                    callback.onLocalResult(id, localBubble);
                }
            });
        }
    }

    public static void loadRemote(int id, LoadCallback callback) {
        BubbleApi.loadBubbleItemInfo(id, result -> {
            GoodsItem bubble = (GoodsItem) result.getObject();
            // A failed or empty response is not cached, but the callback is still told the success
            // flag and the possibly null bubble.
            if (result.isSuccess() && bubble != null) {
                put(bubble);
            }
            if (callback != null) {
                callback.onResult(result.isSuccess(), id, bubble);
            }
        });
    }

    public static void removeExpired() {
        Dispatcher.runOnDBSingleThread(() -> getTable().deleteExpired(expirySeconds));
    }

    public static void setToken(String token) {
        // The token is replaced only by a non-null value that sorts after it, so "b" replaces "a"
        // but "a" never replaces "b"; equal or older tokens are logged and ignored.
        if (token != null && token.compareTo(bubbleToken) > 0){
            Logger2.log("setBubbleListToken="+bubbleToken+":"+token);
            bubbleToken = token;
        }else{
            Logger2.log("setBubbleListToken error="+bubbleToken+":"+token);
        }
    }

    public static void setBubbleLevel(int level) {
        bubbleLevel = level;
        UserSettings.setCurrentBubbleId(level);
    }
}
