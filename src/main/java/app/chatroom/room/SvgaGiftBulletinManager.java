/*
 * Mirrors GiftBulletinManager for a second pair of bulletin containers. Bulletins from the master
 * ID go to the master group list and others to the public list. Each instance tries them on the
 * main thread, and refused ones are written into this class's pending TreeMaps on background
 * threads. It has no polling method. The GiftBulletinImpl instances it creates call
 * GiftBulletinManager.pollGift from dismiss, so their follow-up bulletins come from that manager's
 * maps.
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

import logging.Logger2;

public class SvgaGiftBulletinManager {


    /**
     * Keyed by bulletin in natural key order. Work threads write them under the map's lock, which
     * also guards the matching group list.
     */
    private final Map publicPending = new TreeMap();
    private final Map masterPending = new TreeMap();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Handler publicWorkHandler;
    private final Handler masterWorkHandler;
    private List publicGroups;
    private List masterGroups;

    private void dispatchToGroup(Map map, Handler handler, GiftBulletinImpl impl, GiftMessageBulletinBO giftMessageBulletinBO) {
        // tryDeliver touches views, so it always runs on the main looper.
        mainHandler.post(() -> tryDeliver(impl, giftMessageBulletinBO, handler, map));
    }

    /**
     * Captures productID and count at store time; a key equal to an existing one replaces its
     * Gift.
     */
    private Runnable createStoreTask(Map map, GiftBulletinImpl giftBulletinImp, GiftMessageBulletinBO giftMessageBulletinBO) {
        return () -> {
            synchronized (map) {
                map.put(giftMessageBulletinBO, new Gift(giftMessageBulletinBO.getProductID(), giftMessageBulletinBO.getCount()));
            }
        };
    }



    public static SvgaGiftBulletinManager getInstance() {
        return InstanceHolder.getInstance();
    }

    private void tryDeliver(GiftBulletinImpl impl, GiftMessageBulletinBO giftMessageBulletinBO, Handler handler, Map map) {
        // Refreshes an equal bulletin already on screen first, else tries a new view. If the
        // container is full, the bulletin is queued on that side's work thread.
        boolean accepted = impl.reject(giftMessageBulletinBO) || impl.accept(giftMessageBulletinBO);
        if (!accepted) {
            Runnable task = createStoreTask(map, impl, giftMessageBulletinBO);
            handler.post(task);
        }
    }

    public void addGiftBulletin(GiftMessageBulletinBO giftMessageBulletinBO) {
        Logger2.info("SVGAGiftBulletinManager", "addGiftBulletin: giftMessageBulletinBO  " + giftMessageBulletinBO);
        // Master-sent bulletins go to master instances and all others to public ones; with no
        // instance on that side the bulletin is dropped.
        if (giftMessageBulletinBO.getSendFromID() == MasterManager.getMasterId()) {
            GiftBulletinImpl target;
            synchronized (masterPending) {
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
        Logger2.info("SVGAGiftBulletinManager", "registerGroupData: publicBulletinGroup  " + publicBulletinGroup);
        // Clears every queued message on the three handlers, which also cancels dismiss timers of
        // instances already using mainHandler, and empties both maps.
        mainHandler.removeCallbacksAndMessages(null);
        publicWorkHandler.removeCallbacksAndMessages(null);
        masterWorkHandler.removeCallbacksAndMessages(null);
        synchronized (publicPending) {
            publicPending.clear();
            publicGroups.add(new GiftBulletinImpl(publicBulletinGroup, mainHandler, 2, 3000, 2));
        }
        synchronized (masterPending) {
            masterPending.clear();
            // Unlike GiftBulletinManager, the master instance here allows 2 visible views.
            // Priorities 1 and 2 are the values dismiss passes to GiftBulletinManager.pollGift.
            masterGroups.add(new GiftBulletinImpl(masterBulletinGroup, mainHandler, 2, 3000, 1));
        }
    }


    /**
     * Matches containers by identity and removes every match on each side.
     */
    public void unregisterGroups(ViewGroup publicBulletinGroup, ViewGroup masterBulletinGroup) {
        Logger2.info("SVGAGiftBulletinManager", "unregister: TAG  SVGAGiftBulletinManager");
        synchronized (publicPending) {
            Iterator iterator = publicGroups.iterator();
            while (iterator.hasNext()) {
                GiftBulletinImpl publicBulletin = (GiftBulletinImpl) iterator.next();
                if (publicBulletin.getContainer() == publicBulletinGroup) {
                    Logger2.info("SVGAGiftBulletinManager", "unregister: publicBulletin  " + publicBulletinGroup);
                    iterator.remove();
                }
            }
        }
        synchronized (masterPending) {
            Iterator iterator = masterGroups.iterator();
            while (iterator.hasNext()) {
                GiftBulletinImpl masterBulletinImp = (GiftBulletinImpl) iterator.next();
                if (masterBulletinImp.getContainer() == masterBulletinGroup) {
                    Logger2.info("SVGAGiftBulletinManager", "unregister: masterBulletinImp  " + masterBulletinGroup);
                    iterator.remove();
                }
            }
        }
    }


    private SvgaGiftBulletinManager() {
        // Threads with priority value 10 start once, when the singleton is built.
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
     * The instance is built on the first getInstance call, once, through class initialization.
     */
    private static abstract class InstanceHolder {
        private static final SvgaGiftBulletinManager INSTANCE = new SvgaGiftBulletinManager();

        static SvgaGiftBulletinManager getInstance() {
            return InstanceHolder.INSTANCE;
        }
    }
}
