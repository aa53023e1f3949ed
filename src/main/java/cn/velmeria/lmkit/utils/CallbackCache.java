/*
 * Groups callbacks under a key so that several waiters for the same key can be answered together.
 * The first add for a key starts a delayed task on a new TaskScheduler; if the key is still
 * present after mTimeout, every queued callback receives false and null. A caller that gets its
 * answer in time calls remove, which calls shutdownExecutor on that key's scheduler and returns
 * the list for the caller to notify. All access to both maps is synchronized on the instance,
 * including the timeout task.
 */
package cn.velmeria.lmkit.utils;

import scheduling.TaskScheduler;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

public class CallbackCache<K, T> {
    public interface Callback<T> {
        void onCallback(boolean result, @Nullable T data);
    }

    private final Map<K, List<Callback<T>>> mCache = new HashMap<>();
    private final Map<K, TaskScheduler> mTimerMap = new HashMap<>();
    private final int mTimeout;

    public CallbackCache(int timeout) {
        mTimeout = timeout;
    }

    public synchronized void add(K key, Callback<T> callback) {
        if (!mCache.containsKey(key)) {
            mCache.put(key, new ArrayList<Callback<T>>(1));
        }
        mCache.get(key).add(callback);

        // Only one timer per key, so the timeout counts from the first add and later adds just
        // join the existing list.
        if (!mTimerMap.containsKey(key)) {
            mTimerMap.put(key, new TaskScheduler());
            // 超时后以失败结果通知该key下所有回调
            mTimerMap.get(key).scheduleDelayed(new TimerTask() {
                @Override
                public void run() {
                    // The task clears its own scheduler entry first, so the remove call below
                    // finds none and does not call shutdownExecutor from inside the running task.
                    synchronized (CallbackCache.this) {
                        mTimerMap.remove(key);
                        List<Callback<T>> callbacks = remove(key);
                        if (callbacks != null) {
                            for (Callback<T> callback : callbacks) {
                                callback.onCallback(false, null);
                            }
                        }
                    }
                }
            }, mTimeout);
        }
    }

    public synchronized boolean contains(K key) {
        return mCache.containsKey(key);
    }

    public synchronized List<Callback<T>> remove(K key) {
        TaskScheduler scheduler = mTimerMap.remove(key);
        if (scheduler != null) {
            scheduler.shutdownExecutor();
        }
        return mCache.remove(key);
    }
}
