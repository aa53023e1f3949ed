/*
 * Turns JSON payloads for money, bank card, registration-code and invitation-reward requests into
 * model objects or plain values. Each result goes, with the caller's request id, to one shared
 * InvitationCallback created once as an InvitationResponseHandler. Each public static method is an
 * independent entry point: it parses its string with org.json, Gson or both, and then makes a
 * single callback call. Fields read with opt* fall back to 0, 0L or an empty string when absent.
 * Fields read with get* throw JSONException instead, which the method prints before returning
 * without calling the callback. No state beyond the two static helpers is shared, so calls need no
 * particular order.
 */
package api.cpp.response;

import apprentice.ornament.InvitationCallback;
import apprentice.ornament.InvitationResponseHandler;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import invitation.model.CheckRegCodeResult;
import invitation.model.InvitationMission;
import invitation.model.InvitedUser;
import invitation.model.MyInvitation;
import invitation.model.RegCodeResult;
import invitation.model.bean.InvitationBean;
import invitation.model.bean.InvitationInfo;
import invitation.model.bean.MissionInfo;

import talvivan.model.BankCard;
import talvivan.model.MoneyDetail;
import talvivan.model.MoneyInfo;
import talvivan.model.MoneyInvite;
import talvivan.model.MoneyInviteReward;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvitationResponse {


    public static final int ERROR_INVITATION_LIMIT = 1020056;
    /**
     * One Gson instance is reused by every parser here; Gson instances keep no per-call state, so
     * sharing it across threads is allowed.
     */
    private static final Gson sGson = new Gson();

    /**
     * Every method reports to this single handler, so replacing it changes where all invitation
     * results go.
     */
    private static final InvitationCallback sInvitationResponse = new InvitationResponseHandler();

    /**
     * Maps the whole payload onto MoneyInfo by field name; the broad catch also swallows
     * exceptions thrown from inside the handler call.
     */
    public static void onQueryMoneyInfo(int requestId, String jsonData) {
        try {
            MoneyInfo moneyInfo = sGson.fromJson(jsonData, MoneyInfo.class);
            sInvitationResponse.onMoneyInfoLoaded(requestId, moneyInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads one page of money records: '_list' is pulled out as raw JSON text and decoded by Gson
     * through a TypeToken, since a plain List.class would lose the MoneyDetail element type;
     * '_isEnd' and '_lastID' (read as long) are passed through unchanged and become 0 when absent.
     */
    public static void onQueryMoneyInviteDetail(int requestId, String jsonData) {
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            String granted = jsonObject.optString("_list");
            int isEnd = jsonObject.optInt("_isEnd");
            long lastId = jsonObject.optLong("_lastID");
            List<MoneyDetail> list = sGson.fromJson(granted, new TypeToken<List<MoneyDetail>>() {
            }.getType());
            sInvitationResponse.onRecordsLoaded(requestId, isEnd, lastId, list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a BankCard from three strings; the constructor takes card number, account name, bank
     * name, which is not the order the fields are read in.
     */
    public static void onQueryBankInfo(int requestId, String jsonData) {
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            String bankName = jsonObject.optString("_bankName"); // 银行卡名称
            String bankCard = jsonObject.optString("_cardID"); // 银行卡号
            String name = jsonObject.optString("_accountName"); // 真实名字
            BankCard card = new BankCard(bankCard, name, bankName);
            sInvitationResponse.onBankCardBound(requestId, card);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only '_inviteUserID' is read; requestId is not forwarded, and the id (0 if absent) goes to
     * onBankCardDeleted.
     */
    public static void onNotifyMoneyInviteSuccess(int requestId, String jsonData) {
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            int inviteId = jsonObject.optInt("_inviteUserID");  // 被邀请者ID
            sInvitationResponse.onBankCardDeleted(inviteId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike onQueryMoneyInviteDetail, '_lastID' is read as int here and the list is decoded
     * element by element.
     */
    public static void onQueryMoneyInviteList(int requestId, String jsonData) {
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            int inviteCnt = jsonObject.optInt("_inviteCnt"); // 邀请人数
            int unfechedMoney = jsonObject.optInt("_unfechedMoney"); // 未领取的金额
            int fechedMoney = jsonObject.optInt("_fechedMoney"); // 已领取的金额
            int isEnd = jsonObject.optInt("_isEnd"); // 是否是末尾
            int lastId = jsonObject.optInt("_lastID");  // 返回列表的最后一个ID，下次拉取
            List<MoneyInvite> list = new ArrayList<>();
            JSONArray inviteList = jsonObject.optJSONArray("_inviteList"); // 邀请列表
            // A missing or empty '_inviteList' leaves the list empty but the callback still fires
            // with the counters; blank entries are skipped, so a three-element array with one
            // empty string yields two MoneyInvite objects.
            if (inviteList != null && inviteList.length() > 0) {
                for (int i = 0; i < inviteList.length(); i++) {
                    String string = inviteList.optString(i);
                    if (!TextUtils.isEmpty(string)) {
                        // Gson's own parse errors are not JSONException, so a malformed element
                        // escapes this method's catch.
                        MoneyInvite moneyInvite = sGson.fromJson(string, MoneyInvite.class);
                        list.add(moneyInvite);
                    }
                }
            }
            sInvitationResponse.onMoneyInviteListResult(requestId, inviteCnt, unfechedMoney, fechedMoney,
                    isEnd, lastId, list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * All five fields use opt*, so a response missing any of them still produces a RegCodeResult,
     * with 0 or an empty string in the gaps.
     */
    public static void onGetRegCode(int requestId, String jsonData) {
        try {
            JSONObject js = new JSONObject(jsonData);
            int rewardCount = js.optInt("_rewardCount"); // 奖励数
            int beInvitedId = js.optInt("_beInvitedID"); // 被邀请人ID
            String regCode = js.optString("_regCode"); // 推荐码
            int todayRest = js.optInt("_todayRest"); // 当日剩余
            int monthRest = js.optInt("_monthRest"); // 当月剩余
            RegCodeResult result = new RegCodeResult(regCode, todayRest, monthRest, rewardCount, beInvitedId);
            sInvitationResponse.onRegCodeResult(requestId, result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onCheckRegCode(int requestId, String jsonData) {
        try {
            JSONObject js = new JSONObject(jsonData);
            int inviteUserId = js.optInt("_inviteUserID"); // 邀请人ID
            String regCode = js.optString("_regCode"); // 推荐码
            int todayRest = js.optInt("_todayRest"); // 当日剩余
            int monthRest = js.optInt("_monthRest"); // 当月剩余
            CheckRegCodeResult result = new CheckRegCodeResult(regCode, todayRest, monthRest, inviteUserId);
            sInvitationResponse.onCheckRegCodeResult(requestId, result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Has no try block, so a malformed payload makes Gson throw straight out to the caller and the
     * handler is never called.
     */
    public static void onNotifyMoneyInviteReward(int requestId, String jsonData) {
        MoneyInviteReward invitedReward = sGson.fromJson(jsonData, MoneyInviteReward.class);
        sInvitationResponse.onMoneyRewardReceived(requestId, invitedReward);
    }

    /**
     * Passes '_phoneNum' in the slot named regCode and the integer '_reason' in the slot named
     * todayRest; the handler receives them positionally as device id, inviter id, phone string,
     * reason.
     */
    public static void onCheckMoneyInvite(int requestId, String jsonData) {
        try {
            JSONObject js = new JSONObject(jsonData);
            String peerID = js.optString("_deviceID"); // 设备ID
            int inviteUserID = js.optInt("_inviteUserID"); // 邀请人ID
            String regCode = js.optString("_phoneNum"); // 手机号
            int todayRest = js.optInt("_reason"); // 原因
            sInvitationResponse.onInviteCodeSent(requestId, peerID, inviteUserID, regCode, todayRest);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * '_list' uses getJSONArray and each element's 'user_id' uses getInt, so a missing list or any
     * entry without an integer id aborts the whole method before the callback; the four counters,
     * read afterwards with optInt, default to 0.
     */
    public static void onGetInviteList(int requestId, String data) {
        try {
            List<InvitationInfo> list = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(data);
            JSONArray ja = jsonObject.getJSONArray("_list");
            for (int i = 0; i < ja.length(); i++) {
                InvitationInfo info = new InvitationInfo(ja.getJSONObject(i)
                        .getInt("user_id"));
                list.add(info);
            }
            int fetchedCoin = jsonObject.optInt("_fetchedCoin");
            int unfetchedCoin = jsonObject.optInt("_unFetchedCoin");
            int maxCnt = jsonObject.optInt("_maxCnt");
            int peerID = jsonObject.optInt("_peerID");
            sInvitationResponse.onInvitationListLoaded(requestId, fetchedCoin, maxCnt, peerID,
                    unfetchedCoin, list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both fields are required: if either '_peerID' or '_rewardCnt' is missing, nothing is
     * reported.
     */
    public static void onGetInviteReward(int requestId, String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            int peerID = jsonObject.getInt("_peerID");
            int coin = jsonObject.getInt("_rewardCnt");
            sInvitationResponse.onGoldGained(requestId, peerID, coin);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onDelInviteUser(int requestId, String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            int peerID = jsonObject.getInt("_peerID");
            sInvitationResponse.onDeleteInvitationResult(requestId, peerID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds an InvitationBean from the required totals '_fetchedCoin' and '_unFetchedCoin' plus
     * an optional '_peerID' (0 if absent), which is both stored on the bean and passed separately
     * to the handler.
     */
    public static void onGetInviteUserInfo(int requestId, String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            InvitationBean invitationBean = new InvitationBean();
            invitationBean.setTotalGold(jsonObject.getInt("_fetchedCoin"));
            invitationBean
                    .setGainAbleGold(jsonObject.getInt("_unFetchedCoin"));
            int user_id = jsonObject.optInt("_peerID");
            invitationBean.setUserId(user_id);
            JSONArray dataJSONArray = jsonObject.getJSONArray("_list");
            List<InvitationMission> missionList = new ArrayList<>();
            for (int i = 0; i < dataJSONArray.length(); i++) {
                InvitationMission invitationMission = new InvitationMission();
                JSONObject itemJSONObject = dataJSONArray.getJSONObject(i);
                // 'receive_dt' is optional and stored as read, without the multiply-by-1000 that
                // onGetInviteUserRewardList applies; the other three item fields are required, so
                // one incomplete item drops the whole response.
                invitationMission.setGoldTime(itemJSONObject
                        .optInt("receive_dt"));
                invitationMission.setGoldValue(itemJSONObject
                        .getInt("reward_cnt"));
                invitationMission.setReason(itemJSONObject.getInt("reason"));
                invitationMission.setRemark(itemJSONObject.getInt("remark"));
                missionList.add(invitationMission);
            }
            invitationBean.setMissionList(missionList);
            sInvitationResponse.onInvitationBeanLoaded(requestId, user_id, invitationBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires '_lastTradeID' and '_list'; the last trade id is passed to the handler together
     * with the parsed missions.
     */
    public static void onGetInviteUserRewardList(int requestId, String data) {
        try {
            long lastID;
            JSONObject json = new JSONObject(data);
            lastID = json.getLong("_lastTradeID");
            JSONArray dataJSONArray = json.getJSONArray("_list");
            List<MissionInfo> missionList = new ArrayList<>();
            for (int i = 0; i < dataJSONArray.length(); i++) {
                MissionInfo invitationMission = new MissionInfo();
                JSONObject itemJSONObject = dataJSONArray.getJSONObject(i);
                invitationMission.setGoldValue(itemJSONObject
                        .getInt("reward_cnt"));
                invitationMission.setReason(itemJSONObject.getInt("reason"));
                // Both timestamps are multiplied by 1000 before storing, so a 'receive_dt' of 1500
                // is stored as 1500000; reading them as long keeps the product from overflowing
                // int.
                invitationMission.setReceiveTime(itemJSONObject
                        .getLong("receive_dt") * 1000);
                invitationMission.setRemark(itemJSONObject.getInt("remark"));
                invitationMission.setRewardTime(itemJSONObject
                        .getLong("reward_dt") * 1000);
                missionList.add(invitationMission);
            }
            sInvitationResponse.onMissionListLoaded(requestId, lastID, missionList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The four summary counts are optional and default to 0; an absent '_list' makes the loop run
     * zero times, and non-object entries are skipped rather than failing.
     */
    public static void onGetInviteRegList(int requestId, String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            int _inviteRechargeCnt = jsonObject.optInt("_inviteRechargeCnt");
            int _inviteRechargeReward = jsonObject.optInt("_inviteRechargeReward");
            int _inviteRegCnt = jsonObject.optInt("_inviteRegCnt");
            int _inviteRegReward = jsonObject.optInt("_inviteRegReward");
            MyInvitation invitation = new MyInvitation(_inviteRechargeCnt, _inviteRechargeReward, _inviteRegCnt, _inviteRegReward);
            JSONArray _list = jsonObject.optJSONArray("_list");
            for (int i = 0; _list != null && i < _list.length(); i++) {
                JSONObject userJson = _list.optJSONObject(i);
                if (userJson != null) {
                    // InvitedUser.parseFromJson decides which keys each user needs; users are
                    // added in array order.
                    invitation.addInvitedUser(InvitedUser.parseFromJson(userJson));
                }
            }
            sInvitationResponse.onMyInvitationResult(requestId, invitation);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The payload is ignored; any call simply tells the handler to refresh the account.
     */
    public static void onInviteNotifyID(int requestId, String data) {
        sInvitationResponse.onAccountRefresh();
    }

    /**
     * '_money' and '_gold' both default to 0 when absent and go to onMissionProgress.
     */
    public static void onMoneyExchangeGold(int requestId, String jsonData) {
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            int money = jsonObject.optInt("_money"); // 余额
            int score = jsonObject.optInt("_gold"); // 金币
            sInvitationResponse.onMissionProgress(requestId, money, score);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike onQueryBankInfo, the card number key here is '_cardId' with a lowercase d; the amount
     * defaults to 0 if missing.
     */
    public static void onMoneyRedemption(int requestId, String jsonData) {
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            int money = jsonObject.optInt("_money"); // 提现金额
            String bankName = jsonObject.optString("_bankName"); // 银行卡名称
            String bankCard = jsonObject.optString("_cardId"); // 银行卡号
            String name = jsonObject.optString("_accountName"); // 姓名
            BankCard card = new BankCard(bankCard, name, bankName);
            sInvitationResponse.onWithdrawSucceeded(requestId, money, card);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
