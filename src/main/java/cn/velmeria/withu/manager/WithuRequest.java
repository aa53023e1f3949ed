/*
 * Wraps each accompany command as a named request to PpcpRequestProxy, with its arguments in a map
 * under keys prefixed with an underscore. The methods return nothing; the same command names
 * reappear as the parsers in WithuResponse.
 */
package cn.velmeria.withu.manager;

import cn.velmeria.common.torvedor.utils.PpcpRequestProxy;

import java.util.HashMap;
import java.util.Map;

public class WithuRequest {

    public static void getAccompanyFrequencyList() {
        // The two list commands take no arguments and pass a null map.
        Map<String, Object> params = null;
        PpcpRequestProxy.request("getAccompanyFrequencyList", params);
    }

    public static void getForwardAccompanyList() {
        Map<String, Object> params = null;
        PpcpRequestProxy.request("getForwardAccompanyList", params);
    }

    /**
     * opType is sent as given; WithuManager.setBlackList always passes 0.
     */
    public static void setAccompanyBlackList(int peerID, int opType) {
        Map<String, Object> params = new HashMap<>();
        params.put("_peerID", peerID);
        params.put("_opType", opType);
        PpcpRequestProxy.request("setAccompanyBlackList", params);
    }

    public static void getAccompanyFrequency(int peerID) {
        Map<String, Object> params = new HashMap<>();
        params.put("_peerID", peerID);
        PpcpRequestProxy.request("getAccompanyFrequency", params);
    }

    /**
     * The arguments go out under _beQueryID and _count; the reply parser reads _beQueryID back.
     */
    public static void queryNewAccompanyList(int beQueryID, int count) {
        Map<String, Object> params = new HashMap<>();
        params.put("_beQueryID", beQueryID);
        params.put("_count", count);
        PpcpRequestProxy.request("queryNewAccompanyList", params);
    }

    public static void getAccompanyBlackList(int lastUserID) {
        Map<String, Object> params = new HashMap<>();
        params.put("_lastUserID", lastUserID);
        PpcpRequestProxy.request("getAccompanyBlackList", params);
    }

    public static void getAccompanyInfo(int accompanyID) {
        Map<String, Object> params = new HashMap<>();
        params.put("_accompanyID", accompanyID);
        PpcpRequestProxy.request("getAccompanyInfo", params);
    }
}
