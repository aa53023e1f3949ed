/*
 * Turns invitation and money results into effects: it updates InvitationManager and the money
 * repositories, broadcasts through MessageProxy, and ends TransactionManager transactions whose
 * keys the waiting requests use. Most callbacks act only on result 0. The bank card deletion and
 * mission progress callbacks pass every result on.
 */
package apprentice.ornament;

import toast.ToastUtils;

import invitation.money.BankListRepository;
import invitation.money.MoneyActionRepository;
import invitation.money.MoneyInfoRepository;

import api.web.HttpResult;

import app.context.AppContext;

import app.analytics.BadgeManager;
import app.analytics.UserCardManager;

import app.prefs.NotifySettings;

import app.chat.message.InviteNotifier;

import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;

import invitation.model.CheckRegCodeResult;
import invitation.model.MyInvitation;
import invitation.model.RegCodeResult;
import invitation.model.bean.InvitationBean;
import invitation.model.bean.MissionContent;

import talvivan.model.BankCard;
import talvivan.model.InviteListModel;
import talvivan.model.MoneyInfo;
import talvivan.model.MoneyInviteReward;

import java.util.List;

/**
 * 邀徒响应处理::收到通知后的处理
 */
public class InvitationResponseHandler implements InvitationCallback {

    @Override
    public void onAccountRefresh() {
        BadgeManager.refreshVisitorNotify();
    }

    @Override
    public void onInvitationBeanLoaded(int result, int userId, InvitationBean bean) {
        if (result == 0) {
            // The bean's user name is replaced from the user card cache before the bean is stored.
            bean.setUserName(UserCardManager.getUserName4(bean.getUserId()));
            InvitationManager.setInvitationBean(bean);
        }
    }

    @Override
    public void onRecordsLoaded(int result, int hasMore, long key, List inviteRecords) {
        // A nonzero hasMore becomes true, and a null record list is ignored.
        if (result == 0) {
            if (inviteRecords != null) {
                MoneyInfoRepository.INSTANCE.updateMoneyDetails(hasMore != 0, key, inviteRecords);
            }
        }
    }

    @Override
    public void onRegCodeResult(int result, RegCodeResult data) {
        // The broadcast carries the raw code. The transaction result is a success only for code 0,
        // and the raw code is also stored in total so the waiting side can read it.
        MessageProxy.sendMessage(40400011, result, data);
        final HttpResult response = new HttpResult(result == 0, data);
        response.setTotal(result);
        TransactionManager.endTransaction("onGetRegCode_userId", response);
    }

    @Override
    public void onMyInvitationResult(int result, MyInvitation data) {
        MessageProxy.sendMessage(40400013, result, data);
    }

    @Override
    public void onCheckRegCodeResult(int result, CheckRegCodeResult data) {
        MessageProxy.sendMessage(40400012, result, data);
    }

    @Override
    public void onDeleteInvitationResult(int result, int userId) {
        if (result == 0) {
            // The removal is posted to the UI thread.
            Dispatcher.runOnUiThread(() -> InvitationManager.removeInvitation(userId));
        } else if (result == 1020063) {
            ToastUtils.showTextDefault(AppContext.getString2(R.string.vst_string_delete_invite_user_after_two_days));
        }
    }

    @Override
    public void onInviteCodeSent(int result, String type, final int channel,String url,int status) {
        MessageProxy.sendMessage(40400015, result, status);
    }

    @Override
    public void onMoneyRewardReceived(int result, MoneyInviteReward reward) {
        // Adds the reward count to the current amount, treating a missing amount as 0.0. For
        // example, 12.5 plus a reward count of 3 gives 15.5.
        if (result == 0 && reward != null) {
            int amount=reward.getRewardCnt();
            Double currentAmount=MoneyInfoRepository.INSTANCE.getMoneyAmount().getValue();
            MoneyInfoRepository.INSTANCE.updateMoney((currentAmount==null?0.0:currentAmount)+amount);
            InviteNotifier.notifyInviteReward(reward);
            // Reward type 10 also turns on repository sync, reloads the money info and broadcasts
            // the reward reason.
            if(reward.getRewardType()==10){
                MoneyInfoRepository.syncEnabled = true;
                MoneyInfoRepository.INSTANCE.reload();
                MessageProxy.sendMessage(40400021,reward.getReason());
            }
        }
    }

    @Override
    public void onInvitationListLoaded(int result, int totalGold, int maxCount, int firstFriendId, int gainableCount, List invitations) {
        if (result == 0) {
            // setInvitations resets and re-requests the InvitationList first, so the totals set
            // next are not cleared by that reset.
            InvitationManager.setInvitations(invitations);
            InvitationManager.getInvitationList().setMyTotalGold(totalGold);
            InvitationManager.getInvitationList().setFirstFriendId(firstFriendId);
            InvitationManager.getInvitationList().setMaxCnt(maxCount);
            MessageProxy.sendMessage(40400004, totalGold);
            // The badge comes from the server's gainable count here rather than from recomputing
            // the local items.
            NotifySettings.setInvite(gainableCount > 0);
            BadgeManager.refreshBadgeCache();
        }
    }

    @Override
    public void onMoneyInviteListResult(int result,int teacherTaskNum, int studentTaskNum, int studentNum, int totalGoldNum,int bLevel, List tasks) {
        if (result == 0) {
            // The transaction is ended in both branches. A failure delivers null so the waiting
            // side still gets an answer.
            TransactionManager.endTransaction(
                    "_queryMoneyInviteList",
                    new InviteListModel(teacherTaskNum,studentTaskNum, studentNum, totalGoldNum,bLevel,tasks)
            );
        }else{
            TransactionManager.endTransaction("_queryMoneyInviteList",null);
        }
    }

    @Override
    public void onBankCardBound(int result,BankCard bankCard) {
        if (result == 0) {
            MessageProxy.sendMessage(40400017, bankCard);
        }
    }

    @Override
    public void onMissionProgress(int result, int missionId, int plusProgress) {
        MoneyActionRepository.INSTANCE.handleResponse(result, missionId, plusProgress);
    }

    @Override
    public void onMissionListLoaded(int result, long lastMissionId, List missionList) {
        // A nonzero result ends no transaction.
        if (result == 0) {
            MissionContent content = new MissionContent();
            content.mLastTradeID = lastMissionId;
            content.mMissionList = missionList;
            TransactionManager.endTransaction(
                    "loadMissionList", content);
        }
    }

    @Override
    public void onMoneyInfoLoaded(int code, MoneyInfo details) {
        if (code == 0 && details != null) {
            // A nonzero bank audit count sets the loading flag, and loading is set when the
            // redemption count is 0.
            BankListRepository.INSTANCE.getLoadingFlag().set(details.getHasBankAuditing() != 0);
            BankListRepository.INSTANCE.setLoading(details.getHasRedemption() == 0);
            MoneyInfoRepository.INSTANCE.updateMoneyInfo(details);
        }
    }

    @Override
    public void onWithdrawSucceeded(int result, int money,BankCard bankCard) {
        if (result == 0) {
            // Subtracts the withdrawn money, treating a missing amount as 0.0. For example, 20.0
            // minus 5 gives 15.0.
            Double currentAmount=MoneyInfoRepository.INSTANCE.getMoneyAmount().getValue();
            MoneyInfoRepository.INSTANCE.updateMoney((currentAmount==null?0.0:currentAmount)-money);
            BankListRepository.INSTANCE.getLoadingFlag().set(true);
        }
    }

    @Override
    public void onBankCardDeleted(int result) {
        // Notifies and reloads whatever the result code is.
        InviteNotifier.notifyInviteSuccess(result);
        MoneyInfoRepository.INSTANCE.reload();
    }

    @Override
    public void onGoldGained(int result, int userId, int gold) {
        if (result == 0) {
            InvitationManager.gainGold(userId, gold);
        }
    }
}
