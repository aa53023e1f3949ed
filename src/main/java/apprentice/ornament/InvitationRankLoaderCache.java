/*
 * Keeps one InvitationRankLoader and at most one weakly held listener per rank type. Every loader
 * reports to the shared loadCompleteRelay, which looks up the current listener for that rank type
 * when the load completes. Screens can therefore register and unregister without recreating
 * loaders, and a listener nothing else references can be collected.
 */
package apprentice.ornament;

import android.util.SparseArray;

import java.lang.ref.WeakReference;

public abstract class InvitationRankLoaderCache {
    private static SparseArray<WeakReference<InvitationRankLoader.RankLoadListener>> loaderListeners = new SparseArray<>();
    private static SparseArray<InvitationRankLoader> rankLoaders = new SparseArray<>();

    /**
     * Replaces any listener already registered for this rank type.
     */
    public static void registerListener(InvitationRankLoader.RankLoadListener listener, int rankType) {
        WeakReference<InvitationRankLoader.RankLoadListener> listenerWeakRefrence = new WeakReference<>(listener);
        synchronized (loaderListeners) {
            loaderListeners.put(rankType, listenerWeakRefrence);
        }
    }

    /**
     * Creates the loader the first time it is asked for and returns the same instance afterwards.
     */
    public static InvitationRankLoader getRankLoader(int rankType) {
        synchronized (rankLoaders) {
            InvitationRankLoader loader = rankLoaders.get(rankType);
            if (loader == null) {
                loader = new InvitationRankLoader(rankType, loadCompleteRelay);
                rankLoaders.put(rankType, loader);
            }
            return loader;
        }
    }

    /**
     * clearAll also drops the listeners, so screens must register again after a reset. Loaders for
     * rank types 1 and 2 are then created again.
     */
    public static void resetRankLoaders() {
        clearAll();
        synchronized (rankLoaders) {
            InvitationRankLoader contributionRankLoader = new InvitationRankLoader(1, loadCompleteRelay);
            rankLoaders.put(1, contributionRankLoader);

            InvitationRankLoader guardRankLoader = new InvitationRankLoader(2, loadCompleteRelay);
            rankLoaders.put(2, guardRankLoader);
        }
    }

    public static void unregisterListener(int rankType) {
        synchronized (loaderListeners) {
            loaderListeners.remove(rankType);
        }
    }

    public static void clearAll() {
        synchronized (loaderListeners) {
            if (loaderListeners != null) {
                loaderListeners.clear();
            }
        }
        synchronized (rankLoaders) {
            if (rankLoaders != null) {
                rankLoaders.clear();
            }
        }
    }

    /**
     * Calls the listener while holding the listeners lock. If the listener has been collected or
     * was never registered, the result is dropped.
     */
    private static InvitationRankLoader.RankLoadListener loadCompleteRelay = (success, hasMore, rankType, rankItems) -> {
        synchronized (loaderListeners) {
            if (loaderListeners.get(rankType) != null) {
                InvitationRankLoader.RankLoadListener listener = loaderListeners.get(rankType).get();
                if (listener != null) {
                    listener.onLoadComplete(success, hasMore, rankType, rankItems);
                }
            }
        }
    };
}
