/*
 * Routes incoming gift bulletins to registered GiftBulletinImpl instances and queues the ones they
 * cannot show. addGiftBulletin sends bulletins from the master ID to the master group list and all
 * others to the public list. For each instance it posts tryDeliver to the main thread. A refused
 * bulletin is written into that side's TreeMap by a task on a background HandlerThread.
 * GiftBulletinImpl.dismiss later drains entries one at a time through pollGift. Each pending map
 * also serves as the lock for its group list.
 */
package app.chatroom.room;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.ViewGroup;

import chatroom.core.model.GiftMessageBulletinBO;

import cn.velmeria.common.torvedor.base.manager.MasterManager;

import gift.model.Gift;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import message.model.GiftNotifyData;

import logging.Logger2;

public class GiftBulletinManager {
    /**
     * Keyed by the bulletin itself and ordered by the keys' natural ordering; the Gift value holds
     * productID and count. A key comparing equal to an existing one replaces its value, so the
     * latest count wins.
     */
    private final Map publicPending = new TreeMap();
    private final Map masterPending = new TreeMap();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Each side writes its map on its own background thread while pollGift reads on the main
     * thread, which is why every map access is synchronized.
     */
    private final Handler publicWorkHandler;
    private final Handler masterWorkHandler;
    /**
     * Guarded by the lock on publicPending; masterGroups by the lock on masterPending.
     */
    private List publicGroups;
    private List masterGroups;

    private void dispatchToGroup(Map map, Handler handler, GiftBulletinImpl impl, GiftMessageBulletinBO giftMessageBulletinBO) {
        // tryDeliver touches views, so it always runs on the main looper.
        mainHandler.post(() -> tryDeliver(impl, giftMessageBulletinBO, handler, map));
    }

    /**
     * Stores a Gift built from the bulletin's product ID and count as they are at store time.
     */
    private Runnable createStoreTask(Map map, GiftBulletinImpl giftBulletinImp, GiftMessageBulletinBO giftMessageBulletinBO) {
        return () -> {
            synchronized (map) {
                map.put(giftMessageBulletinBO, new Gift(giftMessageBulletinBO.getProductID(), giftMessageBulletinBO.getCount()));
            }
        };
    }

    /**
     * Removes the first pending bulletin and applies its stored count to it.
     */
    private GiftMessageBulletinBO pollNext(Map map) {
        // Takes only the first entry in key order; an empty map returns null. The stored count
        // overwrites the bulletin's count and productPoint is multiplied by it: productPoint 10
        // with count 3 becomes 30. Callers hold the map's lock.
        Iterator<Map.Entry<GiftMessageBulletinBO, Gift>> iterator = map.entrySet().iterator();
        GiftMessageBulletinBO giftMessageBulletinBO = null;
        if (iterator.hasNext()) {
            Map.Entry<GiftMessageBulletinBO, Gift> entry = iterator.next();
            GiftMessageBulletinBO infoData = entry.getKey();

            Gift gift = entry.getValue();
            infoData.setCount(gift.getGiftCount());
            GiftNotifyData giftNotifyData = infoData.getGiftNotifyData();
            giftNotifyData.setProductPoint(giftNotifyData.getProductPoint() * infoData.getCount());

            iterator.remove();
            giftMessageBulletinBO = infoData;
        }
        return giftMessageBulletinBO;
    }

    public static GiftBulletinManager getInstance() {
        return InstanceHolder.getInstance();
    }

    private void tryDeliver(GiftBulletinImpl impl, GiftMessageBulletinBO giftMessageBulletinBO, Handler handler, Map map) {
        // reject first refreshes a view already showing an equal bulletin, and accept runs only if
        // none exists. When both fail (container full), the bulletin is queued on the work thread.
        boolean accepted = impl.reject(giftMessageBulletinBO) || impl.accept(giftMessageBulletinBO);
        if (!accepted) {
            Runnable task = createStoreTask(map, impl, giftMessageBulletinBO);
            handler.post(task);
        }
    }

    public void addGiftBulletin(GiftMessageBulletinBO giftMessageBulletinBO) {
        Logger2.info("GiftBulletinManager", "addGiftBulletin: giftMessageBulletinBO  " + giftMessageBulletinBO);
        // The sender ID alone chooses the master or public side.
        if (giftMessageBulletinBO.getSendFromID() == MasterManager.getMasterId()) {
            GiftBulletinImpl target;
            synchronized (masterPending) {
                // With no registered instance, the bulletin is dropped, not queued.
                boolean isEmpty = masterGroups.isEmpty();
                if (isEmpty) {
                    return;
                }
                Iterator iterator = masterGroups.iterator();
                while (iterator.hasNext()) {
                    target = (GiftBulletinImpl) iterator.next();
                    dispatchToGroup(masterPending, masterWorkHandler, target, giftMessageBulletinBO);
                }
            }
        } else {
            GiftBulletinImpl target;
            synchronized (publicPending) {
                boolean isEmpty = publicGroups.isEmpty();
                if (isEmpty) {
                    return;
                }
                Iterator iterator = publicGroups.iterator();
                while (iterator.hasNext()) {
                    target = (GiftBulletinImpl) iterator.next();
                    dispatchToGroup(publicPending, publicWorkHandler, target, giftMessageBulletinBO);
                }
            }
        }
    }

    public void registerGroups(ViewGroup publicBulletinGroup, ViewGroup masterBulletinGroup) {
        Logger2.info("GiftBulletinManager", "registerGroupData: publicBulletinGroup  " + publicBulletinGroup);
        // Drops every queued message on all three handlers, including dismiss timers of earlier
        // instances that share mainHandler, then clears both maps before adding the new instances.
        mainHandler.removeCallbacksAndMessages(null);
        publicWorkHandler.removeCallbacksAndMessages(null);
        masterWorkHandler.removeCallbacksAndMessages(null);
        synchronized (publicPending) {
            publicPending.clear();
            // Public: up to 2 visible, 3000 ms display, priority 2. Master: 1 visible, priority 1.
            // Priority selects the map in pollGift. Earlier instances stay in the lists until
            // unregisterGroups removes them.
            publicGroups.add(new GiftBulletinImpl(publicBulletinGroup, mainHandler, 2, 3000, 2));
        }
        synchronized (masterPending) {
            masterPending.clear();
            masterGroups.add(new GiftBulletinImpl(masterBulletinGroup, mainHandler, 1, 3000, 1));
        }
    }

    /**
     * 1 selects masterPending; every other value reads publicPending. The lock is held across
     * pollNext so a store task cannot modify the TreeMap during iteration.
     */
    public GiftMessageBulletinBO pollGift(int priority) {
        if (priority == 1) {
            synchronized (masterPending) {
                return pollNext(masterPending);
            }
        } else {
            synchronized (publicPending) {
                return pollNext(publicPending);
            }
        }
    }

    /**
     * Removes every instance whose container is the same object (==) as the given group; other
     * instances stay.
     */
    public void unregisterGroups(ViewGroup publicBulletinGroup, ViewGroup masterBulletinGroup) {
        Logger2.info("GiftBulletinManager", "unregister: TAG  GiftBulletinManager");
        synchronized (publicPending) {
            Iterator iterator = publicGroups.iterator();
            while (iterator.hasNext()) {
                GiftBulletinImpl publicBulletin = (GiftBulletinImpl) iterator.next();
                if (publicBulletin.getContainer() == publicBulletinGroup) {
                    Logger2.info("GiftBulletinManager", "unregister: publicBulletin  " + publicBulletinGroup);
                    iterator.remove();
                }
            }
        }
        synchronized (masterPending) {
            Iterator iterator = masterGroups.iterator();
            while (iterator.hasNext()) {
                GiftBulletinImpl masterBulletinImp = (GiftBulletinImpl) iterator.next();
                if (masterBulletinImp.getContainer() == masterBulletinGroup) {
                    Logger2.info("GiftBulletinManager", "unregister: masterBulletinImp  " + masterBulletinGroup);
                    iterator.remove();
                }
            }
        }
    }


    private GiftBulletinManager() {
        // Both threads, with priority value 10, start once when the singleton is built and are
        // never quit; their loopers back the work handlers.
        HandlerThread publicWorkThread = new HandlerThread("public_work_thread", 10);
        publicWorkThread.start();
        publicWorkHandler = new Handler(publicWorkThread.getLooper());

        HandlerThread masterWorkThread = new HandlerThread("master_work_thread", 10);
        masterWorkThread.start();
        masterWorkHandler = new Handler(masterWorkThread.getLooper());

        publicGroups = new ArrayList();
        masterGroups = new ArrayList();
    }

    /**
     * INSTANCE is created on the first getInstance call, and class initialization ensures it is
     * created once.
     */
    private static abstract class InstanceHolder {
        private static final GiftBulletinManager INSTANCE = new GiftBulletinManager();

        static GiftBulletinManager getInstance() {
            return InstanceHolder.INSTANCE;
        }
    }
}
