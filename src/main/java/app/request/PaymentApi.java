/*
 * Sends payment and membership requests through PpcpBridge, with one static method per request
 * name, and reads no replies. Parameters pass through as given; isFirstBuyCoin and
 * queryExchgCertInfo pass null instead of a map.
 */
package app.request;

import app.bridge.PpcpBridge;

import java.util.HashMap;
import java.util.Map;

public abstract class PaymentApi {

    public static void buyMemberShip(String productId) {
        Map<String, Object> params = new HashMap<>();
        params.put("_productID", productId);
        PpcpBridge.requestWithMap("buyMemberShip", params);
    }

    /**
     * oldShardCnt is passed through unchecked, so zero or negative counts reach the bridge as they
     * are.
     */
    public static void exchangePetShard(int oldShardType, int oldShardCnt, int newShardType) {
        Map<String, Object> params = new HashMap<>();
        params.put("_oldShardType", oldShardType);
        params.put("_oldShardCnt", oldShardCnt);
        params.put("_newShardType", newShardType);
        PpcpBridge.requestWithMap("exchangePetShard", params);
    }

    /**
     * Both IDs come from the caller; nothing here reads the master identity.
     */
    public static void getCurrencyInfo(int userID, int queryUserID) {
        Map<String, Object> params = new HashMap<>();
        params.put("_userID", userID);
        params.put("_queryUserID", queryUserID);
        PpcpBridge.requestWithMap("getCurrencyInfo", params);
    }

    public static void getPayKey(int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("_type", type);
        PpcpBridge.requestWithMap("getPayKey", params);
    }

    public static void isFirstBuyCoin(){
        PpcpBridge.requestWithMap("isFirstBuyCoin", null);
    }

    public static void queryExchgCertInfo(){
        PpcpBridge.requestWithMap("queryExchgCertInfo", null);
    }

    /**
     * userID is sent under _peerID, not _userID.
     */
    public static void queryUserMemberShipState(int userID){
        Map<String,Object> params = new HashMap<>();
        params.put("_peerID",userID);
        PpcpBridge.requestWithMap("queryUserMemberShipState", params);
    }

}
