/*
 * Holds one invited user's data, starting from a bean that contains only the user id. requestData
 * sends the network request. The response is passed back through onResponseData, which merges it
 * into the bean, marks the entry initialised, then fetches the user card and posts message
 * 40400001 with the uid so listeners refresh. Accompany values and gold claims update the same
 * bean in place.
 */
package invitation.model;

import androidx.annotation.NonNull;

import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.utils.MessageProxy;

import common.ui.UserDisplayUtils;

import invitation.model.bean.InvitationBean;
import invitation.model.bean.InvitationInfo;

import app.request.InviteRequests;

public class Invitation implements IInvitation {
    /**
     * Set only by onResponseData, so it stays false until the first response arrives.
     */
    private boolean mHasInit = false;
    private UserCard mUserCard;
    private InvitationInfo mInvitationInfo;
    private InvitationBean mInvitationBean;

    public Invitation(InvitationInfo info) {
        mInvitationInfo = info;
        mInvitationBean = new InvitationBean(info.getUid());
    }

    @Override
    public void requestData() {
        InviteRequests.getInviteUserInfo(mInvitationInfo.getUid());
    }

    @Override
    public InvitationBean getDataBean() {
        return mInvitationBean;
    }

    @Override
    public boolean hasInit() {
        // Being initialised also requires a mission list to be present in the bean.
        return getDataBean()!=null&&getDataBean().getMissionList()!=null&&mHasInit;
    }

    @Override
    public UserCard getUserCard() {
        return mUserCard;
    }

    @Override
    public void onResponseData(InvitationBean invitationBean) {
        // Merges into the bean made in the constructor rather than replacing it, so callers that
        // already hold that bean still see the update.
        mInvitationBean.combineInvitationBean(invitationBean);
        mHasInit = true;
        // The message is sent again when the card arrives, so that views can fill in the name and
        // avatar.
        UserDisplayUtils.queryUserCardByType(mInvitationInfo.getUid(), (userCard, profile) -> {
            mUserCard = userCard;
            MessageProxy.sendMessage(40400001, mInvitationInfo.getUid());
        }, 0);
    }

    @Override
    public void onResponseAccompany(int accompany) {
        if (mInvitationBean != null) {
            mInvitationBean.setAccompanyValue(accompany);
            MessageProxy.sendMessage(40400001, mInvitationBean.getUserId());
        }
    }

    @Override
    public void deleteInvitation() {
        InviteRequests.delInviteUser(mInvitationBean.getUserId());
    }

    /**
     * Marks every mission with the current time in whole seconds, adds the claimed amount to the
     * total and clears the claimable gold. For example, a total of 50 with 20 claimed becomes 70,
     * and the claimable gold becomes 0.
     */
    @Override
    public void onGainGold(int goldAmount) {
        if (mInvitationBean.getMissionList() != null) {
            for (InvitationMission mission : mInvitationBean.getMissionList()) {
                mission.setGoldTime((int) (System.currentTimeMillis() / 1000));
            }
        }
        mInvitationBean.setTotalGold(goldAmount+mInvitationBean.getTotalGold());
        mInvitationBean.setGainAbleGold(0);
    }

    @Override
    public void gainGold() {
        // Only sends the reward request. The local totals change when onGainGold is called.
        InviteRequests.getInviteReward(mInvitationBean.getUserId());
    }

    /**
     * Entries with a bean sort before entries without one. Entries that both have a bean sort by
     * claimable gold in descending order, so 30 comes before 10 because compare(10, 30) is
     * negative.
     */
    @Override
    public int compareTo(@NonNull IInvitation o) {
        if (this.getDataBean()==null&&o.getDataBean() != null) {
            return +1;
        } else if (this.getDataBean() != null&&o.getDataBean() == null) {
            return -1;
        } else if (this.getDataBean()==null&&o.getDataBean()==null) {
            return 0;
        } else {
            return Integer.compare(o.getDataBean().getGainAbleGold(), this.getDataBean().getGainAbleGold());
        }
    }
}
