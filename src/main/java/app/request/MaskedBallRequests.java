/*
 * Builds outgoing masked-ball protocol requests. Each static method fills a HashMap with parameter
 * keys, most of them prefixed with an underscore, and hands it with a command name to
 * PpcpBridge.requestWithMap. Nothing is returned and no reply is awaited here. Several methods
 * first write a debug line through MatchGameManager.logDebug. The methods share no state and need
 * no call order.
 */
package app.request;

import app.analytics.VersionUtils;
import app.bridge.PpcpBridge;
import app.log.MatchGameManager;
import language.AppLanguageManager;

import cn.velmeria.common.torvedor.base.manager.MasterManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 盲盒球请求协议类
 */
public abstract class MaskedBallRequests {
    
    /**
     * 被叫就绪请求
     *
     * @param result   结果
     * @param userId   主叫 id
     * @param calleeId 被叫 id
     */
    public static void sendCalleeReady(int result, int userId, int calleeId) {
        // The log line is written before the map is built, so it appears even if the bridge call
        // fails afterwards.
        MatchGameManager.logDebug("RandomMatchMoreRequest : calleeReady" + "   userId : " + userId + "    calleeId : " + calleeId);
        Map<String, Object> map = new HashMap<>();
        map.put("_result", result);
        map.put("_userID", userId);
        map.put("_calleeID", calleeId);
        PpcpBridge.requestWithMap("calleeReady", map);
    }
    
    /**
     * 盲盒球就绪
     *
     * @param userId   被叫 id
     * @param callerId 主叫 id
     */
    public static void sendCallinReady(int userId, int callerId) {
        MatchGameManager.logDebug("RandomMatchMoreRequest : callinReady" + "   userId : " + userId + "    callerId : " + callerId);
        Map<String, Object> map = new HashMap<>();
        map.put("_userID", userId);
        map.put("_callerID", callerId);
        PpcpBridge.requestWithMap("callinReady", map);
    }
    
    /**
     * 盲盒球退出
     */
    public static void sendExitMaskedBall() {
        MatchGameManager.logDebug("RandomMatchMoreRequest : " + "exitMaskedBall");
        // Passes null instead of a map, unlike sendMaskedBallUpdTopic, which passes an empty one;
        // keep that difference in mind when changing either method.
        PpcpBridge.requestWithMap("exitMaskedBall", null);
    }
    
    /**
     * 加入盲盒球(随机匹配)
     *
     * @param sceneType 场景类型
     * @param wealth    财富等级
     * @param onlineDur 在线时长
     * @param charm     魅力等级
     * @param gender    性别
     */
    public static void sendJoinMaskedBall(long sceneType, long wealth, int onlineDur, int charm, int gender) {
        MatchGameManager.logDebug("RandomMatchMoreRequest : joinMaskedBall" + "  _clientVersion : " + VersionUtils.getVersionMinor());
        Map<String, Object> map = new HashMap<>();
        // The user id and name are read from MasterManager at call time, so they describe whoever
        // is the current user when the request is sent.
        map.put("_userID", MasterManager.getMasterId());
        map.put("_userName", MasterManager.getMasterName());
        map.put("_clientVersion", VersionUtils.getVersionMinor());
        // sceneType and wealth are long parameters and are boxed as Long, while onlineDur, charm
        // and gender are boxed as Integer; the map keeps these types distinct.
        map.put("_wealth", wealth);
        map.put("_onlineDur", onlineDur);
        map.put("_charm", charm);
        map.put("_gender", gender);
        map.put("_phoneOS", 1);
        map.put("_sceneType", sceneType);
        // The language comes from the AppLanguageManager singleton at the moment of the call.
        map.put("_language", AppLanguageManager.getInstance().getLanguage());
        PpcpBridge.requestWithMap("joinMaskedBall", map);
    }
    
    public static void sendMaskedBallDislike(int userId) {
        MatchGameManager.logDebug("RandomMatchMoreRequest : maskedBallDislike" + "   userId::" + userId);
        Map<String, Object> map = new HashMap<>();
        // The target is sent under _peerID even though the parameter is called userId; the like
        // and report requests use the same key.
        map.put("_peerID", userId);
        PpcpBridge.requestWithMap("maskedBallDislike", map);
    }
    
    public static void sendMaskedBallLike(int userId) {
        MatchGameManager.logDebug("RandomMatchMoreRequest : maskedBallLike" + "   userId::" + userId);
        Map<String, Object> map = new HashMap<>();
        map.put("_peerID", userId);
        PpcpBridge.requestWithMap("maskedBallLike", map);
    }
    
    /**
     * 语音视频摇摇骰子
     *
     * @param isRandom 为 true 时 _type 为 1，否则为 0
     */
    public static void sendMaskedBallPlayDice(boolean isRandom) {
        Map<String, Object> map = new HashMap<>();
        map.put("_type", isRandom ? 1 : 0);
        PpcpBridge.requestWithMap("maskedBallPlayDice", map);
    }
    
    /**
     * Sends the peer id under _peerID like the like and dislike requests, but writes no debug log.
     */
    public static void sendMaskedBallReport(int userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("_peerID", userId);
        PpcpBridge.requestWithMap("maskedBallReport", map);
    }
    
    /**
     * 发话题
     */
    public static void sendMaskedBallUpdTopic() {
        Map<String, Object> map = new HashMap<>();
        // The map is empty but not null, so the request goes out with no parameters.
        PpcpBridge.requestWithMap("maskedBallUpdTopic", map);
    }
    
    /**
     * 报告自身是否处于中断状态
     */
    public static void sendSelfMaskedBallInterrupted(int interrupted) {
        Map<String, Object> map = new HashMap<>();
        // This key is "state", without the underscore prefix that the other requests use.
        map.put("state", interrupted);
        PpcpBridge.requestWithMap("selfMaskedBallInterrupted", map);
    }
    
    /**
     * 盲盒球短信
     */
    public static void sendMaskedBallSms(String content) {
        Map<String, Object> map = new HashMap<String, Object>();
        // _seqID is the send time in milliseconds, boxed as Long, so two messages sent within the
        // same millisecond carry the same value.
        map.put("_seqID", System.currentTimeMillis());
        map.put("_mediaType", 0);
        map.put("_content", content);
        map.put("_exInfo", "");
        PpcpBridge.requestWithMap("sendMaskedBallSms", map);
    }
    
    /**
     * Forwards all seven settings unchanged, each under its own name with an underscore prefix; eq
     * and joinLevel go as strings and the rest as Integers.
     */
    public static void sendMaskedBallPccParam(String eq, String joinLevel, int recordSourceType,
            int playStreamType, int enableAgc, int ecTailMs, int useWebRtcAec) {
        Map<String, Object> map = new HashMap<>();
        map.put("_eq", eq);
        map.put("_joinLevel", joinLevel);
        map.put("_recordSourceType", recordSourceType);
        map.put("_playStreamType", playStreamType);
        map.put("_enableAgc", enableAgc);
        map.put("_ecTailMs", ecTailMs);
        map.put("_useWebRtcAec", useWebRtcAec);
        
        PpcpBridge.requestWithMap("setMaskedBallPccParam", map);
    }
}
