/*
 * Declares the callbacks a login flow reports through: login state, verification codes, binding,
 * phone and third-party login, registration, account settings, password, level, invite lottery,
 * tag, friend, group, room, share, order, creator-plan, avatar and nickname results, plus session
 * events. Most methods take an int result first, followed by the data the request returned;
 * onReset, onPesSessionConnected and onSessionEvent take no arguments. No method has a default
 * body, so an implementer must provide all 30.
 */
package pelnefen;

import reward.model.InviteLotteryInfo;

import wallet.model.CreatorPlanAccountInfo;
import wallet.model.SetAccountInfoResult;

/**
 * Callbacks for login and account related results.
 */
public interface LoginEventListener {

    void onLoginState(int state);

    void onCodeSent(int result, int accountType, String account);

    void onReset();

    void onBindResult(int result, String token, String openid, int type);

    void onPhoneResult(int result, String newPhone, int accountType, int areaCode);

    void onThirdPartyResult(int result, String token, String openid, String avatar);

    void onRegisterResult(int result, String account, int masterID, int enrollScore);

    void onSwitchResult(int result, String areaCode, int phoneNo, boolean accountType);

    void onError(int result, String errMsg);

    void onFinish(int result);

    void onVerifyCode(int result, int type, String code);

    void onAccountInfoSet(int result, SetAccountInfoResult setAccountResult);

    void onStatus(int countTries, int countDownMs);

    void onStageChanged(int state);

    void onPasswordChanged(int result, String err);

    void onLevelUpdate(int result, int userLv);

    void onInviteLottery(int result, InviteLotteryInfo lotteryInfo);

    void onTagResult(int result, int index, String err);

    void onFriendResult(int result, String index, int unionid, String err);

    void onGroupResult(int result, String index, int unionid, String err);

    void onCounterUpdate(int register, int mobile, int index, int unionid);

    void onRoomResult(int result, int index, int unionid, int bindid, int mobilechannelId, int funcId, String err, int code, String unionId, int extra);

    void onShareResult(int result, String index, int unionId, String err);

    /**
     * onSignUpOrderResult below takes the same eleven parameters in the same order.
     */
    void onOrderResult(int result, int index, String unionId, String err, String unionChannelKey, long payChannel, int unionChannelId, int payChannel1, int unionChannelId1, int payChannel2, int payChannel3);

    void onCreatorPlan(int result, CreatorPlanAccountInfo accountInfo);

    void onSignUpOrderResult(int result, int index, String unionId, String err, String unionChannelKey, long payChannel, int unionChannelId, int payChannel1, int unionChannelId1, int payChannel2, int payChannel3);

    void onAvatarUpdate(int result, int info);

    void onNickname(int result, String nickName);

    void onPesSessionConnected();

    void onSessionEvent();
}
