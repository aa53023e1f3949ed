/*
 * Keeps a process-wide cache of PetInfo records keyed by pet ID and loads missing records over the
 * network. fetchPetInfo answers from the cache unless told to refresh. Otherwise requestPetInfo
 * opens a transaction keyed by pet ID, sends the query, and fills the cache when the transaction
 * completes. Cache reads happen on the caller's thread, while network results and timeouts reach
 * listeners on the UI thread. isOwnGroupPet combines this cache with the current action held by
 * PetManager.
 */
package app.pet;

import android.util.SparseArray;

import cn.velmeria.common.support.transmgr.ClientTransaction;
import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Callback;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;

import logging.Logger2;

import pet.model.PetActionInfo;
import pet.model.PetInfo;

import app.request.PetRequest;

public abstract class PetInfoCache {

    // 宠物信息缓存（petId -> PetInfo）
    private static final SparseArray petInfoCache = new SparseArray();

    /**
     * Package-visible so the anonymous transaction listener can lock on, and write to, the same
     * array that the public readers lock on.
     */
    static SparseArray getCache(){
        return petInfoCache;
    }

    public static void getPetInfo(int petId , PetInfoListener listener){
        fetchPetInfo(petId , false , listener);
    }

    /**
     * A cache hit completes synchronously and skips the network. A miss, or forceRefresh set to
     * true, always goes through requestPetInfo, even if a cached record exists.
     */
    public static void fetchPetInfo(int petId , boolean forceRefresh , PetInfoListener listener){
        if (!forceRefresh){
            synchronized (petInfoCache){
                PetInfo cached = (PetInfo) petInfoCache.get(petId);
                if (cached != null){
                    if (listener != null){
                        // The listener runs on the caller's thread while the cache lock is still
                        // held, so it should not block.
                        listener.onPetInfo(cached);
                    }
                    return;
                }
            }
        }

        // On a network answer the listener gets the fetched record. On timeout it gets null, so
        // listeners must handle a null PetInfo.
        requestPetInfo(petId, new Callback<PetInfo>() {
            @Override
            public void onCallback(int transactionId, int result, PetInfo petInfo) {
                if (listener != null){
                    listener.onPetInfo(petInfo);
                }
            }

            @Override
            public void onTimeout(int transactionId) {
                if (listener != null){
                    listener.onPetInfo(null);
                }
            }
        });
    }

    public static void refreshPetInfo(int petId , boolean forceRefresh){
        // Fire-and-forget variant: the result, which is null on timeout, is broadcast as message
        // 40320003 instead of being returned to a caller.
        fetchPetInfo(petId, forceRefresh, petInfo -> MessageProxy.sendMessage(40320003, petInfo));
    }

    public static String getPetName(int petId){
        synchronized (petInfoCache){
            PetInfo cached = (PetInfo) petInfoCache.get(petId);
            if (cached == null){
                // Unknown or not-yet-fetched pets give an empty string, never null.
                return "";
            }

            return cached.getPetName();
        }
    }

    public static PetInfo getCachedPetInfo(int petId){
        synchronized (petInfoCache){
            PetInfo cached = (PetInfo) petInfoCache.get(petId);
            if (cached == null){
                return null;
            }

            return cached;
        }
    }

    /**
     * True only when there is a current action, its pet is already cached, the cached owner is the
     * logged-in master, and the group type is 2. The cache is never queried over the network here.
     */
    public static boolean isOwnGroupPet(){
        PetActionInfo action = PetManager.getCurrentAction();
        if (action == null){
            return false;
        }

        PetInfo info = getCachedPetInfo(action.getPetId());
        return info != null && info.getOwnerId() == MasterManager.getMasterId() && info.getGroupType() == 2;
    }

    public static boolean isPetId(int id) {
        // Half-open range check, for example 2000000000 passes, 2099999999 passes, and 2100000000
        // and 1999999999 fail.
        return id >= 2000000000 && id < 2100000000;
    }

    /**
     * The transaction key "getPetInfo_" plus the pet ID, with a 15-second timeout, ties the server
     * reply to this request. The query is sent only when isRepeated() returns false.
     */
    private static void requestPetInfo(final int petId , final Callback<PetInfo> resultCallback){
        // 同一请求未在进行中时才发起查询
        if (!TransactionManager.newTransaction("getPetInfo_" + petId, petId, 15 * 1000L, new ClientTransaction.TransactionListener() {

            @Override
            public void onTransactionCreated(Object requestData, boolean succeed) {

            }

            @Override
            public void onTransactionTimeout(Object requestData) {
                Logger2.info("queryPetInfo", "onTransactionTimeout petId" + petId );
                if (resultCallback != null){
                    // petId is passed as the transactionId argument of onTimeout.
                    Dispatcher.runOnUiThread(() -> resultCallback.onTimeout(petId));
                }
            }

            @Override
            public void onTransactionCompleted(Object requestData, Object result) {
                PetInfo petInfo = (PetInfo) result;
                Logger2.info("queryPetInfo", "onTransactionCompleted getPetInfo_" + petInfo.toString() );
                // Only records whose returned ID lies in the pet ID range are stored, yet the
                // callback below still receives the record either way.
                if (isPetId(petInfo.getPetId())){
                    synchronized (getCache()){
                        getCache().put(petInfo.getPetId(), petInfo);
                    }
                }
                if (resultCallback != null){
                    // The caller always sees result code 0 and the requested petId, not the ID
                    // inside the returned record.
                    Dispatcher.runOnUiThread(() -> resultCallback.onCallback(petId , 0 , petInfo));
                }
            }
        }).isRepeated()){
            PetRequest.queryPetInfo(petId);
        }
    }

    public interface PetInfoListener{
        void onPetInfo(PetInfo info);
    }
}
