/*
 * Drives voice-call requests through PpcpBridge: mic and playback pause, speaker, loop start and
 * stop, call module and video state. getNetState is the one method that reads a reply, and it
 * parses that reply as an integer.
 */
package app.request;

import app.bridge.PpcpBridge;

import java.util.HashMap;
import java.util.Map;

public abstract class VoiceCallApi {
    /**
     * Sends under the request name callVideoStateChg with no parameters.
     */
    public static void notifyVideoStateChanged() {
        PpcpBridge.requestWithMap("callVideoStateChg", null);
    }

    public static int getNetState() {
        HashMap<String, Object> params = new HashMap<>();
        int result;
        try {
            String response = PpcpBridge.requestWithMap("getNetState", params);
            // A null or non-numeric reply throws NumberFormatException, which is caught and turned
            // into 3, so a bad reply yields 3 instead of an exception.
            result = Integer.valueOf(response);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            result = 3;
        }
        return result;
    }

    /**
     * pauseMic sends a Boolean under isPause, while pausePlay sends an int under the same key;
     * neither key has the leading underscore.
     */
    public static void pauseMic(boolean isPause) {
        Map<String, Object> params = new HashMap<>();
        params.put("isPause", isPause);
        PpcpBridge.requestWithMap("pauseMic", params);
    }

    public static void pausePlay(int isPause) {
        Map<String, Object> params = new HashMap<>();
        params.put("isPause", isPause);
        PpcpBridge.requestWithMap("pausePlay", params);
    }

    public static void setCallInfo(int callModule) {
        Map<String, Object> params = new HashMap<>();
        params.put("_callModule", callModule);
        PpcpBridge.requestWithMap("setCallInfo", params);
    }

    public static void setSpeakerOn(boolean isOn) {
        Map<String, Object> params = new HashMap<>();
        params.put("isOn", isOn);
        PpcpBridge.requestWithMap("speakerOn", params);
    }

    public static void startLoop(int recordSourceType, int streamType, String samplingRates) {
        Map<String, Object> params = new HashMap<>();
        params.put("_recordSourceType", recordSourceType);
        params.put("_streamType", streamType);
        params.put("_samplingRates", samplingRates);
        PpcpBridge.requestWithMap("startLoop", params);
    }

    public static void stopLoop() {
        PpcpBridge.requestWithMap("stopLoop", null);
    }
}
