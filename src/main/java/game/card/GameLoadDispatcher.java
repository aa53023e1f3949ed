/*
 * Static registry that routes GameOwnLoader results to listeners by loader id. Every loader
 * created here shares one callback. That callback looks up the listener registered for the
 * reporting loader's id and forwards the result; when no listener is registered, the result is
 * dropped.
 */
package game.card;

import android.util.SparseArray;

import game.card.GameOwnLoader.OnLoadCompleteListener;

public abstract class GameLoadDispatcher {

    private static final SparseArray loaderCache;
    private static final SparseArray listenerMap;
    // Forwards every loader result to the listener registered for that loader id
    private static final OnLoadCompleteListener sharedCallback = (isSuccess,  isEnd,  loaderId,  cursor, items,  ownInfo) -> {
        SparseArray listeners = GameLoadDispatcher.listenerMap;
        if(listeners.get(loaderId) != null){
            ((OnLoadCompleteListener)listeners.get(loaderId)).onLoadComplete(isSuccess, isEnd, loaderId, cursor, items, ownInfo);
        }
    };

    /**
     * append stores the listener under loaderId and replaces any listener already stored there.
     */
    public static void registerListener(OnLoadCompleteListener listener, int loaderId){
        listenerMap.append(loaderId, listener);
    }

    /**
     * Before initLoaders has filled the cache, this returns a new, uncached loader with id 2,
     * whatever id was asked for. After that, it returns the cached loader, or null for ids other
     * than 1 and 2.
     */
    public static GameOwnLoader getLoader(int loaderId){
        return (loaderCache != null && loaderCache.size() > 0) ? (GameOwnLoader)loaderCache.get(loaderId)
                : new GameOwnLoader(2, sharedCallback);
    }

    /**
     * Caches loaders for ids 1 and 2. Calling it again replaces them with new instances.
     */
    public static void initLoaders(){
        for(int id = 1; id <= 2; ++id){
            if(id == 1 || id == 2){
                loaderCache.put(id, new GameOwnLoader(id, sharedCallback));
            }
        }
    }

    public static void unregisterListener(int loaderId){
        listenerMap.remove(loaderId);
    }

    static{
        loaderCache = new SparseArray(2);
        listenerMap = new SparseArray();

    }



}
