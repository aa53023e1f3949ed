/*
 * Keeps the invite-reward state for the current user: the invited users, the coins already fetched
 * and the coins still waiting to be fetched. setRewardType and setCoinSwitch only pass their
 * argument on to TaskRequest. List and fetch results are fed in through onInviteListResult and
 * onCoinFetched, which update the totals under the instance lock and then broadcast code and
 * amount through MessageProxy.
 */
package app.task2;

import cn.velmeria.common.torvedor.utils.MessageProxy;

import java.util.ArrayList;
import java.util.List;

import app.request.TaskRequest;

import app.analytics.BadgeManager;

import task.model.InviteUserInfo;

import app.prefs.UserSettings;

public class InviteRewardManager {
    private static InviteRewardManager instance;

    /**
     * Static, so the first-load block in onInviteListResult runs once per process, and reset
     * leaves it and canFetchCoin unchanged.
     */
    private static boolean firstLoad = true;
    private static boolean canFetchCoin;

    private int rewardType;
    private int unfetchedCoin;
    private int fetchedCoin;
    private List inviteUsers = new ArrayList();

    private InviteRewardManager() {
    }

    public static InviteRewardManager getInstance() {
        if (instance == null) {
            instance = new InviteRewardManager();
        }
        return instance;
    }

    public static void setCoinSwitch(int coinSwitch) {
        TaskRequest.getInviteReward(coinSwitch);

    }

    public static boolean isCoinFetchable() {
        return canFetchCoin;
    }

    public synchronized int getFetchedCoin() {
        return fetchedCoin;
    }

    public synchronized int getUnfetchedCoin() {
        return unfetchedCoin;
    }

    public void setRewardType(int rewardType) {
        TaskRequest.getInviteList(rewardType);
        this.rewardType = rewardType;
    }

    /**
     * Returns the live list, not a copy, so callers see later appends and clears.
     */
    public synchronized List getInviteUsers() {
        return inviteUsers;
    }


    public synchronized void onInviteListResult(int code, int fetchedCoin, List inviteUsers) {
        int count = 0;
        if (code == 0 && inviteUsers != null) {
            this.fetchedCoin = fetchedCoin;
            // Reward type 0 replaces the list and recounts unfetched coin from zero. Any other
            // type appends the new page and adds to the running total; for example, 30 pending
            // plus users worth 10 and 5 gives 45.
            if (rewardType == 0) {
                this.unfetchedCoin = 0;
                this.inviteUsers.clear();
            }

            for (InviteUserInfo info : (List<InviteUserInfo>) inviteUsers) {
                this.unfetchedCoin += info.getUnfetchCoin();
            }
            count = inviteUsers.size();
            this.inviteUsers.addAll(inviteUsers);
        }
        if (firstLoad) {
            // By operator precedence this is (unfetchedCoin > 0) XOR the saved flag, so it is true
            // when exactly one of them holds.
            canFetchCoin = unfetchedCoin > 0 ^ UserSettings.isDidNotInviteTasks();
            firstLoad = false;
            BadgeManager.setBadgeVisible(TaskManager.isTaskUpdating());
        }


        UserSettings.setDidNotInviteTasks(firstLoad);
        MessageProxy.sendMessage(40140026, code, count);

    }

    public synchronized void onCoinFetched(int code, int userID, int coin) {
        if (code == 0) {
            for (InviteUserInfo userInfo : (List<InviteUserInfo>) inviteUsers) {
                if (userInfo.getUserId() == userID) {
                    userInfo.setUnfetchCoin(0);
                    userInfo.setFetchedCoin(userInfo.getFetchedCoin() + coin);
                    fetchedCoin += coin;
                    // For each user whose id matches, the fetched amount moves from the pending
                    // total to the fetched total.
                    unfetchedCoin -= coin;
                }
            }
        }
        MessageProxy.sendMessage(40140027, code, coin);
    }

    public synchronized void reset() {
        rewardType = 0;
        fetchedCoin = 0;
        unfetchedCoin = 0;
        inviteUsers.clear();
    }


}
