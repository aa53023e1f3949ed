/*
 * Declares the callbacks through which couple-feature results reach the app; CoupleEventHandler
 * implements every one. Most take a result or status code first and then that event's data.
 * Parameter names here do not always match the implementation. For example,
 * onCoupleBroadcastReceived names its last three cpUserID, cpName and totalDays, where the handler
 * uses userId, userName and onlineTime. Likewise, the last parameter of onCoupleNameChanged is
 * expandTime here but id in the handler. Implementations receive arguments by position, so the
 * order here is what counts.
 */
package app.chat.util;

import couple.model.CheckCoupleMessageResult;
import couple.model.CpHouseGetCpValueResult;
import couple.model.CpHouseLeaveMsgNotify;
import couple.model.CpHouseLeaveMsgWrapper;
import couple.model.CpHouseUsingOrnament;
import couple.model.CpHouseUsingOrnamentList;
import couple.model.CpHouseUsingOrnamentWrapper;
import couple.model.DealCoupleMessageResult;
import couple.model.QueryCoupleBean;
import couple.model.SendCoupleMessageResult;
import couple.model.WarmCoupleValueWrapper;

import java.util.List;

public interface CoupleEventListener {

    void onCoupleNameChanged(int userId, String name, long expandTime);

    void onCoupleInviteAnswered(int result, int inviterUserId, int agreeFlag, int isBan);

    void onCoupleBroadcastReceived(int result, int cpUserID, String cpName, int totalDays);

    void onAccompanyFrequencyUpdated(int result, int continueTimes, int score, int currentCoupleId);

    void onOrnamentListUnlocked(int result, CpHouseUsingOrnamentList myOrnamentList);

    void onCoupleInviteResponded(int resCode, int targetUserId, int agreeFlag);

    void onZalvonorEdited(int result, int currentCoupleId);

    void onCoupleSettingChanged(int result, String blockName, String blockPath, int zalvonorId);

    void onDealCoupleMessage(int result, DealCoupleMessageResult messageInfo);

    void onCoupleBroken(int resCode, int targetUserId, int isBan, int canReCouple);

    void onLeaveMessagesQueried(int result, CpHouseLeaveMsgWrapper messageInfo);

    /**
     * The ornament list arrives as a raw List, so the compiler does not check its element type.
     */
    void onOrnamentListQueried(int result, List messageList);

    void onLeaveMessageNotified(int result, CpHouseLeaveMsgNotify notifyBean);

    void onCurrentOrnamentsQueried(int result, CpHouseUsingOrnamentWrapper ornamentInfo);

    /**
     * members is also a raw List. The handler pairs it with value, not status, when ending its
     * transaction.
     */
    void onCpValueLimitQueried(int status, long value, int mode, List members);

    void onCoupleAnniversaryUpdated(int result, long anniversaryTime, int currentCoupleId);

    void onCoupleQueried(int status, QueryCoupleBean coupleBean);

    void onCoupleReleaseResult(int resCode, int targetUserId, int isBan);

    void onCoupleBackgroundSet(int result, long dressId, String dressPath);

    void onCoupleMessageChecked(int result, CheckCoupleMessageResult messageInfo);

    void onOrnamentPurchased(int resCode, CpHouseUsingOrnament ornamentInfo);

    /**
     * The handler picks its tip text by whether isFirst equals 1, and acts only on status 0 from
     * another user.
     */
    void onPunchResult(int status, int inviterUserId, int isFirst, int isBan, int coupleID);

    void onWarmValueQueried(int result, WarmCoupleValueWrapper decorationInfo);

    void onCoupleInviteSent(int status, int targetUserId);

    void onCoupleMessageSent(int status, SendCoupleMessageResult messageInfo);

    void onWarmValueFetched(int errorCode, CpHouseGetCpValueResult decorationInfo);

    void onCoupleBackgroundChanged(int status, int targetUserId, String backgroundUrl, int isBan);

    void onCoupleValueLimitSet(int currentCoupleId, int limitValue);

    void onCoupleInfoSet(int currentCoupleId, String bgImg, long anniversary, String declaration);

    void onCoupleStatusRefreshed(int currentCoupleId);

    void onInviteMessageReceived(int result, int senderId, int type, String content);

    /**
     * The six couple fields arrive as separate arguments after the result, in the same order the
     * handler passes them to OnClockCoupleBean.
     */
    void onClockCoupleSet(int result, int currentCoupleId, int marry, long applyExpand, int credit, long bindingCancelExpand, int registered);

    void onOrnamentUsageQueried(int result, CpHouseUsingOrnament ornamentInfo);
}
