/*
 * Three static helpers each put the bubble id, plus the purchase details for a buy, into a fresh
 * HashMap and hand it to PpcpBridge.requestWithMap under the matching request name.
 */
package app.request;

import app.bridge.PpcpBridge;
import app.feature.VipManager;

import java.util.HashMap;
import java.util.Map;

public abstract class MsgBubbleRequest {
    public static void buyMsgBubble(int bubbleID, boolean payForOther, int userId, int boughtSum) {
        Map<String, Object> params = new HashMap<>();
        params.put("_bubbleID", bubbleID);
        // Booleans are sent as integers, with true as 1 and false as 0.
        params.put("_isPayGold", payForOther ? 1 : 0);
        params.put("_peerID", userId);
        params.put("_duration", boughtSum);
        // The membership flag is read from VipManager's loading state at call time, so identical
        // arguments can send 1 or 0 depending on that shared state.
        params.put("_memberShipState", VipManager.INSTANCE.getLoading().get() ? 1 : 0);
        PpcpBridge.requestWithMap("buyMsgBubble", params);
    }

    public static void getMsgBubbleInfo(int bubbleID) {
        Map<String, Object> params = new HashMap<>();
        params.put("_bubbleID", bubbleID);
        PpcpBridge.requestWithMap("getMsgBubbleInfo", params);
    }

    public static void setMsgBubble(int bubbleID) {
        Map<String, Object> params = new HashMap<>();
        params.put("_bubbleID", bubbleID);
        PpcpBridge.requestWithMap("setMsgBubble", params);
    }
}
