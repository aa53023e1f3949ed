/*
 * Keeps one RankListRequest for each rank type from 1 to 12, all reporting through one shared
 * callback, and routes each result to the listener registered for that rank type. Listeners are
 * held by WeakReference in a SparseArray keyed by type. A listener that nothing else references
 * can therefore be collected, and its results are then dropped.
 */
package rank.renlalia;

import android.util.SparseArray;

import app.rank.RankListRequest;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import logging.Logger2;

/**
 * 榜单信息管理类。
 * 接口方法，1 注册监听器；2 取榜单请求。
 */
public abstract class RankManager {

    private static SparseArray listeners = new SparseArray();

    // 把加载结果转发给对应榜单类型的监听器（若仍存活）
    private static RankListRequest.OnLoadCompleteListener loadCallback =
            (success, hasMore, rank, list, rankOwn) -> {
                // rank doubles as the listener key, so a result reaches only the listener
                // registered under the same number.
                RankManager.log("type = " + rank);
                Reference reference = (Reference) RankManager.listeners.get(rank);
                if (reference != null) {
                    RankListRequest.OnLoadCompleteListener listener =
                            (RankListRequest.OnLoadCompleteListener) reference.get();
                    if (listener != null) {
                        listener.onLoadComplete(success, hasMore, rank, list, rankOwn);
                    }
                }
            };

    private static List rankTypes = new ArrayList();
    private static int nextId;

    static {
        // The loop runs for i from 1 to 12, so index i - 1 in rankTypes holds the request for type
        // i.
        synchronized (RankManager.class) {
            RankManager.nextId = 0;

            int i = 1;
            do {
                RankManager.rankTypes.add(
                        new RankListRequest(
                                i,
                                RankManager.loadCallback
                        )
                );
            } while (++i <= 12);
        }

    }

    /**
     * 接口方法，注册 监听器。
     *
     * @param listener 监听器
     * @param index 榜单类型
     */
    public static void registerListener(RankListRequest.OnLoadCompleteListener listener, int index) {
        // Appending under an existing key replaces that key's listener, so each type has at most
        // one listener.
        RankManager.listeners.append(index, new WeakReference(listener));
    }

    /**
     * 接口方法，取 榜单请求。
     *
     * @param type 榜单类型，从 1 开始
     * @return 对应的榜单请求
     */
    public static RankListRequest getRankType(int type) {
        // A type outside 1 to 12 makes ArrayList.get throw IndexOutOfBoundsException.
        return (RankListRequest) RankManager.rankTypes.get(type - 1);
    }

    public static void log(String message) {
        Logger2.log("RenlaliaRankManager", message, false);
    }

    public static void unregisterListener(int index) {
        RankManager.listeners.remove(index);
    }

}
