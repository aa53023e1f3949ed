/*
 * Declares the result callbacks for invitation, gold, rank and money operations. Each method takes
 * a result code as its first argument. The implementation shown, InvitationResponseHandler, treats
 * 0 as success for most of them. Each callback hands the other values on to caches, repositories,
 * waiting transactions or broadcast messages.
 */
package apprentice.ornament;

import invitation.model.CheckRegCodeResult;
import invitation.model.MyInvitation;
import invitation.model.RegCodeResult;
import invitation.model.bean.InvitationBean;

import talvivan.model.BankCard;
import talvivan.model.MoneyInfo;
import talvivan.model.MoneyInviteReward;

import java.util.List;

/**
 * 邀徒回调
 */
public interface InvitationCallback {
    /**
     * 金币领取
     * @param result 错误码
     * @param userId 用户id，0表示全部
     * @param gold 金币数
     */
    void onGoldGained(int result, int userId, int gold);
    /**
     * Takes no result code or data. The handler shown only refreshes the visitor notification
     * badge here.
     */
    void onAccountRefresh();

    /**
     * 使用邀请码返回结果
     */
    void onRegCodeResult(int resultCode, RegCodeResult data);

    /**
     * 我的邀请信息返回
     * @param resultCode 错误码
     */
    void onMyInvitationResult(int resultCode, MyInvitation data);

    /**
     * 验证邀请码返回结果
     * @param checkRegCodeResult 错误码
     */
    void onCheckRegCodeResult(int checkRegCodeResult, CheckRegCodeResult regCodeResult);
    /**
     * The handler removes the user's invitation on result 0 and shows a toast for one specific
     * error code. It ignores every other code.
     */
    void onDeleteInvitationResult(int resultCode, int userId);
    /**
     * The handler forwards only the result code and status. The invite code, channel and target
     * are not used there.
     */
    void onInviteCodeSent(int resultCode, String inviteCode, final int channel,String target,int status);
    /**
     * The bean is meant to be used only when resultCode is 0. The handler then fills in the user
     * name and stores the bean in InvitationManager.
     */
    void onInvitationBeanLoaded(int resultCode, int userId, InvitationBean bean);

    /**
     * 查询邀请列表的结果返回
     */
    void onInvitationListLoaded(int result, int totalGold, int maxCount, int firstFriendId, int gainableCount, List invitations);

    /**
     * 查询记录列表的结果返回
     */
    void onRecordsLoaded(int i, int hasMore, long lastId, List tasks);

    /**
     * 领取活动上的奖励返回
     */
    void onMoneyRewardReceived(int resultCode, MoneyInviteReward reward);
    /**
     * 查询多徒弟列表的结果返回
     */
    void onMoneyInviteListResult(int result, int teacherTaskNum, int studentTaskNum, int studentNum, int totalGoldNum, int accompanyNum, List list);

    /**
     * 绑定银行卡返回结果
     */
    void onBankCardBound(int result,BankCard bankCard);

    /**
     * 领取任务返回结果
     */
    void onMissionProgress(int result, int missionId, int plusProgress);

    /**
     * 查询任务列表的结果返回
     */
    void onMissionListLoaded(int result, long lastTradeId, List missionList);

    /**
     * 查询余额返回结果
     */
    void onMoneyInfoLoaded(int result, MoneyInfo moneyInfo);

    /**
     * 提现返回结果
     */
    void onWithdrawSucceeded(int result, int money,BankCard bankCard);

    /**
     * 删除银行卡返回结果
     */
    void onBankCardDeleted(int result);
}
