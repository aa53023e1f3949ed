/*
 * Caches Ornament objects by ornament id in a locked in-memory SparseArray backed by a database
 * table, with the server as a last resort. Writes go into memory at once and reach the table
 * through the single DB thread, so table saves and clears run in the order they were queued. Reads
 * try memory, then the table on the DB thread, then OrnamentApi, and loadOrnamentWithCallback
 * chains these three steps. The clearCount field is shared by clearOrnaments and fetchOrnament, so
 * a table read queued before a clear cannot put its row back into memory.
 */
package ornament.cache;

import android.util.SparseArray;

import api.web.OrnamentApi;

import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;

import farm.friend.diff.AppDatabase;
import database.table.function.OrnamentTable;

import java.util.List;

import ornament.model.beans.Ornament;

public abstract class OrnamentCache2 {
    private static final SparseArray ornamentsById = new SparseArray();
    /**
     * 86400 seconds is one day, the age passed to the table's deleteExpired.
     */
    private static long cacheTtlSeconds = 86400L;
    /**
     * Counts clearOrnaments calls, so a table read queued before a clear does not refill memory.
     */
    private static int clearCount;

    public static void saveOrnament(final Ornament ornament) {
        putOrnament(ornament, true);
    }

    /**
     * persist is false when the ornament was just read from the table, so it is not written back
     * to it.
     */
    private static void putOrnament(final Ornament ornament, boolean persist) {
        synchronized (ornamentsById) {
            ornamentsById.put(ornament.getOrnamentId(), ornament);
        }

        if (!persist) {
            return;
        }

        // The table save runs later on the DB thread, after any table work queued before it.
        Dispatcher.runOnDBSingleThread(() -> OrnamentCache2.ornamentTable().save(ornament));
    }

    public static void saveOrnaments(final List ornaments) {
        synchronized (ornamentsById) {
            for (final Ornament ornament : (List<Ornament>) ornaments) {
                ornamentsById.put(ornament.getOrnamentId(), ornament);
            }
        }


        Dispatcher.runOnDBSingleThread(() -> ornamentTable().saveAll(ornaments));
    }

    public static void clearOrnaments() {
        synchronized (ornamentsById) {
            ornamentsById.clear();
            // The count is raised under the same lock as the clear, so a fetch snapshot is taken
            // either wholly before or wholly after it.
            clearCount++;
        }

        Dispatcher.runOnDBSingleThread(() -> ornamentTable().clearAll());
    }

    private static OrnamentTable ornamentTable() {
        return DatabaseManager.getDataTable(AppDatabase.class, OrnamentTable.class);
    }

    /**
     * The argument is the ornament id used as the SparseArray key, and null is returned when it is
     * not in memory.
     */
    public static Ornament getOrnament(int index) {
        synchronized (ornamentsById) {
            return (Ornament) ornamentsById.get(index);
        }
    }

    public static void loadOrnamentWithCallback(final int index,
                                                final OrnamentResultCallback callback) {
        // The inner callback can run on the caller's thread for a memory hit or on the DB thread
        // after a table read, and the outer callback inherits that thread.
        fetchOrnament(index, (ornamentId, ornament) -> {
            if (ornament != null) {
                if (callback != null) {
                    callback.onResult(true, ornamentId, ornament);
                }
            } else {
                // Memory and table both missed, so the request falls through to the server.
                loadOrnamentFromServer(ornamentId, callback);
            }
        });
    }

    public static void fetchOrnament(int ornamentId, OrnamentCallback callback) {
        Ornament ornament = getOrnament(ornamentId);
        if (ornament != null) {
            if (callback != null) {
                callback.onResult(ornamentId, ornament);
            }
            return;
        }
        // The clear count is read before the table read is queued, so a clear that happens in
        // between is detected.
        final int clearsSeen;
        synchronized (ornamentsById) {
            clearsSeen = clearCount;
        }
        // 先查db，如果有就更新到缓存
        Dispatcher.runOnDBSingleThread(() -> {
            Ornament ornament1 = ornamentTable().findById(ornamentId);
            synchronized (ornamentsById) {
                Ornament current = (Ornament) ornamentsById.get(ornamentId);
                // An entry put into memory while the read was pending, for example by a server
                // fetch, wins over the table row and is what the callback receives.
                if (current != null) {
                    ornament1 = current;
                } else if (ornament1 != null && clearsSeen == clearCount) {
                    // putOrnament takes the same lock again, which Java allows, and skips the
                    // table write.
                    putOrnament(ornament1, false);
                }
            }
            if (callback != null) {
                callback.onResult(ornamentId, ornament1);
            }
        });
    }

    public static void loadOrnamentFromServer(int ornamentId,
                                              final OrnamentResultCallback callback) {
        // On failure the callback still runs, with success false and whatever object the result
        // carries, which may be null.
        OrnamentApi.fetchOrnamentItem(ornamentId, result -> {
            Ornament ornament = (Ornament) result.getObject();
            if (result.isSuccess() && ornament != null) {
                // A successful fetch is stored in memory and queued for the table, so the next
                // lookup stops at the memory step.
                OrnamentCache2.saveOrnament(ornament);
            }
            if (callback != null) {
                callback.onResult(result.isSuccess(), ornamentId, ornament);
            }
        });
    }

    public static void trimExpiredOrnaments() {
        Dispatcher.runOnDBSingleThread(() -> ornamentTable().deleteExpired(cacheTtlSeconds));
    }

    public interface OrnamentCallback {
        void onResult(int ornamentId, Ornament ornament);
    }

    public interface OrnamentResultCallback {
        void onResult(boolean success, int ornamentId, Ornament ornament);
    }
}
