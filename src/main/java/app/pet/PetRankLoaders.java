package app.pet;

import android.util.SparseArray;

/**
 * Keeps one PetRankLoader per rank ID, 1 to 4, all sharing one dispatcher listener. The dispatcher
 * forwards each result to the listener registered for that rank ID and drops it when none is
 * registered. initLoaders must run before getLoader returns cached loaders.
 */
public abstract class PetRankLoaders {

    private static final SparseArray loaderCache = new SparseArray(3);

    private static final SparseArray listenerMap = new SparseArray();

    // 全局榜单加载结果分发器
    private static PetRankLoader.RankLoadListener dispatcher = (isSuccess, isRefresh, rankId, nextPageToken, rankItems, ownInfo) -> {
        // Results for a rank ID with no registered listener are silently dropped.
        if (listenerMap.get(rankId) != null) {
            ((PetRankLoader.RankLoadListener) listenerMap.get(rankId)).onLoadComplete(isSuccess, isRefresh, rankId, nextPageToken, rankItems, ownInfo);
        }
    };

    public static void registerListener(PetRankLoader.RankLoadListener listener, int rankId) {
        // SparseArray.append replaces any earlier listener for the same rank ID, so only one
        // listener per rank is kept.
        listenerMap.append(rankId, listener);
    }

    public static PetRankLoader getLoader(int rankId) {
        // Before initLoaders, each call builds a new, uncached loader for rank 2. After it, IDs
        // outside 1 to 4 return null.
        if (loaderCache != null && loaderCache.size() > 0) {
            return (PetRankLoader) loaderCache.get(rankId);
        }
        // 无缓存时返回默认加载器
        return new PetRankLoader(2, dispatcher);
    }

    public static void initLoaders() {
        for (int i = 1; i <= 4; i++) {
            if (i == 1 || i == 2 || i == 3 || i == 4) {
                // 初始化加载器并存入缓存
                loaderCache.put(i, new PetRankLoader(i, dispatcher));
            }
        }
    }

    public static void unregisterListener(int rankId) {
        listenerMap.remove(rankId);
    }

}
