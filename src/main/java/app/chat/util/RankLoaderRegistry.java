/*
 * Keeps one RankListLoader per rank type and lets callers attach one listener per type. Every
 * loader built here reports to a shared listener, which looks up the listener registered for that
 * loader's type. createLoaders must run before getLoader can return stored loaders.
 */
package app.chat.util;

import android.util.SparseArray;

public abstract class RankLoaderRegistry {

    private static final SparseArray loaders;
    private static final SparseArray listeners;

    private static RankListLoader.RankListener defaultListener;

    static SparseArray getListeners() {
        return listeners;
    }
    public static void registerListener(RankListLoader.RankListener listener, int rankType) {
        // append is tuned for keys added in rising order and falls back to an ordinary put
        // otherwise; a second listener for the same type replaces the first.
        listeners.append(rankType, listener);
    }

    public static RankListLoader getLoader(int rankType) {
        if (loaders != null && loaders.size() > 0) {
            return (RankListLoader) loaders.get(rankType);
        }
        // While no loaders exist, each call returns a new loader for rank type 2, and that loader
        // is not stored.
        return new RankListLoader(2, defaultListener);
    }

    public static void createLoaders() {
        for (int i = 0; i <= 3; i++) {
            if (i == 0 || i == 1 || i == 2 || i == 3) {
                // Builds loaders for types 0 to 3, replacing any made by an earlier call.
                loaders.put(i, new RankListLoader(i, defaultListener));
            }
        }
    }

    public static void unregisterListener(int rankType) {
        listeners.remove(rankType);
    }

    static {
        loaders = new SparseArray<>(3);
        listeners = new SparseArray<>();
        // Forwards load results to the listener registered for the rank type
        defaultListener = (isLoadSuccess, loadToTabEmpty, type, page, items, ownInfo) -> {
            if (getListeners().get(type) != null) {
                ((RankListLoader.RankListener) getListeners().get(type)).onLoadComplete(isLoadSuccess, loadToTabEmpty, type, page, items, ownInfo);
            }
        };
    }
}
