/*
 * Parses JSON callback payloads about a public chat room into model objects and hands them to one
 * shared listener. Chat messages arrive in two key styles. Live pushes use underscore-prefixed
 * keys such as _senderID and _msgContent and go through jsonToRecvMessage. History entries use
 * snake-case keys such as sender_id and msg_content and go through jsonToHistoryMessage. Both
 * converters switch on the message type and media type to attach typed data parts to a Message.
 * The remaining handlers read a few flat fields and pass them on, and each one reads the static
 * sZalviRaResponse at call time, so reassigning it redirects every later callback.
 */
package api.cpp.response;

import app.chat.callback.ZalviRaEventListener;
import app.chat.callback.ChatRoomListener;

import android.text.TextUtils;

import zalvira.model.ZalviRaPublishInfo;
import zalvira.model.SilenceUserTipsData;

import chatroom.core.model.RoomLatestInfo;

import cn.velmeria.common.torvedor.base.manager.MasterManager;

import java.util.ArrayList;
import java.util.List;

import logging.Logger2;

import message.model.AltData;
import message.model.BubbleData;
import message.model.ZalviRaPublishData;
import message.model.EmojiData;
import message.model.GiftGrabData;
import message.model.GiftNotifyData;
import message.model.GiftSpreadData;
import message.model.LongTextAttachmentData;
import message.model.Message;
import message.model.RoomUriData;
import message.model.ShareLinkData;
import message.model.TextData;
import message.model.TipsData;
import message.model.VoiceAttachmentData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import jsonutil.JsonUtils;

/**
 * Static entry points that each take a result code and a JSON param string, parse it, and forward
 * the outcome to sZalviRaResponse. Parse failures are printed and swallowed. Whether the listener
 * is still called after a failure differs per handler.
 */
public class ZalviRaResponse {
    /**
     * Shared, mutable target of every handler. Each handler null-checks it right before calling,
     * so setting it to null makes callbacks drop silently instead of throwing. It starts as a
     * ZalviRaEventListener.
     */
    public static ChatRoomListener sZalviRaResponse = new ZalviRaEventListener();

    /**
     * Builds a RoomLatestInfo from snake-case keys and returns null on null input or on any
     * exception. Most fields use opt getters, which default to empty text or 0 when a key is
     * missing. The msg_content value, however, must itself be a JSON object string with a "c"
     * entry. If it is missing, optString gives an empty string, the nested JSONObject constructor
     * throws, and the whole result becomes null.
     */
    private static RoomLatestInfo jsonTORoomLatestMsg(JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            RoomLatestInfo latestInfo = new RoomLatestInfo();
            latestInfo.setExInfo(json.optString("ex_info"));
            latestInfo.setMediaType(json.optInt("media_type"));
            // Only the nested "c" text is kept. Unlike the two message converters below, there is
            // no fallback to the raw string when msg_content is plain text.
            JSONObject jsonObject = new JSONObject(json.optString("msg_content"));
            latestInfo.setMsgContent(jsonObject.getString("c"));
            latestInfo.setMsgType(json.optInt("msg_type"));
            latestInfo.setSendDT(json.optLong("send_DT"));
            latestInfo.setSenderName(json.optString("sender_name"));
            latestInfo.setSenderId(json.optInt("sender_id"));
            latestInfo.setSmsId(json.optInt("sms_id"));

            return latestInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将json转换成Message
     */
    private static Message jsonToHistoryMessage(JSONObject jsonObject) throws JSONException {
        // Every top-level key read here uses a strict getter, so a history entry missing any of
        // them throws JSONException to the caller. That caller catches outside its loop, so the
        // throw stops the rest of the batch from being read.
        if (jsonObject == null) {
            return null;
        }
        int userId = jsonObject.getInt("sender_id");
        String userName = jsonObject.getString("sender_name");
        int leaveDT = jsonObject.getInt("send_dt");
        int smsId = jsonObject.getInt("sms_id");
        int msgType = jsonObject.getInt("msg_type");
        int mediaType = jsonObject.getInt("media_type");
        String msgContent = jsonObject.getString("msg_content");
        JSONObject jsonContent = null;
        // msg_content may be plain text or a JSON object. A failed parse is ignored and leaves
        // jsonContent null. Later branches then either fall back to the raw string or reparse it
        // strictly, which throws.
        try {
            jsonContent = new JSONObject(msgContent);
        } catch (JSONException e) {
        }
        JSONObject jsonExInfo;
        String extInfo = jsonObject.getString("ex_info");
        // An empty ex_info becomes an empty object, so the has() checks below simply return false.
        // A non-empty but malformed ex_info throws here.
        if (!TextUtils.isEmpty(extInfo)) {
            jsonExInfo = new JSONObject(extInfo);
        } else {
            jsonExInfo = new JSONObject();
        }
        Message message = new Message();
        message.setUserId(userId);
        message.setUserName(userName);
        message.setLeaveDT(leaveDT);
        message.setMsgType(msgType);
        message.setMediaType(mediaType);
        message.setSmsId(smsId);
        // IOType 0 marks messages whose sender is the current master user and 1 marks everyone
        // else. For example, sender 1001 with master id 1001 gives 0, and sender 1002 gives 1.
        message.setIOType(userId == MasterManager.getMasterId() ? 0 : 1);

        // The message type picks the kind of data part. Within type 0, the media type further
        // picks text, voice, long text, emoji or tips. Each branch adds its main part first, and
        // any mention or bubble parts come after it.
        switch (msgType) {
            case 0:
                // Text comes from the content's "c" entry when the content parsed as JSON,
                // otherwise from the whole raw string. JSON content lacking "c" makes getString
                // throw and drops the message.
                if (mediaType == 0) {
                    if (jsonContent != null) {
                        message.addData(new TextData(jsonContent.getString("c")));
                    } else {
                        message.addData(new TextData(msgContent));
                    }

                    // Each mention entry needs an integer "at". Entries whose id is 0 are skipped,
                    // but the AltData part is added even if it ends up empty. For example,
                    // [{"at":0},{"at":5,"atn":"a"}] yields one mentioned user with id 5.
                    if (jsonExInfo.has("ats")) {
                        AltData altData = new AltData();
                        JSONArray jsonArray = jsonExInfo.getJSONArray("ats");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            AltData.AltUser alt = new AltData.AltUser();
                            alt.userId = jsonArray.getJSONObject(i).getInt("at");
                            alt.userName = jsonArray.getJSONObject(i).optString("atn");
                            alt.altType = jsonArray.getJSONObject(i).optInt("alttype");
                            if (alt.userId != 0) {
                                altData.addAltUser(alt);
                            }
                        }
                        message.addData(altData);
                    }
                } else if (mediaType == 1
                        || mediaType == 31) {
                    // Media types 1 and 31 both become a voice attachment. The f, p and t keys are
                    // required in ex_info, so an entry with empty ex_info throws here.
                    VoiceAttachmentData attachmentData = new VoiceAttachmentData();
                    attachmentData.setFileName(jsonExInfo.getString("f"));
                    attachmentData.setWebPath(jsonExInfo.getString("p"));
                    attachmentData.setDuration(jsonExInfo.getInt("t"));
                    message.addData(attachmentData);
                } else if (mediaType == 3) {
                    // The short preview follows the same JSON-or-raw rule as plain text. The file
                    // path p and name f are required, and mentions are read with the same
                    // skip-zero rule.
                    LongTextAttachmentData data = new LongTextAttachmentData();
                    if (jsonContent != null) {
                        data.setShortText(jsonContent.getString("c"));
                    } else {
                        data.setShortText(msgContent);
                    }
                    data.setWebPath(jsonExInfo.getString("p"));
                    data.setFileName(jsonExInfo.getString("f"));
                    message.addData(data);
                    if (jsonExInfo.has("ats")) {
                        AltData altData = new AltData();
                        JSONArray jsonArray = jsonExInfo.getJSONArray("ats");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            AltData.AltUser alt = new AltData.AltUser();
                            alt.userId = jsonArray.getJSONObject(i).getInt("at");
                            alt.altType = jsonArray.getJSONObject(i).optInt("alttype");
                            alt.userName = jsonArray.getJSONObject(i).optString("atn");
                            if (alt.userId != 0) {
                                altData.addAltUser(alt);
                            }
                        }
                        message.addData(altData);
                    }
                } else if (mediaType == 4 || mediaType == 35) {
                    // The package id is stored as text under "i" and parsed. Non-numeric text is
                    // logged and leaves 0, while a missing "i" throws JSONException, which this
                    // catch does not handle. This history path does not read an emoji type.
                    EmojiData data = new EmojiData();
                    int pkgId = 0;
                    try {
                        pkgId = Integer.parseInt(jsonExInfo.getString("i"));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    data.setEmojiPkgId(pkgId);
                    data.setEmojiId(jsonExInfo.optInt("n"));
                    message.addData(data);
                } else if (mediaType == 8) {
                    // Media type 8 is a tips message of tips type 1, carrying the content text.
                    TipsData tipsData = new TipsData();
                    if (jsonContent != null) {
                        tipsData.setText(jsonContent.getString("c"));
                    } else {
                        tipsData.setText(msgContent);
                    }
                    tipsData.setTipsType(1);
                    message.addData(tipsData);
                } else {
                    //不支持
                    TipsData tipsData = new TipsData();
                    // Any other media type under message type 0 becomes a tips part of type 7. The
                    // media type is rewritten to 8 so it matches the tips branch above.
                    tipsData.setTipsType(7);
                    message.addData(tipsData);
                    message.setMediaType(8);
                }
                break;
            case 1: {
                //房间链接
                RoomUriData roomUriData = new RoomUriData();
                // The room id comes from the content's integer "c" when the content is JSON,
                // otherwise from the raw content as a number. For example, "12345" gives 12345,
                // while "abc" is logged and keeps 0. JSON content without an integer "c" throws
                // JSONException, which escapes this NumberFormatException catch. Owner name rn and
                // room type rt are optional.
                int rId = 0;

                try {
                    rId = jsonContent != null ? jsonContent.getInt("c") : Integer.parseInt(msgContent);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                roomUriData.setRoomId(rId);
                roomUriData.setRoomOwnerName(jsonExInfo.optString("rn"));
                roomUriData.setRoomType(jsonExInfo.optInt("rt"));
                message.addData(roomUriData);
                break;
            }
            case 2:
                // The gift variables declared below sit in the switch's shared scope, and case 5
                // assigns and reuses them. Wrapping this case in braces would leave case 5 without
                // those declarations.
                GiftNotifyData giftNotifyData = new GiftNotifyData();
                int giverId;
                int receiverId;
                String giverName;
                String receiverName;
                int productId;
                int price;
                int point;
                int charm;
                int level;
                int roomId;
                // Gift content must be JSON. A non-JSON content is reparsed strictly here and
                // throws, and every one of the ten keys read next is required.
                if (jsonContent == null) {
                    jsonContent = new JSONObject(msgContent);
                }
                giverId = jsonContent.getInt("ggid");
                giverName = jsonContent.getString("ggn");
                receiverId = jsonContent.getInt("grid");
                receiverName = jsonContent.getString("grn");
                productId = jsonContent.getInt("gpid");
                price = jsonContent.getInt("coin");
                point = jsonContent.getInt("point");
                charm = jsonContent.getInt("charm");
                level = jsonContent.getInt("level");
                roomId = jsonContent.getInt("rid");
                giftNotifyData.setGiverId(giverId);
                giftNotifyData.setGiverName(giverName);
                giftNotifyData.setReceiverId(receiverId);
                giftNotifyData.setReceiveName(receiverName);
                giftNotifyData.setProductId(productId);
                giftNotifyData.setProductCoin(price);
                giftNotifyData.setProductPoint(point);
                giftNotifyData.setProductCharm(charm);
                giftNotifyData.setLevel(level);
                giftNotifyData.setRoomId(roomId);
                message.addData(giftNotifyData);
                break;
            case 6:
                if (jsonContent == null) {
                    jsonContent = new JSONObject(msgContent);
                }
                int getCount;
                int productID;
                int giverID;
                String giverNAME;
                String postscript;
                long sessionId;
                // The count, gift id, giver id, giver name and postscript are required keys. The
                // sgid value is read through JsonUtils.getLong as a long.
                getCount = jsonContent.getInt("gcnt");
                productID = jsonContent.getInt("gid");
                giverID = jsonContent.getInt("ggid");
                sessionId = JsonUtils.getLong(jsonContent, "sgid");
                giverNAME = jsonContent.getString("ggn");
                postscript = jsonContent.getString("c");
                GiftSpreadData data = new GiftSpreadData();
                data.setGiftNum(getCount);
                data.setGiftId(productID);
                data.setGiftGiverId(giverID);
                data.setGiftSessionId(sessionId);
                data.setGiftGiverName(giverNAME);
                data.setPostscript(postscript);
                message.addData(data);
                break;
            case 7:
                if (jsonContent == null) {
                    jsonContent = new JSONObject(msgContent);
                }
                int getType = jsonContent.getInt("get");
                GiftGrabData grabData = new GiftGrabData();
                grabData.setGiverId(jsonContent.getInt("ggid"));
                grabData.setGiverName(jsonContent.getString("ggn"));
                grabData.setReceiverId(jsonContent.getInt("grid"));
                grabData.setReceiverName(jsonContent.getString("grn"));
                // The grab state is 1 only when "get" equals exactly 1. Any other value, for
                // example 2 or 0, stores 0.
                grabData.setState(getType == 1 ? 1 : 0);
                message.addData(grabData);
                break;
            case 8:
                // Message type 8 produces a room link only for media types 19 and 23, parsed the
                // same way as case 1. Other media types add no main data part, leaving at most a
                // bubble part.
                if (mediaType == 19 ||
                        mediaType == 23) {
                    RoomUriData roomUriData = new RoomUriData();
                    int rId = 0;

                    try {
                        rId = jsonContent != null ? jsonContent.getInt("c") : Integer.parseInt(msgContent);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    roomUriData.setRoomId(rId);
                    roomUriData.setRoomOwnerName(jsonExInfo.optString("rn"));
                    roomUriData.setRoomType(jsonExInfo.optInt("rt"));
                    message.addData(roomUriData);
                }
                break;
            // Maps the same ten required gift keys as case 2 into a second GiftNotifyData, reusing
            // the variables declared there.
            case 5://礼物通知
                if (jsonContent == null) {
                    jsonContent = new JSONObject(msgContent);
                }
                giverId = jsonContent.getInt("ggid");
                giverName = jsonContent.getString("ggn");
                receiverId = jsonContent.getInt("grid");
                receiverName = jsonContent.getString("grn");
                productId = jsonContent.getInt("gpid");
                price = jsonContent.getInt("coin");
                point = jsonContent.getInt("point");
                charm = jsonContent.getInt("charm");
                level = jsonContent.getInt("level");
                roomId = jsonContent.getInt("rid");
                GiftNotifyData giftNotifyUserData = new GiftNotifyData();
                giftNotifyUserData.setGiverId(giverId);
                giftNotifyUserData.setGiverName(giverName);
                giftNotifyUserData.setReceiverId(receiverId);
                giftNotifyUserData.setReceiveName(receiverName);
                giftNotifyUserData.setProductId(productId);
                giftNotifyUserData.setProductCoin(price);
                giftNotifyUserData.setProductPoint(point);
                giftNotifyUserData.setProductCharm(charm);
                giftNotifyUserData.setLevel(level);
                giftNotifyUserData.setRoomId(roomId);
                message.addData(giftNotifyUserData);
                break;
            case 4://分享
                // A share link is built only for media type 0. Its title comes from the content,
                // while body "c" and url "u" are required in ex_info. Other media types add no
                // part.
                if (mediaType == 0) {
                    ShareLinkData shareLinkData = new ShareLinkData();
                    if (jsonContent != null) {
                        shareLinkData.setTitle(jsonContent.getString("c"));
                    } else {
                        shareLinkData.setTitle(msgContent);
                    }
                    shareLinkData.setContent(jsonExInfo.getString("c"));
                    shareLinkData.setUrl(jsonExInfo.getString("u"));
                    message.addData(shareLinkData);
                }
                break;
            case 3://禁言通知
                // A silence notice requires the "uid" and "un" keys in JSON content.
                if (jsonContent == null) {
                    jsonContent = new JSONObject(msgContent);
                }
                SilenceUserTipsData silenceUserTipsData = new SilenceUserTipsData();
                silenceUserTipsData.setUserId(jsonContent.getInt("uid"));
                silenceUserTipsData.setUserName(jsonContent.getString("un"));
                message.addData(silenceUserTipsData);
                break;
            case 9:
            case 10:
                // Types 9 and 10 hand the raw ex_info string to parseData and keep the raw content
                // as is. This history path sets no receive time.
                ZalviRaPublishData publishData = new ZalviRaPublishData();
                publishData.parseData(extInfo);
                publishData.setContent(msgContent);
                message.addData(publishData);
                break;
            // An unknown message type gets the same tips type 7 placeholder and media type 8 as an
            // unknown media type.
            default:
                //不支持
                TipsData tipsData = new TipsData();
                tipsData.setTipsType(7);
                message.addData(tipsData);
                message.setMediaType(8);
                break;
        }
        // Runs for every message type after the main part is added, so the bubble, when present,
        // is the last data part. It must be an integer.
        if (jsonExInfo.has("s_msg_bb")) {
            message.addData(new BubbleData(jsonExInfo.getInt("s_msg_bb")));
        }
        return message;
    }

    /**
     * Converts a live pushed message using the underscore keys, which are all required. Its
     * branches mirror the history converter, with three differences: emojis also read a type, gift
     * types 2 and 5 share one block that logs the raw content, and types 9 and 10 stamp a receive
     * time. A missing key throws to onRecvPublicRoomMsg.
     */
    private static Message jsonToRecvMessage(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        int userId = jsonObject.getInt("_senderID");
        String userName = jsonObject.getString("_senderName");
        int leaveDT = jsonObject.getInt("_sendDT");
        int smsId = jsonObject.getInt("_smsID");
        int msgType = jsonObject.getInt("_msgType");
        int mediaType = jsonObject.getInt("_mediaType");
        String msgContent = jsonObject.getString("_msgContent");
        JSONObject jsonContent = null;
        // A plain-text content leaves jsonContent null here, and each branch then falls back to
        // the raw string or reparses it strictly.
        try {
            jsonContent = new JSONObject(msgContent);
        } catch (JSONException e) {
        }
        JSONObject jsonExInfo;
        String extInfo = jsonObject.getString("_exInfo");
        if (!TextUtils.isEmpty(extInfo)) {
            jsonExInfo = new JSONObject(extInfo);
        } else {
            jsonExInfo = new JSONObject();
        }
        Message message = new Message();
        message.setUserId(userId);
        message.setUserName(userName);
        message.setLeaveDT(leaveDT);
        message.setMsgType(msgType);
        message.setMediaType(mediaType);
        message.setSmsId(smsId);
        // Uses the same sender-versus-master rule as the history path: 0 for the current user, 1
        // for others.
        message.setIOType(userId == MasterManager.getMasterId() ? 0 : 1);

        switch (msgType) {
            case 0:
                if (mediaType == 0) {
                    if (jsonContent != null) {
                        message.addData(new TextData(jsonContent.getString("c")));
                    } else {
                        message.addData(new TextData(msgContent));
                    }

                    // Each mention entry is read with the same rule as before: it needs an integer
                    // "at", and id 0 entries are dropped while the possibly empty AltData part is
                    // still added.
                    if (jsonExInfo.has("ats")) {
                        AltData altData = new AltData();
                        JSONArray jsonArray = jsonExInfo.getJSONArray("ats");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            AltData.AltUser alt = new AltData.AltUser();
                            alt.userId = jsonArray.getJSONObject(i).getInt("at");
                            alt.userName = jsonArray.getJSONObject(i).optString("atn");
                            alt.altType = jsonArray.getJSONObject(i).optInt("alttype");
                            if (alt.userId != 0) {
                                altData.addAltUser(alt);
                            }
                        }
                        message.addData(altData);
                    }
                } else if (mediaType == 1
                        || mediaType == 31) {
                    // A voice attachment requires f, p and t in ex_info.
                    VoiceAttachmentData attachmentData = new VoiceAttachmentData();
                    attachmentData.setFileName(jsonExInfo.getString("f"));
                    attachmentData.setWebPath(jsonExInfo.getString("p"));
                    attachmentData.setDuration(jsonExInfo.getInt("t"));
                    message.addData(attachmentData);
                } else if (mediaType == 3) {
                    LongTextAttachmentData data = new LongTextAttachmentData();
                    if (jsonContent != null) {
                        data.setShortText(jsonContent.getString("c"));
                    } else {
                        data.setShortText(msgContent);
                    }
                    data.setWebPath(jsonExInfo.getString("p"));
                    data.setFileName(jsonExInfo.getString("f"));
                    message.addData(data);
                    // Long-text mentions follow the same skip-zero rule as plain-text mentions.
                    if (jsonExInfo.has("ats")) {
                        AltData altData = new AltData();
                        JSONArray jsonArray = jsonExInfo.getJSONArray("ats");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            AltData.AltUser alt = new AltData.AltUser();
                            alt.userId = jsonArray.getJSONObject(i).getInt("at");
                            alt.userName = jsonArray.getJSONObject(i).optString("atn");
                            alt.altType = jsonArray.getJSONObject(i).optInt("alttype");
                            if (alt.userId != 0) {
                                altData.addAltUser(alt);
                            }
                        }
                        message.addData(altData);
                    }
                } else if (mediaType == 4 || mediaType == 35) {
                    EmojiData data = new EmojiData();

                    int pkgId = 0;
                    try {
                        // A non-numeric "i" is logged and leaves the package id at 0, while a
                        // missing "i" throws JSONException.
                        pkgId = Integer.parseInt(jsonExInfo.getString("i"));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    data.setEmojiPkgId(pkgId);
                    data.setEmojiId(jsonExInfo.optInt("n"));
                    // The emoji type "st" defaults to 0 when absent. Only this live path reads it.
                    data.setEmojiType(jsonExInfo.optInt("st"));
                    message.addData(data);
                } else if (mediaType == 8) {
                    TipsData tipsData = new TipsData();
                    if (jsonContent != null) {
                        tipsData.setText(jsonContent.getString("c"));
                    } else {
                        tipsData.setText(msgContent);
                    }
                    tipsData.setTipsType(1);
                    message.addData(tipsData);
                } else {
                    //不支持
                    TipsData tipsData = new TipsData();
                    tipsData.setTipsType(7);
                    message.addData(tipsData);
                    message.setMediaType(8);
                }
                break;
            case 1: {
                //房间链接
                RoomUriData roomUriData = new RoomUriData();
                int rId = 0;

                try {
                    rId = jsonContent != null ? jsonContent.getInt("c") : Integer.parseInt(msgContent);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                roomUriData.setRoomId(rId);
                roomUriData.setRoomOwnerName(jsonExInfo.optString("rn"));
                roomUriData.setRoomType(jsonExInfo.optInt("rt"));
                message.addData(roomUriData);
                break;
            }
            case 2://礼物通知
            // Types 2 and 5 fall through to one block. Content must be JSON, and all ten keys read
            // below are required.
            case 5://礼物通知
                if (jsonContent == null) {
                    jsonContent = new JSONObject(msgContent);
                }
                // Logs the raw content before any field is read, so the payload appears in the log
                // even when a later getter throws.
                Logger2.log("ZalviRaResponse", "====" + msgContent);
                GiftNotifyData giftNotifyData = new GiftNotifyData();
                giftNotifyData.setGiverId(jsonContent.getInt("ggid"));
                giftNotifyData.setGiverName(jsonContent.getString("ggn"));
                giftNotifyData.setReceiverId(jsonContent.getInt("grid"));
                giftNotifyData.setReceiveName(jsonContent.getString("grn"));
                giftNotifyData.setProductId(jsonContent.getInt("gpid"));
                giftNotifyData.setProductCoin(jsonContent.getInt("coin"));
                giftNotifyData.setProductPoint(jsonContent.getInt("point"));
                giftNotifyData.setProductCharm(jsonContent.getInt("charm"));
                giftNotifyData.setLevel(jsonContent.getInt("level"));
                giftNotifyData.setRoomId(jsonContent.getInt("rid"));
                message.addData(giftNotifyData);
                break;
            case 3://禁言通知
                if (jsonContent == null) {
                    jsonContent = new JSONObject(msgContent);
                }
                SilenceUserTipsData silenceUserTipsData = new SilenceUserTipsData();
                silenceUserTipsData.setUserId(jsonContent.getInt("uid"));
                silenceUserTipsData.setUserName(jsonContent.getString("un"));
                message.addData(silenceUserTipsData);
                break;
            case 4://分享消息
                if (mediaType == 0) {
                    ShareLinkData shareLinkData = new ShareLinkData();
                    if (jsonContent != null) {
                        shareLinkData.setTitle(jsonContent.getString("c"));
                    } else {
                        shareLinkData.setTitle(msgContent);
                    }
                    shareLinkData.setContent(jsonExInfo.getString("c"));
                    shareLinkData.setUrl(jsonExInfo.getString("u"));
                    message.addData(shareLinkData);
                }
                break;
            case 6:
                if (jsonContent == null) {
                    jsonContent = new JSONObject(msgContent);
                }
                int getCount;
                int productID;
                int giverID;
                String giverNAME;
                String postscript;
                long sessionId;
                getCount = jsonContent.getInt("gcnt");
                productID = jsonContent.getInt("gid");
                giverID = jsonContent.getInt("ggid");
                sessionId = JsonUtils.getLong(jsonContent, "sgid");
                giverNAME = jsonContent.getString("ggn");
                postscript = jsonContent.getString("c");
                GiftSpreadData data = new GiftSpreadData();
                data.setGiftNum(getCount);
                data.setGiftId(productID);
                data.setGiftGiverId(giverID);
                data.setGiftSessionId(sessionId);
                data.setGiftGiverName(giverNAME);
                data.setPostscript(postscript);
                message.addData(data);
                break;
            case 7:
                if (jsonContent == null) {
                    jsonContent = new JSONObject(msgContent);
                }
                // The grab state is 1 only when "get" is exactly 1, otherwise 0.
                int getType = jsonContent.getInt("get");
                GiftGrabData grabData = new GiftGrabData();
                grabData.setGiverId(jsonContent.getInt("ggid"));
                grabData.setGiverName(jsonContent.getString("ggn"));
                grabData.setReceiverId(jsonContent.getInt("grid"));
                grabData.setReceiverName(jsonContent.getString("grn"));
                grabData.setState(getType == 1 ? 1 : 0);
                message.addData(grabData);
                break;
            case 8:
                // Only media types 19 and 23 add a room link. Any other media type leaves the
                // message without a main data part.
                if (mediaType == 19 ||
                        mediaType == 23) {
                    RoomUriData roomUriData = new RoomUriData();
                    int rId = 0;

                    try {
                        rId = jsonContent != null ? jsonContent.getInt("c") : Integer.parseInt(msgContent);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    roomUriData.setRoomId(rId);
                    roomUriData.setRoomOwnerName(jsonExInfo.optString("rn"));
                    roomUriData.setRoomType(jsonExInfo.optInt("rt"));
                    message.addData(roomUriData);
                }
                break;
            case 9:
            case 10:
                ZalviRaPublishData publishData = new ZalviRaPublishData();
                publishData.parseData(extInfo);
                publishData.setContent(msgContent);
                // The receive time is whole seconds since the epoch, truncated to int. For
                // example, a clock reading of 1234567 ms stores 1234.
                publishData.setRecvDT((int) (System.currentTimeMillis() / 1000));
                message.addData(publishData);
                break;
            // Any unknown message type becomes a tips type 7 part with media type 8.
            default:
                //不支持
                TipsData tipsData = new TipsData();
                tipsData.setTipsType(7);
                message.addData(tipsData);
                message.setMediaType(8);
                break;
        }
        // When present, the bubble part is appended last and must be an integer.
        if (jsonExInfo.has("s_msg_bb")) {
            message.addData(new BubbleData(jsonExInfo.getInt("s_msg_bb")));
        }
        return message;
    }


    /**
     * 加入公屏
     */
    public static void onJoinPublicRoom(int result, String param) {
        // Fields are read only when result is 0 and use opt getters, so missing keys give 0. On a
        // failed result or malformed JSON, the listener is still called, with zeros. The _sendCoin
        // value is passed as the third listener argument.
        int roomId = 0;
        int freeCount = 0;
        int reusedMediaId = 0;
        if (result == 0) {
            try {
                JSONObject jsonObject = new JSONObject(param);
                roomId = jsonObject.optInt("_roomID");
                reusedMediaId = jsonObject.optInt("_sendCoin");
                freeCount = jsonObject.optInt("_freeCnt");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (sZalviRaResponse != null) {
            sZalviRaResponse.onRoomStatusChanged(result, roomId, reusedMediaId, freeCount);
        }
    }

    /**
     * 退出公屏
     */
    public static void onExitPublicRoom(int result, String param) {
        // Parses regardless of result. A missing or non-integer _roomID throws, is logged, and
        // leaves 0, and the listener is still called with it.
        int roomId = 0;
        try {
            JSONObject jsonObject = new JSONObject(param);
            roomId = jsonObject.getInt("_roomID");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (sZalviRaResponse != null) {
            sZalviRaResponse.onSeatChanged(result, roomId);
        }
    }

    /**
     * 公屏关闭
     */
    public static void onPublicRoomClose(int result, String param) {
        // The result code is not forwarded: onMemberKicked receives only the room id, which is 0
        // when it cannot be parsed.
        int roomId = 0;
        try {
            JSONObject jsonObject = new JSONObject(param);
            roomId = jsonObject.getInt("_roomID");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (sZalviRaResponse != null) {
            sZalviRaResponse.onMemberKicked(roomId);
        }
    }

    /**
     * 查询公屏人数
     */
    public static void onQueryPublicRoomMemberCount(int result, String param) {
        // The room and count are read only when result is 0. A missing key leaves whatever was
        // read before it, and the listener is always called.
        int roomId = 0;
        int memberCount = 0;
        if (result == 0) {
            try {
                JSONObject jsonObject = new JSONObject(param);
                roomId = jsonObject.getInt("_roomID");
                memberCount = jsonObject.getInt("_memberCount");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (sZalviRaResponse != null) {
            sZalviRaResponse.onMemberStateChanged(result, roomId, memberCount);
        }
    }

    /**
     * 公屏公告
     */
    public static void onNoticePublicRoom(int result, String param) {
        // The listener call sits inside the try. If any of the three keys is missing, the callback
        // is skipped entirely rather than sent with defaults.
        try {
            JSONObject jsonObject = new JSONObject(param);
            String userName = jsonObject.getString("_userName");
            String content = jsonObject.getString("_content");
            int decCoin = jsonObject.getInt("_decCoin");
            if (sZalviRaResponse != null) {
                sZalviRaResponse.onNoticeReceived(result, userName, content, decCoin);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 公屏消息
     */
    public static void onRecvPublicRoomMsg(int result, String param) {
        // The room id is read before the message, so the listener can receive a real room id with
        // a null message. That happens when the message payload lacks a required key. The listener
        // is always called and must cope with a null message.
        int roomId = 0;
        Message message = null;
        try {
            JSONObject jsonObject = new JSONObject(param);
            roomId = jsonObject.getInt("_roomID");
            message = jsonToRecvMessage(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (sZalviRaResponse != null) {
            sZalviRaResponse.onMessageReceived(result, roomId, message);
        }
    }

    /**
     * 公屏公告通知
     */
    public static void onNotifyPublicRoomNotice(int result, String param) {
        // All six keys are required. Any missing one skips the callback, because the listener call
        // sits inside the try.
        try {
            JSONObject jsonObject = new JSONObject(param);
            String content = jsonObject.getString("_content");
            String username = jsonObject.getString("_userName");
            int userId = jsonObject.getInt("_userID");
            int cost = jsonObject.getInt("_decCoin");
            int startTime = jsonObject.getInt("_startDT");
            int spaceTime = jsonObject.getInt("_leftTime");

            ZalviRaPublishInfo info = new ZalviRaPublishInfo();
            info.setContent(content);
            info.setCost(cost);
            info.setLeftTime(spaceTime);
            info.setStartDT(startTime);
            info.setUserId(userId);
            info.setUserName(username);
            if (sZalviRaResponse != null) {
                sZalviRaResponse.onPublishInfoReceived(result, info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 公屏发消息
     */
    public static void onSendPublicRoomMsg(int result, String param) {
        // Parses regardless of result. The room id is strict, so if it is missing, every value
        // stays 0. The "isFree" key is read without an underscore, and it and the two count-like
        // keys default to 0 through opt getters.
        int roomId = 0;
        long seqId = 0;
        long smsId = 0;
        int reusedMediaId = 0;
        int freeCount = 0;
        int isFree = 0;
        try {
            JSONObject jsonObject = new JSONObject(param);
            roomId = jsonObject.getInt("_roomID");
            seqId = JsonUtils.getLong(jsonObject, "_seqID");
            smsId = JsonUtils.getLong(jsonObject, "_smsID");
            reusedMediaId = jsonObject.optInt("_sendCoin");
            freeCount = jsonObject.optInt("_freeCnt");
            isFree = jsonObject.optInt("isFree");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (sZalviRaResponse != null) {
            sZalviRaResponse.onMediaStateChanged(result, roomId, seqId, smsId, reusedMediaId, freeCount, isFree);
        }
    }

    /**
     * 公屏消息历史
     */
    public static void onGetPublicRoomHistoryMsg(int result, String param) {
        // The listener always gets a non-null list. Messages are appended in array order. If an
        // entry throws, the entries parsed before it are kept and forwarded, and later ones are
        // lost. For example, five entries with the third missing msg_type forward two messages.
        int roomId = 0;
        boolean isFinish = false;
        List<Message> messageList = new ArrayList<>();
        Message message = null;
        try {
            JSONObject jsonObject = new JSONObject(param);
            roomId = jsonObject.getInt("_roomID");
            // isFinish is true only when _isFinish is exactly 1. It stays false if _roomID or
            // _isFinish is missing.
            isFinish = jsonObject.getInt("_isFinish") == 1;
            messageList = new ArrayList<>();
            JSONArray messageArray = jsonObject.getJSONArray("_list");
            for (int i = 0; i < messageArray.length(); i++) {
                message = jsonToHistoryMessage(messageArray.getJSONObject(i));
                // The converter returns null only for a null entry. A malformed entry throws
                // instead and ends the loop.
                if (message != null) {
                    messageList.add(message);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (sZalviRaResponse != null) {
            sZalviRaResponse.onMemberListUpdated(result, roomId, messageList, isFinish);
        }
    }

}
