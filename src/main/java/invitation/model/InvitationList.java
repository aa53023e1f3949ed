/*
 * Keeps one IInvitation per invited user id. init syncs the entries from InvitationManager's list.
 * The request methods send a request for every entry, and responses come back by user id through
 * setInvitationBean and setAccompany. It also tracks the current user's own gold total, the first
 * friend's id and a maximum count. Messages 40400005, 40400001 and 40400004 tell listeners about a
 * sync, an entry update and a total change.
 */
package invitation.model;

import apprentice.ornament.InvitationManager;

import android.util.SparseArray;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.withu.manager.WithuRequest;

import invitation.model.bean.InvitationBean;
import invitation.model.bean.InvitationInfo;

import java.util.ArrayList;
import java.util.List;

public class InvitationList {

    /**
     * Keyed by the invited user's uid.
     */
    private final SparseArray<IInvitation> mInvitationList = new SparseArray<>();
    private int mMyTotalGold;
    private int mFirstFriendId;
    private int mMaxCnt;

    public IInvitation getInvitationItem(int userId) {
        return mInvitationList.get(userId);
    }

    /**
     * Reads from a clone, so entries that already exist for a uid are kept with their loaded data.
     * Only uids not seen before get a new Invitation. Uids missing from the new list keep their
     * entries, because nothing is removed here.
     */
    public void init() {
        List<InvitationInfo> list = InvitationManager.getInvitations();
        SparseArray<IInvitation> invitations = mInvitationList.clone();
        for (InvitationInfo invitationInfo : list) {
            IInvitation invitation = invitations.get(invitationInfo.getUid());
            if (invitation == null) {
                invitation = new Invitation(invitationInfo);
            }
            mInvitationList.put(invitationInfo.getUid(), invitation);
        }
        MessageProxy.sendMessage(40400005);
    }

    public void requestAllInvitation() {
        for (int i = 0; i < mInvitationList.size(); i++) {
            IInvitation invitation = mInvitationList.valueAt(i);
            if (invitation != null) {
                invitation.requestData();
            }
        }
    }

    /**
     * Uses each entry's bean for the user id, so this relies on every entry returning a non-null
     * bean.
     */
    public void requestAllAccompany() {
        for (int i = 0; i < mInvitationList.size(); i++) {
            IInvitation invitation = mInvitationList.valueAt(i);
            if (invitation != null) {
                WithuRequest.getAccompanyFrequency(invitation.getDataBean().getUserId());
            }
        }
    }

    public void setInvitationBean(InvitationBean bean) {
        // A response for a user id that is not in the map is dropped.
        IInvitation invitation = mInvitationList.get(bean.getUserId());
        if (invitation != null) {
            invitation.onResponseData(bean);
            MessageProxy.sendMessage(40400001, bean.getUserId());
        }
    }

    public void setAccompany(int userId, int accompany) {
        IInvitation invitation = mInvitationList.get(userId);
        if (invitation != null) {
            invitation.onResponseAccompany(accompany);
        }
    }

    public int getMaxCnt() {
        return mMaxCnt;
    }

    public void setMaxCnt(int maxCnt) {
        mMaxCnt = maxCnt;
    }

    /**
     * Posts the new total with message 40400004. setMyTotalGold below changes the total without
     * posting.
     */
    public void addMyTotalGold(int g) {
        mMyTotalGold += g;
        MessageProxy.sendMessage(40400004, mMyTotalGold);
    }

    public void setMyTotalGold(int myTotalGold) {
        mMyTotalGold = myTotalGold;
    }

    public void setFirstFriendId(int inviterUserId) {
        mFirstFriendId = inviterUserId;
    }

    /**
     * Compares against mFirstFriendId, which stays 0 until setFirstFriendId is called.
     */
    public boolean isInviter(int userId) {
        return userId == mFirstFriendId;
    }

    /**
     * Each entry is credited with its own claimable gold, which onGainGold then sets to zero. The
     * current user's total is not changed here.
     */
    public void onGainAllGold() {
        for (int i=0; i< mInvitationList.size();i++) {
            InvitationBean bean = mInvitationList.valueAt(i).getDataBean();
            if (bean != null) {
                mInvitationList.valueAt(i).onGainGold(bean.getGainAbleGold());
            }
        }
    }

    /**
     * Follows InvitationManager's current order without sorting. A listed uid that has no entry in
     * the map adds null.
     */
    public List<IInvitation> getInvitationListWithNoOrder() {
        List<IInvitation> invitations = new ArrayList<>();
        List<InvitationInfo> list = InvitationManager.getInvitations();
        for (InvitationInfo invitationInfo : list) {
            if (invitationInfo != null) {
                int uid = invitationInfo.getUid();
                invitations.add(mInvitationList.get(uid));
            }
        }
        return invitations;
    }

    /**
     * Removes only the local entry. It does not call IInvitation.deleteInvitation, which sends the
     * delete request.
     */
    public void deleteInvitation(int userId) {
        mInvitationList.remove(userId);
    }
}
