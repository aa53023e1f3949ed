/*
 * Sends constellation-match requests through PpcpBridge; join and start send the same two-entry
 * map of gender and birthday and differ only in the request name. The methods are static, so the
 * INSTANCE singleton holds no state that they use.
 */
package app.request;

import app.bridge.PpcpBridge;

import java.util.LinkedHashMap;

public final class ConstellationMatchApi {
    public static final ConstellationMatchApi INSTANCE = new ConstellationMatchApi();

    private ConstellationMatchApi() {}

    public static final void joinConstellationMatch(int gender, int birthDay) {
        LinkedHashMap<String, Object> request = new LinkedHashMap<String, Object>();
        request.put("_gender", gender);
        request.put("_birthday", birthDay);
        PpcpBridge.requestWithMap("joinConstellationMatch", request);
    }

    public static final void startConstellationMatch(int gender, int birthDay) {
        LinkedHashMap<String, Object> request = new LinkedHashMap<String, Object>();
        request.put("_gender", gender);
        request.put("_birthday", birthDay);
        PpcpBridge.requestWithMap("startConstellationMatch", request);
    }
}
