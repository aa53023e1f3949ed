/*
 * Sends sic bo game requests, plus room box and bet-coupon requests, through
 * PpcpBridge.requestWithMap. Calls with parameters use LinkedHashMap so the keys keep insertion
 * order, and the others pass null. The five-argument queryBetRewardCouponState overload only
 * adjusts the coupon id and then delegates to the three-argument one.
 */
package app.request;

import app.bridge.PpcpBridge;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SicboRequest {

    public static final SicboRequest INSTANCE = new SicboRequest();

    private SicboRequest() {
    }

    public static final void openRoomGameConsumeBox(long boxID) {
        Map params = new LinkedHashMap();
        params.put("_boxID", boxID);
        PpcpBridge.requestWithMap("openRoomGameConsumeBox", params);
    }

    public static final void queryBetRewardCouponState(int seqID, int reason, long couponID) {
        Map params = new LinkedHashMap();
        params.put("_seqID", seqID);
        params.put("_reason", reason);
        params.put("_couponID", couponID);
        PpcpBridge.requestWithMap("queryBetRewardCouponState", params);
    }

    public static void queryBetRewardCouponState(int seqID, int reason, long couponID, int numTemp, Object defaultObj) {
        // bit 4 of the mask means the coupon id falls back to its default
        boolean conditionResultFlag = (numTemp & 4) != 0;
        if (conditionResultFlag) {
            // When numTemp has the 4 bit set, the coupon id becomes 0. For example, numTemp 5
            // sends 0, while numTemp 3 sends the given couponID unchanged.
            couponID = 0;
        }
        // Delegates to the three-argument overload, so both paths build the same map.
        SicboRequest.queryBetRewardCouponState(seqID, reason, couponID);
    }

    public static final void startSicbo() {
        PpcpBridge.requestWithMap("startSicbo", null);
    }

    public static final void stopSicbo() {
        PpcpBridge.requestWithMap("stopSicbo", null);
    }

    public static final void raiseSicbo(int sicboType, int count) {
        Map params = new LinkedHashMap();
        // sicboType goes under _num and count under _gold, the same keys raiseAmericanRoulette
        // uses for its bet value and amount.
        params.put("_num", sicboType);
        params.put("_gold", count);
        PpcpBridge.requestWithMap("raiseSicbo", params);
    }

    public static final void getSicboResultList() {
        PpcpBridge.requestWithMap("getSicboResultList", null);
    }

    public static final void getSicboUserRank() {
        PpcpBridge.requestWithMap("getSicboUserRank", null);
    }

    public static final void querySicboCfg() {
        PpcpBridge.requestWithMap("querySicboCfg", null);
    }
}
