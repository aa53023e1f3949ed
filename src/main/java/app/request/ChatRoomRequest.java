/*
 * Turns chat-room operations into calls on PpcpBridge.requestWithMap. Most methods copy their
 * arguments into a fresh HashMap under a command name; most keys start with an underscore.
 * List-like arguments become a JSONArray of small JSONObjects before they go into the map, and a
 * few settings are sent as JSON text instead. The class has no fields, but some methods read live
 * values from MasterManager, ChatRoomManager, VipManager, LocationReporter, UserCardManager,
 * UserHonorCache or LuckyDrawManager, so those must already hold data for the current user and the
 * joined room. Methods that return a String pass back the bridge's reply unchanged; the others
 * drop it.
 */
package app.request;

import app.analytics.CachePaths;
import app.analytics.UserCardManager;
import app.analytics.UserHonorCache;
import app.analytics.VersionUtils;
import app.bridge.PpcpBridge;
import app.chat.message.ChatMessageManager;
import app.chatroom.manager.LuckyDrawManager;
import app.chatroom.room.ChatRoomManager;
import app.chatroom.video.VideoManager;
import app.feature.VipManager;
import app.norveria.NorveRiaManager;
import logging.Logger2;
import app.transaction.LocationReporter;

import android.text.TextUtils;

import chatroom.core.model.JoinRoomParam;
import chatroom.core.model.seatlock.ASeatLock;
import chatroom.music.model.PlayingMusic;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.thread.Dispatcher;

import home.widget.TextLimitFilter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import message.model.AltData;
import message.model.DaoDaoMessage;
import message.model.EmojiData;
import message.model.ExpressionData;
import message.model.LongTextAttachmentData;
import message.model.Message;
import message.model.MessageMarkData;
import message.model.PictureAttachmentData;
import message.model.RevokeData;
import message.model.TextData;
import message.model.VoiceAttachmentData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pet.model.PetDivinationData;

/**
 * <p>聊天室Ppc接口</p>
 */
public abstract class ChatRoomRequest {

    /**
     * Sends a null map, while other no-argument methods here pass new HashMap(); both forms appear
     * in this class, so keep the form a command already uses when editing it.
     */
    public static void useGiftPraiseSoar() {
        PpcpBridge.requestWithMap("useGiftPraiseSoar", null);
    }

    /**
     * 获取用户魔法列表
     */
    public static void getUserMagicList() {
        PpcpBridge.requestWithMap("getUserMagicList", null);
    }

    /**
     * No range check is done here; the int is boxed and sent as it is under _actionType.
     */
    public static void setAction(int actionType) {
        Map<String, Object> map = new HashMap<>();
        map.put("_actionType", actionType);
        PpcpBridge.requestWithMap("setAction", map);
    }

    /**
     * 使用魔法
     */
    public static void useMagic(int beMagickedId, int magicType) {
        Map<String, Object> map = new HashMap<>();
        map.put("_beMagickedID", beMagickedId);
        map.put("_magicType", magicType);
        // Logs the whole map under the ChatRoomRequest tag before sending, in HashMap's toString
        // form, for example {_beMagickedID=42, _magicType=3}, with entry order not fixed.
        Logger2.log("ChatRoomRequest", map.toString());
        PpcpBridge.requestWithMap("useMagic", map);
    }

    /**
     * 查询个人房间皮肤
     */
    public static void getUserRoomSkinList() {
        PpcpBridge.requestWithMap("getUserRoomSkinList", null);
    }


    /**
     * 入黑名单
     */
    public static void setBlackList(int uid, int inType) {
        // The key is _userId with a lowercase d, unlike the _userID some other commands use; each
        // key has to match what its command expects, so do not make them uniform.
        Map<String, Object> map = new HashMap<>();
        map.put("_userId", uid);
        map.put("_opType", inType);
        PpcpBridge.requestWithMap("setBlackList", map);
    }

    /**
     * 视频邀请
     */
    public static void sendVideoInvite(int peerId, int operationType) {
        // Logged through VideoManager rather than Logger2, and the command sent is videoInvite,
        // not the method's name.
        VideoManager.log("videoInvite, peerId = " + peerId + ", opType = " + operationType);
        Map<String, Object> map = new HashMap<>();
        map.put("_peerID", peerId);
        map.put("_opType", operationType);
        PpcpBridge.requestWithMap("videoInvite", map);
    }

    /**
     * 处理跟随模式
     */
    public static void handleFollowMode(int peerId, int opType) {
        // Peer id and operation type go out as two boxed ints.
        Map<String, Object> map = new HashMap<>();
        map.put("_peerID", peerId);
        map.put("_opType", opType);
        PpcpBridge.requestWithMap("handleFollowMode", map);
    }

    public static void setDynamicExpression(int expressionId) {
        // Only the expression id is sent; compare setInteractExpression, which also names a peer.
        Map<String, Object> map = new HashMap<>();
        map.put("_expressionID", expressionId);
        PpcpBridge.requestWithMap("setDynamicExpression", map);
    }

    /**
     * 收获房间内剩余奖励
     */
    public static void harvestRemainReward(Long tradeId, int orderId) {
        // tradeId is a boxed Long, so a null argument goes into the map as a null value instead of
        // failing here; orderId is a primitive int and cannot be null.
        Map<String, Object> map = new HashMap<>();
        map.put("_tradeID", tradeId);
        map.put("_orderID", orderId);
        PpcpBridge.requestWithMap("harvestRemainReward", map);
    }

    public static void setEnterLimit(int limitType, String roomPwd) {
        // roomPwd is stored as given, null or empty included, and nothing here ties the password
        // to a particular limit type.
        Map<String, Object> map = new HashMap<>();
        map.put("_limitType", limitType);
        map.put("_roomPwd", roomPwd);
        PpcpBridge.requestWithMap("setEnterLimit", map);
    }

    /**
     * 邀请换房间
     */
    public static void inviteChangeRoom(int peerId) {
        // Asks the given peer to change room; the answer is handled through dealChangeRoom's
        // opType.
        Map<String, Object> map = new HashMap<>();
        map.put("_peerID", peerId);
        PpcpBridge.requestWithMap("inviteChangeRoom", map);
    }

    public static void setGraffitiColour(int colour) {
        // The colour int is passed through without conversion or range check.
        Map<String, Object> map = new HashMap<>();
        map.put("_colour", colour);
        PpcpBridge.requestWithMap("setGraffitiColour", map);
    }

    /**
     * 邀请换麦
     */
    public static void inviteChgSeat(int peerId) {
        // Same one-key shape as inviteChangeRoom, but under the inviteChgSeat command.
        Map<String, Object> map = new HashMap<>();
        map.put("_peerID", peerId);
        PpcpBridge.requestWithMap("inviteChgSeat", map);
    }

    public static void setInteractExpression(int expressionId, int peerId) {
        // Unlike setDynamicExpression, this one also carries the target peer id.
        Map<String, Object> map = new HashMap<>();
        map.put("_expressionID", expressionId);
        map.put("_peerID", peerId);
        PpcpBridge.requestWithMap("setInteractExpression", map);
    }

    public static void inviteFriendToRoom(long roomId, String masterName, long pcmsAddress, int port, int[] uids) {
        // Logged under the command name inviteFriendJoinRoom rather than the method name, so it
        // can be matched with the request sent at the end.
        ChatRoomManager.logRoom("inviteFriendJoinRoom");
        Map<String, Object> map = new HashMap<>();
        map.put("_roomID", roomId);
        map.put("_masterName", masterName);
        // _userName is the current user's name from MasterManager, while _masterName is the
        // caller's argument; the two can differ.
        map.put("_userName", MasterManager.getMasterName());
        map.put("_pcmsAddress", pcmsAddress);
        map.put("_pcmsPort", port);
        // Each uid does two things: it posts a chat-message invite and it adds a {"user_id": uid}
        // entry to _inviteList. Three uids therefore give three posted tasks and a three-entry
        // array; an empty array sends an empty list and posts nothing.
        JSONArray jsonArray = new JSONArray();
        for (int uid : uids) {
            // The per-user invite runs later on the common thread, so its order against the
            // inviteFriendJoinRoom request below is not fixed. The (int) cast keeps only the low
            // 32 bits of the long roomId.
            Dispatcher.runOnCommonThread(() ->
                    ChatMessageManager.sendJoinRoomInvite((int) roomId, uid));
            ChatRoomManager.logRoom("uid:" + uid);
            JSONObject jsonObject = new JSONObject();
            // The key is a non-null constant, so the exception is not expected; if it did occur,
            // the object would still be appended below, possibly empty.
            try {
                jsonObject.put("user_id", uid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);
        }
        // The JSONArray object itself goes into the map, not its string form.
        map.put("_inviteList", jsonArray);
        PpcpBridge.requestWithMap("inviteFriendJoinRoom", map);
    }

    /**
     * 设置房管
     */
    public static void setManager(List list) {
        Map<String, Object> map = new HashMap<>();
        JSONArray jsonArray = new JSONArray();
        try {
            // The raw List is cast to List<Integer>, and that is not checked at compile time. A
            // non-Integer element throws ClassCastException as the loop reaches it, and a null
            // list throws NullPointerException. The broad catch swallows both, so the entries
            // built up to that point are still sent as _list.
            for (Integer managerId : (List<Integer>) list) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("mid", managerId);
                jsonArray.put(jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("_list", jsonArray);
        PpcpBridge.requestWithMap("setManager", map);
    }

    public static boolean isVoiceStateIdle() {
        HashMap hashMap = new HashMap();
        // If the bridge is not initialised, the method parses the literal "true" and reports idle.
        // Otherwise Boolean.valueOf parses the bridge's reply, which gives true only for "true" in
        // any case and false for anything else, null included. Boolean.valueOf(String) never
        // returns null, so the unboxing on return cannot throw.
        Boolean result = Boolean.valueOf(PpcpBridge.isInited() ? PpcpBridge.requestWithMap("isVoiceStateIdle", hashMap) : "true");
        Logger2.log("isVoiceStateIdle result = " + result);
        return result;
    }

    public static void setMusicPower(int power) {
        // Sends _power unchanged; no bounds are applied here.
        Map<String, Object> map = new HashMap<>();
        map.put("_power", power);
        PpcpBridge.requestWithMap("setMusicPower", map);
    }

    /**
     * 进入房间
     */
    public static void joinChatRoom(JoinRoomParam joinRoomParam) {
        Map<String, Object> map = new HashMap<>();
        // The fields of joinRoomParam are copied one to one under their own keys; only
        // _memberShipState and _area below come from elsewhere.
        map.put("_roomId", joinRoomParam.getRoomId());
        map.put("_clientVersion", joinRoomParam.getClientVersion());
        map.put("_roomType", joinRoomParam.getRoomType());
        map.put("_userName", joinRoomParam.getUserName());
        map.put("_chatRoomName", joinRoomParam.getRoomName());
        map.put("_password", joinRoomParam.getPassword());
        map.put("_isJoinSelfRoom", joinRoomParam.getIsJoinSelfRoom());
        map.put("_isSwitchRoom", joinRoomParam.getIsSwitchRoom());
        map.put("_joinType", joinRoomParam.getJoinType());
        map.put("_phoneType", joinRoomParam.getPhoneType());
        map.put("_phoneOS", joinRoomParam.getPhoneOS());
        map.put("_gender", joinRoomParam.getGender());
        map.put("_birthDay", joinRoomParam.getBirthDay());
        map.put("_wealth", joinRoomParam.getWealth());
        map.put("_onlineDur", joinRoomParam.getOnlineDur());
        map.put("_charm", joinRoomParam.getCharm());
        map.put("_reserved", joinRoomParam.getReseved());
        // 1 when VipManager's loading flag is set at the moment of the call, else 0; the value is
        // not taken from joinRoomParam.
        map.put("_memberShipState", VipManager.INSTANCE.getLoading().get() ? 1 : 0);
        // When LocationReporter reports flag 2 as set, an empty area is sent instead of the user's
        // location; otherwise MasterManager.getMaster() must not be null or this line throws
        // before anything is sent.
        map.put("_area", LocationReporter.isFlagSet(2) ? "" : MasterManager.getMaster().getLocation());
        map.put("_mountsID", joinRoomParam.getMountsID());
        map.put("_specialEffectID", joinRoomParam.getSpecialEffectID());
        // Latitude and longitude are sent as strings through String.valueOf, while the other
        // numeric fields stay boxed numbers.
        map.put("_latitude", String.valueOf(joinRoomParam.getLatitude()));
        map.put("_longitude", String.valueOf(joinRoomParam.getLongitude()));
        // Follow keys are added only for a non-zero follow user id; with zero they are left out of
        // the map entirely rather than sent as zero.
        if (joinRoomParam.getFollowUserID() != 0) {
            map.put("_followUserID", joinRoomParam.getFollowUserID());
            map.put("_followUserName", joinRoomParam.getFollowUserName());
        }
        map.put("_roomScene", joinRoomParam.getSceneId());
        PpcpBridge.requestWithMap("joinChatRoom", map);
    }

    /**
     * 设置语音参数
     *
     * @param eq               eq
     * @param joinLevel        入麦等级
     * @param recordSourceType 语音来源
     * @param playStreamType   语音播放流
     * @param enableAgc        自动增益开关
     * @param ecTailMs         回声消除尾长（毫秒）
     * @param useWebRtcAec     回声消除算法
     */
    public static void setPccParam(String eq, String joinLevel, int recordSourceType, int playStreamType, int enableAgc, int ecTailMs, int useWebRtcAec) {
        // All seven settings are always sent together, so changing one of them still needs the
        // current values of the other six. eq and joinLevel are strings; the rest are ints.
        Map<String, Object> map = new HashMap<>();
        map.put("_eq", eq);
        map.put("_joinLevel", joinLevel);

        map.put("_recordSourceType", recordSourceType);
        map.put("_playStreamType", playStreamType);
        map.put("_enableAgc", enableAgc);
        map.put("_ecTailMs", ecTailMs);
        map.put("_useWebRtcAec", useWebRtcAec);
        PpcpBridge.requestWithMap("setPccParam", map);
    }

    /**
     * 踢麦成观众
     */
    public static void kickMemberToListen(int memberId) {
        Map<String, Object> map = new HashMap<>();
        // Moves the member off their seat; only the member id is sent.
        map.put("_memberID", memberId);
        PpcpBridge.requestWithMap("kickMemberToListen", map);
    }

    public static void setPraiseCost(int giftId, int giftCount, int onceGiftCnt) {
        Map<String, Object> map = new HashMap<>();
        // Gift count and once-gift count go out as separate keys; how they combine is not worked
        // out here.
        map.put("_giftID", giftId);
        map.put("_giftCnt", giftCount);
        map.put("_onceGiftCnt", onceGiftCnt);
        PpcpBridge.requestWithMap("setPraiseCost", map);
    }

    /**
     * 踢出用户
     */
    public static void kickOut(int userId) {
        Map<String, Object> map = new HashMap<>();
        // Uses the same lowercase _userId key as setBlackList.
        map.put("_userId", userId);
        PpcpBridge.requestWithMap("kickOut", map);
    }

    /**
     * 设置随机表情
     */
    public static void setRandomExpression(int expressionId, int randomMin, int randomMax) {
        Map<String, Object> map = new HashMap<>();
        // randomMin and randomMax are sent without checking that min is not greater than max.
        map.put("_expressionID", expressionId);
        map.put("_randomMin", randomMin);
        map.put("_randomMax", randomMax);
        PpcpBridge.requestWithMap("setRandomExpression", map);
    }

    /**
     * 座位上锁
     */
    public static void lockSeat(ASeatLock seatLock, int seatNum) {
        Map<String, Object> map = new HashMap<>();
        map.put("_seatNum", seatNum);
        // The type code comes from the lock state, so both seatLock and its lock state must be
        // non-null.
        map.put("_lockType", seatLock.getLockState().getType());
        Object extraData = seatLock.getExtraData();
        // The empty string is sent when there is no extra data, and also when the JSON build
        // fails, because the assignment below comes after the puts.
        String lockParam = "";
        try {
            JSONObject jsonObject = new JSONObject();
            if (extraData != null) {
                // A password lock stores the extra data under pwd, and every other state with
                // extra data stores it under uid. For example, USE_PASSWORD with extra data "1234"
                // gives {"pwd":"1234"}.
                if (seatLock.getLockState() == ASeatLock.LockState.USE_PASSWORD) {
                    jsonObject.put("pwd", extraData);
                } else {
                    jsonObject.put("uid", extraData);
                }
                // The parameter goes out as JSON text, not as a JSONObject.
                lockParam = jsonObject.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("_lockParam", lockParam);
        PpcpBridge.requestWithMap("lockSeat", map);
    }

    public static void setBackground(int backgroundId) {
        // Logs the background id under the ChatRoomRequest tag before sending it.
        Logger2.log("ChatRoomRequest", "RoomBgId:" + backgroundId);
        Map<String, Object> map = new HashMap<>();
        map.put("_background", backgroundId);
        PpcpBridge.requestWithMap("setBackground", map);
    }

    public static String modifyChatRoomNamePlate(int peerId, String name) {
        Map<String, Object> map = new HashMap<>();
        map.put("_peerID", peerId);
        map.put("_name", name);
        // Unlike most setters here, this one returns the bridge's reply.
        return PpcpBridge.requestWithMap("modifyChatRoomNamePlate", map);
    }

    public static void setRoomMusicTimedClose(long roomId, int userId, int setType, int duration) {
        // All four values are sent as they are; setType and duration are not checked against each
        // other.
        Map<String, Object> map = new HashMap<>();
        map.put("_roomID", roomId);
        map.put("_userID", userId);
        map.put("_setType", setType);
        map.put("_duration", duration);
        PpcpBridge.requestWithMap("setRoomMusicTimedClose", map);
    }

    public static void setPlayPaused(boolean isPause) {
        Map<String, Object> map = new HashMap<>();
        // The command is mp_PausePlay and the key isPause has no underscore. The boolean is sent
        // boxed rather than turned into 1 or 0.
        map.put("isPause", isPause);
        PpcpBridge.requestWithMap("mp_PausePlay", map);
    }

    public static void setShineName(int shineName) {
        Map<String, Object> map = new HashMap<>();
        // Sends _shineName as a plain int.
        map.put("_shineName", shineName);
        PpcpBridge.requestWithMap("setShineName", map);
    }

    public static void nextMusic() {
        // A raw empty HashMap is used; there are no arguments.
        PpcpBridge.requestWithMap("nextMusic", new HashMap());
    }

    public static void setSkin(int roomSkin) {
        // The skin id is sent as given.
        Map<String, Object> map = new HashMap<>();
        map.put("_roomSkin", roomSkin);
        PpcpBridge.requestWithMap("setSkin", map);
    }

    public static void notifyChangeRoom(int roomId, int targetRoomId) {
        Map<String, Object> map = new HashMap<>();
        // Both room ids are ints here, while several other methods take a long room id.
        map.put("_roomID", roomId);
        map.put("_targetRoomID", targetRoomId);
        PpcpBridge.requestWithMap("notifyChangeRoom", map);
    }

    public static void setSubsSpeakerOrderState(boolean state) {
        Map<String, Object> map = new HashMap<>();
        // The boolean is turned into 1 or 0 before sending.
        map.put("_state", state ? 1 : 0);
        PpcpBridge.requestWithMap("setSubsSpeakerOrderState", map);
    }

    public static void accompanyApproach() {
        // No parameters; a null map is sent.
        PpcpBridge.requestWithMap("accompanyApproach", null);
    }

    public static void openMusicMode(int modeType) {
        Map<String, Object> map = new HashMap<>();
        // Opens a music mode by type; closeMusicMode later ends it with an empty map.
        map.put("_modeType", modeType);
        PpcpBridge.requestWithMap("openMusicMode", map);
    }

    public static void setTextTime(int textTime, int textPower) {
        Map<String, Object> map = new HashMap<>();
        // Text time and text power are sent as a pair.
        map.put("_textTime", textTime);
        map.put("_textPower", textPower);
        PpcpBridge.requestWithMap("setTextTime", map);
    }

    public static void addMusic(List list) {
        try {
            Map<String, Object> map = new HashMap<>();
            JSONArray jsonArray = new JSONArray();
            // The List is cast to List<PlayingMusic>. Only JSONException is caught, so a
            // ClassCastException from a wrong element type leaves this method uncaught.
            for (PlayingMusic playingMusic : (List<PlayingMusic>) list) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("music_id", playingMusic.getMusicId());
                // A name whose legacy length measure is at most 25 is sent whole. A longer name is
                // passed through truncateString with the limit 25 and "..." is added, so the sent
                // name is the shortened part plus three dots.
                if (TextLimitFilter.getTextLengthLegacy(playingMusic.getName()) <= 25) {
                    jsonObject.put("music_name", playingMusic.getName());
                } else {
                    jsonObject.put("music_name", TextLimitFilter.truncateString(playingMusic.getName(), 25) + "...");
                }
                jsonArray.put(jsonObject);
            }
            map.put("_list", jsonArray);
            // The bridge call sits inside the try, so a JSONException on any song skips the whole
            // request rather than sending part of the list.
            PpcpBridge.requestWithMap("addMusic", map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void operateSpeakOrder(int roomId, int memberId, int opType) {
        // Logs all three arguments before sending.
        Logger2.log(" operateSpeakOrder roomId=" + roomId + ",memberId=" + memberId + ",opType=" + opType);
        Map<String, Object> map = new HashMap<>();
        map.put("_roomID", roomId);
        map.put("_memberID", memberId);
        map.put("_opType", opType);
        PpcpBridge.requestWithMap("operateSpeakOrder", map);
    }

    public static void setThanksWord(String thankWord, int thankWordType) {
        Map<String, Object> map = new HashMap<>();
        // The thank-you text and its type travel together.
        map.put("_thankWord", thankWord);
        map.put("_thankWordType", thankWordType);
        PpcpBridge.requestWithMap("setThanksWord", map);
    }

    public static void applyCancelForbid() {
        // Paired with cancelForbidSpeakApply, which sends unApplyCancelForbidSpeak to withdraw the
        // application.
        PpcpBridge.requestWithMap("applyCancelForbid", new HashMap());
    }

    public static void pauseAudioRecord() {
        // One of the record controls, along with startAudioRecord, resumeAudioRecord and
        // stopAudioRecord; none of them checks the current recording state here.
        PpcpBridge.requestWithMap("pauseAudioRecord", new HashMap());
    }

    public static void setTimeLimitSpeakState(int opType, int duration) {
        Map<String, Object> map = new HashMap<>();
        // The duration is sent together with the operation type, whichever opType is chosen.
        map.put("_opType", opType);
        map.put("_duration", duration);
        PpcpBridge.requestWithMap("setTimeLimitSpeakState", map);
    }

    public static void applyFollowMode() {
        // Applies for follow mode with no arguments; queryFollowMode and handleFollowMode use the
        // same mode.
        PpcpBridge.requestWithMap("applyFollowMode", null);
    }

    public static void pauseBackgroundMusic() {
        // Paired with resumeBackgroundMusic; both send empty maps.
        PpcpBridge.requestWithMap("pauseBackgroundMusic", new HashMap());
    }

    public static void setVoiceOpt(int opType, int value) {
        Map<String, Object> map = new HashMap<>();
        // Generic voice option: opType picks the setting and value carries it.
        map.put("_opType", opType);
        map.put("_value", value);
        PpcpBridge.requestWithMap("setVoiceOpt", map);
    }

    public static void audioMix(boolean enable) {
        Map<String, Object> map = new HashMap<>();
        // Turns the boolean into 1 or 0 under _opType.
        map.put("_opType", enable ? 1 : 0);
        PpcpBridge.requestWithMap("audioMix", map);
    }

    public static void pauseMusic() {
        // Paired with resumeMusic, which sends its own command with an empty map.
        PpcpBridge.requestWithMap("pauseMusic", new HashMap());
    }

    public static void shareFlicker(long flickerSeqId, int peerId, int order) {
        Map<String, Object> map = new HashMap<>();
        // The sender's name is taken from MasterManager, not passed in.
        map.put("_userName", MasterManager.getMasterName());
        map.put("_flickerSeqID", flickerSeqId);
        map.put("_peerID", peerId);
        map.put("_order", order);
        PpcpBridge.requestWithMap("shareFlicker", map);
    }

    public static void beckonUser(int roomId, String masterName) {
        Map<String, Object> map = new HashMap<>();
        // Room id and master name are both supplied by the caller.
        map.put("_roomID", roomId);
        map.put("_masterName", masterName);
        PpcpBridge.requestWithMap("beckonUser", map);
    }

    public static void pictureFight(String picUrl) {
        Map<String, Object> map = new HashMap<>();
        // The picture URL is sent unchanged.
        map.put("_picUrl", picUrl);
        PpcpBridge.requestWithMap("pictureFight", map);
    }

    public static void setSpeaker(boolean on) {
        Map<String, Object> map = new HashMap<>();
        // Unlike audioMix, the boolean is put in _opType as a Boolean, not as 1 or 0, and the
        // command is named speaker.
        map.put("_opType", on);
        PpcpBridge.requestWithMap("speaker", map);
    }

    public static void seekMusic(int position) {
        Map<String, Object> map = new HashMap<>();
        // The position is an int and is not checked against the track length.
        map.put("_position", position);
        PpcpBridge.requestWithMap("seekMusic", map);
    }

    public static void playDiceGame(int type) {
        Map<String, Object> map = new HashMap<>();
        // Sends the game type only.
        map.put("_type", type);
        PpcpBridge.requestWithMap("playDiceGame", map);
    }

    public static void spinSlot(long seqId, long totalBet) {
        Map<String, Object> map = new HashMap<>();
        // Sequence id and total bet are both longs.
        map.put("_seqID", seqId);
        map.put("_totalBet", totalBet);
        PpcpBridge.requestWithMap("spinSlot", map);
    }

    public static void changeSeatState(int userSeat, String password) {
        Map<String, Object> map = new HashMap<>();
        map.put("_userSeat", userSeat);
        // A null password leaves the _password key out, while an empty string is sent as it is.
        if (password != null) {
            map.put("_password", password);
        }
        PpcpBridge.requestWithMap("changeSeatState", map);
    }

    public static void playLocalAudio(String path) {
        Map<String, Object> map = new HashMap<>();
        // The local path is sent as given.
        map.put("_path", path);
        PpcpBridge.requestWithMap("playLocalAudio", map);
    }

    public static void startAudioCallback(int port) {
        Map<String, Object> map = new HashMap<>();
        // The port opens the audio callback; stopAudioCallback takes no port.
        map.put("_port", port);
        PpcpBridge.requestWithMap("startAudioCallback", map);
    }

    public static void chatroomPraise() {
        // Sends a praise for the room with a null map.
        PpcpBridge.requestWithMap("chatroomPraise", null);
    }

    /**
     * The music id is a long, unlike the String music id in startLocalMusic.
     */
    public static void playMusic(long musicId) {
        Map<String, Object> map = new HashMap<>();
        map.put("_musicID", musicId);
        PpcpBridge.requestWithMap("playMusic", map);
    }

    public static void startAudioRecord(String path, int time) {
        // Path and time are both sent; the unit of time is not set here.
        Map<String, Object> map = new HashMap<>();
        map.put("_path", path);
        map.put("_time", time);
        PpcpBridge.requestWithMap("startAudioRecord", map);
    }

    public static void chatroomReport(int roomId, String roomName, int isLock, int userId, String userName, int reporterId, String reporterName, int reportType, String picturePath) {
        // All nine report fields are copied one to one; picturePath may be null and is then stored
        // as a null value.
        Map<String, Object> map = new HashMap<>();
        map.put("_roomID", roomId);
        map.put("_roomName", roomName);
        map.put("_isLock", isLock);
        map.put("_userID", userId);
        map.put("_userName", userName);
        map.put("_reporterID", reporterId);
        map.put("_reporterName", reporterName);
        map.put("_reportType", reportType);
        map.put("_picturePath", picturePath);
        PpcpBridge.requestWithMap("chatroomReport", map);
    }

    public static void playRoomAudio(int audioId) {
        // Sends _audioID only.
        Map<String, Object> map = new HashMap<>();
        map.put("_audioID", audioId);
        PpcpBridge.requestWithMap("playRoomAudio", map);
    }

    public static void startAudioTsSync() {
        // Paired with stopAudioTsSync; both send empty maps.
        PpcpBridge.requestWithMap("startAudioTsSync", new HashMap());
    }

    public static void chatroomShake(int opType) {
        Map<String, Object> map = new HashMap<>();
        // The shake operation type is sent as given.
        map.put("_opType", opType);
        PpcpBridge.requestWithMap("chatroomShake", map);
    }

    public static void playShareMusicOnly(int sharedRoomId, long musicId) {
        // Delegates with playlist id 0L, so the share request carries _playlistID 0.
        playShareMusic(sharedRoomId, musicId, 0L);
    }

    public static void startGraffiti() {
        // Begins graffiti; stopGraffiti ends it, and both send null maps.
        PpcpBridge.requestWithMap("startGraffiti", null);
    }

    public static void closeMusicMode() {
        // Sends an empty map; no mode type is needed to close.
        PpcpBridge.requestWithMap("closeMusicMode", new HashMap());
    }

    public static void playShareMusic(int sharedRoomId, long musicId, long sharedPlaylistId) {
        Map<String, Object> map = new HashMap<>();
        // Note the key _shareRoomID for the room id.
        map.put("_shareRoomID", sharedRoomId);
        map.put("_musicID", musicId);
        map.put("_playlistID", sharedPlaylistId);
        PpcpBridge.requestWithMap("playShareMusic", map);
    }

    public static void startLocalMusic(String musicId, String musicPath, String musicName, String musicArtist, int channelOrder) {
        String musicCacheDir = CachePaths.musicCacheDir();
        long availableSpace = CachePaths.availableSpace(musicCacheDir);
        boolean isCache = false;
        // 可用空间超过 1.5GB 时才缓存
        if (availableSpace > 1.610612736E9) {
            isCache = true;
        }
        Logger2.log("startLocalMusic : availableSpace: " + availableSpace + " isCache: " + isCache);
        Map<String, Object> map = new HashMap<>();
        map.put("_musicID", musicId);
        map.put("_musicPath", musicPath);
        // The cache directory is sent even when isCache is false, so the map has the same keys in
        // both cases.
        map.put("_musicCachePath", musicCacheDir);
        map.put("_isCache", isCache);
        map.put("_musicName", musicName);
        map.put("_musicArtist", musicArtist);
        map.put("_channelOrder", channelOrder);
        // _duration is always 0 here; this method does not work out the track length.
        map.put("_duration", 0);
        PpcpBridge.requestWithMap("startLocalMusic", map);
    }

    public static void dealChangeRoom(int opType) {
        Map<String, Object> map = new HashMap<>();
        // Answers a change-room invite through opType.
        map.put("_opType", opType);
        PpcpBridge.requestWithMap("dealChangeRoom", map);
    }

    public static void queryBeckonCnt() {
        Map<String, Object> map = new HashMap<>();
        // Uses the current user's own id as _peerID.
        map.put("_peerID", MasterManager.getMasterId());
        PpcpBridge.requestWithMap("queryBeckonCnt", map);
    }

    public static void startCalteZa(int fingerId, int peerId) {
        Map<String, Object> map = new HashMap<>();
        // Both ids are sent as given.
        map.put("_fingerID", fingerId);
        map.put("_peerID", peerId);
        PpcpBridge.requestWithMap("startCalteZa", map);
    }

    public static void dealTransfer(boolean accept) {
        Map<String, Object> map = new HashMap<>();
        // Turns accept into 1 or 0.
        map.put("_opType", accept ? 1 : 0);
        PpcpBridge.requestWithMap("dealTransfer", map);
    }

    public static String queryChatRoomNamePlate(int peerId) {
        Map<String, Object> map = new HashMap<>();
        map.put("_peerID", peerId);
        // Returns the bridge's reply for the given peer's name plate.
        return PpcpBridge.requestWithMap("queryChatRoomNamePlate", map);
    }

    public static String startMediaReceiverForScreenShare() {
        Map<String, Object> map = new HashMap<>();
        // isIpV6 is fixed at 0 and has no underscore prefix; the bridge's reply is returned to the
        // caller.
        map.put("isIpV6", 0);
        return PpcpBridge.requestWithMap("startMediaReceiverForScreenShare", map);
    }

    public static void deleteMusicList(int opType, List list) {
        Map<String, Object> map = new HashMap<>();
        JSONArray jsonArray = new JSONArray();
        // opType 1 sends the given ids as {"music_id": id} objects, opType 2 sends a null list,
        // and any other opType sends an empty array. For example, opType 1 with [7, 9] gives
        // [{"music_id":7},{"music_id":9}].
        if (opType == 1) {
            try {
                // The cast to List<Long> is not checked; a ClassCastException is not caught, while
                // a JSONException leaves the entries built so far and still sends.
                for (Long musicId : (List<Long>) list) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("music_id", musicId);
                    jsonArray.put(jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (opType == 2) {
            jsonArray = null;
        }
        map.put("_opType", opType);
        // With opType 2 the map holds a null value for _list; the key is still present.
        map.put("_list", jsonArray);
        PpcpBridge.requestWithMap("delMusic", map);
    }

    public static void queryFlickerList() {
        // Sends a null map.
        PpcpBridge.requestWithMap("queryFlickerList", null);
    }

    public static void startScreenVideoCapture() {
        // The start call takes no peer id, but stopScreenVideoCapture needs one.
        PpcpBridge.requestWithMap("startScreenVideoCapture", new HashMap());
    }

    public static void deleteMusic(int opType, long musicId) {
        Map<String, Object> map = new HashMap<>();
        JSONArray jsonArray = new JSONArray();
        // Single-id form of deleteMusicList, with the same opType rules. opType 1 with musicId 7
        // sends [{"music_id":7}].
        if (opType == 1) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("music_id", musicId);
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (opType == 2) {
            jsonArray = null;
        }
        map.put("_opType", opType);
        map.put("_list", jsonArray);
        PpcpBridge.requestWithMap("delMusic", map);
    }

    public static void queryFollowMode() {
        // Sends a null map.
        PpcpBridge.requestWithMap("queryFollowMode", null);
    }

    public static void startShareMcsMusic(String mcsIp, int mcsPort, int userId, String musicPath, String musicName, String musicArtist) {
        Map<String, Object> map = new HashMap<>();
        map.put("_mcsIp", mcsIp);
        map.put("_mcsPort", mcsPort);
        map.put("_userID", userId);
        map.put("_musicName", musicName);
        map.put("_musicArtist", musicArtist);
        // _duration is fixed at 0, as in startLocalMusic.
        map.put("_duration", 0);
        map.put("_musicPath", musicPath);
        PpcpBridge.requestWithMap("startShareMcsMusic", map);
    }

    public static void exitChatRoom() {
        // Delegates with an empty reason, so the log shows the plain text with nothing after it.
        exitChatRoomByCode("");
    }

    public static void queryRemainReward() {
        // Sends a null map.
        PpcpBridge.requestWithMap("queryRemainReward", null);
    }

    public static void startSolo() {
        // Paired with stopSolo; both send null maps.
        PpcpBridge.requestWithMap("startSolo", null);
    }

    public static void stopSolo() {
        PpcpBridge.requestWithMap("stopSolo", null);
    }

    public static void exitChatRoomByCode(String reason) {
        Map<String, Object> map = new HashMap<>();
        // The three exitChatRoomBy methods send the same exitChatRoom command with an empty map;
        // they differ only in the MatchProcessTag log text. The reason is logged and never sent.
        // TextUtils.isEmpty treats null as empty, so a null reason logs the plain text.
        Logger2.log("MatchProcessTag", TextUtils.isEmpty(reason) ? "代码调用退出房间" : "代码调用退出房间：" + reason);
        PpcpBridge.requestWithMap("exitChatRoom", map);
    }

    public static void queryRoomPropertyInfo(long roomId) {
        // Logs the room id before sending.
        Logger2.log(" queryRoomPropertyInfo roomId=" + roomId);
        Map<String, Object> map = new HashMap<>();
        map.put("_roomID", roomId);
        PpcpBridge.requestWithMap("queryRoomPropertyInfo", map);
    }

    public static void startVideoCapture() {
        // No arguments; stopVideoCapture needs a peer id.
        PpcpBridge.requestWithMap("startVideoCapture", new HashMap());
    }

    public static void exitChatRoomByNotice(String reason) {
        Map<String, Object> map = new HashMap<>();
        // Same request as exitChatRoomByCode; only the logged text changes.
        Logger2.log("MatchProcessTag", TextUtils.isEmpty(reason) ? "收到通知退出房间" : "收到通知退出房间：" + reason);
        PpcpBridge.requestWithMap("exitChatRoom", map);
    }

    public static void querySlotRewardRank(long roomId) {
        Map<String, Object> map = new HashMap<>();
        // Sends the room id as a long.
        map.put("_roomID", roomId);
        PpcpBridge.requestWithMap("querySlotRewardRank", map);
    }

    public static void startVideoDisplay(int... peerIds) {
        try {
            Map<String, Object> map = new HashMap<>();
            JSONArray jsonArray = new JSONArray();
            // Each peer id becomes {"uid": id}; a call with no arguments sends an empty list. The
            // bridge call sits inside the try, so a JSONException skips the request.
            for (int peerId : peerIds) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("uid", peerId);
                jsonArray.put(jsonObject);
            }
            map.put("_list", jsonArray);
            PpcpBridge.requestWithMap("startVideoDisplay", map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void stopVideoDisplay(int... peerIds) {
        try {
            Map<String, Object> map = new HashMap<>();
            JSONArray jsonArray = new JSONArray();
            // Same payload shape and JSON failure behaviour as startVideoDisplay, under the
            // stopVideoDisplay command.
            for (int peerId : peerIds) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("uid", peerId);
                jsonArray.put(jsonObject);
            }
            map.put("_list", jsonArray);
            PpcpBridge.requestWithMap("stopVideoDisplay", map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void exitChatRoomByUser(String reason) {
        Map<String, Object> map = new HashMap<>();
        // Same exitChatRoom request as the other exit methods, logged as a user-started exit.
        Logger2.log("MatchProcessTag", TextUtils.isEmpty(reason) ? "用户主动退出房间" : "用户主动退出房间：" + reason);
        PpcpBridge.requestWithMap("exitChatRoom", map);
    }

    public static void querySpeakOrderList() {
        // Sends a null map.
        PpcpBridge.requestWithMap("querySpeakOrderList", null);
    }

    public static void stopAudioCallback() {
        // Sends an empty map; no port is passed.
        PpcpBridge.requestWithMap("stopAudioCallback", new HashMap());
    }

    public static void flipAnswerBook(long roomId) {
        Map<String, Object> map = new HashMap<>();
        // Sends the room id as a long.
        map.put("_roomID", roomId);
        PpcpBridge.requestWithMap("flipAnswerBook", map);
    }

    public static String getFlipAnswerBookTransactionKey() {
        // Returns a fixed key and sends nothing to the bridge.
        return "transaction_key_flipAnswerBook";
    }

    public static void receiveBeckonGift(int peerId) {
        Map<String, Object> map = new HashMap<>();
        // Sends the peer id only.
        map.put("_peerID", peerId);
        PpcpBridge.requestWithMap("receiveBeckonGift", map);
    }

    public static void stopAudioRecord() {
        // Stops recording with an empty map.
        PpcpBridge.requestWithMap("stopAudioRecord", new HashMap());
    }

    public static void forbidSpeak(int forbiddenId, int opType, int duration) {
        Map<String, Object> map = new HashMap<>();
        // The key is spelled _forbidedID.
        map.put("_forbidedID", forbiddenId);
        map.put("_opType", opType);
        map.put("_duration", duration);
        PpcpBridge.requestWithMap("forbidSpeak", map);
    }

    public static void resumeAudioRecord() {
        // Resumes recording with an empty map.
        PpcpBridge.requestWithMap("resumeAudioRecord", new HashMap());
    }

    public static void stopAudioTsSync() {
        // Stops timestamp sync with an empty map.
        PpcpBridge.requestWithMap("stopAudioTsSync", new HashMap());
    }

    public static void norveRiaBet(Map bets) {
        // The sequence id is taken before the list is built, so every call uses up one id, even
        // with an empty bet map.
        int nextSeqId = NorveRiaManager.nextSeqId();
        Map<String, Object> map = new HashMap<>();
        JSONArray jsonArray = new JSONArray();
        // The raw entry set is cast to Set<Map.Entry>. The array follows the iteration order of
        // the supplied map, and each entry becomes {"_itemsID": key, "_gold": value}; these inner
        // keys keep the underscore prefix.
        for (Map.Entry entry : (Set<Map.Entry>) bets.entrySet()) {
            JSONObject jsonObject = new JSONObject();
            // A failed put is only logged, and the object is still appended, possibly empty.
            try {
                jsonObject.put("_itemsID", entry.getKey());
                jsonObject.put("_gold", entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);
        }
        map.put("_betList", jsonArray);
        map.put("_seqID", nextSeqId);
        PpcpBridge.requestWithMap("norveRiaBet", map);
    }

    public static void getNorveRiaRank() {
        Map<String, Object> map = new HashMap<>();
        // Reads the current room from ChatRoomManager, so a joined room is needed; if getRoom()
        // returned null, this line would throw.
        map.put("_roomID", ChatRoomManager.getRoom().getId());
        PpcpBridge.requestWithMap("getNorveRiaRank", map);
    }

    public static void resumeBackgroundMusic() {
        PpcpBridge.requestWithMap("resumeBackgroundMusic", new HashMap());
    }

    public static void stopGraffiti() {
        PpcpBridge.requestWithMap("stopGraffiti", null);
    }

    public static void norveRiaGuess(int gold, int itemsId) {
        Map<String, Object> map = new HashMap<>();
        // Gold and item id go out as a flat pair, not as a list as in norveRiaBet.
        map.put("_gold", gold);
        map.put("_itemsID", itemsId);
        PpcpBridge.requestWithMap("norveRiaGuess", map);
    }

    public static void resumeMusic() {
        // Sends an empty map.
        PpcpBridge.requestWithMap("resumeMusic", new HashMap());
    }

    public static String stopMediaReceiverForScreenShare() {
        // Returns the bridge's reply, as the start call does.
        return PpcpBridge.requestWithMap("stopMediaReceiverForScreenShare", new HashMap());
    }

    public static String getChatRoomMemberList(long lastSeqId) {
        Map<String, Object> map = new HashMap<>();
        // Sends lastSeqID as a long and returns the bridge's reply.
        map.put("_lastSeqID", lastSeqId);
        return PpcpBridge.requestWithMap("getChatRoomMemberList", map);
    }

    public static void roomInvite(Set userIds) {
        Map<String, Object> map = new HashMap<>();
        JSONArray jsonArray = new JSONArray();
        // The set is cast to Set<Integer>; unboxing a null element into uid throws
        // NullPointerException, and that is not caught.
        for (Integer userId : (Set<Integer>) userIds) {
            int uid = userId;
            JSONObject jsonObject = new JSONObject();
            // The append is inside the try, so an entry is added only when its put succeeds;
            // sendNotification appends either way.
            try {
                jsonObject.put("user_id", uid);
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        map.put("_list", jsonArray);
        PpcpBridge.requestWithMap("roomInvite", map);
    }

    public static void roomLotteryDraw(int drawCount) {
        Map<String, Object> map = new HashMap<>();
        map.put("_drawCnt", drawCount);
        // Room id and lottery type are read at call time from ChatRoomManager and
        // LuckyDrawManager, so both must hold current state.
        map.put("_roomID", ChatRoomManager.getRoom().getId());
        map.put("_lotteryType", LuckyDrawManager.getInstance().getCurrentType());
        PpcpBridge.requestWithMap("roomLotteryDraw", map);
    }

    public static void stopScreenVideoCapture(int peerId) {
        Map<String, Object> map = new HashMap<>();
        // Stops screen capture for a specific peer id.
        map.put("_peerID", peerId);
        PpcpBridge.requestWithMap("stopScreenVideoCapture", map);
    }

    public static void stopVideoCapture(int peerId) {
        Map<String, Object> map = new HashMap<>();
        // Stops camera capture for a specific peer id.
        map.put("_peerID", peerId);
        PpcpBridge.requestWithMap("stopVideoCapture", map);
    }

    public static void getMemberList(int memberType, int opType) {
        Map<String, Object> map = new HashMap<>();
        // Member type and operation type are sent as a pair.
        map.put("_memberType", memberType);
        map.put("_opType", opType);
        PpcpBridge.requestWithMap("getMemberList", map);
    }

    /**
     * 保存房间设置
     */
    public static void saveChatRoomSettingFull(int tk, String rn, String ri, int rtt, int rcs) {
        Map<String, Object> map = new HashMap<>();
        map.put("_userName", MasterManager.getMasterName());
        try {
            JSONObject jsonObject = new JSONObject();
            // tk, rtt and rcs are always in the setting, while rn and ri are added only when
            // non-null, so an empty string is still sent. If the JSON build fails, _setting is
            // missing and only _userName is sent.
            jsonObject.put("tk", tk);
            if (rn != null) {
                jsonObject.put("rn", rn);
            }
            if (ri != null) {
                jsonObject.put("ri", ri);
            }
            jsonObject.put("rtt", rtt);
            jsonObject.put("rcs", rcs);
            map.put("_setting", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PpcpBridge.requestWithMap("saveChatRoomSetting", map);
    }

    /**
     * 保存房间设置
     */
    public static void saveChatRoomSetting(int tk, String rn, int rtt) {
        Map<String, Object> map = new HashMap<>();
        map.put("_userName", MasterManager.getMasterName());
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("tk", tk);
            // Uses TextUtils.isEmpty, so unlike saveChatRoomSettingFull an empty rn is also left
            // out.
            if (!TextUtils.isEmpty(rn)) {
                jsonObject.put("rn", rn);
            }
            jsonObject.put("rtt", rtt);
            map.put("_setting", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PpcpBridge.requestWithMap("saveChatRoomSetting", map);
    }

    public static void getMusicList(long roomId, long playlistId) {
        Map<String, Object> map = new HashMap<>();
        // The explicit Long.valueOf calls box the same way autoboxing would.
        map.put("_roomID", Long.valueOf(roomId));
        map.put("_playlistID", Long.valueOf(playlistId));
        PpcpBridge.requestWithMap("getMusicList", map);
    }

    /**
     * 保存房间标志设置
     */
    public static void saveChatRoomFlagSetting(boolean flag) {
        Map<String, Object> map = new HashMap<>();
        map.put("_userName", MasterManager.getMasterName());
        try {
            JSONObject jsonObject = new JSONObject();
            // Uses the same saveChatRoomSetting command as the two methods above, but the setting
            // holds only the for key, set to 1 or 0.
            jsonObject.put("for", flag ? 1 : 0);
            map.put("_setting", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PpcpBridge.requestWithMap("saveChatRoomSetting", map);
    }

    public static void supportSpeaker(int speakerId) {
        Map<String, Object> map = new HashMap<>();
        // Sends the speaker id only.
        map.put("_speakerID", speakerId);
        PpcpBridge.requestWithMap("supportSpeaker", map);
    }

    public static void getMusicShareList(int seqId, int online, long wealth, int charm, int gender, int listType, long lasterSeqId, int lasterRoomId) {
        Map<String, Object> map = new HashMap<>();
        map.put("_seqID", seqId);
        map.put("_online", online);
        map.put("_wealth", wealth);
        map.put("_charm", charm);
        map.put("_gender", gender);
        // The client version comes from VersionUtils.getVersionMinor, not from a parameter.
        map.put("_clientVersion", VersionUtils.getVersionMinor());
        map.put("_listType", listType);
        map.put("_lasterSeqID", lasterSeqId);
        map.put("_lasterRoomID", lasterRoomId);
        PpcpBridge.requestWithMap("getMusicShareList", map);
    }

    public static void saveMusicPlayOrder(int order) {
        Map<String, Object> map = new HashMap<>();
        // The order int is saved as given.
        map.put("_order", order);
        PpcpBridge.requestWithMap("saveMusicPlayOrder", map);
    }

    public static void topMusic(long musicId) {
        Map<String, Object> map = new HashMap<>();
        // Sends the music id as a long.
        map.put("_musicID", musicId);
        PpcpBridge.requestWithMap("topMusic", map);
    }

    public static void getRandomRoomId(int getFrom, int joinType, int roomId, int gameId) {
        UserCard card = UserCardManager.getCard(MasterManager.getMasterId());
        Map<String, Object> map = new HashMap<>();
        // Gender and online minutes come from the current user's cached card and honor; a null
        // result from either lookup throws before anything is sent.
        map.put("_gender", card.getGenderType());
        map.put("_getFrom", getFrom);
        map.put("_joinType", joinType);
        map.put("_grade", UserHonorCache.getHonor(MasterManager.getMasterId()).getOnlineMinutes());
        map.put("_userID", MasterManager.getMasterId());
        map.put("_roomID", roomId);
        // _gameID is included only for a non-zero gameId.
        if (gameId != 0) {
            map.put("_gameID", gameId);
        }
        PpcpBridge.requestWithMap("getRandomRoomId", map);
    }

    public static void inviteScreenVideo(int peerId, int opType) {
        // Logged through VideoManager; the command sent is screenVideoInvite.
        VideoManager.log("screenVideoInvite, peerId = " + peerId + ", opType = " + opType);
        Map<String, Object> map = new HashMap<>();
        map.put("_peerID", peerId);
        map.put("_opType", opType);
        PpcpBridge.requestWithMap("screenVideoInvite", map);
    }

    public static void transferElbeLia(int peerId1, int peerId2) {
        Map<String, Object> map = new HashMap<>();
        // Both peer ids are sent as given.
        map.put("_peerID1", peerId1);
        map.put("_peerID2", peerId2);
        PpcpBridge.requestWithMap("transferElbeLia", map);
    }

    public static void getRecommendChatroomList(String city, int gender, long online, long wealth, long charm, int listType, String lasterSeqId, int lasterRoomId) {
        Map<String, Object> map = new HashMap<>();
        map.put("_userID", MasterManager.getMasterId());
        map.put("_city", city);
        map.put("_clientVersion", VersionUtils.getVersionMinor());
        map.put("_gender", gender);
        map.put("_online", online);
        map.put("_wealth", wealth);
        map.put("_charm", charm);
        map.put("_listType", listType);
        // lasterSeqId is a String here, while getMusicShareList takes a long.
        map.put("_lasterSeqID", lasterSeqId);
        map.put("_lasterRoomID", lasterRoomId);
        PpcpBridge.requestWithMap("getRecommendChatroomList", map);
    }

    /**
     * 上报自身中断状态
     */
    public static void reportSelfInterrupted(int interruptState, boolean pauseMic) {
        Map<String, Object> map = new HashMap<>();
        // These keys have no underscore prefix. pauseMic is turned into 1 or 0, and the command
        // name is selfInterrupted.
        map.put("interruptState", interruptState);
        map.put("isPauseMic", pauseMic ? 1 : 0);
        PpcpBridge.requestWithMap("selfInterrupted", map);
    }

    public static void cancelForbidSpeakApply() {
        // Withdraws the application made by applyCancelForbid.
        PpcpBridge.requestWithMap("unApplyCancelForbidSpeak", new HashMap());
    }

    public static void getRoomLotteryConfig() {
        // The command name getRoomLotteryDrawCfg differs from the method name; a null map is sent.
        PpcpBridge.requestWithMap("getRoomLotteryDrawCfg", null);
    }

    public static void sendAllRoomMsgs(String content, int seqId) {
        Map<String, Object> map = new HashMap<>();
        // Content and sequence id are sent together.
        map.put("_content", content);
        map.put("_seqID", seqId);
        PpcpBridge.requestWithMap("sendAllRoomMsgs", map);
    }

    public static void unlockSeat(int seatNum) {
        Map<String, Object> map = new HashMap<>();
        // Needs only the seat number; lockSeat also sends the type and the parameter.
        map.put("_seatNum", seatNum);
        PpcpBridge.requestWithMap("unlockSeat", map);
    }

    public static void getRoomOnlineInfo(long roomId) {
        Map<String, Object> map = new HashMap<>();
        // Sends the room id as a long.
        map.put("_roomID", roomId);
        PpcpBridge.requestWithMap("getRoomOnlineInfo", map);
    }

    /**
     * 发送跨房间游戏消息
     */
    public static void sendCrossRoomGameSMS(Message message) {
        Map<String, Object> map = new HashMap<>();
        map.put("_seqID", message.getSeqId());
        // _content starts as an empty string so that the key is always present; later blocks may
        // overwrite it.
        map.put("_content", "");
        map.put("_mediaType", message.getMediaType());
        JSONObject jsonObject = new JSONObject();
        try {
            // Each data type found on the message writes into one shared JSONObject, and later
            // blocks overwrite keys from earlier ones. Voice and long text both write f and p, and
            // at is written by expression, alt and pet data, so the last type present wins.
            TextData textData = message.getData(TextData.class);
            if (textData != null) {
                map.put("_content", textData.getText());
            }
            LongTextAttachmentData longTextAttachmentData = message.getData(LongTextAttachmentData.class);
            if (longTextAttachmentData != null) {
                // Long text replaces any plain text with its short text.
                map.put("_content", longTextAttachmentData.getShortText());
                jsonObject.put("f", longTextAttachmentData.getFileName());
                jsonObject.put("p", longTextAttachmentData.getWebPath());
            }
            VoiceAttachmentData voiceAttachmentData = message.getData(VoiceAttachmentData.class);
            if (voiceAttachmentData != null) {
                jsonObject.put("f", voiceAttachmentData.getFileName());
                jsonObject.put("p", voiceAttachmentData.getWebPath());
                jsonObject.put("t", voiceAttachmentData.getDuration());
            }
            PictureAttachmentData pictureAttachmentData = message.getData(PictureAttachmentData.class);
            if (pictureAttachmentData != null) {
                jsonObject.put("f", pictureAttachmentData.getFileName());
                jsonObject.put("ar", pictureAttachmentData.getAspectRatio());
            }
            ExpressionData expressionData = message.getData(ExpressionData.class);
            if (expressionData != null) {
                jsonObject.put("id", expressionData.getPicId());
                jsonObject.put("at", expressionData.getAttachType());
                jsonObject.put("ar", expressionData.getAspectRatio());
            }
            EmojiData emojiData = message.getData(EmojiData.class);
            // The emoji package id is written twice, under p and under s_msg_ej.
            if (emojiData != null) {
                jsonObject.put("p", emojiData.getEmojiPkgId());
                jsonObject.put("f", emojiData.getEmojiId());
                jsonObject.put("st", emojiData.getEmojiType());
                jsonObject.put("s_msg_ej", emojiData.getEmojiPkgId());
            }
            AltData altData = message.getData(AltData.class);
            // The first mentioned user goes into at and atn directly, and users from the second on
            // go into ats. For example, with three users ats holds users two and three; with one
            // user ats is left out.
            if (altData != null && !altData.getAltUsers().isEmpty()) {
                List<AltData.AltUser> altUsers = altData.getAltUsers();
                jsonObject.put("at", altUsers.get(0).userId);
                jsonObject.put("atn", altUsers.get(0).userName);
                JSONArray jsonArray = new JSONArray();
                int i = 1;
                while (i < altUsers.size()) {
                    AltData.AltUser altUser = altUsers.get(i);
                    JSONObject userObject = new JSONObject();
                    userObject.put("at", altUser.userId);
                    userObject.put("atn", altUser.userName);
                    jsonArray.put(userObject);
                    i++;
                }
                if (jsonArray.length() > 0) {
                    jsonObject.put("ats", jsonArray);
                }
                // alttype is taken from the first user only.
                jsonObject.put("alttype", altUsers.get(0).altType);
            }
            RevokeData revokeData = message.getData(RevokeData.class);
            if (revokeData != null) {
                jsonObject.put("sid", revokeData.getRevokeSmsID());
                jsonObject.put("ldt", revokeData.getLeaveDT());
            }
            PetDivinationData petDivinationData = message.getData(PetDivinationData.class);
            if (petDivinationData != null) {
                // Pet data replaces _content with the pet id, overriding any text set above.
                map.put("_content", petDivinationData.getPetId());
                jsonObject.put("at", petDivinationData.getSenderId());
            }
            MessageMarkData messageMarkData = message.getData(MessageMarkData.class);
            if (messageMarkData != null) {
                jsonObject.put("ksc", messageMarkData.getKsc());
                jsonObject.put("ksl", messageMarkData.getKsl());
                jsonObject.put("kspid", messageMarkData.getKspid());
                jsonObject.put("kspl", messageMarkData.getKspl());
            }
            // s_daodao_st is added only for a DaoDaoMessage with a non-zero special type.
            if (message instanceof DaoDaoMessage) {
                int specialType = ((DaoDaoMessage) message).getSpecialType();
                if (specialType != 0) {
                    jsonObject.put("s_daodao_st", specialType);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent as JSON text; a message with none of these data types gives "{}".
        map.put("_exInfo", jsonObject.toString());
        PpcpBridge.requestWithMap("sendCrossRoomGameSMS", map);
    }

    public static void useCoupleSeatTips(long roomId, int peerId) {
        Map<String, Object> map = new HashMap<>();
        // Room id as a long plus the peer id.
        map.put("_roomID", roomId);
        map.put("_peerID", peerId);
        PpcpBridge.requestWithMap("useCoupleSeatTips", map);
    }

    public static void getRoomPraiseList(int lastId) {
        Map<String, Object> map = new HashMap<>();
        // The argument goes out under the key _lastUserID.
        map.put("_lastUserID", lastId);
        PpcpBridge.requestWithMap("getRoomPraiseList", map);
    }

    /**
     * 发送道道消息
     */
    public static void sendDaoDaoSMS(Message message) {
        Map<String, Object> map = new HashMap<>();
        // Builds the same _content, _mediaType and _exInfo payload as sendCrossRoomGameSMS and
        // differs only in the command name, so keep the two in step when changing the encoding.
        map.put("_seqID", message.getSeqId());
        map.put("_content", "");
        map.put("_mediaType", message.getMediaType());
        JSONObject jsonObject = new JSONObject();
        try {
            TextData textData = message.getData(TextData.class);
            if (textData != null) {
                map.put("_content", textData.getText());
            }
            LongTextAttachmentData longTextAttachmentData = message.getData(LongTextAttachmentData.class);
            if (longTextAttachmentData != null) {
                // As above, long text overrides plain text in _content.
                map.put("_content", longTextAttachmentData.getShortText());
                jsonObject.put("f", longTextAttachmentData.getFileName());
                jsonObject.put("p", longTextAttachmentData.getWebPath());
            }
            VoiceAttachmentData voiceAttachmentData = message.getData(VoiceAttachmentData.class);
            if (voiceAttachmentData != null) {
                jsonObject.put("f", voiceAttachmentData.getFileName());
                jsonObject.put("p", voiceAttachmentData.getWebPath());
                jsonObject.put("t", voiceAttachmentData.getDuration());
            }
            PictureAttachmentData pictureAttachmentData = message.getData(PictureAttachmentData.class);
            if (pictureAttachmentData != null) {
                jsonObject.put("f", pictureAttachmentData.getFileName());
                jsonObject.put("ar", pictureAttachmentData.getAspectRatio());
            }
            ExpressionData expressionData = message.getData(ExpressionData.class);
            if (expressionData != null) {
                jsonObject.put("id", expressionData.getPicId());
                jsonObject.put("at", expressionData.getAttachType());
                jsonObject.put("ar", expressionData.getAspectRatio());
            }
            EmojiData emojiData = message.getData(EmojiData.class);
            if (emojiData != null) {
                jsonObject.put("p", emojiData.getEmojiPkgId());
                jsonObject.put("f", emojiData.getEmojiId());
                jsonObject.put("st", emojiData.getEmojiType());
                jsonObject.put("s_msg_ej", emojiData.getEmojiPkgId());
            }
            AltData altData = message.getData(AltData.class);
            // The empty check runs before the first user is read, so get(0) below always has an
            // element.
            if (altData != null && !altData.getAltUsers().isEmpty()) {
                List<AltData.AltUser> altUsers = altData.getAltUsers();
                jsonObject.put("at", altUsers.get(0).userId);
                jsonObject.put("atn", altUsers.get(0).userName);
                JSONArray jsonArray = new JSONArray();
                int i = 1;
                while (i < altUsers.size()) {
                    AltData.AltUser altUser = altUsers.get(i);
                    JSONObject userObject = new JSONObject();
                    userObject.put("at", altUser.userId);
                    userObject.put("atn", altUser.userName);
                    jsonArray.put(userObject);
                    i++;
                }
                if (jsonArray.length() > 0) {
                    jsonObject.put("ats", jsonArray);
                }
                jsonObject.put("alttype", altUsers.get(0).altType);
            }
            RevokeData revokeData = message.getData(RevokeData.class);
            if (revokeData != null) {
                jsonObject.put("sid", revokeData.getRevokeSmsID());
                jsonObject.put("ldt", revokeData.getLeaveDT());
            }
            PetDivinationData petDivinationData = message.getData(PetDivinationData.class);
            if (petDivinationData != null) {
                // Pet data overrides _content here as well.
                map.put("_content", petDivinationData.getPetId());
                jsonObject.put("at", petDivinationData.getSenderId());
            }
            MessageMarkData messageMarkData = message.getData(MessageMarkData.class);
            if (messageMarkData != null) {
                jsonObject.put("ksc", messageMarkData.getKsc());
                jsonObject.put("ksl", messageMarkData.getKsl());
                jsonObject.put("kspid", messageMarkData.getKspid());
                jsonObject.put("kspl", messageMarkData.getKspl());
            }
            if (message instanceof DaoDaoMessage) {
                int specialType = ((DaoDaoMessage) message).getSpecialType();
                if (specialType != 0) {
                    jsonObject.put("s_daodao_st", specialType);
                }
            }
        } catch (JSONException e) {
            // Partial extra info is kept and still sent on failure.
            e.printStackTrace();
        }
        map.put("_exInfo", jsonObject.toString());
        PpcpBridge.requestWithMap("sendDaoDaoSMS", map);
    }

    public static void useFlicker(long flickerSeqId) {
        Map<String, Object> map = new HashMap<>();
        // The sender's name is taken from MasterManager, as in shareFlicker.
        map.put("_userName", MasterManager.getMasterName());
        map.put("_flickerSeqID", flickerSeqId);
        PpcpBridge.requestWithMap("useFlicker", map);
    }

    public static String getTsForVideoSync() {
        // Returns the bridge's reply for video sync.
        return PpcpBridge.requestWithMap("getTsForVideoSync", new HashMap());
    }

    public static void sendNotification(List list, int notifyListener, String content) {
        Map<String, Object> map = new HashMap<>();
        JSONArray jsonArray = new JSONArray();
        // Each id becomes {"user_id": id} and is appended even if the put failed. A null element
        // makes put remove the key, so it gives an empty object.
        for (Integer userId : (List<Integer>) list) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("user_id", userId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);
        }
        map.put("_list", jsonArray);
        // The listener flag and the content are sent next to the list.
        map.put("_notifyListener", notifyListener);
        map.put("_content", content);
        PpcpBridge.requestWithMap("sendNotification", map);
    }

}
