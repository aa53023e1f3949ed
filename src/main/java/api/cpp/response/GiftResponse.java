/*
 * Turns the JSON replies and pushes of gift-related requests into model objects and hands them to
 * one shared GiftEventListener. Each public static method receives a numeric result code plus a
 * JSON string, usually reads the payload fields only when the code is 0, and otherwise passes
 * zeros, empty lists or null. The listener is then called on the calling thread, except for the
 * highlight-time query, which posts to the UI thread. A JSON error is caught and printed, and the
 * listener is not called. Incoming gift notifications first make sure the product is in GiftCache
 * (loading it and forwarding later if needed), then are split into one copy per selected item.
 */
package api.cpp.response;

import app.profile.GiftWallCache;

import gift2.GiftCache;
import gift2.GiftResultHandler;
import gift2.GiveGiftCountHelper;
import gift2.BadgeCache;
import gift2.GiftEventListener;

import android.text.TextUtils;

import api.web.HttpResult;

import chatroom.core.model.BlinkBox;
import chatroom.core.model.Doll;
import chatroom.core.model.GuessInteractBoxGiftInfo;
import chatroom.core.model.GuessInteractBoxNotify;
import chatroom.core.model.GuessInteractBoxResult;

import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.utils.CallbackCache;

import com.google.gson.reflect.TypeToken;

import gift.model.Gift;
import gift.model.GiftConstants;
import gift.model.GiftConstants.GiveModule;
import gift.model.GiftGiveItem;
import gift.model.GiftLocker;
import gift.model.GiftNotify;
import gift.model.GiftProduct;
import gift.model.GiftRankDetail;
import gift.model.GiftWeekRankDetail;
import gift.model.GiveBondGiftResult;
import gift.model.UserBadgeBean;
import gift.spreadgift.model.GrabDetailEntity;
import gift.spreadgift.model.GrabDetailListEntity;
import gift.spreadgift.model.GrabGiftEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.apiurl.GsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import jsonutil.JsonUtils;

import profile.gift.model.UserGiftNamingBean;
import profile.gift.model.UserGiftNamingInfo;
import profile.guard.model.BuyGuardResponse;
import profile.guard.model.UserGuardResponse;
import profile.hightime.HighLightBean;
import profile.hightime.HighTimeListBean;

import app.prefs.UserSettings;

/**
 * Stateless apart from the static listener field; every method is static and builds fresh model
 * objects for each reply.
 */
public class GiftResponse {

    // 展示产品下架时，提示下架.
    public final static int ERROR_OFF_SHOP = 1020038;

    /** 礼物模块回调接口 **/
    private static GiftEventListener sIGiftResponse = new GiftResultHandler();

    /**
     * 礼物产品加载完成后的转发方法
     */
    static void forwardGiftNotify(GiftNotify giftNotify, GiveModule module, boolean isChatroom) {
        // Entry point for the deferred path of onGiftNotifyID: when the product was not yet
        // cached, this runs on the common thread after GiftCache.loadProduct reports back, and
        // then does the same splitting as the immediate path.
        handleGiftNotifyID(giftNotify, module, isChatroom);
    }

    /**
     * 礼物通知处理
     */
    private static void handleGiftNotifyID(GiftNotify notifyID, GiveModule giveModule, boolean isChatRoom) {
        // The helper decides how many separate notifications to emit for this one notification; if
        // it returns 0 or less, the loop body never runs and nothing reaches the listener.
        int itemCount = GiveGiftCountHelper.getSelectCount(notifyID);
        for (int j = 1; j <= itemCount; j++) {
            // 通过序列化复制一份通知对象
            GiftNotify notification = GsonUtils.instance.getGson().fromJson(GsonUtils.instance.getGson().toJson(notifyID), GiftNotify.class);
            // With several copies, each one reports a count of 1. For example, a count of 3 yields
            // three notifications with productCnt 1 instead of one with 3. A single copy keeps the
            // original productCnt. Only productCnt is overwritten, so productCount on each copy
            // still holds the value from the source.
            if (itemCount > 1) {
                notification.setProductCnt(1);
            }
            // Item id and sub id are copied from the source explicitly after the round trip, so
            // each copy carries them whatever the JSON copy keeps.
            notification.setItemId(notifyID.getItemId());
            notification.setItemSubId(notifyID.getItemSubId());
            sIGiftResponse.onGiftSentNotify(notification, giveModule);
        }
    }

    /***************** 请求回调解析方法 ****************/

    public static void onBuyUserGuard(int result, String jsonData) {
        // The payload is parsed with Gson whatever the result code. Any exception, including a
        // Gson parse error, is swallowed, and then the listener is not told at all.
        try {
            BuyGuardResponse response =
                    GsonUtils.instance.getGson().fromJson(jsonData, BuyGuardResponse.class);
            sIGiftResponse.onGuardPurchased(result, response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onExchangeBackpackProduct(int result, String jsonData) {
        try {
            int productID = 0;
            // The product id is read only on success; on failure the listener gets the result code
            // with product id 0.
            if (result == 0) {
                JSONObject jerRet = new JSONObject(jsonData);
                // getInt throws if _productID is missing or not numeric, so a successful reply
                // without it produces no callback.
                productID = jerRet.getInt("_productID");
            }
            if (sIGiftResponse != null) {
                sIGiftResponse.onGiftStatus(result, productID);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onExchangeGift(int result, String jsonData) {
        try {
            int generateID = 0;
            int generateCount = 0;

            // On success both _generateID and _generateCount are required; on failure both stay 0
            // and the listener still receives the result code.
            if (result == 0) {
                JSONObject jerRet = new JSONObject(jsonData);
                generateID = jerRet.getInt("_generateID");
                generateCount = jerRet.getInt("_generateCount");
            }
            if (sIGiftResponse != null) {
                sIGiftResponse.onGiftEvent(result, generateID, generateCount);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onGetGiftBackpackList(int result, String jsonData) {
        try {
            // The root is parsed regardless of the result code, but the list and item fields use
            // opt lookups, so a missing _list gives an empty list and missing fields become 0 or
            // 0L.
            JSONObject jerRet = new JSONObject(jsonData);
            JSONArray list = jerRet.optJSONArray("_list");
            List<GiftLocker> backpackList = new ArrayList<>();
            if (list != null && list.length() > 0) {
                for (int i = 0; i < list.length(); i++) {
                    // Elements that are not JSON objects come back null from optJSONObject and are
                    // skipped rather than aborting the list.
                    JSONObject item = list.optJSONObject(i);
                    if (item != null) {
                        // The locker is built from backpack id (long), reward id, reward count and
                        // remaining duration, in that argument order; the reward type is set
                        // separately because it is not a constructor argument.
                        GiftLocker locker = new GiftLocker(item.optLong("_backpackID"), item.optInt("_rewardID"), item.optInt("_rewardCnt"), item.optInt("_leftDur"));
                        locker.setRewardType(item.optInt("_rewardType"));
                        backpackList.add(locker);
                    }
                }
            }

            // Called with a possibly empty list whenever the root JSON parses, even when the
            // result code reports failure.
            sIGiftResponse.onGiftListsChanged(result, backpackList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onGetGrabGiftInfo(int result, String jsonData) {
        // Every field except _coverID is read with a throwing getter and the whole parse sits in
        // one catch of Exception. One missing or mistyped key, in the root or in any nested entry,
        // drops the whole reply without a callback. The payload is parsed whatever the result
        // code.
        try {
            GrabGiftEntity rondomGiftInfo = new GrabGiftEntity();
            JSONObject json = new JSONObject(jsonData);
            ArrayList<GrabDetailEntity> grabList = new ArrayList<GrabDetailEntity>();
            // Each entry of _list holds one grab record (user, time, gift id and count) plus its
            // own nested "list" of gift id/count pairs, which becomes that record's detail list.
            JSONArray lists = json.getJSONArray("_list");
            for (int i = 0; i < lists.length(); i++) {
                ArrayList<GrabDetailListEntity> grabDetailListEntities = new ArrayList<GrabDetailListEntity>();
                GrabDetailEntity grabDetailEntity = new GrabDetailEntity();
                JSONObject ret = lists.getJSONObject(i);
                JSONArray userIDList = ret.getJSONArray("list");
                grabDetailEntity.setUserID(ret.getInt("user_id"));
                // The grab time goes through JsonUtils.getLong rather than JSONObject.getLong; the
                // same helper is used for the session id below.
                grabDetailEntity.setGrabDT(JsonUtils.getLong(ret, "grab_dt"));
                grabDetailEntity.setGrabGiftID(ret.getInt("gift_id"));
                grabDetailEntity.setGrabGiftNum(ret.getInt("gift_num"));
                for (int j = 0; j < userIDList.length(); j++) {
                    GrabDetailListEntity grabDetailListEntity = new GrabDetailListEntity();
                    JSONObject jsonObject = userIDList.getJSONObject(j);
                    grabDetailListEntity.setGiftID(jsonObject.getInt("gift_id"));
                    grabDetailListEntity.setGiftNum(jsonObject.getInt("gift_num"));
                    grabDetailListEntities.add(grabDetailListEntity);
                }
                grabDetailEntity.setGrabDetailListEntity(grabDetailListEntities);
                grabList.add(grabDetailEntity);
            }
            rondomGiftInfo.setGrabDetailList(grabList);

            // _giftList has the same gift_id/gift_num shape as the nested lists, but is gathered
            // into a separate entity passed to setMyGrabDetailEntity rather than into the per-user
            // list.
            JSONArray giftList = json.getJSONArray("_giftList");
            GrabDetailEntity myGrabEntity = new GrabDetailEntity();
            ArrayList<GrabDetailListEntity> grabMyList = new ArrayList<GrabDetailListEntity>();
            for (int i = 0; i < giftList.length(); i++) {
                GrabDetailListEntity grabMyDetailListEntity = new GrabDetailListEntity();
                JSONObject rets = giftList.getJSONObject(i);
                grabMyDetailListEntity.setGiftID(rets.getInt("gift_id"));
                grabMyDetailListEntity.setGiftNum(rets.getInt("gift_num"));
                grabMyList.add(grabMyDetailListEntity);
            }
            myGrabEntity.setGrabDetailListEntity(grabMyList);
            rondomGiftInfo.setMyGrabDetailEntity(myGrabEntity);

            rondomGiftInfo.setSpreadUserID(json.getInt("_spreadUserID"));
            rondomGiftInfo.setPostscript(json.getString("_postscript"));
            rondomGiftInfo.setGiftID(json.getInt("_giftID"));
            rondomGiftInfo.setPersonNum(json.getInt("_personNum"));
            rondomGiftInfo.setGiftSessionId(JsonUtils.getLong(json, "_giftSessionID"));
            rondomGiftInfo.setGrabPersonNum(json.getInt("_grabPersonNum"));
            rondomGiftInfo.setGiftTotalNum(json.getInt("_giftTotalNum"));
            rondomGiftInfo.setGrabGiftNum(json.getInt("_grabGiftNum"));
            rondomGiftInfo.setCurState(json.getInt("_curState"));
            rondomGiftInfo.setDuration(json.getInt("_duration"));
            rondomGiftInfo.setIsEnd(json.getInt("_isEnd"));
            rondomGiftInfo.setBestUserId(json.getInt("_bestUserID"));
            // The room id comes from the _peerID key.
            rondomGiftInfo.setRoomId(json.getInt("_peerID"));
            rondomGiftInfo.setType(json.getInt("_type"));
            // The only optional field in this parser; a reply without _coverID gets 0.
            rondomGiftInfo.setRedEnvelopCoverId(json.optInt("_coverID"));
            sIGiftResponse.onGrabGiftUpdated(result, rondomGiftInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onGetRoomGiftInfo(int result, String jsonData) {
        try {
            List<Gift> gifts = new ArrayList<Gift>();
            int beQueryedID = 0;
            // On a failure code the listener receives queried id 0 and an empty list, without
            // touching the JSON.
            if (result == 0) {
                JSONObject jerRet = new JSONObject(jsonData);
                beQueryedID = jerRet.getInt("_beQueryedID");
                JSONArray list = jerRet.getJSONArray("_list");
                for (int i = 0; i < list.length(); i++) {
                    JSONObject giftJson = list.getJSONObject(i);
                    // This reply uses gift_id/gift_num keys, while the user-gift and notify
                    // replies use gid/gcnt for the same pair.
                    Gift gift = new Gift(giftJson.getInt("gift_id"), giftJson.getInt("gift_num"));
                    gifts.add(gift);
                }
            }
            if (sIGiftResponse != null) {
                sIGiftResponse.onGiftsReceived(result, beQueryedID, gifts);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户徽章列表.
     * <p>
     * Query GetUserBadgeList Res 用户徽章列表的 cpp api 返回对应这个回调方法.
     */
    public static void onGetUserBadgeList(int result, String jsonData) {
        try {
            int queryID = 0;
            List<UserBadgeBean> badgeList = new ArrayList<>();
            if (result == 0) {
                JSONObject jerRet = new JSONObject(jsonData);
                // The queried user id key here is _beQueryID, not the _beQueryedID spelling used
                // by the room-gift reply; each parser must keep its own key.
                queryID = jerRet.getInt("_beQueryID");
                JSONArray list = jerRet.getJSONArray("_list");
                for (int i = 0; i < list.length(); i++) {
                    JSONObject badgeJson = list.getJSONObject(i);
                    UserBadgeBean badge = new UserBadgeBean(badgeJson.getInt("_badgeID"), badgeJson.getInt("_badgeNum"));
                    badgeList.add(badge);
                }
            }
            if (sIGiftResponse != null) {
                sIGiftResponse.onGiftListRefreshed(result, queryID, badgeList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onGetUserDolls(int result, String jsonData) {
        try {
            // All lookups are optional, so a sparse payload still yields a callback: missing
            // _peerID gives 0, missing _list gives an empty box list, and a box without _dolls
            // stays empty.
            JSONObject jerRet = new JSONObject(jsonData);
            int beQueryedID = jerRet.optInt("_peerID");
            JSONArray list = jerRet.optJSONArray("_list");
            List<BlinkBox> blinkBoxes = new ArrayList<>();
            if (list != null && list.length() > 0) {
                for (int i = 0; i < list.length(); i++) {
                    JSONObject item = list.optJSONObject(i);
                    if (item != null) {
                        BlinkBox blinkBox = new BlinkBox(item.optInt("_seriesID"));
                        JSONArray dolls = item.optJSONArray("_dolls");
                        if (dolls != null && dolls.length() > 0) {
                            for (int j = 0; j < dolls.length(); j++) {
                                JSONObject doll = dolls.optJSONObject(j);
                                // Each doll entry appends a Doll(dollID, dollCnt) to the box's own
                                // list, obtained through getDolls, so the box is filled in place
                                // before being added.
                                blinkBox.getDolls().add(new Doll(doll.optInt("_dollID"), doll.optInt("_dollCnt")));
                            }
                        }
                        blinkBoxes.add(blinkBox);
                    }
                }
            }
            sIGiftResponse.onGiftListFor(result, beQueryedID, blinkBoxes);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onGetUserGiftRank(int result, String jsonData) {
        try {
            List<GiftRankDetail> rankDetails = new ArrayList<GiftRankDetail>();
            if (result == 0) {
                JSONObject jsonObject = new JSONObject(jsonData);
                JSONArray array = jsonObject.getJSONArray("_list");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject rankJson = array.getJSONObject(i);
                    // Each rank entry pairs a giver id with its value; on a failure code the
                    // listener gets an empty list.
                    GiftRankDetail detail = new GiftRankDetail(rankJson.getInt("giver"), rankJson.getInt("value"));
                    rankDetails.add(detail);
                }
            }
            if (sIGiftResponse != null) {
                sIGiftResponse.onGiftsBatch(result, rankDetails);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onGetUserGiftRankDetail(int result, String jsonData) {
        try {
            // The detail object is created up front, so a failure code sends an empty detail
            // rather than null.
            GiftRankDetail detail = new GiftRankDetail();
            if (result == 0) {
                JSONObject jerRet = new JSONObject(jsonData);
                detail.setGiverId(jerRet.getInt("_giverID"));
                detail.setRewardPoint(jerRet.getInt("_rewardPoint"));
                detail.setRewardCharm(jerRet.getInt("_rewardCharm"));
                JSONArray list = jerRet.getJSONArray("_list");
                for (int i = 0; i < list.length(); i++) {
                    JSONObject child = list.getJSONObject(i);
                    int gid = child.getInt("gid");
                    int gcnt = child.getInt("gcnt");
                    // Each gid/gcnt pair from _list is added to the same detail object one at a
                    // time, in list order.
                    detail.addGift(gid, gcnt);
                }
            }
            if (sIGiftResponse != null) {
                sIGiftResponse.onGiftrankInfo(result, detail);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onGetUserGuardList(int result, String jsonData) {
        try {
            UserGuardResponse response =
                    GsonUtils.instance.getGson().fromJson(jsonData, UserGuardResponse.class);
            sIGiftResponse.onGuardInfo(result, response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 礼物通知回调
     */
    public static void onGiftNotifyID(int result, String jsonData) {
        try {
            // _giverID, _receiveDT, _giverName, _productID, _flag and _list are required and abort
            // the notification if absent; the remaining fields use opt lookups and default to 0,
            // or to false for the chat-room flag.
            JSONObject jerRet = new JSONObject(jsonData);
            int giverID = jerRet.getInt("_giverID");
            int receiverID = jerRet.optInt("_receiveID");
            int receiveDT = jerRet.getInt("_receiveDT");
            String giverName = jerRet.getString("_giverName");
            int productID = jerRet.getInt("_productID");
            int productType = jerRet.optInt("_productType");
            int itemID = jerRet.optInt("_itemID");
            int itemSubID = jerRet.optInt("_itemSubID");
            int flag = jerRet.getInt("_flag");
            int productCnt = jerRet.optInt("_productCnt");
            // Only the integer 1 marks a chat-room gift; any other value or a missing key means
            // false.
            boolean isChatroom = jerRet.optInt("_isChatroom", 0) == 1;
            long seqID = jerRet.optLong("_seqID");

            // 刷新礼物墙缓存
            int myUserId = MasterManager.getMasterId();
            // The current user's gift wall cache is dropped as soon as the required header fields
            // parse, before _list is read. A reply that later fails on _list still clears the
            // cache.
            GiftWallCache.removeUserCaches(myUserId);
            GiftNotify notification = new GiftNotify(giverID, giverName, receiveDT);
            notification.setProductId(productID);
            notification.setProductType(productType);
            notification.setItemId(itemID);
            notification.setItemSubId(itemSubID);
            notification.setFlag(flag);
            // Both count setters get the same value; handleGiftNotifyID may later reset productCnt
            // to 1 on each copy, while productCount keeps the total.
            notification.setProductCount(productCnt);
            notification.setProductCnt(productCnt);
            notification.setReceiveID(receiverID);
            notification.setSeqId(seqID);
            JSONArray list = jerRet.getJSONArray("_list");
            for (int i = 0; i < list.length(); i++) {
                JSONObject giftJson = list.getJSONObject(i);
                notification.addGift(giftJson.getInt("gid"), giftJson.getInt("gcnt"));
            }
            // The raw module number is stored on the notification as received. The loop below then
            // maps it to the matching GiveModule constant, and an unknown number falls back to
            // DEFAULT.
            int giveModuleId = jerRet.optInt("_giveModule");
            notification.setGiveModule(giveModuleId);
            GiveModule giveModule = GiveModule.DEFAULT;
            for (GiveModule _giveModule : GiveModule.values()) {
                if (giveModuleId == _giveModule.getValue()) {
                    giveModule = _giveModule;
                    break;
                }
            }
            // With no listener, nothing is dispatched and no product load is started.
            if (sIGiftResponse != null) {
                // A cached product means the notification is split and dispatched immediately on
                // the current thread. Otherwise the product is loaded first, and delivery happens
                // later from the load callback on the common thread.
                GiftProduct product = GiftCache.getProduct(notification.getProductId());
                if (product != null) {
                    handleGiftNotifyID(notification, giveModule, isChatroom);
                } else {
                    final GiveModule finalGiveModule = giveModule;
                    // The callback ignores both of its arguments and forwards on every invocation,
                    // so delivery does not depend on the loaded flag or on the product that comes
                    // back.
                    CallbackCache.Callback<GiftProduct> giftCallback =
                            (loaded, giftProduct) -> Dispatcher.runOnCommonThread(new Runnable() {
                                @Override
                                public void run() {
                                    forwardGiftNotify(notification, finalGiveModule, isChatroom);
                                }
                            });
                    GiftCache.loadProduct(notification.getProductId(), giftCallback);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 赠送礼物到我的包裹
     */
    public static void onGiveBackpackGift(int result, String jsonData) {
        try {
            // Everything is optional, so a reply always reaches the listener once the root parses.
            // The locker takes its count from _productCnt, while the notification's count comes
            // from the separate _giveProductCnt key.
            JSONObject json = new JSONObject(jsonData);
            GiftLocker locker = new GiftLocker(json.optLong("_backpackID"), json.optInt("_productID"), json.optInt("_productCnt"), json.optInt("_leftDur"));
            int giveModule = json.optInt("_giveModule", 0);
            // 组装GiftNotify
            GiftNotify notification = new GiftNotify(MasterManager.getMasterId(), MasterManager.getMasterName(), 0);
            notification.setReceiveID(json.optInt("_recverID"));
            notification.setProductId(json.optInt("_productID"));
            notification.setCost(json.optInt("_cost"));
            notification.setGiveModule(giveModule);
            notification.setProductType(json.optInt("_productType"));
            notification.setItemId(json.optInt("_itemID"));
            notification.setItemSubId(json.optInt("_itemSubID"));
            notification.setProductCnt(json.optInt("_giveProductCnt"));
            int rewardType = json.optInt("_rewardType");
            sIGiftResponse.onGiftNotify(result, giveModule, locker, notification, rewardType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 羁绊礼物赠送
     */
    public static void onGiveBondGift(int result, String jsonData) {
        try {
            JSONObject json = new JSONObject(jsonData);
            // The sequence id is handed on as the process id so the listener can pair this reply
            // with the request that carried the same id.
            int processId = json.optInt("_seqID");
            GiveBondGiftResult bondGiftResult =
                    new GiveBondGiftResult(json.optInt("_peerID"), json.optInt("_productID"),
                            json.optInt("_productCnt"), json.optInt("_leftProductCnt"),
                            json.optInt("_bondCardID"), json.optInt("_firstBindCnt"),
                            json.optInt("_repeatBindCnt"), json.optInt("_roleAUserID"),
                            json.optLong("_seatLinkEndDT"));
            sIGiftResponse.onBondGiftResult(result, processId, bondGiftResult);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 赠送礼物响应
     */
    public static void onGiveGift(int result, String jsonData) {
        try {
            int giveModuleId = GiftConstants.GiveModule.DEFAULT.getValue();
            List<GiftGiveItem> giitIemList = new ArrayList<>();
            JSONObject jerRet = new JSONObject(jsonData);
            // A reply without _giveModule gives 0 here.
            giveModuleId = jerRet.optInt("_giveModule");
            int recverId = 0;
            int productId = 0;
            int cost = 0;
            int productType = 0;
            int produectCnt = 0;
            // On success the receiver, product and cost are required; a missing one aborts the
            // reply without a callback. Type and count are optional.
            if (result == 0) {
                recverId = jerRet.getInt("_recverID");
                productId = jerRet.getInt("_productID");
                cost = jerRet.getInt("_cost");
                productType = jerRet.optInt("_productType");
                produectCnt = jerRet.optInt("_productCnt");
                String list = jerRet.getString("_list");
                // _list is read as text and, when non-empty, deserialized by Gson into
                // GiftGiveItem entries. A Gson error here is not a JSONException, so the
                // surrounding catch does not handle it.
                if (!TextUtils.isEmpty(list)) {
                    Type type = new TypeToken<List<GiftGiveItem>>() {
                    }.getType();
                    giitIemList.addAll(GsonUtils.instance.getGson().fromJson(list, type));
                }
            }
            // For this specific failure code the product id is still read, optionally, so the
            // notification carries it; every other field keeps its zero default.
            if (result == 1020058) {
                productId = jerRet.optInt("_productID");
            }

            // 组装GiftNotify
            GiftNotify notification = new GiftNotify(MasterManager.getMasterId(), MasterManager.getMasterName(), 0);
            notification.setReceiveID(recverId);
            notification.setProductId(productId);
            notification.setCost(cost);
            notification.setGiveModule(giveModuleId);
            notification.setProductType(productType);
            // Item ids start at 0 and are overwritten only from the first give item when the list
            // is non-empty. With two items, the first item's ids win, and the full list is still
            // attached below.
            notification.setItemId(0);
            notification.setItemSubId(0);
            notification.setProductCnt(produectCnt);

            if (giitIemList.size() > 0) {
                GiftGiveItem giftGiveItem = giitIemList.get(0);
                notification.setItemId(giftGiveItem.getItemId());
                notification.setItemSubId(giftGiveItem.getItemSubId());
            }
            notification.setGiftGiveItems(giitIemList);

            // For product type 4 only, GiftCache.selectSeriesProduct is called with the product id
            // before the listener is notified.
            if (productType == 4) {
                GiftCache.selectSeriesProduct(productId);
            }

            // 回调
            if (sIGiftResponse != null) {
                sIGiftResponse.onGiftNotifyReceived(result, notification);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 批量赠送包裹礼物给一个用户 onGiveMulBackpackGift
     */
    public static void onGiveMulBackpackGift(int result, String jsonData) {
        try {
            JSONObject json = new JSONObject(jsonData);
            // Same locker construction as onGiveBackpackGift, read from opt lookups, with the
            // sequence id passed as process id.
            GiftLocker locker = new GiftLocker(json.optLong("_backpackID"), json.optInt("_productID"), json.optInt("_productCnt"), json.optInt("_leftDur"));
            int processId = json.optInt("_seqID");
            sIGiftResponse.onGiftLockerUpdated(result, processId, locker);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 批量赠送礼物给一个用户
     */
    public static void onGiveMulUserGift(int result, String jsonData) {
        try {
            JSONObject jerRet = new JSONObject(jsonData);
            // _seqID is required here; a reply without it produces no callback, even for a failure
            // code.
            int processID = jerRet.getInt("_seqID");
            if (sIGiftResponse != null) {
                sIGiftResponse.onGiftFlag(result, processID);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 抢红包
     */
    public static void onGrabGift(int result, String jsonData) {

        // Parses the same grab structure as onGetGrabGiftInfo but keeps its own copy of the code.
        // This one also requires _spreadUserName, does not read _bestUserID or _coverID, and
        // treats _giftID as optional. A change to one parser does not carry over to the other.
        try {
            GrabGiftEntity rondomGiftInfo = new GrabGiftEntity();
            JSONObject json = new JSONObject(jsonData);
            ArrayList<GrabDetailEntity> grabList = new ArrayList<GrabDetailEntity>();
            JSONArray lists = json.getJSONArray("_list");
            for (int i = 0; i < lists.length(); i++) {
                ArrayList<GrabDetailListEntity> grabDetailListEntities = new ArrayList<GrabDetailListEntity>();
                GrabDetailEntity grabDetailEntity = new GrabDetailEntity();
                JSONObject ret = lists.getJSONObject(i);
                JSONArray userIDList = ret.getJSONArray("list");
                grabDetailEntity.setUserID(ret.getInt("user_id"));
                grabDetailEntity.setGrabDT(JsonUtils.getLong(ret, "grab_dt"));
                grabDetailEntity.setGrabGiftID(ret.getInt("gift_id"));
                grabDetailEntity.setGrabGiftNum(ret.getInt("gift_num"));
                for (int j = 0; j < userIDList.length(); j++) {
                    GrabDetailListEntity grabDetailListEntity = new GrabDetailListEntity();
                    JSONObject jsonObject = userIDList.getJSONObject(j);
                    grabDetailListEntity.setGiftID(jsonObject.getInt("gift_id"));
                    grabDetailListEntity.setGiftNum(jsonObject.getInt("gift_num"));
                    grabDetailListEntities.add(grabDetailListEntity);
                }
                grabDetailEntity.setGrabDetailListEntity(grabDetailListEntities);
                grabList.add(grabDetailEntity);
            }
            rondomGiftInfo.setGrabDetailList(grabList);

            JSONArray giftList = json.getJSONArray("_giftList");
            GrabDetailEntity myGrabEntity = new GrabDetailEntity();
            ArrayList<GrabDetailListEntity> grabMyList = new ArrayList<GrabDetailListEntity>();
            for (int i = 0; i < giftList.length(); i++) {
                GrabDetailListEntity grabMyDetailListEntity = new GrabDetailListEntity();
                JSONObject rets = giftList.getJSONObject(i);
                grabMyDetailListEntity.setGiftID(rets.getInt("gift_id"));
                grabMyDetailListEntity.setGiftNum(rets.getInt("gift_num"));
                grabMyList.add(grabMyDetailListEntity);
            }
            myGrabEntity.setGrabDetailListEntity(grabMyList);
            rondomGiftInfo.setMyGrabDetailEntity(myGrabEntity);

            rondomGiftInfo.setSpreadUserID(json.getInt("_spreadUserID"));
            rondomGiftInfo.setSpreadUserName(json.getString("_spreadUserName"));
            rondomGiftInfo.setPostscript(json.getString("_postscript"));
            rondomGiftInfo.setPersonNum(json.getInt("_personNum"));
            rondomGiftInfo.setGiftSessionId(JsonUtils.getLong(json, "_giftSessionID"));
            rondomGiftInfo.setGrabPersonNum(json.getInt("_grabPersonNum"));
            rondomGiftInfo.setGiftTotalNum(json.getInt("_giftTotalNum"));
            rondomGiftInfo.setGrabGiftNum(json.getInt("_grabGiftNum"));
            rondomGiftInfo.setCurState(json.getInt("_curState"));
            rondomGiftInfo.setDuration(json.getInt("_duration"));
            rondomGiftInfo.setIsEnd(json.getInt("_isEnd"));
            rondomGiftInfo.setRoomId(json.getInt("_peerID"));
            rondomGiftInfo.setType(json.getInt("_type"));
            rondomGiftInfo.setGiftID(json.optInt("_giftID"));
            sIGiftResponse.onGrabGiftResult(result, rondomGiftInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 礼物盲盒押注
     */
    public static void onGuessInteractBoxGift(int result, String jsonData) {
        try {
            GuessInteractBoxResult guessInteractBoxResult = null;
            // Gson runs only on success; on a failure code the listener receives null, so it must
            // handle a null result.
            if (result == 0) {
                guessInteractBoxResult = GsonUtils.instance.getGson().
                        fromJson(jsonData, GuessInteractBoxResult.class);
            }
            if (sIGiftResponse != null) {
                sIGiftResponse.onGuessResult(result, guessInteractBoxResult);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 房间成员猜中礼物盲盒通知
     */
    public static void onMemberGuessInteractBoxGiftResult(int result, String jsonData) {
        try {
            GuessInteractBoxNotify guess = null;
            // Same pattern: the notify object is parsed only on success and is null otherwise.
            if (result == 0) {
                guess = GsonUtils.instance.getGson().fromJson(jsonData, GuessInteractBoxNotify.class);
            }
            if (sIGiftResponse != null) {
                sIGiftResponse.onGuessNotify(result, guess);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onModifyHighlightTime(int result, String jsonData) {
        try {
            JSONObject jerRet = new JSONObject(jsonData);
            // _opType is required regardless of the result code, so a failure reply without it is
            // dropped.
            int opType = jerRet.getInt("_opType");
            if (sIGiftResponse != null) {
                sIGiftResponse.onGiftCountUpdate(result, opType);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 包裹礼物通知回调
     */
    public static void onNotifyBackpackGift(int result, String jsonData) {
        try {
            JSONObject jerRet = new JSONObject(jsonData);

            // Same locker shape as the backpack list entries. The reward type defaults to 0 when
            // absent, and the listener receives the locker together with the result code.
            GiftLocker locker = new GiftLocker(jerRet.optLong("_backpackID"), jerRet.optInt("_rewardID"), jerRet.optInt("_rewardCnt"), jerRet.optInt("_leftDur"));
            jerRet.optInt("_seqID");
            locker.setRewardType(jerRet.optInt("_rewardType", 0));
            sIGiftResponse.onLockerInfo(result, locker);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 徽章领取通知回调
     */
    public static void onNotifyBadge(int result, String jsonData) {
        try {
            JSONObject jerRet = new JSONObject(jsonData);
            // Both badge fields are required; if either is missing, no callback is made.
            UserBadgeBean badgeBean = new UserBadgeBean(jerRet.getInt("_badgeID"),
                    jerRet.getInt("_badgeNum"));
            sIGiftResponse.onBadgeUpdated(result, badgeBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 礼物盲盒通知
     */
    public static void onNotifyGuessInteractBoxGift(int result, String guessGiftInfo) {
        try {
            GuessInteractBoxGiftInfo guessInteractBoxGiftInfo = null;
            // Parsed only on success; the listener receives null on any failure code.
            if (result == 0) {
                guessInteractBoxGiftInfo = GsonUtils.instance.getGson().fromJson(guessGiftInfo, GuessInteractBoxGiftInfo.class);
            }
            if (sIGiftResponse != null) {
                sIGiftResponse.onGuessGiftInfo(result, guessInteractBoxGiftInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onQueryHighlightTime(int result, String jsonData) {
        try {

            // Gson parses the payload whatever the result code. If it yields null, the loop is
            // skipped and the listener receives null.
            HighLightBean highLightBean = GsonUtils.instance.getGson().fromJson(jsonData, HighLightBean.class);
            if (highLightBean != null) {
                List<HighTimeListBean> dataList = highLightBean.getList();
                if (dataList != null && dataList.size() > 0) {
                    // Each list entry gets the top-level query id, so an entry identifies the
                    // queried user on its own after being separated from the bean.
                    for (HighTimeListBean bean : dataList) {
                        bean.setQueryID(highLightBean.getQueryID());
                    }
                }
            }
            // Unlike the other callbacks, the listener is invoked on the UI thread, and the null
            // check happens there when the posted task runs.
            Dispatcher.runOnUiThread(() -> {
                if (sIGiftResponse != null) {
                    sIGiftResponse.onHighLightUpdated(result, highLightBean);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询所有进度
     */
    public static void onQuerySeriesGiftProgress(int result, String jsonData) {
        try {
            // On a failure code the listener gets series id 0 and an empty list.
            int seriesID = 0;
            List<GiftProduct> progresses = new ArrayList<GiftProduct>();
            if (result == 0) {
                JSONObject jerRet = new JSONObject(jsonData);
                seriesID = jerRet.getInt("_seriesID");
                JSONArray list = jerRet.getJSONArray("_list");
                for (int i = 0; i < list.length(); i++) {
                    JSONObject productJson = list.getJSONObject(i);
                    int level = productJson.getInt("_level");
                    int productId = productJson.getInt("_productID");
                    int curProgress = productJson.getInt("_curProgress");
                    int totalProgress = productJson.getInt("_totalProgress");
                    // New GiftProduct objects are built from each entry's id, level and current
                    // and total progress. They are separate from the instances held by GiftCache.
                    GiftProduct product = new GiftProduct(productId);
                    product.setCurProgress(curProgress);
                    product.setTotalProgress(totalProgress);
                    product.setLevel(level);
                    progresses.add(product);
                }
            }
            if (sIGiftResponse != null) {
                sIGiftResponse.onGiftListLoaded(result, seriesID, progresses);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static void onQueryUserGift(int result, String jsonData) {
        try {
            int beQueryID = 0;
            List<Gift> gifts = new ArrayList<Gift>();
            long totalPrice = 0L;
            // The total price is optional and stays 0 when absent, while the list itself is
            // required on success.
            if (result == 0) {
                JSONObject jerRet = new JSONObject(jsonData);
                beQueryID = jerRet.getInt("_beQueryID");
                JSONArray list = jerRet.getJSONArray("_list");
                totalPrice = jerRet.optLong("_totalPrice");
                for (int i = 0; i < list.length(); i++) {
                    JSONObject giftJson = list.getJSONObject(i);
                    Gift gift = new Gift(giftJson.getInt("gid"), giftJson.getInt("gcnt"));
                    gifts.add(gift);
                }
            }
            if (sIGiftResponse != null) {
                sIGiftResponse.onGiftListWithTime(result, beQueryID, gifts, totalPrice);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onQueryUserGiftNamingInfo(int result, String jsonData) {
        // There is no try block here, so a Gson parse exception from a malformed payload
        // propagates to the caller instead of being printed.
        UserGiftNamingInfo info = GsonUtils.instance.getGson().fromJson(jsonData, UserGiftNamingInfo.class);
        if (sIGiftResponse != null) {
            sIGiftResponse.onGiftNamingInfo(result, info);
        }
    }

    public static void onQueryUserGiftNamings(int result, String jsonData) {
        // Same as the naming-info reply: parsed regardless of the result code and with no
        // exception handling.
        UserGiftNamingBean bean = GsonUtils.instance.getGson().fromJson(jsonData, UserGiftNamingBean.class);
        if (sIGiftResponse != null) {
            sIGiftResponse.onGiftNamingUpdated(result, bean);
        }
    }

    /**
     * 礼物周排名回调
     */
    public static void onQueryUserGiftWeekRank(int result, String jsonData) {
        try {
            int beQueryID = 0;
            List<GiftWeekRankDetail> ranks = new ArrayList<GiftWeekRankDetail>();
            if (result == 0) {
                JSONObject jerRet = new JSONObject(jsonData);
                // The queried user id for the week rank comes from the _peerID key.
                beQueryID = jerRet.getInt("_peerID");
                JSONArray list = jerRet.getJSONArray("_list");
                for (int i = 0; i < list.length(); i++) {
                    JSONObject rankJson = list.getJSONObject(i);
                    // Each rank entry requires giver id, giver name, product id and receive time;
                    // one incomplete entry drops the whole list.
                    GiftWeekRankDetail rank = new GiftWeekRankDetail(rankJson.getInt("_giverID"),
                            rankJson.getString("_giverName"), rankJson.getInt("_productID"),
                            rankJson.getInt("_receiveDT"));
                    ranks.add(rank);
                }
            }
            if (sIGiftResponse != null) {
                sIGiftResponse.onGiftListUpdated(result, beQueryID, ranks);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onSetNamingState(int result, String jsonData) {
        try {
            JSONObject jerRet = new JSONObject(jsonData);
            // _peerID is required even on failure codes; the listener gets the peer id with the
            // result.
            int peerID = jerRet.getInt("_peerID");
            if (sIGiftResponse != null) {
                sIGiftResponse.onGiftState(result, peerID);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 配置用户勋章
     */
    public static void onSetUserOwnBadgeState(int result, String jsonData) {
        // Ignores the JSON body entirely: both HttpResult flags are true only when the result is
        // 0, and the raw code is stored as the total. Ending the transaction under the badge-state
        // key delivers this result to whatever waits on that key in TransactionManager.
        HttpResult httpResult = new HttpResult(result == 0, result == 0);
        httpResult.setTotal(result);
        TransactionManager.endTransaction(BadgeCache.keyUserOwnBadgeState(), httpResult);
    }

    public static void onSpreadGift(int result, String jsonData) {
        try {
            JSONObject jerRet = new JSONObject(jsonData);
            // The _type value is passed as the second listener argument and _peerID as the third;
            // both are required.
            int giverCount = jerRet.getInt("_type");
            int giverID = jerRet.getInt("_peerID");
            sIGiftResponse.onGiftCountChanged(result, giverCount, giverID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 老徒弟赠送新徒弟礼物的回调
     */
    public static void onTutorGiveRookieGift(int result, String jsonData) {
        try {
            // Cost, product id and _exInfo are required and read before anything else, so a reply
            // missing one of them neither writes the setting below nor notifies the listener.
            JSONObject jerRet = new JSONObject(jsonData);
            int cost = jerRet.getInt("_cost");
            int productId = jerRet.getInt("_productID");
            int recverId = jerRet.optInt("_recverID");
            String exInfo = jerRet.getString("_exInfo");
            if (result == 0) {
                // A successful gift stores a true flag under the receiver id followed by "flower".
                // For receiver 1234 the key is "1234flower".
                UserSettings.setBooleanByKey(recverId + "flower", true);
            }

            // The notification has giver 0, an empty name and time 0; only cost, product,
            // receiver, extra info and module are filled in.
            GiftNotify notification = new GiftNotify(0, "", 0);
            notification.setCost(cost);
            notification.setProductId(productId);
            notification.setReceiveID(recverId);
            notification.setExInfo(exInfo);
            int giveModuleId = jerRet.optInt("_giveModule");
            notification.setGiveModule(giveModuleId);
            // Same module lookup as onGiftNotifyID: an unmatched number falls back to DEFAULT.
            GiveModule giveModule = GiveModule.DEFAULT;
            for (GiveModule _giveModule : GiveModule.values()) {
                if (giveModuleId == _giveModule.getValue()) {
                    giveModule = _giveModule;
                    break;
                }
            }
            // The listener receives only the notification and module, with no result code, so a
            // failure reply reaches it in the same form as a success.
            if (sIGiftResponse != null)
                sIGiftResponse.onGiftNotifyModule(notification, giveModule);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
