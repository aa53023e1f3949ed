/*
 * Builds gift, badge, guard, backpack and highlight requests as key/value maps and hands each to
 * PpcpBridge.requestWithMap under a fixed command name. Every method is static, returns nothing
 * and keeps no state between calls. Arguments are copied into underscore-prefixed keys, and
 * several keys take a parameter whose name differs from the key, so the key that is written shows
 * what is actually sent. Lists of badges, receivers or highlights become a JSONArray of small
 * objects, and giveGift and giveBackpackGift carry the gift id and count as a JSON string under
 * _exInfo. The single-gift helpers delegate to giveGift and giveGiftWithProductCount, and
 * logMasterAction reuses the logUserAction command with the current master id.
 */
package app.request;

import app.bridge.PpcpBridge;

import cn.velmeria.common.torvedor.base.manager.MasterManager;

import envelop.RedEnvelopManager;

import gift.download.GiftDownloadLog;
import gift.model.GiftConstants;
import gift.model.GiftUser;
import gift.model.UserBadgeBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import profile.hightime.HighTimeListBean;

/**
 * 礼物相关请求
 */
public abstract class GiftRequests {

    /**
     * 查询用户礼物命名信息
     */
    public static void queryUserGiftNamingInfo(int peerId, int giftId) {
        // Each call builds a fresh HashMap, so no entries carry over between requests, and the
        // order of keys in the map is not fixed.
        Map<String, Object> map = new HashMap<>();
        map.put("_peerID", peerId);
        map.put("_giftID", giftId);
        PpcpBridge.requestWithMap("queryUserGiftNamingInfo", map);
    }

    /**
     * 查询用户礼物命名列表
     */
    public static void queryUserGiftNamings(int peerId) {
        Map<String, Object> map = new HashMap<>();
        map.put("_peerID", peerId);
        PpcpBridge.requestWithMap("queryUserGiftNamings", map);
    }

    /**
     * 设置礼物命名状态
     */
    public static void setNamingState(int operate, int giftId, int peerId) {
        Map<String, Object> map = new HashMap<>();
        map.put("_operate", operate);
        map.put("_giftID", giftId);
        map.put("_peerID", peerId);
        PpcpBridge.requestWithMap("setNamingState", map);
    }

    /**
     * 设置用户徽章状态(按列表顺序)
     */
    public static void setUserOwnBadgeState(List<UserBadgeBean> list) {
        // A null or empty list returns before anything is built, so no setUserOwnBadgeState
        // request is sent in that case.
        if (list == null || list.isEmpty()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        JSONArray array = new JSONArray();

        try {
            for (int i = 0; i < list.size(); i++) {
                JSONObject json = new JSONObject();
                json.put("_badgeID", list.get(i).getBadgeId());
                // _order is the list index, so the list order is the order that is sent: for
                // badges A, B and C the entries are A with 0, B with 1 and C with 2.
                json.put("_order", i);
                array.put(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("_list", array);
        PpcpBridge.requestWithMap("setUserOwnBadgeState", map);
    }

    /**
     * 发送礼物Spread
     */
    public static void spreadGift(int type, int productID, String userName, int peerId, int lastUserID,
                                  int spreadType, String strMsg) {
        // Values go under keys that differ from the parameter names: productID goes out as
        // _roomID, peerId as _giftID, lastUserID as _giftNum and spreadType as _personNum, so
        // callers must pass arguments by position to match those keys.
        Map<String, Object> map = new HashMap<>();
        map.put("_type", type);
        map.put("_roomID", productID);
        map.put("_userName", userName);
        map.put("_giftID", peerId);
        map.put("_giftNum", lastUserID);
        map.put("_personNum", spreadType);
        map.put("_postscript", strMsg);
        PpcpBridge.requestWithMap("spreadGift", map);
    }

    /**
     * 发送礼物含封面
     */
    public static void spreadGiftWithCover(int type, int productID, String userName, int peerId, int lastUserID,
                                           int spreadType, String strMsg, int coverID) {
        // This uses the same keys and the same spreadGift command as spreadGift, plus _coverID, so
        // that key is the only difference in the map.
        Map<String, Object> map = new HashMap<>();
        map.put("_type", type);
        map.put("_roomID", productID);
        map.put("_userName", userName);
        map.put("_giftID", peerId);
        map.put("_giftNum", lastUserID);
        map.put("_personNum", spreadType);
        map.put("_postscript", strMsg);
        map.put("_coverID", coverID);
        PpcpBridge.requestWithMap("spreadGift", map);
    }

    /**
     * 导师送新人礼物
     */
    public static void tutorGiveRookieGift(String userName, int peerId, String likezoneSymbol) {
        Map<String, Object> map = new HashMap<>();
        map.put("_userName", userName);
        map.put("_recverID", peerId);
        map.put("_recverName", likezoneSymbol);
        // _exInfo is always sent as an empty string here, and likezoneSymbol fills _recverName.
        map.put("_exInfo", "");
        PpcpBridge.requestWithMap("tutorGiveRookieGift", map);
    }

    /**
     * 记录用户行为.
     *
     * @param giftDownloadLog: 礼物下载的事件
     */
    public static void logUserAction(GiftDownloadLog giftDownloadLog) {
        Map<String, Object> map = new HashMap<>();
        // giftDownloadLog must not be null, because its getters are called without a check. It
        // supplies the user, peer and action type, while logMasterAction takes the user from
        // MasterManager.
        map.put("_userID", giftDownloadLog.getUserId());
        map.put("_peerID", giftDownloadLog.getPeerId());
        map.put("_actionType", giftDownloadLog.getActionType());
        PpcpBridge.requestWithMap("logUserAction", map);
    }

    /**
     * 购买用户守护信息
     */
    public static void buyUserGuard(int guardPos, int guardType, String giverName, int peerId, String receiverName) {
        Map<String, Object> map = new HashMap<>();
        map.put("_peerID", peerId);
        map.put("_guardPos", guardPos);
        map.put("_guardType", guardType);
        map.put("_giverName", giverName);
        map.put("_reciverName", receiverName);
        PpcpBridge.requestWithMap("buyUserGuard", map);
    }

    /**
     * 兑换商品
     */
    public static void exchangeBackpackProduct(int backpackID) {
        Map<String, Object> map = new HashMap<>();
        // The backpack id is sent under the _productID key.
        map.put("_productID", backpackID);
        PpcpBridge.requestWithMap("exchangeBackpackProduct", map);
    }

    /**
     * 兑换礼物
     */
    public static void exchangeGift(int cnt, int productId) {
        Map<String, Object> map = new HashMap<>();
        // cnt is sent as _generateID and productId as _generateCount, so the first argument fills
        // the id key and the second fills the count key.
        map.put("_generateID", cnt);
        map.put("_generateCount", productId);
        PpcpBridge.requestWithMap("exchangeGift", map);
    }

    /**
     * 获取礼物背包列表
     */
    public static void getGiftBackpackList() {
        // No parameters are sent, so null is passed in place of a map.
        PpcpBridge.requestWithMap("getGiftBackpackList", null);
    }

    /**
     * 查询抢礼物的结果
     */
    public static void getGrabGiftInfo(long giftSessionId, int productID) {
        Map<String, Object> map = new HashMap<>();
        map.put("_giftSessionID", giftSessionId);
        // productID is sent under _lastUserID, next to the session id.
        map.put("_lastUserID", productID);
        PpcpBridge.requestWithMap("getGrabGiftInfo", map);
    }

    /**
     * 房间礼物信息
     */
    public static void getRoomGiftInfo(int productID) {
        Map<String, Object> map = new HashMap<>();
        map.put("_beQueryedID", productID);
        PpcpBridge.requestWithMap("getRoomGiftInfo", map);
    }

    /**
     * 用户徽章列表
     */
    public static void getUserBadgeList(int useId) {
        Map<String, Object> map = new HashMap<>();
        map.put("_beQueryID", useId);
        PpcpBridge.requestWithMap("getUserBadgeList", map);
    }

    /**
     * 获取用户礼物布偶
     *
     * @param lastUserID 要查询的用户id
     */
    public static void getUserDolls(int lastUserID) {
        Map<String, Object> map = new HashMap<>();
        map.put("_peerID", lastUserID);
        PpcpBridge.requestWithMap("getUserDolls", map);
    }

    /**
     * 用户送礼榜
     */
    public static void getUserGiftRank() {
        PpcpBridge.requestWithMap("getUserGiftRank", null);
    }

    /**
     * 用户送礼详情
     */
    public static void getUserGiftRankDetail(int lastUserID) {
        Map<String, Object> map = new HashMap<>();
        map.put("_giverID", lastUserID);
        PpcpBridge.requestWithMap("getUserGiftRankDetail", map);
    }

    /**
     * 用户守护列表
     */
    public static void getUserGuardList(int productGuard, int lastUserID) {
        Map<String, Object> map = new HashMap<>();
        // productGuard fills _beQueryID and lastUserID fills _guardPos.
        map.put("_beQueryID", productGuard);
        map.put("_guardPos", lastUserID);
        PpcpBridge.requestWithMap("getUserGuardList", map);
    }

    /**
     * 赠送背包礼物
     */
    public static void giveBackpackGift(long productId, String userName, int peerId, String productName,
                                        int productType, int productCnt, int rewardType) {
        Map<String, Object> map = new HashMap<>();
        // productId is sent as _backpackID, productName as _peerName and productType as
        // _giveModule.
        map.put("_backpackID", productId);
        map.put("_userName", userName);
        map.put("_peerID", peerId);
        map.put("_peerName", productName);
        map.put("_giveModule", productType);
        map.put("_productCnt", productCnt);
        map.put("_rewardType", rewardType);
        // This _exInfo does not use the arguments. It always carries _id 0 and _giftCount 1, and
        // the count the caller passed goes in _productCnt instead.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("_id", 0);
            jsonObject.put("_giftCount", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("_exInfo", jsonObject.toString());
        PpcpBridge.requestWithMap("giveBackpackGift", map);
    }

    /**
     * 赠送羁绊礼物
     */
    public static void giveBondGift(int productId, String userName, int peerId, String productName, int productType,
                                    int productCnt, int multiple, String exInfo) {
        Map<String, Object> map = new HashMap<>();
        // productId is sent as _seqID, productType as _productID and multiple as _role, and exInfo
        // is passed through as a string.
        map.put("_seqID", productId);
        map.put("_userName", userName);
        map.put("_peerID", peerId);
        map.put("_peerName", productName);
        map.put("_productID", productType);
        map.put("_productCnt", productCnt);
        map.put("_role", multiple);
        map.put("_exInfo", exInfo);
        PpcpBridge.requestWithMap("giveBondGift", map);
    }

    /**
     * 送礼
     */
    public static void giveGift(long productId, String userName, int peerId, String productName, int productType,
                                GiftConstants.GiveModule giveModule, int productCnt, String productCategory) {
        Map<String, Object> map = new HashMap<>();
        // peerId and productName fill the receiver keys _recverID and _recverName, and productType
        // is sent as _productID. The giveModule enum is reduced to its getValue() number, so a
        // null giveModule throws before anything is sent.
        map.put("_userName", userName);
        map.put("_recverID", peerId);
        map.put("_recverName", productName);
        map.put("_productID", productType);
        map.put("_giveModule", giveModule.getValue());
        JSONObject jsonObject = new JSONObject();
        try {
            // productId and productCnt are not top-level keys. They are sent inside the _exInfo
            // JSON string as _id and _giftCount.
            jsonObject.put("_id", productId);
            jsonObject.put("_giftCount", productCnt);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("_exInfo", jsonObject.toString());
        PpcpBridge.requestWithMap("giveGift", map);
    }

    /**
     * 送礼
     */
    public static void giveGiftWithProductCount(long productId, String userName, int peerId, String productName,
                                                int productType, GiftConstants.GiveModule giveModule, int productCnt,
                                                String productCategory, int extendGuardDays) {
        Map<String, Object> map = new HashMap<>();
        map.put("_userName", userName);
        map.put("_recverID", peerId);
        map.put("_recverName", productName);
        map.put("_productID", productType);
        // Unlike giveGift, this adds a top-level _productCnt filled from extendGuardDays, while
        // productCnt still goes into _exInfo as _giftCount.
        map.put("_productCnt", extendGuardDays);
        map.put("_giveModule", giveModule.getValue());
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("_id", productId);
            jsonObject.put("_giftCount", productCnt);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("_exInfo", jsonObject.toString());
        PpcpBridge.requestWithMap("giveGift", map);
    }

    /**
     * 一个人的送礼
     */
    public static void giveSingleGift(String userName, int peerId, String productName, int productType,
                                      GiftConstants.GiveModule giveModule) {
        // The id is fixed at 0 and the count at 1, so _exInfo carries _id 0 and _giftCount 1. For
        // example, giveSingleGift(name, 42, recv, 7, module) sends _recverID 42 and _productID 7.
        giveGift(0, userName, peerId, productName, productType, giveModule, 1, "");
    }

    /**
     * 一个人的送礼
     */
    public static void giveSingleGiftWithProductCount(String userName, int peerId, String productName, int productType,
                                                      GiftConstants.GiveModule giveModule, int guardDays) {
        // This uses the same fixed id 0 and count 1 as giveSingleGift, and guardDays reaches the
        // top-level _productCnt through extendGuardDays.
        giveGiftWithProductCount(0, userName, peerId, productName, productType, giveModule, 1, "", guardDays);
    }

    /**
     * 给多个人赠送背包礼物
     */
    public static void giveMulBackpackGift(int productId, String userName, long giftID, List<GiftUser> list,
                                           int productCnt) {
        Map<String, Object> map = new HashMap<>();
        // productId is sent as _seqID and giftID as _backpackID. productCnt is a single top-level
        // value for the whole _list, not a value per receiver.
        map.put("_seqID", productId);
        map.put("_userName", userName);
        map.put("_backpackID", giftID);
        map.put("_productCnt", productCnt);

        JSONArray array = new JSONArray();
        try {
            // list must not be null, because the for-each loop dereferences it, and an empty list
            // sends an empty _list. Each receiver becomes one object with _receiverID and
            // _receiverName, in list order.
            for (GiftUser user : list) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("_receiverID", user.getUserId());
                jsonObject.put("_receiverName", user.getUserName());
                array.put(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("_list", array);
        PpcpBridge.requestWithMap("giveMulBackpackGift", map);
    }

    /**
     * 给多个人赠送礼物
     */
    public static void giveMulUserGift(int productType, String userName, int productID, int guardDays,
                                       List<GiftUser> list) {
        Map<String, Object> map = new HashMap<>();
        // productType is sent as _seqID, productID as _productID and guardDays as _productCnt.
        // Receivers are built the same way as in giveMulBackpackGift.
        map.put("_seqID", productType);
        map.put("_userName", userName);
        map.put("_productID", productID);
        map.put("_productCnt", guardDays);
        JSONArray array = new JSONArray();
        try {
            for (GiftUser user : list) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("_receiverID", user.getUserId());
                jsonObject.put("_receiverName", user.getUserName());
                array.put(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("_list", array);
        PpcpBridge.requestWithMap("giveMulUserGift", map);
    }

    /**
     * 抢礼物
     */
    public static void grabGift(long giftSessionId, String userName) {
        Map<String, Object> map = new HashMap<>();
        map.put("_giftSessionID", giftSessionId);
        map.put("_userName", userName);
        PpcpBridge.requestWithMap("grabGift", map);
    }

    /**
     * 互动盒子猜礼物
     */
    public static void guessInteractBoxGift(long productIndex, int guessProductID) {
        Map<String, Object> map = new HashMap<>();
        // productIndex goes to _seqID and the guessed id goes to _subProductID.
        map.put("_seqID", productIndex);
        map.put("_subProductID", guessProductID);
        PpcpBridge.requestWithMap("guessInteractBoxGift", map);
    }

    /**
     * 记录当前用户的行为.
     *
     * @param contentId : 对方id.
     * @param type:       行为类型.
     */
    public static void logMasterAction(int contentId, int type) {
        Map<String, Object> map = new HashMap<>();
        // The acting user is read from MasterManager.getMasterId() at call time. The command is
        // logUserAction, the same one that logUserAction(GiftDownloadLog) sends.
        map.put("_userID", MasterManager.getMasterId());
        map.put("_peerID", contentId);
        map.put("_actionType", type);
        PpcpBridge.requestWithMap("logUserAction", map);
    }

    /**
     * 修改highlight时刻.
     *
     * @param tagID:      操作类型.
     * @param originList: highlight列表.
     */
    public static void modifyHighlightTime(int tagID, List<HighTimeListBean> originList) {
        Map<String, Object> map = new HashMap<>();
        map.put("_opType", tagID);
        JSONArray array = new JSONArray();
        try {
            // Only each bean's highlight id is sent, with no order field. originList must not be
            // null, and an empty list sends an empty _list along with _opType.
            for (HighTimeListBean bean : originList) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("_highlightID", bean.getHighlightID());
                array.put(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("_list", array);
        PpcpBridge.requestWithMap("modifyHighlightTime", map);
    }

    /**
     * 查询highlight时刻.
     *
     * @param beQueryestid: 查询的id.
     * @param type:         列表类型.
     * @param subtag:       列表数量.
     */
    public static void queryHighlightTime(int beQueryestid, int type, int subtag) {
        Map<String, Object> map = new HashMap<>();
        // beQueryestid, type and subtag fill _queryID, _listType and _listCount, in that order.
        map.put("_queryID", beQueryestid);
        map.put("_listType", type);
        map.put("_listCount", subtag);
        PpcpBridge.requestWithMap("queryHighlightTime", map);
    }

    /**
     * 查询系列礼物进度
     */
    public static void querySeriesGiftProgress(int seriesId) {
        Map<String, Object> map = new HashMap<>();
        map.put("_seriesID", seriesId);
        PpcpBridge.requestWithMap("querySeriesGiftProgress", map);
    }

    /**
     * 查询用户礼物信息
     */
    public static void queryUserGift(int userID) {
        Map<String, Object> map = new HashMap<>();
        map.put("_beQueryID", userID);
        PpcpBridge.requestWithMap("queryUserGift", map);
    }
}
