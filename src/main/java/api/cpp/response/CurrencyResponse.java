/*
 * Turns each currency-related server reply, given as a result code plus a JSON string, into typed
 * values and hands them to one shared CurrencyEventListener. Each static method parses its own
 * payload with org.json, or with Gson for the exchange certificate, and then calls a single
 * listener method. Malformed JSON is caught and printed, and in that case no callback is made.
 * Several handlers carry the balances as a JSON string under _currencyInfo, which is parsed a
 * second time. Some methods act only when the result is 0, while others pass the result code on
 * unchanged and leave it to the listener.
 */
package api.cpp.response;

import android.util.Log;

import cn.velmeria.common.torvedor.base.model.PetShard;
import cn.velmeria.common.torvedor.utils.MessageProxy;

import com.google.gson.Gson;

import numberformat.CurrencyEventHandler;
import numberformat.CurrencyEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import login.model.RsaKeys;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import shop.model.CurrencyInfo;
import shop.model.ExchgCert;

import logging.Logger2;

public class CurrencyResponse {
    /**
     * Single handler shared by every method here. It is created once when the class loads, and
     * each parsed reply is delivered to it on the calling thread.
     */
    private static final CurrencyEventListener sICurrencyResponse = new CurrencyEventHandler();
//======================================== Part - 通知消息 ========================================
    /*货币通知 */
    public static void onCurrencyChg(int result,String json){
        // A non-zero result is neither parsed nor forwarded, so the listener only hears about
        // successful changes.
        if (result == 0){
            try {
                JSONObject jsonObject = new JSONObject(json);
                // _currencyInfo holds the balances as a JSON string, not as a nested object, so it
                // is read as text and parsed again below. If the key is missing, getString throws
                // and the whole notification is dropped.
                String currencyInfoStr = jsonObject.getString("_currencyInfo");

                JSONObject currencyInfo = new JSONObject(currencyInfoStr);

                // Absent fields default to Integer.MIN_VALUE, or Long.MIN_VALUE for the two
                // membership times, instead of 0. A field the server left out therefore reaches
                // the listener as MIN_VALUE, not as a balance of zero. youth_exchg_cert falls back
                // to -1 instead.
                int coin                    = currencyInfo.optInt("coin", Integer.MIN_VALUE);                   /*钻石数*/
                int bean                    = currencyInfo.optInt("bean", Integer.MIN_VALUE);                   /*牛乳数*/
                int point                   = currencyInfo.optInt("points", Integer.MIN_VALUE);                 /* 余额 */
                int bind_coin               = currencyInfo.optInt("bind_coin", Integer.MIN_VALUE);              /*优惠金币数*/
                int expire_bind_coin        = currencyInfo.optInt("expire_bind_coin", Integer.MIN_VALUE);
                int cash                    = currencyInfo.optInt("cash", Integer.MIN_VALUE);                       /* 积分 */
                int wealth                  = currencyInfo.optInt("wealth", Integer.MIN_VALUE);                 /*财富等级*/
                int grade                   = currencyInfo.optInt("grade", Integer.MIN_VALUE);                  /*魅力等级*/
                int shard                   = currencyInfo.optInt("shard", Integer.MIN_VALUE);                  /* 碎片 */
                int youthExchgCert          = currencyInfo.optInt("youth_exchg_cert", -1);
                long memberShipEndDT        = currencyInfo.optLong("member_ship_end_dt", Long.MIN_VALUE);       /*会员到期时间*/
                long memberShipLeftDur      = currencyInfo.optLong("member_ship_left_dur", Long.MIN_VALUE);     /*会员过期剩余时间*/
                int hasFirstReward          = currencyInfo.optInt("has_first_reward", Integer.MIN_VALUE);       /*是否已经领取首次充值奖励 0: 未领取, 1: 已领取*/
                int hasSecondReward         = currencyInfo.optInt("has_second_reward", Integer.MIN_VALUE);      /*是否已经领取再次充值奖励 0: 未领取, 1: 已领取*/
                int farmStamp               = currencyInfo.optInt("farm_stamp", Integer.MIN_VALUE);             /*农场邮票*/
                // This is -1 only when the key is absent; a value that is present but not numeric
                // becomes 0 through optInt.
                int exchgCert               = currencyInfo.has("exchg_cert") ? currencyInfo.optInt("exchg_cert") : -1;                              /*兑换证*/
                int chipCnt                 = -1;                                                                                                   /* 紧急任务碎片总持有数         */
                Map<Integer, Integer> chipMap   = null;                                                                                             /* 紧急任务碎片map key：rid val：cnt     */
                // chipCnt stays -1 and chipMap stays null when chip is absent or is not an array.
                // An empty array gives a count of 0 and an empty map.
                if (currencyInfo.has("chip")) {
                    JSONArray chipArray = currencyInfo.optJSONArray("chip");
                    if (chipArray != null) {
                        chipMap = new HashMap<>();
                        chipCnt = 0;
                        for (int i = 0; i < chipArray.length(); i++) {
                            JSONObject jsonTmp = chipArray.optJSONObject(i);
                            if (null != jsonTmp) {
                                int rid = jsonTmp.optInt("rid");
                                int cnt = jsonTmp.optInt("cnt");
                                // Entries that are not objects are skipped, and a missing rid or
                                // cnt reads as 0. A repeated rid overwrites its map entry, but
                                // both counts are still added to chipCnt:
                                // [{rid:3,cnt:2},{rid:3,cnt:4}] yields the map {3=4} and a chipCnt
                                // of 6.
                                chipMap.put(rid, cnt);
                                chipCnt += cnt;
                            }
                        }
                    }
                }
                int giftShard               = currencyInfo.optInt("gift_shard", Integer.MIN_VALUE);             /*礼物碎片数据 直接数量*/
                String creatorPlanCurrencyValue = currencyInfo.optString("_creatorPlanCurrencyValue");
                String creatorPlanCurrencyType = currencyInfo.optString("_creatorPlanCurrencyType");
                int petShardCount = currencyInfo.optInt("_petShard", Integer.MIN_VALUE);

                JSONArray petShardArray         = currencyInfo.optJSONArray("_petShardList");
                // The list is never null. With a missing or empty _petShardList it stays empty,
                // and array entries that are not objects are skipped.
                List<PetShard> petShardList = new ArrayList<>();
                if (null != petShardArray && petShardArray.length() > 0) {
                    Log.d("CurrencyChg", "petShardList" + petShardArray.length());
                    for (int petIndex = 0; petIndex < petShardArray.length(); ++petIndex) {
                        JSONObject jsonPetInfo = petShardArray.optJSONObject(petIndex);
                        if (null != jsonPetInfo) {
                            PetShard petShard = new PetShard();
                            petShard.setPetType(jsonPetInfo.optInt("_type"));
                            petShard.setPetId(jsonPetInfo.optInt("_type"));
                            petShard.setPetShardCount(jsonPetInfo.optInt("_cnt"));
                            petShardList.add(petShard);
                        }
                    }
                }

                // Wealth and grade go to the listener as separate arguments, and every other value
                // is packed into CurrencyInfo by position. Adding a field therefore means matching
                // the constructor's argument order exactly.
                sICurrencyResponse.onCurrencyChanged(result, wealth, grade, new CurrencyInfo(coin, bean, point, bind_coin, expire_bind_coin,
                        cash, shard, memberShipEndDT, memberShipLeftDur, hasFirstReward, hasSecondReward, farmStamp, exchgCert,giftShard, creatorPlanCurrencyValue, creatorPlanCurrencyType, youthExchgCert, petShardList, petShardCount, chipCnt, chipMap));
            } catch (Exception e) {
                // Any parse or runtime failure is only printed, and the listener is never told
                // that a change notification was lost.
                e.printStackTrace();
            }
        }
    }
//==================================== Part - Get/Demand =========================================
    /* 查询货币 */
    public static void onGetCurrencyInfo(int result, String json) {
        // This runs whatever the result code is, so after a failed query the listener still gets a
        // callback as long as the JSON parses. It gets none if _queryUserID or _currencyInfo is
        // missing.
        try {
            JSONObject jsonObject = new JSONObject(json);
            int userId            = jsonObject.getInt("_queryUserID");    /*需要查询的用户ID*/
            String currencyInfoStr     = jsonObject.getString("_currencyInfo");/*货币信息, 具体见 CurrencyInfo  */
            int isGetDailyReward  = jsonObject.optInt("_isGetDailyReward");

            JSONObject currencyInfo = new JSONObject(currencyInfoStr);
            // Unlike onCurrencyChg, these fields use optInt without a default, so an absent
            // balance reads as 0. Only farm_stamp and gift_shard keep the Integer.MIN_VALUE
            // default, and exchg_cert keeps -1.
            int coin                   = currencyInfo.optInt("coin");       /*钻石数*/
            int bean                   = currencyInfo.optInt("bean");       /*牛乳数*/
            int point                  = currencyInfo.optInt("points");      /* 余额 */
            int bind_coin              = currencyInfo.optInt("bind_coin"); /*优惠金币数*/
            int expire_bind_coin       = currencyInfo.optInt("expire_bind_coin");
            int cash                   = currencyInfo.optInt("cash");  /* 积分 */
            int shard                  = currencyInfo.optInt("shard");       /* 碎片 */
            int youthExchgCert         = currencyInfo.optInt("youth_exchg_cert");
            long memberShipEndDT       = currencyInfo.optLong("member_ship_end_dt");   /*会员到期时间*/
            long memberShipLetDur      = currencyInfo.optLong("member_ship_left_dur"); /*会员过期剩余时间*/
            int hasFirstReward         = currencyInfo.optInt("has_first_reward"); /*是否已经领取首次充值奖励 0: 未领取, 1: 已领取*/
            int hasSecondReward        = currencyInfo.optInt("has_second_reward");     /*是否已经领取再次充值奖励 0: 未领取, 1: 已领取*/
            int farmStamp              = currencyInfo.optInt("farm_stamp", Integer.MIN_VALUE);       /*农场邮票*/
            int exchgCert              = currencyInfo.has("exchg_cert")?currencyInfo.optInt("exchg_cert"):-1;    /*兑换证*/
            int giftShard              = currencyInfo.optInt("gift_shard", Integer.MIN_VALUE);       /*礼物碎片数据 直接数量*/
            // Chips are handled as in onCurrencyChg: -1 and null without a chip array, otherwise
            // the summed counts plus a map from rid to count.
            int chipCnt                 = -1;
            Map<Integer, Integer> chipMap   = null;
            if (currencyInfo.has("chip")) {
                JSONArray chipArray = currencyInfo.optJSONArray("chip");
                if (chipArray != null) {
                    chipMap = new HashMap<>();
                    chipCnt = 0;
                    for (int i = 0; i < chipArray.length(); i++) {
                        JSONObject jsonTmp = chipArray.optJSONObject(i);
                        if (null != jsonTmp) {
                            int rid = jsonTmp.optInt("rid");
                            int cnt = jsonTmp.optInt("cnt");
                            chipMap.put(rid, cnt);
                            chipCnt += cnt;
                        }
                    }
                }
            }

            String creatorPlanCurrencyValue = currencyInfo.optString("_creatorPlanCurrencyValue");
            String creatorPlanCurrencyType = currencyInfo.optString("_creatorPlanCurrencyType");

            int petShardCount = currencyInfo.optInt("_petShard", Integer.MIN_VALUE);

            JSONArray petShardArray         = currencyInfo.optJSONArray("_petShardList");
            List<PetShard> petShardList = new ArrayList<>();
            if (null != petShardArray && petShardArray.length() > 0) {
                Log.d("CurrencyChg", "petShardList" + petShardArray.length());
                for (int petIndex = 0; petIndex < petShardArray.length(); ++petIndex) {
                    JSONObject jsonPetInfo = petShardArray.optJSONObject(petIndex);
                    if (null != jsonPetInfo) {
                        PetShard petShard = new PetShard();
                        petShard.setPetType(jsonPetInfo.optInt("_type"));
                        petShard.setPetId(jsonPetInfo.optInt("_type"));
                        petShard.setPetShardCount(jsonPetInfo.optInt("_cnt"));
                        petShardList.add(petShard);
                    }
                }
            }

            // Any non-zero _isGetDailyReward counts as true, and an absent value reads as 0 and so
            // as false.
            boolean isDaily = isGetDailyReward == 0 ? false : true;
            sICurrencyResponse.onMembershipUpdated(result, userId, isDaily, new CurrencyInfo(coin, bean, point, bind_coin, expire_bind_coin,
                    cash, shard, memberShipEndDT, memberShipLetDur, hasFirstReward, hasSecondReward, farmStamp, exchgCert, giftShard, creatorPlanCurrencyValue, creatorPlanCurrencyType, youthExchgCert, petShardList, petShardCount, chipCnt,chipMap));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* 查询充值秘钥 */
    public static void onGetPayKey(int result, String json){
        try {
            // This stays null unless the result is 0, and the listener is called in both cases, so
            // it must accept a null key pair on failure.
            RsaKeys rsaKeys = null;
            if (result == 0){
                JSONObject jsonObject = new JSONObject(json);
                String rsaPublicKey   = jsonObject.optString("_rsaPublicKey");
                String rsaPrivateKey  = jsonObject.optString("_rsaPrivateKey");
                rsaKeys = new RsaKeys(rsaPublicKey, rsaPrivateKey);
            } else {
                Logger2.log("onGetPayKey result = " + result);
            }
            sICurrencyResponse.onRsaKeysReceived(result, rsaKeys);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /* 系统奖励钻石 */
    public static void onGetSysRewardCoin(int result, String json){
        try {
            JSONObject jsonObject = new JSONObject(json);
            // All three fields are required; if any is missing, getInt throws and no reward
            // callback is made. The result code is passed through without being checked.
            int userId            = jsonObject.getInt("_userID");
            int rewardType        = jsonObject.getInt("_rewardType");
            int rewardCoinCount   = jsonObject.getInt("_rewardCoinCount");
            sICurrencyResponse.onSystemRewardCoin(result, userId, rewardType, rewardCoinCount);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
//==================================== Part - Update/Post ========================================
    /*购买钻石 */
    public static void onIsFirstBuyCoin(int result, String json){
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A missing _isFirst makes getInt throw, so no callback is made.
            int isFirst = jsonObject.getInt("_isFirst");                  /*是否为第一次购买, 0非第一次, 1第一次*/
            sICurrencyResponse.onGoldBeanUpdated(result, isFirst);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /*购买会员 */
    public static void onBuyMemberShip(int rescode,String json){
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Only JSONException is caught here. The product id is optional, and the result code
            // is forwarded without a check.
            String product_id = jsonObject.optString("_productID");
            sICurrencyResponse.onMessageReceived(rescode, product_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*钻石兑余额 */
    public static void onExchgCoin(int result, String json){
        try {
            JSONObject jsonObject = new JSONObject(json);
            // _exchgBean and _currencyInfo are required, while absent balances inside
            // _currencyInfo read as 0.
            int exchgBean   = jsonObject.getInt("_exchgBean");     /* 兑换成功 -> 兑换的金额    */

            String currencyInfoStr = jsonObject.getString("_currencyInfo");

            JSONObject currencyInfo = new JSONObject(currencyInfoStr);
            int coin                   = currencyInfo.optInt("coin");       /*钻石数*/
            int bean                   = currencyInfo.optInt("bean");       /*牛乳数*/
            int point                  = currencyInfo.optInt("points");      /* 余额 */
            int bind_coin              = currencyInfo.optInt("bind_coin"); /*优惠金币数*/
            int expire_bind_coin       = currencyInfo.optInt("expire_bind_coin");
            // Only the five balance fields come from this reply, through the shorter CurrencyInfo
            // constructor. No other CurrencyInfo field is set from the payload.
            sICurrencyResponse.onCoinsReceived(result, exchgBean, new CurrencyInfo(coin, bean, point, bind_coin, expire_bind_coin));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /*钻石兑积分（积分在余额） */
    public static void onExchgCoinEx(int result, String json){
        // On failure, an empty message with id 40090007 is posted through MessageProxy and the
        // method returns before parsing. The listener therefore hears only about successful
        // exchanges.
        if (result != 0){
            MessageProxy.sendEmptyMessage(40090007);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            int exchgValue   = jsonObject.getInt("_exchgValue");
            int exchgType    = jsonObject.getInt("_exchgType");
            String currencyInfoStr = jsonObject.getString("_currencyInfo");

            JSONObject currencyInfo = new JSONObject(currencyInfoStr);
            int coin                   = currencyInfo.optInt("coin");       /*钻石数*/
            int bean                   = currencyInfo.optInt("bean");       /*牛乳数*/
            int point                  = currencyInfo.optInt("points");      /* 余额 */
            // Only coin, bean and points are taken from the reply. The result passed on is always
            // 0 here, because failures returned above.
            sICurrencyResponse.onPointsUpdated(result, exchgValue, exchgType, new CurrencyInfo(coin, bean, point));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /*余额兑换为 CNY */
    public static void onExchgCash(int result, String json){
        // A non-zero result is dropped quietly, with no callback and no message.
        if (result == 0){
            try {
                JSONObject jsonObject = new JSONObject(json);
                // _gradeLimit is optional and reads as 0 when absent.
                int gradelimit = jsonObject.optInt("_gradeLimit");
                sICurrencyResponse.onBalanceChanged(result,gradelimit);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Gson maps the whole reply onto ExchgCert. On a non-zero result the listener gets null
     * instead, and malformed JSON throws before any callback is made.
     */
    public static void onQueryExchgCertInfo(int result, String json) {
        try {
            ExchgCert exchgCert = null;
            if (result == 0) {
                exchgCert = new Gson().fromJson(json, ExchgCert.class);
            }

            sICurrencyResponse.onExchangeCertUpdated(result, exchgCert);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onNotifyPetShardReward(int result, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // All three keys are required, so a missing one skips the callback, and the result
            // code is forwarded without a check.
            int value = jsonObject.getInt("_chgValue");
            int type = jsonObject.getInt("_shardType");
            int dt = jsonObject.getInt("_sendDT");

            sICurrencyResponse.onSpecialEventReceived(result, value,type, dt);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onExchangePetShard(int result, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // All four shard types and counts are required; if any is missing, no callback is
            // made. The result code is not checked here.
            int oldShardType = jsonObject.getInt("_oldShardType");
            int oldShardCnt = jsonObject.getInt("_oldShardCnt");
            int newShardType = jsonObject.getInt("_newShardType");
            int newShardCnt = jsonObject.getInt("_newShardCnt");

            sICurrencyResponse.onPetShardTransferred(result, oldShardType, oldShardCnt, newShardType, newShardCnt);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
