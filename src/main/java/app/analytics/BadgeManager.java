package app.analytics;

import android.app.Activity;

import app.prefs.NotifySettings;

import chat.message.ChatRepository;

import cn.velmeria.common.torvedor.utils.MessageProxy;

/**
 * The red dots and counts of the tabs and the "me" page. The flags live in NotifySettings; every
 * change here is announced with message 40000024, on which the screens redraw their dots.
 */
public abstract class BadgeManager {

    private static void notifyBadgesChanged() {
        MessageProxy.sendEmptyMessage(40000024);
    }

    /**
     * Recounts the unread chat messages shown on the message tab.
     */
    public static void refreshMessageBadge() {
        NotifySettings.setUnreadMessageCount(ChatRepository.Companion.getInstance().getUnreadTotal());
        notifyBadgesChanged();
    }

    public static void refreshCounts() {
        refreshMessageBadge();
    }

    public static void refreshAllBadges() {
        refreshMessageBadge();
    }

    public static void refreshOnResume() {
        refreshAllBadges();
    }

    /**
     * A resumed screen shows the current dots.
     */
    public static void onActivityBadgeChanged(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            refreshMessageBadge();
        }
    }

    /**
     * The flags changed in NotifySettings; the screens redraw from them.
     */
    public static void refreshBadgeState() {
        notifyBadgesChanged();
    }

    public static void refreshBadgeCache() {
        refreshMessageBadge();
    }

    public static void updateBadge() {
        refreshBadgeState();
    }

    public static void refreshTaskBadge() {
        notifyBadgesChanged();
    }

    public static void refreshVisitorNotify() {
        notifyBadgesChanged();
    }

    /**
     * The task dot: on while a task waits to be accepted or collected.
     */
    public static void setBadgeVisible(boolean visible) {
        NotifySettings.setTaskNotify(visible);
        notifyBadgesChanged();
    }

    public static void setSettingBadgeOn() {
        NotifySettings.setSettingsNotify(true);
        notifyBadgesChanged();
    }

    /**
     * No wealth reward waits any more: the settings dot that setSettingBadgeOn lit goes off.
     */
    public static void refreshWithuBadge() {
        NotifySettings.setSettingsNotify(false);
        notifyBadgesChanged();
    }

    /**
     * The pet came back from a visit: the pet panel of the "me" page shows.
     */
    public static void setVisitorBadgeOn() {
        NotifySettings.setPetNotify(true);
        notifyBadgesChanged();
    }

    /**
     * The pet diary was opened, so the pet visit has been seen.
     */
    public static void refreshVisitorBadge() {
        NotifySettings.setPetNotify(false);
        notifyBadgesChanged();
    }

    public static void clearFriendBadge() {
        NotifySettings.setMomentFriendNotify(false);
        notifyBadgesChanged();
    }

    public static void refreshGiftBadge() {
        NotifySettings.setGift(true);
        notifyBadgesChanged();
    }

    public static void refreshGiftNotifyBadge() {
        NotifySettings.setGiftNotify(true);
        notifyBadgesChanged();
    }

    public static void onGameCardOpened() {
        NotifySettings.setGameCard(false);
        notifyBadgesChanged();
    }
}
