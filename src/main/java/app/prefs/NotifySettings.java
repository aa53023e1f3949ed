/*
 * Keeps per-account red-dot and notification flags, plus a few counters, in the red-dot settings
 * store, each under a literal key string. Every accessor first calls getUserStore, which logs
 * whenever the master id differs from the last one seen. Most flags default to false and are
 * written with putAsync. A few use putSync, and setCircleMessageCount alone passes a callback that
 * broadcasts a message after its write. The has…RedDot methods combine flags with short-circuit
 * OR, and the unread message count lives only in a volatile field, not in the store.
 */
package app.prefs;

import androidx.datastore.core.DataStore;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.datastore.DStore;

import app.context.AppContext;

import kotlin.coroutines.CoroutineContext;

import kotlin.coroutines.EmptyCoroutineContext;

import logging.Logger2;

/**
 * 消息提醒相关配置
 */
public abstract class NotifySettings {
    /**
     * Last master id logged by getUserStore. It starts at 0, so the first call logs unless the id
     * is 0. It only gates the log line and plays no part in choosing the store.
     */
    private static int lastMasterId;

    private static DataStore getUserStore() {
        // The red-dot store of the current master id: SettingsStores names its file by the id, so
        // each account keeps its own dots.
        DataStore baseSp = SettingsStores.getRedDotSettingStore(AppContext.getApplication());
        int masterId = MasterManager.getMasterId();
        // Logs only on a change of id: going from 0 to 1001 logs once, and repeated calls with
        // 1001 stay silent. The same store lookup is returned either way.
        if (lastMasterId != masterId) {
            lastMasterId = masterId;
            Logger2.log("load setting file, userId:" + lastMasterId);
        }
        return baseSp;
    }

    public static void setFamilyNew(boolean newChange) {
        // Each key is a literal repeated in its getter and setter. Changing only one side splits
        // the pair, and renaming a key orphans values already stored under the old string.
        DStore.putAsync(getUserStore(), "family_new", newChange, EmptyContinuation.INSTANCE);
    }

    public static boolean isFamilyNew() {
        return DStore.getSync(getUserStore(), "family_new", false);
    }

    public static void setFamilyJoin(boolean newChange) {
        DStore.putAsync(getUserStore(), "family_join", newChange, EmptyContinuation.INSTANCE);
    }

    public static boolean isFamilyJoin() {
        return DStore.getSync(getUserStore(), "family_join", false);
    }

    public static void setFollow(boolean newChange) {
        DStore.putAsync(getUserStore(), "follow", newChange, EmptyContinuation.INSTANCE);
    }

    public static boolean isFollow() {
        return DStore.getSync(getUserStore(), "follow", false);
    }

    public static void setInvite(boolean newChange) {
        DStore.putAsync(getUserStore(), "invite", newChange, EmptyContinuation.INSTANCE);
    }

    public static boolean isInvite() {
        return DStore.getSync(getUserStore(), "invite", false);
    }

    public static boolean isPrivilege() {
        return DStore.getSync(getUserStore(), "privilege", false);
    }

    public static void setGift(boolean newChange) {
        DStore.putAsync(getUserStore(), "gift", newChange, EmptyContinuation.INSTANCE);
    }

    public static boolean isGift() {
        return DStore.getSync(getUserStore(), "gift", false);
    }

    public static void setCoin(boolean newChange) {
        DStore.putAsync(getUserStore(), "coin", newChange, EmptyContinuation.INSTANCE);
    }

    public static boolean isCoin() {
        return DStore.getSync(getUserStore(), "coin", false);
    }

    public static void setCircle(boolean newChange) {
        DStore.putAsync(getUserStore(), "circle", newChange, EmptyContinuation.INSTANCE);
    }

    public static boolean isCircle() {
        return DStore.getSync(getUserStore(), "circle", false);
    }


    public static void setAbout(boolean newChange) {
        DStore.putAsync(getUserStore(), "about", newChange, EmptyContinuation.INSTANCE);
    }

    public static boolean isAbout() {
        return DStore.getSync(getUserStore(), "about", false);
    }

    public static void setDiscover(boolean newChange) {
        DStore.putAsync(getUserStore(), "discover", newChange, EmptyContinuation.INSTANCE);
    }

    public static boolean isDiscover() {
        return DStore.getSync(getUserStore(), "discover", false);
    }


    public static void setAccompany(boolean newChange) {
        DStore.putAsync(getUserStore(), "accompany", newChange, EmptyContinuation.INSTANCE);
    }

    public static boolean isAccompany() {
        return DStore.getSync(getUserStore(), "accompany", false);
    }

    public static void setCircleAccompany(boolean newChange) {
        // Both methods use the key "circle_acconpany" exactly as written. Changing it loses the
        // values already stored under it.
        DStore.putAsync(getUserStore(), "circle_acconpany", newChange, EmptyContinuation.INSTANCE);
    }

    public static boolean isCircleAccompany() {
        return DStore.getSync(getUserStore(), "circle_acconpany", false);
    }

    public static void setTaskNotify(boolean newChange) {
        DStore.putAsync(getUserStore(), "task", newChange, EmptyContinuation.INSTANCE);
    }

    public static boolean isTaskNotify() {
        // Defaults to true, unlike the other flags. On an empty store, isTaskNotify is true until
        // setTaskNotify(false) is stored.
        return DStore.getSync(getUserStore(), "task", true);
    }

    public static void setGiftNotify(boolean newChange) {
        DStore.putAsync(getUserStore(), "gift_notify", newChange, EmptyContinuation.INSTANCE);
    }

    public static void setMessageNotify(boolean newChange) {
        DStore.putAsync(getUserStore(), "message", newChange, EmptyContinuation.INSTANCE);
    }

    public static boolean isMessageNotify() {
        return DStore.getSync(getUserStore(), "message", false);
    }

    public static void setLimitRelativeEntry(boolean newChange) {
        // The key string is shared verbatim with isLimitRelativeEntry and must stay identical in
        // both methods.
        DStore.putAsync(getUserStore(), "limit_relative_enrty", newChange, EmptyContinuation.INSTANCE);
    }

    public static boolean isLimitRelativeEntry() {
        return DStore.getSync(getUserStore(), "limit_relative_enrty", false);
    }


    public static void setMomentNotify(boolean newChange) {
        DStore.putAsync(getUserStore(), "moment", newChange, EmptyContinuation.INSTANCE);
    }

    public static boolean isMomentNotify() {
        return DStore.getSync(getUserStore(), "moment", false);
    }

    public static void setMe(boolean newChange) {
        DStore.putAsync(getUserStore(), "me", newChange, EmptyContinuation.INSTANCE);
    }

    public static boolean isMe() {
        return DStore.getSync(getUserStore(), "me", false);
    }

    public static void setVisitorNotify(boolean newChange) {
        DStore.putAsync(getUserStore(), "visitor", newChange, EmptyContinuation.INSTANCE);
    }

    public static boolean isVisitorNotify() {
        return DStore.getSync(getUserStore(), "visitor", false);
    }

    public static void setPetNotify(boolean newChange) {
        DStore.putAsync(getUserStore(), "pet", newChange, EmptyContinuation.INSTANCE);
    }

    public static boolean isPetNotify() {
        return DStore.getSync(getUserStore(), "pet", false);
    }


    public static void setSettingsNotify(boolean newChange) {
        DStore.putAsync(getUserStore(), "settings", newChange, EmptyContinuation.INSTANCE);
    }

    public static boolean isSettingsNotify() {
        return DStore.getSync(getUserStore(), "settings", false);
    }

    public static void setInteractionNotify(boolean newChange) {
        DStore.putAsync(getUserStore(), "interaction_notify", newChange, EmptyContinuation.INSTANCE);
    }

    public static boolean isInteractionNotify() {
        return DStore.getSync(getUserStore(), "interaction_notify", false);
    }

    public static boolean isHighTimeHint() {
        return DStore.getSync(getUserStore(), "high_time_hint", false);
    }

    public static void markHighTimeHint() {
        // Only ever writes true. With the false default in isHighTimeHint, this is a one-way mark
        // in the account's store.
        DStore.putAsync(getUserStore(), "high_time_hint", true, EmptyContinuation.INSTANCE);
    }

    public static int getCircleMessageCount() {
        // A count, not a flag; returns 0 when unset.
        return DStore.getSync(getUserStore(), "circle_message", 0);
    }

    public static void setCircleMessageCount(int circleMessageCount) {
        // Passes a ResultCallback instead of EmptyContinuation.INSTANCE, so the message below is
        // sent only when putAsync resumes it without a failure. ResultCallback.resumeWith routes a
        // Result.Failure to onError instead.
        DStore.putAsync(getUserStore(), "circle_message", circleMessageCount, new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                // Sent with no payload, so handlers must read the count themselves through
                // getCircleMessageCount.
                MessageProxy.sendEmptyMessage(40000024);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public CoroutineContext getContext() {
                // EmptyCoroutineContext gives this continuation no dispatcher or job of its own.
                return EmptyCoroutineContext.INSTANCE;
            }
        });
    }

    public static int getDiscoverMomentCount() {
        return DStore.getSync(getUserStore(), "discover_moment_count", 0);
    }

    public static void setDiscoverMomentCount(int discoverMomentCount) {
        DStore.putAsync(getUserStore(), "discover_moment_count", discoverMomentCount, EmptyContinuation.INSTANCE);
    }

    public static void setFamilyBoxOpen(boolean familyBoxOpen) {
        // Written with putSync, like family_task_receive, moment_family and moment_friend. The
        // other setters in this class use putAsync.
        DStore.putSync(getUserStore(), "family_box_open", familyBoxOpen);
    }

    public static boolean isFamilyBoxOpen() {
        return DStore.getSync(getUserStore(), "family_box_open", false);
    }

    public static void setFamilyTaskReceive(boolean receive) {
        DStore.putSync(getUserStore(), "family_task_receive", receive);
    }

    public static boolean isFamilyTaskReceive() {
        return DStore.getSync(getUserStore(), "family_task_receive", false);
    }

    public static int getAbtestDiscoveryCount() {
        return DStore.getSync(getUserStore(), "abtest_discovery_count", 0);
    }

    public static void setAbtestDiscoveryCount(int count) {
        DStore.putAsync(getUserStore(), "abtest_discovery_count", count, EmptyContinuation.INSTANCE);
    }

    public static void setMelriToNotify(boolean newChange) {
        // Stored under "wealth_reward", a key that does not follow the method name. Anything
        // reading the raw store must use that string.
        DStore.putAsync(getUserStore(), "wealth_reward", newChange, EmptyContinuation.INSTANCE);
    }

    public static boolean isMelriToNotify() {
        return DStore.getSync(getUserStore(), "wealth_reward", false);
    }

    //家族动态分组
    public static void setMomentFamilyNotify(boolean newChange) {
        DStore.putSync(getUserStore(), "moment_family", newChange);
    }

    public static boolean isMomentFamilyNotify() {
        return DStore.getSync(getUserStore(), "moment_family", false);
    }

    //好友动态分组
    public static void setMomentFriendNotify(boolean newChange) {
        DStore.putSync(getUserStore(), "moment_friend", newChange);
    }

    public static boolean isMomentFriendNotify() {
        return DStore.getSync(getUserStore(), "moment_friend", false);
    }

    public static void setGameCard(boolean task) {
        DStore.putAsync(getUserStore(), "game_card", task, EmptyContinuation.INSTANCE);
    }

    public static boolean isGameCard() {
        return DStore.getSync(getUserStore(), "game_card", false);
    }

    /**
     * Unread chat messages, as BadgeManager last counted them.
     */
    private static volatile int unreadMessageCount;

    public static void setUnreadMessageCount(int count) {
        // Only updates the in-memory field and persists nothing. After a process restart, the
        // count reads 0 until it is set again.
        unreadMessageCount = count;
    }

    public static int getUnreadMessageCount() {
        // volatile makes the last written count visible to any thread without locking.
        return unreadMessageCount;
    }

    public static boolean hasMessageRedDot() {
        // True if either the message flag or the interaction flag is set. These are two separate
        // store reads, and the second is skipped when the first is true.
        return isMessageNotify() || isInteractionNotify();
    }

    public static boolean hasMeetRedDot() {
        // Depends only on the "accompany" key, not on "circle_acconpany".
        return isAccompany();
    }

    public static int getDiscoveryCount() {
        // Returns the same value as getDiscoverMomentCount, read from "discover_moment_count", and
        // 0 when unset.
        return getDiscoverMomentCount();
    }

    public static boolean hasFollowRedDot() {
        return isMomentFriendNotify();
    }

    public static boolean hasFamilyRedDot() {
        return isMomentFamilyNotify();
    }

    public static boolean hasMomentRedDot() {
        // Combines the moment flag with the friend and family group flags, so having only
        // moment_family set still yields true.
        return isMomentNotify() || hasFollowRedDot() || hasFamilyRedDot();
    }

    /**
     * Any of the dots of the "me" page.
     */
    public static boolean hasMeRedDot() {
        // Reads up to eleven flags in order and stops at the first true one. If isMe is false and
        // isSettingsNotify is true, the other nine are never read. Because isTaskNotify defaults
        // to true, this returns true on an empty store.
        return isMe() || isSettingsNotify() || isGift() || isFollow() || isVisitorNotify() || isInvite()
                || isFamilyNew() || isFamilyJoin() || isTaskNotify() || isGameCard() || isPetNotify();
    }
}
