/*
 * Caches StickerBean objects by package id in a locked in-memory SparseArray backed by a sticker
 * table. Writes reach memory at once and the table through the single DB thread. Reads try memory,
 * then the table on the DB thread, then StickerListCache.loadDetails, after which the result is
 * read back from memory. getPkgName gives the package name that StickerListCache uses when it
 * refreshes its list entries.
 */
package ornament.cache;

import android.util.SparseArray;

import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;

import farm.friend.diff.AppDatabase;
import database.table.function.StickerTable;

import java.util.List;

import ornament.model.StickerBean;

/**
 * Memory + DB 缓存。
 */
public abstract class StickerCache {
    private static final SparseArray<StickerBean> stickersByPkgId = new SparseArray<>();
    private static long cacheTtlSeconds;

    static {
        // 24 * 60 * 60 = 86400 seconds, one day, passed to the table's deleteExpired.
        cacheTtlSeconds = 24L * 60L * 60L;
    }

    /**
     * Each bean replaces any earlier one with the same package id, and the whole list then goes to
     * the table in one queued task.
     */
    public static void saveStickers(List stickers) {
        synchronized (stickersByPkgId) {
            for (StickerBean sticker : (List<StickerBean>) stickers) {
                stickersByPkgId.put(sticker.getPkgId(), sticker);
            }
        }
        Dispatcher.runOnDBSingleThread(() -> {
            StickerCache.stickerTable().saveStickers(stickers);
        });
    }

    public static void saveSticker(final StickerBean sticker) {
        putSticker(sticker, true);
    }

    /**
     * persist is false for rows just read from the table, so they are not saved again.
     */
    private static void putSticker(final StickerBean sticker, boolean persist) {
        synchronized (stickersByPkgId) {
            stickersByPkgId.put(sticker.getPkgId(), sticker);
        }
        if (!persist) {
            return;
        }
        Dispatcher.runOnDBSingleThread(() -> StickerCache.stickerTable().saveSticker(sticker));
    }

    public static void clearStickers() {
        synchronized (stickersByPkgId) {
            stickersByPkgId.clear();
        }
        // The in-memory entries are cleared at once, and the table is cleared later on the DB
        // thread.
        Dispatcher.runOnDBSingleThread(() -> StickerCache.stickerTable().clearAll());
    }

    private static StickerTable stickerTable() {
        return DatabaseManager.getDataTable(AppDatabase.class, StickerTable.class);
    }

    public static StickerBean getSticker(int pkgId) {
        synchronized (stickersByPkgId) {
            return stickersByPkgId.get(pkgId);
        }
    }

    /**
     * Returns an empty string when no sticker is cached; getSticker takes the same lock again,
     * which Java allows.
     */
    public static String getPkgName(int index) {
        synchronized (stickersByPkgId) {
            StickerBean info = StickerCache.getSticker(index);
            if (info == null) {
                return "";
            }
            return info.getPkgName();
        }
    }

    public static void loadStickerWithCallback(final int pkgId, final StickerResultCallback callback) {
        // On a memory hit the callback runs on the caller's thread, and otherwise on the DB
        // thread.
        fetchSticker(pkgId, (pkgId2, sticker) -> {
            if (sticker != null) {
                if (callback != null) {
                    callback.onResult(true, pkgId2, sticker);
                }
                return;
            }
            loadStickerFromServer(pkgId2, callback);
        });
    }

    public static void fetchSticker(final int pkgId, final StickerCallback callback) {
        StickerBean cached = getSticker(pkgId);
        if (cached != null) {
            if (callback != null) {
                callback.onResult(pkgId, cached);
            }
            return;
        }
        Dispatcher.runOnDBSingleThread(() -> {
            StickerBean bean = stickerTable().findByPkgId(pkgId);
            if (bean != null) {
                // A row found in the table is put into memory without being written back to the
                // table.
                putSticker(bean, false);
            }
            if (callback != null) {
                callback.onResult(pkgId, bean);
            }
        });
    }

    public static void loadStickerFromServer(final int pkgId, final StickerResultCallback callback) {
        // forceRefresh true always sends the request to the server, and the bean passed on is
        // whatever memory holds for pkgId when the result arrives, which may be null.
        StickerListCache.loadDetails(pkgId, true, result -> {
            if (callback != null) {
                callback.onResult(result.isSuccess(), pkgId, getSticker(pkgId));
            }
        });
    }

    public static void trimExpiredStickers() {
        Dispatcher.runOnDBSingleThread(() -> StickerCache.stickerTable().deleteExpired(cacheTtlSeconds));
    }

    public interface StickerCallback {
        void onResult(int pkgId, StickerBean bean);
    }

    public interface StickerResultCallback {
        void onResult(boolean success, int pkgId, StickerBean bean);
    }
}
