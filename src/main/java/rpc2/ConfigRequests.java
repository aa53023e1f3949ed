/*
 * Requests configuration through PpcpBridge.requestWithMap; getWebCfg adds the last login ID from
 * PrefsStore, and setGKDomain returns the bridge's string result as a boolean.
 */
package rpc2;

import app.bridge.PpcpBridge;
import app.prefs.PrefsStore;

import java.util.HashMap;
import java.util.Map;

public abstract class ConfigRequests {
    public static void getGKCfg(int reason) {
        Map<String, Object> map = new HashMap<>();
        map.put("_reason", reason);
        PpcpBridge.requestWithMap("getGKCfg", map);
    }

    public static void getWebCfg(int reason) {
        Map<String, Object> map = new HashMap<>();
        map.put("_reason", reason);
        map.put("_userID", PrefsStore.getLastLoginId());
        PpcpBridge.requestWithMap("getWebCfg", map);
    }

    public static boolean setGKDomain(String domain, int port) {
        Map<String, Object> map = new HashMap<>();
        map.put("_gkDomain", domain);
        map.put("_gkPort", port);
        // Boolean.valueOf yields true only for true in any letter case; any other text or null
        // gives false.
        return Boolean.valueOf(PpcpBridge.requestWithMap("setGKDomain", map));
    }
}
