/*
 * Sends sticker purchase, ordering and setting requests through PpcpBridge.requestWithMap, each
 * with a HashMap of at most two entries.
 */
package app.request;

import app.bridge.PpcpBridge;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public abstract class StickerRequest {
    public static void buySticker(int userId, int stickerID) {
        Map<String, Object> params = new HashMap<>(2);
        params.put("_peerID", userId);
        params.put("_stickerID", stickerID);
        PpcpBridge.requestWithMap("buySticker", params);
    }

    public static void changeStickerListOrder(JSONArray event) {
        Map<String, Object> params = new HashMap<>(2);
        params.put("_list", event);
        // The request string is chgStickerListOrder, not the method name, and the caller's
        // JSONArray is stored as passed.
        PpcpBridge.requestWithMap("chgStickerListOrder", params);
    }

    public static void setSticker(int opType, int stickerID) {
        Map<String, Object> params = new HashMap<>(2);
        params.put("_opType", opType);
        params.put("_stickerID", stickerID);
        PpcpBridge.requestWithMap("setSticker", params);
    }
}
