/*
 * Queries the native side for debug details through PpcpBridge and returns what comes back. Every
 * method sends an empty map. All methods except getPcsInfo return the bridge's String reply
 * unchanged, while getPcsInfo parses the reply as JSON into a RoomDebugPcsInfo.
 */
package app.request;

import app.bridge.PpcpBridge;

import chatroom.debug.model.RoomDebugPcsInfo;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class DebugInfoApi {
    public static String getChatroomVersion() {
        HashMap<String, Object> params = new HashMap<>();
        return PpcpBridge.requestWithMap("getChatroomVersion", params);
    }

    public static String getDrawGuessVersion() {
        HashMap<String, Object> params = new HashMap<>();
        return PpcpBridge.requestWithMap("getDrawGuessVersion", params);
    }

    public static String getMaskedBallVersion() {
        HashMap<String, Object> params = new HashMap<>();
        return PpcpBridge.requestWithMap("getMaskedBallVersion", params);
    }

    public static String getMdsInfo() {
        HashMap<String, Object> params = new HashMap<>();
        return PpcpBridge.requestWithMap("getMdsInfo", params);
    }

    public static String getPPCPVersion() {
        HashMap<String, Object> params = new HashMap<>();
        return PpcpBridge.requestWithMap("getPPCPVersion", params);
    }

    public static String getPccVersion() {
        HashMap<String, Object> params = new HashMap<>();
        return PpcpBridge.requestWithMap("getPccVersion", params);
    }

    /**
     * The packet is created before the request, so a result object is returned even when parsing
     * fails.
     */
    public static RoomDebugPcsInfo getPcsInfo() {
        RoomDebugPcsInfo recvPacket = new RoomDebugPcsInfo();
        HashMap<String, Object> params = new HashMap<>();
        String response = PpcpBridge.requestWithMap("getPcsInfo", params);
        try {
            // If the reply is not a JSON object, the JSONException is caught and an unfilled
            // packet is returned. optString tolerates a missing _pcsIP, but getInt throws when
            // _rtpPort is absent or not numeric, which leaves the IP set and the port unset.
            JSONObject json = new JSONObject(response);
            recvPacket.setPcsIp(json.optString("_pcsIP"));
            recvPacket.setRtpPort(json.getInt("_rtpPort"));
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        return recvPacket;
    }

    public static String getVolumeLevel() {
        HashMap<String, Object> params = new HashMap<>();
        return PpcpBridge.requestWithMap("getVolumeLevel", params);
    }

    public static String getWerewolfVersion() {
        HashMap<String, Object> params = new HashMap<>();
        return PpcpBridge.requestWithMap("getWerewolfVersion", params);
    }

}
