/*
 * Builds public-room requests for PpcpBridge: exit, history, join, notice, member count and
 * message sending. sendPublicRoomMsg does the most work: it reads the message's type and media
 * type, fills msgContent with the main text and exInfo with attachments, mentions, or room and
 * link details, then sends both as strings. joinPublicRoom flattens a UserHonor into top-level
 * fields. No method reads a reply.
 */
package app.request;

import app.bridge.PpcpBridge;

import cn.velmeria.common.torvedor.base.model.UserHonor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import message.model.AltData;
import message.model.EmojiData;
import message.model.LongTextAttachmentData;
import message.model.Message;
import message.model.RoomUriData;
import message.model.ShareLinkData;
import message.model.TextData;
import message.model.VoiceAttachmentData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class PublicRoomApi {
    public static void exitPublicRoom(int roomId) {
        Map<String, Object> params = new HashMap<>();
        params.put("_roomID", roomId);
        PpcpBridge.requestWithMap("exitPublicRoom", params);
    }

    public static void getPublicRoomHistoryMsg(int roomId, long lastSmsId) {
        Map<String, Object> params = new HashMap<>();
        params.put("_roomID", roomId);
        params.put("_lastSmsID", lastSmsId);
        PpcpBridge.requestWithMap("getPublicRoomHistoryMsg", params);
    }

    /**
     * honor is dereferenced four times, so a null honor throws before anything is sent. _grade is
     * filled from getOnlineMinutes, not from a grade getter.
     */
    public static void joinPublicRoom(int roomId, String roomName, int clientVersion, UserHonor honor) {
        Map<String, Object> params = new HashMap<>();
        params.put("_roomID", roomId);
        params.put("_roomName", roomName);
        params.put("_clientVersion", clientVersion);
        params.put("_wealth", honor.getWealth());
        params.put("_grade", honor.getOnlineMinutes());
        params.put("_charm", honor.getCharm());
        params.put("_gender", honor.getGender());
        PpcpBridge.requestWithMap("joinPublicRoom", params);
    }

    /**
     * decCoin is sent as given; this method deducts nothing locally.
     */
    public static void noticePublicRoom(int roomId, String userName, String content, int decCoin)  {
        Map<String, Object> params = new HashMap<>();
        params.put("_userName", userName);
        params.put("_roomID", roomId);
        params.put("_content", content);
        params.put("_decCoin", decCoin);
        PpcpBridge.requestWithMap("noticePublicRoom", params);
    }

    public static void queryPublicRoomMemberCount(int roomId) {
        Map<String, Object> params = new HashMap<>();
        params.put("_roomID", roomId);
        PpcpBridge.requestWithMap("queryPublicRoomMemberCount", params);
    }

    public static void sendPublicRoomMsg(int roomID, Message message, int isFree) {
        Map<String, Object> params = new HashMap<>();
        params.put("_roomID", roomID);
        params.put("_seqID", message.getSeqId());
        params.put("_userName", message.getUserName());
        params.put("_msgType", message.getMsgType());
        params.put("_mediaType", message.getMediaType());
        params.put("_isFree", isFree);

        // Both objects start empty, so a type combination with no branch below still sends {} for
        // _msgContent and _exInfo.
        JSONObject exInfo = new JSONObject();
        JSONObject msgContent = new JSONObject();
        try {
            // Only msgType 0 looks at mediaType; an unlisted media type falls out of the switch
            // with both objects empty.
            if (message.getMsgType() == 0) {
                switch (message.getMediaType()) {
                    case 0:
                        // Plain text goes into msgContent under c. Mentions from AltData become an
                        // ats array in exInfo, with at, atn and alttype for each user; one mention
                        // of user 42 gives an ats entry whose at is 42.
                        msgContent.put("c", message.getData(TextData.class).getText());
                        AltData data = message.getData(AltData.class);
                        if (data != null && !data.getAltUsers().isEmpty()) {
                            List<AltData.AltUser> list = data.getAltUsers();
                            JSONArray atArray = new JSONArray();
                            for (int i = 0; i < list.size(); i++) {
                                AltData.AltUser user = list.get(i);
                                JSONObject json = new JSONObject();
                                json.put("at", user.userId);
                                json.put("atn", user.userName);
                                json.put("alttype", user.altType);
                                atArray.put(json);
                            }
                            if (atArray.length() > 0) {
                                exInfo.put("ats", atArray);
                            }
                        }
                        break;
                    // Media types 1 and 31 share the voice layout: p, f and t go into exInfo, and
                    // msgContent stays empty.
                    case 1:
                    case 31:
                        VoiceAttachmentData voiceAttachmentData = message.getData(VoiceAttachmentData.class);
                        exInfo.put("p", voiceAttachmentData.getWebPath());
                        exInfo.put("f", voiceAttachmentData.getFileName());
                        exInfo.put("t", voiceAttachmentData.getDuration());
                        break;
                    // Long text sends only the short text in msgContent under c and points to the
                    // full text through p and f; mentions are built the same way as in case 0.
                    case 3:
                        LongTextAttachmentData longTextAttachmentData = message.getData(LongTextAttachmentData.class);
                        msgContent.put("c", longTextAttachmentData.getShortText());
                        exInfo.put("p", longTextAttachmentData.getWebPath());
                        exInfo.put("f", longTextAttachmentData.getFileName());
                        AltData altData = message.getData(AltData.class);
                        if (altData != null && !altData.getAltUsers().isEmpty()) {
                            List<AltData.AltUser> list = altData.getAltUsers();
                            JSONArray atArray = new JSONArray();
                            for (int i = 0; i < list.size(); i++) {
                                AltData.AltUser user = list.get(i);
                                JSONObject json = new JSONObject();
                                json.put("at", user.userId);
                                json.put("atn", user.userName);
                                json.put("alttype", user.altType);
                                atArray.put(json);
                            }
                            if (atArray.length() > 0) {
                                exInfo.put("ats", atArray);
                            }
                        }
                        break;
                    // Emoji types 4 and 35 put the package, emoji ID and type into exInfo, and
                    // repeat the package ID in msgContent under s_msg_ej.
                    case 4:
                    case 35:
                        EmojiData emojiData = message.getData(EmojiData.class);
                        exInfo.put("i", emojiData.getEmojiPkgId());
                        exInfo.put("n", emojiData.getEmojiId());
                        exInfo.put("st", emojiData.getEmojiType());
                        msgContent.put("s_msg_ej", emojiData.getEmojiPkgId());

                        break;
                }
            } else if (message.getMsgType() == 1) {
                // msgType 1 and 8 are handled the same way: the room ID becomes msgContent c, and
                // the owner name and room type go into exInfo.
                RoomUriData roomUriData = message.getData(RoomUriData.class);
                msgContent.put("c", roomUriData.getRoomId());
                exInfo.put("rn", roomUriData.getRoomOwnerName());
                exInfo.put("rt", roomUriData.getRoomType());
            } else if (message.getMsgType() == 8) {
                RoomUriData roomUriData = message.getData(RoomUriData.class);
                msgContent.put("c", roomUriData.getRoomId());
                exInfo.put("rn", roomUriData.getRoomOwnerName());
                exInfo.put("rt", roomUriData.getRoomType());
            } else if (message.getMsgType() == 4) {
                // For shared links the title goes to msgContent under c, while the body text uses
                // the same key c in exInfo, next to the URL under u.
                ShareLinkData shareLinkData = message.getData(ShareLinkData.class);
                msgContent.put("c", shareLinkData.getTitle());
                exInfo.put("c", shareLinkData.getContent());
                exInfo.put("u", shareLinkData.getUrl());
            }

        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        // Sending happens after the catch, so a JSONException part-way through still sends
        // whatever was filled before it.
        params.put("_msgContent", msgContent.toString());
        params.put("_exInfo", exInfo.toString());
        PpcpBridge.requestWithMap("sendPublicRoomMsg", params);
    }
}
