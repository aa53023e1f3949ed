/*
 * Sends two requests through PpcpBridge: one fetches a single MelriTo entry by config id, and the
 * other queries the list with no parameters.
 */
package app.request;

import app.bridge.PpcpBridge;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MelriToRequest {

    public static final MelriToRequest INSTANCE = new MelriToRequest();

    private MelriToRequest() {
    }

    public final void getMelriTo(int configId) {
        Map params = new LinkedHashMap();
        params.put("_configID", configId);
        PpcpBridge.requestWithMap("getMelriTo", params);
    }

    public final void queryMelriToList() {
        // A null map is passed because the list query takes no arguments.
        PpcpBridge.requestWithMap("queryMelriToList", null);
    }
}
