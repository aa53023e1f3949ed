/*
 * Sends horse-selection and subscription requests through PpcpBridge using LinkedHashMap, so keys
 * reach requestWithMap in insertion order. Both methods are static even though an INSTANCE
 * singleton exists.
 */
package app.request;

import app.bridge.PpcpBridge;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SelvoVexRequests {
    public static final SelvoVexRequests INSTANCE = new SelvoVexRequests();

    private SelvoVexRequests() {
    }

    /**
     * 选择赛马
     */
    public static final void selectHorse(final int gold, final int horseId) {
        final Map<String, Object> params = new LinkedHashMap<>();
        params.put("_gold", gold);
        params.put("_horseID", horseId);
        // The command name sent is selectHorseID, not selectHorse.
        PpcpBridge.requestWithMap("selectHorseID", params);
    }

    /**
     * 订阅赛马
     *
     * @param selectType 操作类型
     */
    public static final void subscribeSelvoVex(final int selectType) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("_opType", selectType);
        PpcpBridge.requestWithMap("subscribeSelvoVexGame", params);
    }

}
