/*
 * Two-level cache of UserHonor records with a blocking fetch. getHonor looks first in the local
 * SparseArray, then in app.friend.manager.UserHonorCache, and otherwise returns a new record
 * marked dirty with only the user id set. fetchHonor may start a server query through a keyed
 * transaction and block the caller for up to 10 seconds, falling back to the cached value.
 * cacheHonor writes incoming records to both levels. It copies selected fields into any existing
 * local entry, so references already returned by getHonor see the update.
 */
package app.analytics;

import android.util.SparseArray;

import cn.velmeria.common.support.transmgr.ClientTransaction;
import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Callback;
import cn.velmeria.common.torvedor.base.model.UserHonor;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.request.UserProfileRequest;

import logging.Logger2;


public abstract class UserHonorCache {
    /**
     * Keyed by user id; every access synchronizes on the array.
     */
    private static final SparseArray<UserHonor> honorCache = new SparseArray<>(0);

    public static UserHonor getCurrentHonor(){
        return getHonor(MasterManager.getMasterId());
    }

    public static UserHonor getHonor(int uid) {
        SparseArray<UserHonor> cache = honorCache;
        synchronized (cache) {
            UserHonor honor = cache.get(uid);
            if (honor != null) return honor;
            UserHonor cached = app.friend.manager.UserHonorCache.getCachedHonor(uid);
            // A second-level hit is not copied into the local array; only cacheHonor fills it.
            if (cached != null) return cached;

            // The placeholder is created on each call and never stored, so each miss allocates a
            // new dirty record.
            UserHonor dirty = new UserHonor();
            dirty.setUserId(uid);
            dirty.setDirty(true);
            return dirty;
        }
    }

    // sourceType 1: cached value only; 2: cached value unless dirty; otherwise query the server and wait
    public static UserHonor fetchHonor(int userId, int sourceType) {
        UserHonor cachedHonor = getHonor(userId);
        if (sourceType == 1)
            return cachedHonor;
        // Example: with source type 2, a dirty placeholder falls through to the server query.
        if (sourceType == 2 && !cachedHonor.isDirty())
            return cachedHonor;

        // Success, failure or timeout counts the latch down, which ends the wait before 10
        // seconds.
        final CountDownLatch latch = new CountDownLatch(1);
        final AtomicReference<UserHonor> result = new AtomicReference<>();
        // The result is preset to the cached value, so failure, timeout or interruption return
        // that value instead of null.
        result.set(cachedHonor);

        class HonorQueryHelper implements Callback {
            public void handleResult(int userId, int resultType, UserHonor honor) {
                if (resultType == 0) {
                    try {
                        // Only result type 0 replaces the value; any other result keeps the cached
                        // one.
                        result.set(honor);
                    } finally {
                        latch.countDown();
                    }
                    return;
                }
                latch.countDown();
            }

            @Override
            public void onCallback(int userId, int resultType, Object paramObj) {
                handleResult(userId, resultType, (UserHonor) paramObj);
            }

            @Override
            public void onTimeout(int paramInt) {
                latch.countDown();
            }
        }

        requestHonorFromServer(userId, new HonorQueryHelper(), true);

        try {
            // Blocks the calling thread. If no callback arrives, the wait ends after 10 seconds
            // and the cached value is returned.
            latch.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // On interruption the stack trace is printed and the current value is returned.
            e.printStackTrace();
        }
        return result.get();
    }

    private static void requestHonorFromServer(int userId, Callback listener, boolean focus) {
        // The key is "<userId>_queryRoomGrade", so concurrent queries for one user share a
        // transaction; 3000 is its timeout.
        ClientTransaction transaction = TransactionManager.newTransaction(String.format("%s_queryRoomGrade", userId),
                focus, 3000, new ClientTransaction.TransactionListener() {
                    @Override
                    public void onTransactionCreated(Object key, boolean isRepeated) {
                        Logger2.log("GradeCard", String.format("Created.%s.%s", key, isRepeated));
                    }
                    @Override
                    public void onTransactionCompleted(Object key, Object result) {
                        if (listener != null) {
                            if (result != null) {
                                UserHonor honor = (UserHonor) result;
                                // The callback receives the user id from the returned honor, not
                                // the id that was requested.
                                listener.onCallback(honor.getUserId(), 0, honor);
                            } else {
                                listener.onCallback(userId, -1, null);
                            }
                        }
                    }
                    @Override
                    public void onTransactionTimeout(Object key) {
                        Logger2.log("GradeCard", String.format("Timeout.%s", key));
                        if (listener != null) {
                            listener.onTimeout(userId);
                        }
                    }
                });

        // Only the request that created the transaction sends the server query; a repeated one
        // sends nothing.
        if (!transaction.isRepeated()) {
            UserProfileRequest.queryUserHonorInfo(userId, 0L, 0, 0);
        }
    }
    public static void cacheHonor(UserHonor source) {
        if (source == null){
            return;
        }
        // Every non-null source is saved to the second level before the local update.
        app.friend.manager.UserHonorCache.saveHonor(source);

        SparseArray<UserHonor> cache = honorCache;
        synchronized (cache) {
            UserHonor honor = cache.get(source.getUserId());
            if (honor == null) {
                // A new local entry is copied from the source and then receives the same field
                // updates below.
                honor = new UserHonor(source);
                honor.setDirty(false);
                cache.put(source.getUserId(), honor);
            }

            if (honor.isDirty()) {
                honor.setDirty(false);
            }
            Logger2.debug("uid:"+source.getUserId());
            // Only these fields are refreshed on an existing entry; its other fields keep their
            // earlier values.
            honor.setWealth(source.getWealth());
            honor.setOnlineMinutes(source.getOnlineMinutes());
            honor.setSuperAccount(source.getSuperAccount());
            honor.setCharm(source.getCharm());
            honor.setmCharmGift(source.getmCharmGift());
            honor.setContribute(source.getContribute());
            honor.setGender(source.getGender());
            honor.setNoble(source.getNoble());
            honor.setNobleExpiredDt(source.getNobleExpiredDt());
            honor.setForceShowLiang(source.getForceShowLiang());
            honor.setColorNameShow(source.getColorNameShow());
        }
    }
}
