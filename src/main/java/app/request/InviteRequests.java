/*
 * Sends invite, registration-code and cash requests through PpcpBridge.requestWithMap. Each static
 * method copies its arguments into an underscore-keyed map under a fixed command name and returns
 * nothing, and no state is kept between calls. The parameterless queries differ in what they pass:
 * getInviteList passes null, while getInviteRegList, queryBankInfo and queryMoneyInfo pass an
 * empty map.
 */
package app.request;

import app.bridge.PpcpBridge;

import talvivan.model.BankCard;

import java.util.HashMap;
import java.util.Map;

public abstract class InviteRequests {

    /**
     * 检查邀请.
     *
     * @param deviceID:     设备id.
     * @param inviteUserID: 邀请人的userID.
     */
    public static void checkMoneyInvite(String deviceID, int inviteUserID, String phoneNumber, int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("_deviceID", deviceID);
        map.put("_inviteUserID", inviteUserID);
        map.put("_phoneNum", phoneNumber);
        // type is sent as _reason and phoneNumber as _phoneNum.
        map.put("_reason", type);
        PpcpBridge.requestWithMap("checkMoneyInvite", map);
    }

    /**
     * 检查注册码.
     *
     * @param type:         模块.
     * @param deviceID:     设备码.
     * @param registerCode: 注册码.
     * @param deviceName:   用户名.
     * @param userLevel:    注册时间.
     */
    public static void checkRegCode(int type, String deviceID, String registerCode, String deviceName,
                                    int userLevel) {
        Map<String, Object> map = new HashMap<>();
        map.put("_module", type);
        map.put("_deviceID", deviceID);
        map.put("_regCode", registerCode);
        // deviceName is sent as _userName and userLevel as _regDT, so those keys carry whatever
        // the caller passes in those positions.
        map.put("_userName", deviceName);
        map.put("_regDT", userLevel);
        PpcpBridge.requestWithMap("checkRegCode", map);
    }

    /**
     * 删除邀请中的一个用户.
     *
     * @param peerID: 要删除的user.
     */
    public static void delInviteUser(int peerID) {
        Map<String, Object> map = new HashMap<>();
        map.put("_peerID", peerID);
        PpcpBridge.requestWithMap("delInviteUser", map);
    }

    /**
     * 获取邀请列表.
     */
    public static void getInviteList() {
        PpcpBridge.requestWithMap("getInviteList", null);
    }

    /**
     * 获取邀请注册列表.
     */
    public static void getInviteRegList() {
        Map<String, Object> map = new HashMap<>();
        PpcpBridge.requestWithMap("getInviteRegList", map);
    }

    /**
     * 获取邀请奖励.
     *
     * @param regUserID: 注册用户的id.
     */
    public static void getInviteReward(int regUserID) {
        Map<String, Object> map = new HashMap<>();
        map.put("_peerID", regUserID);
        PpcpBridge.requestWithMap("getInviteReward", map);
    }

    /**
     * 获取邀请用户的奖励列表.
     */
    public static void getInviteUserRewardList(int intention, long queryTimeStamp) {
        Map<String, Object> map = new HashMap<>();
        // intention fills _peerID and queryTimeStamp fills _lastTradeID.
        map.put("_peerID", intention);
        map.put("_lastTradeID", queryTimeStamp);
        PpcpBridge.requestWithMap("getInviteUserRewardList", map);
    }

    /**
     * 获取设备注册码.
     *
     * @param deviceId: 设备id.
     */
    public static void getRegCode(String deviceId) {
        Map<String, Object> map = new HashMap<>();
        map.put("_deviceID", deviceId);
        PpcpBridge.requestWithMap("getRegCode", map);
    }

    /**
     * 人民币换金币.
     *
     * @param rmb: 钱数.
     */
    public static void moneyExchangeGold(int rmb) {
        Map<String, Object> map = new HashMap<>();
        map.put("_money", rmb);
        PpcpBridge.requestWithMap("moneyExchangeGold", map);
    }

    /**
     * 提现到银行卡.
     *
     * @param rmb:      钱数.
     * @param bankCard: 银行卡信息.
     */
    public static void moneyRedemption(int rmb, BankCard bankCard) {
        Map<String, Object> map = new HashMap<>();
        // bankCard must not be null. Its bank name, card id and account name are read into three
        // keys beside the amount.
        map.put("_money", rmb);
        map.put("_bankName", bankCard.getBankName());
        map.put("_cardID", bankCard.getCardId());
        map.put("_accountName", bankCard.getAccountName());
        PpcpBridge.requestWithMap("moneyRedemption", map);
    }

    /**
     * 银行卡信息.
     */
    public static void queryBankInfo() {
        Map<String, Object> map = new HashMap<>();
        PpcpBridge.requestWithMap("queryBankInfo", map);
    }

    /**
     * 获取邀请用户信息.
     *
     * @param userId: 要查询的userID.
     */
    public static void getInviteUserInfo(int userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("_peerID", userId);
        PpcpBridge.requestWithMap("getInviteUserInfo", map);
    }

    /**
     * 钱数信息.
     */
    public static void queryMoneyInfo() {
        Map<String, Object> map = new HashMap<>();
        PpcpBridge.requestWithMap("queryMoneyInfo", map);
    }

    /**
     * 查询邀请收益明细.
     *
     * @param lastId: 上一页最后一条的id.
     */
    public static void queryMoneyInviteDetail(long lastId) {
        Map<String, Object> map = new HashMap<>();
        // lastId is a long here, while queryMoneyInviteList passes an int under the same _lastID
        // key.
        map.put("_lastID", lastId);
        PpcpBridge.requestWithMap("queryMoneyInviteDetail", map);
    }

    /**
     * 查询邀请列表.
     *
     * @param lastId: 上一页最后一条的id.
     */
    public static void queryMoneyInviteList(int lastId) {
        Map<String, Object> map = new HashMap<>();
        map.put("_lastID", lastId);
        PpcpBridge.requestWithMap("queryMoneyInviteList", map);
    }

}
