/*
 * Sends trade requests for buying, cancelling and selling items and for querying lists, all
 * through PpcpBridge.requestWithMap with underscore-prefixed keys.
 */
package app.request;

import app.bridge.PpcpBridge;

import cn.velmeria.common.torvedor.base.manager.MasterManager;

import java.util.HashMap;
import java.util.Map;

public abstract class TransactionRequest {
    public static void buyTransItem(long transID) {
        Map<String, Object> params = new HashMap<>();
        // Transaction ids are longs, while reward ids, counts and prices are ints.
        params.put("_transID", transID);
        PpcpBridge.requestWithMap("buyTransItem", params);
    }

    public static void cancelSellTransItem(long transID) {
        Map<String, Object> params = new HashMap<>();
        params.put("_transID", transID);
        PpcpBridge.requestWithMap("cancelSellTransItem", params);
    }

    public static void queryTransList(int type, int id, int rewardType) {
        Map<String, Object> params = new HashMap<>();
        // The type argument goes under _listType and id under _rewardID.
        params.put("_listType", type);
        params.put("_rewardID", id);
        params.put("_rewardType", rewardType);
        PpcpBridge.requestWithMap("queryTransList", params);
    }

    public static void queryTransProductTypeList() {
        PpcpBridge.requestWithMap("queryTransProductTypeList", new HashMap<>());
    }

    public static void sellTransItem(int rewardId, int count, int price, int type) {
        Map<String, Object> params = new HashMap<>();
        // The seller id comes from MasterManager, not from the arguments, and its key is spelled
        // _userId.
        params.put("_userId", MasterManager.getMasterId());
        params.put("_rewardID", rewardId);
        params.put("_rewardCnt", count);
        // Price is the third argument but is put last, under _price, after _rewardType.
        params.put("_rewardType", type);
        params.put("_price", price);
        PpcpBridge.requestWithMap("sellTransItem", params);
    }
}
