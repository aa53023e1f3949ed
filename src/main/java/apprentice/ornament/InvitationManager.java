/*
 * Holds the invitation state for the whole process in static fields: a list of InvitationInfo
 * entries, a shared InvitationList, a list of horn entries and a lazily loaded reward table. The
 * response handler feeds it through setInvitations, setInvitationBean, gainGold and
 * removeInvitation. Each change is announced through MessageProxy message ids, and gainGold
 * recomputes the invite badge from gainable gold. setInvitations replaces the list first and then
 * resets InvitationList and requests it again, so list data arrives after that reset.
 */
package apprentice.ornament;

import app.device.UuidManager;

import android.content.Context;

import api.web.MasterInviteApi;

import app.request.InviteRequests;

import app.analytics.BadgeManager;
import app.analytics.UserCardManager;
import app.analytics.VersionUtils;

import app.prefs.NotifySettings;

import app.events2.ApiUrls;

import app.config.InvitationRewardTable;

import app.configtable.ConfigTableManager;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;

import common.configtable.model.InvitationReward;
import common.ui.BrowserUI;
import common.ui.UserDisplayUtils;

import invitation.model.IInvitation;
import invitation.model.InvitationList;
import invitation.model.bean.InvitationBean;
import invitation.model.bean.InvitationHornInfo;
import invitation.model.bean.InvitationInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class InvitationManager {
    public static int invitationCount = 0;
    /**
     * Copy-on-write, so removeInvitation's index search and getInvitations' copy can run while
     * setInvitations replaces the contents on another thread.
     */
    private static final List<InvitationInfo> invitationInfos = new CopyOnWriteArrayList<>();
    private static final InvitationList invitationList = new InvitationList();
    /**
     * Wrapped in a synchronized list because loadHornInfos adds to it from one query callback per
     * user.
     */
    private static final List<InvitationHornInfo> hornInfos = Collections.synchronizedList(new ArrayList<InvitationHornInfo>());
    /**
     * Filled on the first getInvitationReward call. If the table is not yet available it stays
     * null, and the lookup is tried again on the next call.
     */
    private static InvitationRewardTable rewardConfig;

    /**
     * Sends the code check with this device's UUID and the master user's registration date from
     * the user card cache.
     */
    public static void uploadInvitationInfo(int inviteType, String registerCode, String time) {
        InviteRequests.checkRegCode(inviteType, UuidManager.getOrCreateUuid(), registerCode, time, UserCardManager.getCard(MasterManager.getMasterId()).getRegisterDT());
    }

    /**
     * Searches linearly and removes only the first entry whose uid matches. The InvitationList
     * entry is deleted even when no InfoList entry matched, and the list-changed message is always
     * sent.
     */
    public static void removeInvitation(int userId) {
        int index = -1;
        for (int i = 0; i < invitationInfos.size(); i++) {
            if (invitationInfos.get(i).getUid() == userId) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            invitationInfos.remove(index);
        }
        invitationList.deleteInvitation(userId);
        MessageProxy.sendEmptyMessage(40400002);
    }

    public static List<InvitationInfo> getInvitations() {
        // Returns a copy, so callers can iterate or change it without touching the shared list.
        return new ArrayList<>(invitationInfos);
    }

    public static List<InvitationHornInfo> getHornInfos() {
        return new ArrayList<>(hornInfos);
    }

    public static IInvitation getInvitationItem(int userID) {
        return invitationList.getInvitationItem(userID);
    }

    public static InvitationList getInvitationList() {
        return invitationList;
    }

    public static InvitationReward getInvitationReward(int rewardId) {
        if (rewardConfig == null) {
            rewardConfig = ConfigTableManager.INSTANCE.getTable(InvitationRewardTable.class);
        }
        if (rewardConfig == null) {
            return null;
        } else {
            return rewardConfig.getReward(rewardId);
        }
    }

    /**
     * Only asks InviteRequests for the invite registration list. No local state changes here.
     */
    public static void unsubscribeAll() {
        InviteRequests.getInviteRegList();

    }

    public static void subscribeInvitation() {
        InviteRequests.getRegCode(UuidManager.getOrCreateUuid());
    }

    public static void unsubscribeInvitation() {
        InviteRequests.getInviteList();
    }

    /**
     * init() runs before the request so that old items are reset before the new data is loaded.
     */
    public static void refreshInvitations() {
        invitationList.init();
        invitationList.requestAllInvitation();
    }

    public static boolean hasInvitations() {
        return !invitationList.getInvitationListWithNoOrder().isEmpty();
    }

    /**
     * Zero gold does nothing. userId 0 means every invitation. For example, gainGold(0, 50) marks
     * all items as collected, sends the list-changed message and a per-user message with id 0, and
     * adds 50 to the total. A single user is credited only if the item and its data bean exist.
     */
    public static void gainGold(int userId, int gold) {
        if (gold == 0) {
            return;
        }
        if (userId == 0) {
            invitationList.onGainAllGold();
            MessageProxy.sendMessage(40400002);
            MessageProxy.sendMessage(40400003, 0);
            invitationList.addMyTotalGold(gold);
        } else {
            IInvitation item = getInvitationItem(userId);
            if (item != null && item.getDataBean() != null) {
                item.onGainGold(gold);
                MessageProxy.sendMessage(40400003, userId);
                invitationList.addMyTotalGold(gold);
            }
        }
        // Runs after either branch, so the badge reflects the gold that was just collected.
        updateGainableState();
    }

    public static void setInvitationBean(InvitationBean bean) {
        invitationList.setInvitationBean(bean);
    }

    public static void loadHornInfos() {
        // On success the old horn list is cleared. Each entry is added only after its user card
        // query returns a card, so the final order follows the order in which the callbacks
        // arrive. An empty or null list sends no message.
        MasterInviteApi.getRecommendUserList(result -> {
            if (result.isSuccess()) {
                List<InvitationHornInfo> hornInfoList = (List<InvitationHornInfo>) result.getObject();
                if (hornInfoList != null) {
                    hornInfos.clear();
                    int maxCount = hornInfoList.size();
                    AtomicInteger ai = new AtomicInteger();
                    for (InvitationHornInfo info : hornInfoList) {
                        UserDisplayUtils.queryUserAndHonorByFlag(info.getUserId(), (userCard, userHonor) -> {
                            ai.getAndIncrement();
                            if (userCard != null) {
                                info.setUserName(userCard.getUserName());
                                hornInfos.add(info);
                            }
                            // ai counts every reply, including those with a null card, so the
                            // ready message still goes out after the last reply when some users
                            // are left out.
                            if (ai.get() >= maxCount) {
                                MessageProxy.sendMessage(40400009);
                            }
                        }, false);
                    }
                }
            }
        });
    }

    public static void updateGainableState() {
        boolean hasBeans = false;
        for (IInvitation invitation : getInvitationList().getInvitationListWithNoOrder()) {
            // Missing invitations and those without a data bean are skipped. Any gainable gold
            // above 0 turns the invite badge on.
            if (invitation != null && invitation.getDataBean() != null && invitation.getDataBean().getGainAbleGold() > 0) {
                hasBeans = true;
                break;
            }
        }
        // The flag is stored first and the badge cache is refreshed afterwards, so the cache reads
        // the new value.
        NotifySettings.setInvite(hasBeans);
        BadgeManager.refreshBadgeCache();
    }

    public static void requestAccompanyList() {
        invitationList.requestAllAccompany();
    }

    /**
     * A null list is ignored and an empty list clears everything. Either way, the InvitationList
     * is reset and reloaded through refreshInvitations.
     */
    public static void setInvitations(List<InvitationInfo> newInvitationInfos) {
        if (newInvitationInfos != null) {
            invitationInfos.clear();
            invitationInfos.addAll(newInvitationInfos);
            InvitationManager.refreshInvitations();
        }
    }

    /**
     * Opens the strategy help page under the API root URL. It passes the minor app version, the
     * master id and whether that id counts as large.
     */
    public static void openMasterStrategy(Context ctx) {
        String rootUrl = ApiUrls.getRootUrl();
        BrowserUI.startActivity(ctx, rootUrl + "/help/MasterStrategy", false,
                true,  VersionUtils.getVersionMinor(), MasterManager.getMasterId(), UserCardManager.isLargeId(MasterManager.getMasterId()));
    }
}
