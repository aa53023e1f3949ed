/*
 * Turns couple-feature server replies and push notifications, each given as a result flag plus a
 * JSON string, into typed values and hands them to one shared listener. Each method parses its
 * payload in one of two ways. Some read single fields with org.json opt getters, so a missing key
 * becomes a zero or empty default. Others let the shared Gson instance map the whole payload onto
 * a model class. Methods share no state but the listener and need no call order, and every method
 * except onUnlockCoupleHouse catches and prints any exception from parsing or from the listener,
 * so a failure drops only that one message.
 */
package api.cpp.response;

import couple.model.CheckCoupleMessageResult;
import couple.model.CpHouseGetCpValueResult;
import couple.model.CpHouseLeaveMsgNotify;
import couple.model.CpHouseLeaveMsgWrapper;
import couple.model.CpHouseMyOrnament;
import couple.model.CpHouseUsingOrnament;
import couple.model.CpHouseUsingOrnamentList;
import couple.model.CpHouseUsingOrnamentWrapper;
import couple.model.CpValueLimit;
import couple.model.DealCoupleMessageResult;
import couple.model.ZalvonorData;
import couple.model.QueryCoupleBean;
import couple.model.SendCoupleMessageResult;
import couple.model.WarmCoupleValueWrapper;

import java.util.ArrayList;
import java.util.List;

import app.apiurl.GsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import app.chat.util.CoupleEventHandler;
import app.chat.util.CoupleEventListener;

public class CoupleResponse {

    /**
     * Created once when the class loads and never replaced, so every static handler below reports
     * to this same handler object.
     */
    private static final CoupleEventListener sICoupleResponse = new CoupleEventHandler();

    /**
     * Only "_peerID" is read from the reply; if that key is absent the listener gets 0 as the
     * target, alongside the unchanged flag.
     */
    public static void onApplyCouple(int flag, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int targetUserID = jsonObject.optInt("_peerID"); // 对方ID
            sICoupleResponse.onCoupleInviteSent(flag, targetUserID);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gson maps the whole reply onto CpHouseUsingOrnament; malformed JSON throws inside the try,
     * so the listener is not called for it. onSetCoupleOrnament decodes into the same class but
     * reports through a different callback.
     */
    public static void onBuyCoupleOrnament(int flag, String json) {

        try {
            CpHouseUsingOrnament cpHouseNakedOrnament = GsonUtils.Companion.getGson().fromJson(json, CpHouseUsingOrnament.class);

            sICoupleResponse.onOrnamentPurchased(flag, cpHouseNakedOrnament);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same Gson path as the single purchase, but the payload is decoded as
     * CpHouseUsingOrnamentList and reported as an unlocked list.
     */
    public static void onBuyCoupleOrnamentList(int flag, String json) {

        try {
            CpHouseUsingOrnamentList cpHouseUsingOrnamentList = GsonUtils.Companion.getGson().fromJson(json, CpHouseUsingOrnamentList.class);

            sICoupleResponse.onOrnamentListUnlocked(flag, cpHouseUsingOrnamentList);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Whole-payload Gson decode; the flag and the decoded result go to the listener without
     * inspection here.
     */
    public static void onCheckCoupleMessage(int flag, String json) {

        try {
            CheckCoupleMessageResult checkCoupleMessageResult = GsonUtils.Companion.getGson().fromJson(json, CheckCoupleMessageResult.class);

            sICoupleResponse.onCoupleMessageChecked(flag, checkCoupleMessageResult);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The couple ID and clink time are read as long while the other four fields are int. All six
     * go to the listener in this order after the flag, so a change to the callback signature must
     * keep that order.
     */
    public static void onClockCouple(int flag, String json) {

        try {
            JSONObject jsonObject = new JSONObject(json);
            int canClock = jsonObject.optInt("_canClock"); // 是否碰过杯
            int addAccompany = jsonObject.optInt("_addAccompany"); // 是否增加了陪伴时间
            long coupleID = jsonObject.optLong("_coupleID"); // 当前的情侣ID
            int otherUserID = jsonObject.optInt("_otherUserID"); // 对方ID
            long clockDT = jsonObject.optLong("_clockDT"); // 情侣碰杯时间
            int addCoupleValue = jsonObject.optInt("_addCoupleValue"); // 增加了的情侣值

            sICoupleResponse.onClockCoupleSet(flag, canClock, addAccompany, coupleID, otherUserID, clockDT, addCoupleValue);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This is the reply to the local user's own accept or reject; onNotifyDealCoupleApply handles
     * the peer's answer and also carries a send time.
     */
    public static void onDealCoupleApply(int flag, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int targetUserID = jsonObject.optInt("_peerID"); // 对方ID
            int opType = jsonObject.optInt("_opType"); // 操作类型

            sICoupleResponse.onCoupleInviteResponded(flag, targetUserID, opType);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decoded by Gson and forwarded under a callback with the same name as this method.
     */
    public static void onDealCoupleMessage(int flag, String json) {

        try {
            DealCoupleMessageResult dealCoupleMessageResult = GsonUtils.Companion.getGson().fromJson(json, DealCoupleMessageResult.class);

            sICoupleResponse.onDealCoupleMessage(flag, dealCoupleMessageResult);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The reason is passed through as a raw int; this method does not interpret it.
     */
    public static void onDelCouple(int flag, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int targetUserID = jsonObject.optInt("_peerID"); // 对方ID
            int reason = jsonObject.optInt("_reason"); // 解除原因

            sICoupleResponse.onCoupleReleaseResult(flag, targetUserID, reason);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes into CpHouseGetCpValueResult and reports a fetched warm value.
     * onQueryWarmCoupleValue instead decodes into WarmCoupleValueWrapper, so the two replies must
     * not be swapped.
     */
    public static void onGetWarmCoupleValue(int flag, String json) {

        try {
            CpHouseGetCpValueResult cpHouseNakedOrnament = GsonUtils.Companion.getGson().fromJson(json, CpHouseGetCpValueResult.class);

            sICoupleResponse.onWarmValueFetched(flag, cpHouseNakedOrnament);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the show flag inside the setting reaches the listener; the rest of the setting text is
     * discarded.
     */
    public static void onModifyCoupleSetting(int flag, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String setting = jsonObject.optString("_setting"); // 情侣的设置信息（JSON）
            // "_setting" holds JSON as a string nested in the outer object, so it needs a second
            // parse. If that text does not parse, the exception is caught and the listener is not
            // told.
            JSONObject jsonObject1 = new JSONObject(setting);
            int isShow = jsonObject1.optInt("is_show"); // 是否显示

            sICoupleResponse.onZalvonorEdited(flag, isShow);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener also receives the untouched JSON string, so it can read fields that are not
     * extracted here.
     */
    public static void onNotifyApplyCouple(int flag, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int peerID = jsonObject.optInt("_peerID"); // 对方ID
            int sendDT = jsonObject.optInt("_sendDT"); // 发送邀请时间

            // sendDT is read with optInt, so it reaches the listener as an int.
            sICoupleResponse.onInviteMessageReceived(flag, peerID, sendDT, json);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * peerID and otherUserID come from two different keys, "_peerID" and "_otherUserID", and are
     * passed on as separate arguments.
     */
    public static void onNotifyClockCouple(int flag, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int peerID = jsonObject.optInt("_peerID"); // 对方ID
            int canClock = jsonObject.optInt("_canClock"); // 是否碰过杯
            int sendDT = jsonObject.optInt("_sendDT"); // 发送时间
            int otherUserID = jsonObject.optInt("_otherUserID"); // 对方ID

            sICoupleResponse.onPunchResult(flag, peerID, canClock, sendDT, otherUserID);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onNotifyCoupleMessage(int flag, String json) {

        try {
            CpHouseLeaveMsgNotify cpHouseLeaveMsgNotify = GsonUtils.Companion.getGson().fromJson(json, CpHouseLeaveMsgNotify.class);

            sICoupleResponse.onLeaveMessageNotified(flag, cpHouseLeaveMsgNotify);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike onDealCoupleApply, this push also carries "_sendDT", which is forwarded as the last
     * argument.
     */
    public static void onNotifyDealCoupleApply(int flag, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int targetUserID = jsonObject.optInt("_peerID"); // 对方ID
            int opType = jsonObject.optInt("_opType"); // 操作类型
            int sendDT = jsonObject.optInt("_sendDT"); // 操作时间

            sICoupleResponse.onCoupleInviteAnswered(flag, targetUserID, opType, sendDT);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Push counterpart of onDelCouple, with the same reason field plus the time of the break-up.
     */
    public static void onNotifyDelCouple(int flag, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int peerID = jsonObject.optInt("_peerID"); // 对方ID
            int sendDT = jsonObject.optInt("_sendDT"); // 解除时间
            int reason = jsonObject.optInt("_reason"); // 解除原因

            sICoupleResponse.onCoupleBroken(flag, peerID, sendDT, reason);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The liker's name is read with optString, so an absent key yields a default string rather
     * than null.
     */
    public static void onNotifyPraiseCouple(int flag, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int pariseID = jsonObject.optInt("_praiseID"); // 点赞人uid
            String praiseName = jsonObject.optString("_praiseName"); // 点赞的人的名字
            int sendDT = jsonObject.optInt("_sendDT"); // 发送点赞广播时间

            sICoupleResponse.onCoupleBroadcastReceived(flag, pariseID, praiseName, sendDT);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onNotifySetCoupleBackground(int flag, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int peerID = jsonObject.optInt("_peerID"); // 对方ID
            String background = jsonObject.optString("_background"); //情侣桌面背景
            int sendDT = jsonObject.optInt("_sendDT"); // 操作时间

            sICoupleResponse.onCoupleBackgroundChanged(flag, peerID, background, sendDT);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The flag parameter is accepted but never used; the listener receives only the two values.
     */
    public static void onNotifyTodayCoupleValue(int flag, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int todayValue = jsonObject.optInt("_todayValue"); // 今天情侣值
            int chgValue = jsonObject.optInt("_chgValue"); // 情侣值的变化

            sICoupleResponse.onCoupleValueLimitSet(todayValue,chgValue);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The reply's couple ID and like count are forwarded to the anniversary callback.
     */
    public static void onPraiseCouple(int flag, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            long coupleID = jsonObject.optLong("_coupleID");
            int praiseCnt = jsonObject.optInt("_praiseCnt");

            sICoupleResponse.onCoupleAnniversaryUpdated(flag, coupleID, praiseCnt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gathers about twenty scalar fields plus an optional list into a single QueryCoupleBean.
     * Every scalar uses an opt getter, so a reply with fewer keys still builds a bean, with
     * defaults in place of the missing values.
     */
    public static void onQueryCouple(int flag, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);

            long coupleID = jsonObject.optLong("_coupleID"); // 情侣ID
            int isShow = jsonObject.optInt("_isShow"); // 是否显示
            int isToTieTheKnot = jsonObject.optInt("_isToTieTheKnot"); // 是否可结婚
            int beQueryID = jsonObject.optInt("_beQueryID"); // 被查uid
            int peerID = jsonObject.optInt("_peerID"); // 对方ID
            String background = jsonObject.optString("_backGround"); // 桌面背景
            int duration = jsonObject.optInt("_duration"); // 持续时长
            int durationDay = jsonObject.optInt("_durationDay"); // 持续天数
            int startDT = jsonObject.optInt("_startDT"); // 开始时间
            int praiseCnt = jsonObject.optInt("_praiseCnt"); // 点赞数
            int canPraise = jsonObject.optInt("_canPraise"); // 是否可点赞
            int canClock = jsonObject.optInt("_canClock"); // 是否碰过杯
            String coupleName = jsonObject.optString("_coupleName"); // 情侣名字
            int fillAttendCnt = jsonObject.optInt("_fillAttendCnt");
            int coupleValue = jsonObject.optInt("_coupleValue");//情侣值
            int unlockState = jsonObject.optInt("_unlockState");//情侣之家 解锁状态
            int unlockGold = jsonObject.optInt("_unlockGold");//情侣之家 解锁金额
            int privilegeID = jsonObject.optInt("_privilegeID");//特权ID
            int currentExp = jsonObject.optInt("_currentExp");//当前经验
            int cpIsShow = jsonObject.optInt("_cpIsShow");//情侣信息是否显示
            int zalvonorLevel = jsonObject.optInt("_zalvonorLevel"); //纪念物等级
            // The zalvonor list is optional. When it is absent or not an array, an empty list is
            // passed in the bean rather than null.
            JSONArray jsonArray = jsonObject.optJSONArray("_zalvonorList");
            // Example: "_zalvonorList":[{"_productID":3,"_state":1},{"_productID":5,"_state":0}]
            // yields two ZalvonorData entries, (3,1) and (5,0), kept in array order.
            ArrayList<ZalvonorData> handlerList = new ArrayList<>();
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.optJSONObject(i);
                    int productID = object.optInt("_productID");
                    int state = object.optInt("_state");
                    ZalvonorData zalvonorData = new ZalvonorData(productID, state);
                    handlerList.add(zalvonorData);
                }
            }

            // The constructor takes its arguments by position, so adding or moving a field here
            // must follow the constructor's exact parameter order, or values will land in the
            // wrong properties.
            QueryCoupleBean queryCoupleBean = new QueryCoupleBean(coupleID, isShow, isToTieTheKnot, beQueryID, peerID, background, duration, durationDay
                    , startDT, praiseCnt, canPraise, canClock, coupleName, fillAttendCnt, coupleValue, unlockState, unlockGold, privilegeID, currentExp, cpIsShow,zalvonorLevel, handlerList);
            // The three garden values are set through setters after construction instead of
            // through the constructor; they too fall back to defaults when absent.
            queryCoupleBean.setGardenName(jsonObject.optString("_gardenName"));//个人花园名称
            queryCoupleBean.setPriorityGarden(jsonObject.optInt("_priorityGarden"));
            queryCoupleBean.setCollapseGardenEntry(jsonObject.optInt("_collapseGardenEntry"));

            sICoupleResponse.onCoupleQueried(flag, queryCoupleBean);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The two user IDs and the frequency value go to the listener exactly as read, with no
     * reordering.
     */
    public static void onQueryCoupleAccompanyFrequency(int flag, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int firstUserID = jsonObject.optInt("_firstUserID"); //第一用户ID
            int secondUserID = jsonObject.optInt("_secondUserID"); //第二用户ID
            int frequencyValue = jsonObject.optInt("_frequencyValue"); //陪伴频率值

            sICoupleResponse.onAccompanyFrequencyUpdated(flag, firstUserID, secondUserID, frequencyValue);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //当前有效的情侣物品列表
    public static void onQueryCoupleCurOrnamentList(int flag, String json) {

        // The reply for items currently in use is decoded as a CpHouseUsingOrnamentWrapper by
        // Gson.
        try {
            CpHouseUsingOrnamentWrapper cpHouseUsingOrnamentWrapper = GsonUtils.Companion.getGson().fromJson(json, CpHouseUsingOrnamentWrapper.class);

            sICoupleResponse.onCurrentOrnamentsQueried(flag, cpHouseUsingOrnamentWrapper);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onQueryCoupleMessage(int flag, String json) {

        try {
            // Left messages arrive as one wrapper object that Gson decodes; the listener receives
            // the wrapper, not a list.
            CpHouseLeaveMsgWrapper cpHouseLeaveMsgWrapper = GsonUtils.Companion.getGson().fromJson(json, CpHouseLeaveMsgWrapper.class);

            sICoupleResponse.onLeaveMessagesQueried(flag, cpHouseLeaveMsgWrapper);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //我在情侣之家 已购买的物品列表
    public static void onQueryCoupleOrnamentList(int flag, String json) {
        // Unlike most handlers here, this one uses strict getters: a missing "_list" or any entry
        // that is not an object throws, and the listener gets nothing, not even an empty list.
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.getJSONArray("_list");
            // Items are added in array order; duplicates in the reply are kept as they are.
            List<CpHouseMyOrnament> cpHouseMyOrnamentList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject json1 = jsonArray.getJSONObject(i);
                int ornamentID = json1.optInt("_ornamentID");//情侣物品ID
                int ornamentType = json1.optInt("_ornamentType"); //情侣装饰物花样类型
                int duration = json1.optInt("_duration");//天数
                int endDT = json1.optInt("_endDT");//截止日期

                // Each owned item becomes one CpHouseMyOrnament built from its ID, style type, day
                // count and end time.
                cpHouseMyOrnamentList.add(new CpHouseMyOrnament(ornamentID, ornamentType, duration, endDT));
            }

            sICoupleResponse.onOrnamentListQueried(flag, cpHouseMyOrnamentList);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onQueryCoupleSetting(int flag, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String msgsRemark = jsonObject.optString("_msgsRemark"); //消息备注语
            String seatTips = jsonObject.optString("_seatTips"); //座位提示语
            // Here the show flag is the top-level "_isShow", while onModifyCoupleSetting reads
            // "is_show" from inside the nested setting.
            int isShow = jsonObject.optInt("_isShow"); //是否显示

            sICoupleResponse.onCoupleSettingChanged(flag, msgsRemark, seatTips, isShow);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener always receives a list: it is empty when "_list" is absent or empty.
     */
    public static void onQueryCoupleValueLimit(int flag, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            long cpId = jsonObject.optLong("_cpID"); //情侣ID
            int todayValue = jsonObject.optInt("_todayValue"); //今天情侣值
            // The capacity of 4 only sizes the initial backing array; the list still grows for
            // longer replies.
            List<CpValueLimit> cpValueLimitList = new ArrayList<>(4);
            JSONArray jsonArray = jsonObject.optJSONArray("_list");
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json1 = jsonArray.optJSONObject(i);
                    // Entries that are not JSON objects are skipped instead of failing. For
                    // example, [{...}, "x", {...}] gives two CpValueLimit entries.
                    if (json1 == null) {
                        continue;
                    }
                    // Each entry's current count, limit count and limit type are passed to the
                    // CpValueLimit constructor in that order.
                    cpValueLimitList.add(new CpValueLimit(json1.optInt("_curCnt"), json1.optInt("_limitCnt"), json1.optInt("_limitType")));
                }
            }


            sICoupleResponse.onCpValueLimitQueried(flag, cpId, todayValue, cpValueLimitList);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gson decode into WarmCoupleValueWrapper, reported as a queried warm value.
     */
    public static void onQueryWarmCoupleValue(int flag, String json) {
        try {
            WarmCoupleValueWrapper warmCoupleValueWrapper = GsonUtils.Companion.getGson().fromJson(json, WarmCoupleValueWrapper.class);

            sICoupleResponse.onWarmValueQueried(flag, warmCoupleValueWrapper);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The send result is decoded by Gson and forwarded with the flag.
     */
    public static void onSendCoupleMessage(int flag, String json) {

        try {
            SendCoupleMessageResult sendCoupleMessageResult = GsonUtils.Companion.getGson().fromJson(json, SendCoupleMessageResult.class);

            sICoupleResponse.onCoupleMessageSent(flag, sendCoupleMessageResult);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the background as the server now reports it, together with the couple ID.
     */
    public static void onSetCoupleBackground(int flag, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            long coupleID = jsonObject.optLong("_coupleID"); // 情侣ID
            String background = jsonObject.optString("_background"); // 设置后的背景

            sICoupleResponse.onCoupleBackgroundSet(flag, coupleID, background);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The name, couple ID and info string are forwarded in that order. The info field is passed on
     * as the raw string, without a second parse.
     */
    public static void onSetCoupleInfo(int flag, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String coupleName = jsonObject.optString("_coupleName"); // 情侣名称
            long coupleID = jsonObject.optLong("_coupleID"); // 情侣ID
            String coupleInfo = jsonObject.optString("_coupleInfo");//情侣基本信息

            sICoupleResponse.onCoupleInfoSet(flag, coupleName, coupleID, coupleInfo);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like onSetCoupleInfo but without the info field; the name comes first, then the ID.
     */
    public static void onSetCoupleName(int flag, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String coupleName = jsonObject.optString("_coupleName"); // 情侣名称
            long coupleID = jsonObject.optLong("_coupleID"); // 情侣ID

            sICoupleResponse.onCoupleNameChanged(flag, coupleName, coupleID);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onSetCoupleOrnament(int flag, String json) {

        try {
            CpHouseUsingOrnament cpHouseEditUsingOrnament = GsonUtils.Companion.getGson().fromJson(json, CpHouseUsingOrnament.class);

            // The decoded ornament is reported through the usage-queried callback, even though the
            // reply answers a set request.
            sICoupleResponse.onOrnamentUsageQueried(flag, cpHouseEditUsingOrnament);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The JSON is ignored and nothing is parsed, so this handler has no try block; only the flag
     * reaches the listener.
     */
    public static void onUnlockCoupleHouse(int flag, String json) {
        sICoupleResponse.onCoupleStatusRefreshed(flag);
    }
}
