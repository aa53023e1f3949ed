/*
 * Fans gift bulletins out to every registered bulletin group and keeps the ones that no group
 * takes. dispatch posts a check for each group to the main thread. There a group may reject the
 * bulletin, accept it, or do neither; in the last case the bulletin and a Gift built from it are
 * put into the shared TreeMap on a background HandlerThread. takeBulletin later removes and
 * returns the first key of that map. The map also serves as the lock for the group list, and
 * registering a group cancels queued posts and empties the map.
 */
package app.privilege;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.ViewGroup;

import chatroom.core.model.GiftMessageBulletinBO;

import gift.model.Gift;

import logging.Logger2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * GiftMessage 消息管理类
 */
public class GiftMessageManager {

    /**
     * Keys are bulletins and values are Gift objects. The TreeMap orders keys by their natural
     * ordering, so takeBulletin returns the smallest pending bulletin, and an equal bulletin put
     * again replaces the earlier entry.
     */
    private final Map pendingBulletins =
            new TreeMap<Object, Object>();

    /**
     * Group checks run through this handler, so reject and accept are called on the UI thread.
     */
    private final Handler mainHandler =
            new Handler(Looper.getMainLooper());

    private final Handler workHandler;
    private List groups;

    public GiftMessageManager() {
        // The thread is never quit and lives as
        // long as the singleton.
        HandlerThread thread =
                new HandlerThread("work_thread", android.os.Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        this.workHandler = new Handler(thread.getLooper());
        this.groups = new ArrayList();
    }

    private static abstract class SingletonHolder {
        private static final GiftMessageManager INSTANCE =
                new GiftMessageManager();

        static GiftMessageManager getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }

    /**
     * 在主线程中交给公告组件检查该公告。
     *
     * @param pendingBulletins 待处理的公告
     * @param workHandler 用于处理接收的 handler
     * @param group 公共公告组件
     * @param bulletin 公告封装类
     */
    private void postCheck(Map pendingBulletins,
                           Handler workHandler,
                           CalteZaBulletin group,
                           GiftMessageBulletinBO bulletin) {
        // The lambda captures group and bulletin, so each group gets its own post while all of
        // them share one map and one work handler.
        this.mainHandler.post(() -> {
            this.process(group, bulletin,
                    workHandler, pendingBulletins);
        });
    }

    private Runnable createPutTask(Map pendingInvitations,
                                   CalteZaBulletin publicBulletinGroup,
                                   GiftMessageBulletinBO publicBulletin) {
        return () -> {
            // Puts run on the work thread, so the map lock is taken here as well as in dispatch,
            // registerGroup, takeBulletin and unregisterGroup.
            synchronized (pendingInvitations) {
                pendingInvitations.put(publicBulletin,
                        new Gift(publicBulletin.getProductID(),
                                publicBulletin.getCount()));

            }
        };
    }

    private GiftMessageBulletinBO pollBulletin(Map pendingInvitations) {
        Iterator entries =
                pendingInvitations
                        .entrySet().iterator();
        GiftMessageBulletinBO ret;
        if (entries.hasNext()) {
            // Removing through the iterator takes the entry out of the map; an empty map gives
            // null.
            ret = (GiftMessageBulletinBO) ((Map.Entry) entries.next()).getKey();
            entries.remove();
        } else {
            ret = null;
        }

        return ret;
    }

    public static GiftMessageManager getInstance() {
        return SingletonHolder.getInstance();
    }

    // 组件既不拒绝也不直接接收时，把公告放入待处理队列
    private void process(CalteZaBulletin publicBulletinGroup,
                         GiftMessageBulletinBO publicBulletin,
                         Handler workHandler,
                         Map pendingInvitations) {
        // A rejected bulletin is dropped for this group, and an accepted one is left to the group.
        // With several groups, the same bulletin is queued once for each group that neither
        // rejects nor accepts it, and each later put replaces the earlier value.
        if (!publicBulletinGroup.reject(publicBulletin)) {
            if (publicBulletinGroup.accept(publicBulletin)) {
                return;
            }

            workHandler.post(
                    this.createPutTask(pendingInvitations,
                            publicBulletinGroup, publicBulletin));
        }

    }

    public void dispatch(GiftMessageBulletinBO publicBulletin) {
        synchronized (pendingBulletins) {
            // The lock is held only while the checks are posted; the checks themselves run later
            // on the main thread, outside the lock.
            if (!this.groups.isEmpty()) {
                for (Object o : groups) {
                    this.postCheck(this.pendingBulletins,
                            this.workHandler,
                            (CalteZaBulletin) o,
                            publicBulletin);
                }

            }
        }
    }

    public void registerGroup(ViewGroup messageView) {
        Logger2.log("GiftMessageManager", "registerGroupData: publicBulletinGroup  "
                + messageView);
        // Clearing both handlers drops every queued check and put before the map is emptied,
        // including those for groups registered earlier.
        this.mainHandler.removeCallbacksAndMessages(null);
        this.workHandler.removeCallbacksAndMessages(null);
        synchronized (this.pendingBulletins) {
            this.pendingBulletins.clear();
            // A new group is added even if this view is already registered, so registering twice
            // gives two groups for the same view.
            this.groups.add(
                    new CalteZaBulletin(messageView,
                            this.mainHandler, 2, 5000));
            return;
        }
    }

    public GiftMessageBulletinBO takeBulletin() {
        synchronized (this.pendingBulletins) {
            return pollBulletin(this.pendingBulletins);
        }
    }

    public void unregisterGroup(ViewGroup messageView) {
        Logger2.log("GiftMessageManager", "unregister: TAG  GiftMessageManager");
        Iterator iterator;
        synchronized (this.pendingBulletins) {
            iterator =
                    this.groups.iterator();

            // The nested loops walk the whole list and remove every group whose container is this
            // exact view instance, returning once the iterator is exhausted.
            do {
                do {
                    if (!iterator.hasNext()) {
                        return;
                    }

                } while (
                        ((CalteZaBulletin)
                                iterator.next())
                                .getContainerView() !=
                                messageView);

                Logger2.log("GiftMessageManager",
                        "unregister: publicBulletin  " + messageView);
                iterator.remove();
            } while (true);
        }
    }

}
