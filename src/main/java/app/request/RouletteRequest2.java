/*
 * Wraps the American roulette requests: start, stop, placing a bet, and three parameterless
 * queries for rank, result list and config, each sent through PpcpBridge.requestWithMap.
 */
package app.request;

import app.bridge.PpcpBridge;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RouletteRequest2 {

    /**
     * All methods are static, so the INSTANCE singleton carries no state.
     */
    public static final RouletteRequest2 INSTANCE = new RouletteRequest2();

    private RouletteRequest2() {
    }

    public static final void stopAmericanRoulette() {
        PpcpBridge.requestWithMap("stopAmericanRoulette", null);
    }

    public static final void startAmericanRoulette() {
        PpcpBridge.requestWithMap("startAmericanRoulette", null);
    }

    public static final void raiseAmericanRoulette(int betType, int betValue, int betAmount) {
        // The bet fields map to keys in order: betType to _numType, betValue to _num, and
        // betAmount to _gold.
        Map params = new LinkedHashMap();
        params.put("_numType", betType);
        params.put("_num", betValue);
        params.put("_gold", betAmount);
        PpcpBridge.requestWithMap("raiseAmericanRoulette", params);
    }

    public static final void getAmericanRouletteUserRank() {
        PpcpBridge.requestWithMap("getAmericanRouletteUserRank", null);
    }

    public static final void getAmericanRouletteResultList() {
        PpcpBridge.requestWithMap("getAmericanRouletteResultList", null);
    }

    public static final void queryAmericanRouletteCfg() {
        PpcpBridge.requestWithMap("queryAmericanRouletteCfg", null);
    }
}
