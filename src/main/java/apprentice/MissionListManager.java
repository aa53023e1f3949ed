/*
 * Keeps one growing list of rewards and fetches the next page through a transaction keyed by
 * "loadMissionList" and the user id, with a 15-second timeout. The loading flag stops new requests
 * until the completion or timeout callback clears it on the UI thread. lastTradeId carries the
 * cursor from each response into the next request.
 */
package apprentice;

import app.request.InviteRequests;

import cn.velmeria.common.support.transmgr.ClientTransaction;
import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;

import invitation.model.bean.MissionContent;
import invitation.model.bean.MissionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages the rewards a user got for the invitation missions. Each page starts after the trade id
 * the previous page ended with; when a page arrives 40400006 is sent with arg1 = the number of
 * rewards it brought (0: the list is complete).
 */
public class MissionListManager implements ClientTransaction.TransactionListener {

    private static final String TRANSACTION_KEY = "loadMissionList";

    private final int userId;
    private final List<MissionInfo> missionList = new ArrayList<>();
    /**
     * 0 asks for the first page; each response replaces it with the trade id that page ended with.
     */
    private long lastTradeId = 0L;
    private boolean loading = false;

    public MissionListManager(int userId) {
        this.userId = userId;
    }

    /**
     * Returns the live list, so it grows as pages are appended.
     */
    public List<MissionInfo> getMissionList() {
        return missionList;
    }

    public void loadMissionList() {
        if (loading) {
            return;
        }
        loading = true;
        ClientTransaction transaction = TransactionManager.newTransaction(TRANSACTION_KEY, userId, 15 * 1000L, this);
        // For a repeated transaction no request is sent, and loading stays true until a callback
        // clears it.
        if (!transaction.isRepeated()) {
            InviteRequests.getInviteUserRewardList(userId, lastTradeId);
        }
    }

    @Override
    public void onTransactionCreated(Object key, boolean isRepeated) {
    }

    @Override
    public void onTransactionCompleted(Object key, Object response) {
        Dispatcher.runOnUiThread(() -> {
            loading = false;
            int count = 0;
            if (response instanceof MissionContent) {
                MissionContent content = (MissionContent) response;
                if (content.mMissionList != null) {
                    missionList.addAll(content.mMissionList);
                    count = content.mMissionList.size();
                }
                // Taken even when the page's list is null, so the cursor still moves to what the
                // server sent.
                lastTradeId = content.mLastTradeID;
            }
            MessageProxy.sendMessage(40400006, count, 0);
        });
    }

    @Override
    public void onTransactionTimeout(Object key) {
        Dispatcher.runOnUiThread(() -> {
            loading = false;
            // A timeout keeps the list and cursor and reports 0, the same count a complete list
            // gives.
            MessageProxy.sendMessage(40400006, 0, 0);
        });
    }
}
