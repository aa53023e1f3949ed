/*
 * Sends group management and group message requests through PpcpBridge in two forms. Typed request
 * objects are turned into JSON by the shared Gson and passed to PpcpBridge.request, and the
 * remaining methods pass key/value maps to requestWithMap. All methods are static and return
 * nothing, and the Gson instance is the only shared state. sendGroupSms is the one method that
 * builds a nested payload: it checks the message for each supported data type and merges whatever
 * is present into one _exInfo JSON string beside a top-level _content.
 */
package app.request;

import app.bridge.PpcpBridge;

import android.text.TextUtils;

import com.google.gson.Gson;

import group.chat.model.GroupMessage;
import group.model.request.ChangeGroupOwnerRequest;
import group.model.request.GroupCreateRequest;
import group.model.request.GroupInviteRequest;
import group.model.request.GroupKickMemberRequest;

import java.util.HashMap;
import java.util.Map;

import chat.message2.QuoteMessageData;

import message.model.AltData;
import message.model.EmojiData;
import message.model.LongTextAttachmentData;
import message.model.MessageMarkData;
import message.model.PictureAttachmentData;
import message.model.RevokeData;
import message.model.RoomUriData;
import message.model.SendCardData;
import message.model.ShareLinkData;
import message.model.ShareMomentData;
import message.model.TextData;
import message.model.VideoAttachmentData;
import message.model.VoiceMp3AttachmentData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群组相关请求
 */
public abstract class GroupRequests {
    /**
     * One Gson instance is reused by the four methods that serialize request objects, since Gson
     * keeps no per-call state.
     */
    private static Gson gson = new Gson();

    /**
     * 修改群主.
     *
     * @param changeGroupOwnerRequest: 请求包.
     */
    public static void changeGroupOwner(ChangeGroupOwnerRequest changeGroupOwnerRequest) {
        // The command string is chgGroupMaster, not the method name, and the whole request object
        // becomes the JSON body.
        PpcpBridge.request("chgGroupMaster", gson.toJson(changeGroupOwnerRequest));
    }

    /**
     * The given JSONArray object itself is stored as one map value under _groupList.
     */
    public static void checkGroupLatestSms(JSONArray jsonArray) {
        Map<String, Object> map = new HashMap<>();
        map.put("_groupList", jsonArray);
        PpcpBridge.requestWithMap("checkGroupLatestSms", map);
    }

    /**
     * 创建群组请求.
     *
     * @param originRequest: 原始请求.
     */
    public static void createGroup(GroupCreateRequest originRequest) {
        PpcpBridge.request("createGroup", gson.toJson(originRequest));
    }

    /**
     * 解散群组请求.
     *
     * @param groupId: 群组id.
     */
    public static void dismissGroup(int groupId, String userName) {
        Map<String, Object> map = new HashMap<>();
        map.put("_userName", userName);
        map.put("_groupID", groupId);
        PpcpBridge.requestWithMap("dismissGroup", map);
    }

    /**
     * 退出群组.
     */
    public static void exitGroup(int groupId, String userName) {
        Map<String, Object> map = new HashMap<>();
        map.put("_userName", userName);
        map.put("_groupID", groupId);
        PpcpBridge.requestWithMap("exitGroup", map);
    }

    /**
     * 获取群组的信息.
     *
     * @param groupId: 群组id.
     */
    public static void getGroupInfo(int groupId) {
        Map<String, Object> map = new HashMap<>();
        map.put("_groupID", groupId);
        PpcpBridge.requestWithMap("getGroupInfo", map);
    }

    /**
     * 获取群组成员列表.
     */
    public static void getGroupMemberList(int groupId) {
        Map<String, Object> map = new HashMap<>();
        map.put("_groupID", groupId);
        PpcpBridge.requestWithMap("getGroupMemberList", map);
    }

    /**
     * 获取群组成员备注名.
     */
    public static void getGroupMemberName(int groupId, int memberID) {
        Map<String, Object> map = new HashMap<>();
        map.put("_groupID", groupId);
        map.put("_memberID", memberID);
        PpcpBridge.requestWithMap("getGroupMemberName", map);
    }

    /**
     * 获得历史的消息.
     */
    public static void getHistoryGroupSms(int groupId, long beginSmsId, long endSmsId, boolean isFirst) {
        Map<String, Object> map = new HashMap<>();
        map.put("_groupID", groupId);
        map.put("_beginSmsID", beginSmsId);
        map.put("_endSmsID", endSmsId);
        // isFirst is sent as the integer 1 or 0, not as a boolean.
        map.put("_isFirst", isFirst ? 1 : 0);
        PpcpBridge.requestWithMap("getHistoryGroupSms", map);
    }

    /**
     * 获得群组列表.
     */
    public static void getMyGroupList(int lastGroupID) {
        Map<String, Object> map = new HashMap<>();
        map.put("_lastGroupID", lastGroupID);
        PpcpBridge.requestWithMap("getMyGroupList", map);
    }

    /**
     * 拉人入群.
     */
    public static void inviteJoinGroup(GroupInviteRequest request) {
        PpcpBridge.request("inviteJoinGroup", gson.toJson(request));
    }

    /**
     * 踢人出群.
     *
     * @param request: 请求.
     */
    public static void kickOutGroupMember(GroupKickMemberRequest request) {
        PpcpBridge.request("kickOutGroupMember", gson.toJson(request));
    }

    /**
     * 修改群头像.
     */
    public static void modifyGroupAvatar(int groupId, String avatarName) {
        Map<String, Object> map = new HashMap<>();
        map.put("_groupID", groupId);
        map.put("_groupCustomAvatar", avatarName);
        PpcpBridge.requestWithMap("modifyGroupAvatar", map);
    }

    /**
     * 设置群组免打扰.
     */
    public static void modifyGroupIndisturb(int groupId, int indisturb) {
        Map<String, Object> map = new HashMap<>();
        map.put("_groupID", groupId);
        map.put("_indisturb", indisturb);
        PpcpBridge.requestWithMap("modifyGroupIndisturb", map);
    }

    /**
     * 修改邀请状态.
     */
    public static void modifyGroupInviteState(int groupId, int inviteState) {
        Map<String, Object> map = new HashMap<>();
        map.put("_groupID", groupId);
        map.put("_inviteState", inviteState);
        PpcpBridge.requestWithMap("modifyGroupInviteState", map);
    }

    /**
     * 修改我的群成员名.
     */
    public static void modifyGroupMemberName(int groupId, String memberName) {
        Map<String, Object> map = new HashMap<>();
        map.put("_groupID", groupId);
        map.put("_memberName", memberName);
        PpcpBridge.requestWithMap("modifyGroupMemberName", map);
    }

    /**
     * 修改群名称.
     */
    public static void modifyGroupName(int groupId, String groupName) {
        Map<String, Object> map = new HashMap<>();
        map.put("_groupID", groupId);
        map.put("_groupName", groupName);
        PpcpBridge.requestWithMap("modifyGroupName", map);
    }

    /**
     * 修改群发送消息状态.
     */
    public static void modifyGroupSendMessageState(int groupId, int sendMsgState) {
        Map<String, Object> map = new HashMap<>();
        map.put("_groupID", groupId);
        map.put("_sendMessageState", sendMsgState);
        PpcpBridge.requestWithMap("modifyGroupSendMessageState", map);
    }

    /**
     * 发送群消息.
     */
    public static void sendGroupSms(GroupMessage groupMessage) {
        // groupMessage must not be null. Its five top-level fields are read before any attached
        // data is inspected.
        Map<String, Object> map = new HashMap<>();
        map.put("_groupID", groupMessage.getGroupId());
        map.put("_seqID", groupMessage.getSeqId());
        map.put("_userName", groupMessage.getUserName());
        map.put("_mediaType", groupMessage.getMediaType());
        map.put("_msgType", groupMessage.getMsgType());
        // jsonObject collects every attachment field and is sent as one string under _exInfo. It
        // stays empty, and is sent as {}, when the message carries none of the data types below.
        JSONObject jsonObject = new JSONObject();
        try {
            // Each getData result is checked for null, so only the types that are present add
            // keys. The blocks run in a fixed order and JSONObject.put replaces existing keys, so
            // when two types share a key (f, p, t, ar or uid) the later block wins. _content is
            // overwritten the same way, by long text and then by a shared moment.
            TextData textData = groupMessage.getData(TextData.class);
            if (textData != null) {
                map.put("_content", textData.getText());
            }
            AltData altData = groupMessage.getData(AltData.class);
            if (altData != null) {
                // Each mentioned user becomes an object with id and name, and the whole list goes
                // under at. getAltUsers() must not return null, because the loop dereferences it.
                JSONArray jsonArray = new JSONArray();
                for (AltData.AltUser altUser : altData.getAltUsers()) {
                    JSONObject altJson = new JSONObject();
                    altJson.put("id", altUser.userId);
                    altJson.put("name", altUser.userName);
                    jsonArray.put(altJson);
                }
                jsonObject.put("at", jsonArray);//所有@信息AltData
            }
            LongTextAttachmentData longTextAttachmentData = groupMessage.getData(LongTextAttachmentData.class);
            if (longTextAttachmentData != null) {
                // Long text sends only its short text as _content, and its file name and web path
                // go in f and p.
                map.put("_content", longTextAttachmentData.getShortText());
                jsonObject.put("f", longTextAttachmentData.getFileName());
                jsonObject.put("p", longTextAttachmentData.getWebPath());
            }
            VoiceMp3AttachmentData voiceMp3AttachmentData = groupMessage.getData(VoiceMp3AttachmentData.class);
            if (voiceMp3AttachmentData != null) {
                jsonObject.put("f", voiceMp3AttachmentData.getFileName());//所有语音file_name
                jsonObject.put("p", voiceMp3AttachmentData.getWebPath());//所有语音web_path
                jsonObject.put("t", voiceMp3AttachmentData.getDuration());//所有语音duration
            }
            VideoAttachmentData videoAttachmentData = groupMessage.getData(VideoAttachmentData.class);
            if (videoAttachmentData != null) {
                jsonObject.put("ar", videoAttachmentData.getAspectRatio());//所有视频aspect_ratio
                jsonObject.put("dt", videoAttachmentData.getDuration());//所有视频duration
                jsonObject.put("fn", videoAttachmentData.getFileName());//所有视频file_name
                jsonObject.put("wp", videoAttachmentData.getWebPath());//所有视频web_path
                jsonObject.put("v_fs", videoAttachmentData.getVideoFileSize());//视频文件大小
                jsonObject.put("v_fn", videoAttachmentData.getVideoFileName());//视频文件名
                jsonObject.put("v_wp", videoAttachmentData.getVideoWebPath());//视频文件web_path
            }
            PictureAttachmentData pictureAttachmentData = groupMessage.getData(PictureAttachmentData.class);
            if (pictureAttachmentData != null) {
                jsonObject.put("f", pictureAttachmentData.getFileName());//所有图片file_name
                jsonObject.put("p", pictureAttachmentData.getWebPath());//所有图片web_path
                jsonObject.put("ar", pictureAttachmentData.getAspectRatio());//所有图片aspect_ratio
            }
            EmojiData emojiData = groupMessage.getData(EmojiData.class);
            if (emojiData != null) {
                // The emoji package id is written twice, under p and s_msg_ej, and the emoji id
                // goes under f.
                jsonObject.put("p", emojiData.getEmojiPkgId());
                jsonObject.put("f", emojiData.getEmojiId());
                jsonObject.put("st", emojiData.getEmojiType());
                jsonObject.put("s_msg_ej", emojiData.getEmojiPkgId());
            }
            ShareLinkData shareLinkData = groupMessage.getData(ShareLinkData.class);
            if (shareLinkData != null) {
                jsonObject.put("slt", shareLinkData.getTitle());//所有分享链接title
                jsonObject.put("slc", shareLinkData.getContent());//所有分享链接content
                jsonObject.put("slu", shareLinkData.getUrl());
                // surl is added only when the image URL is non-empty, and TextUtils.isEmpty treats
                // null the same way.
                if (!TextUtils.isEmpty(shareLinkData.getShareImageUrl())) {
                    jsonObject.put("surl", shareLinkData.getShareImageUrl());
                }
            }
            ShareMomentData shareMomentData = groupMessage.getData(ShareMomentData.class);
            if (shareMomentData != null) {
                jsonObject.put("uid", shareMomentData.getUserId());//所有分享动态user_id
                jsonObject.put("tid", shareMomentData.getMomentId());//所有分享动态topic_id
                jsonObject.put("i", shareMomentData.getImage());//所有分享动态image
                jsonObject.put("t", shareMomentData.getType());//所有分享动态type
                map.put("_content", shareMomentData.getContent());//所有分享动态ShareMomentData.getContent
            }
            RevokeData revokeData = groupMessage.getData(RevokeData.class);
            if (revokeData != null) {
                jsonObject.put("sid", revokeData.getRevokeSmsID());//撤回消息id
                jsonObject.put("ldt", revokeData.getLeaveDT());//撤回消息dt
                jsonObject.put("ruid", revokeData.getRevokeUserId());//撤回者id
            }
            RoomUriData roomUriData = groupMessage.getData(RoomUriData.class);
            if (roomUriData != null) {
                jsonObject.put("ri", roomUriData.getRoomId());
                jsonObject.put("rt", roomUriData.getRoomType());
            }

            QuoteMessageData quoteMessageData = groupMessage.getData(QuoteMessageData.class);
            if (quoteMessageData != null) {
                // A quoted message adds only its _csid.
                jsonObject.put("_csid", quoteMessageData.getCsid());
            }

            MessageMarkData messageMarkData = groupMessage.getData(MessageMarkData.class);
            if (messageMarkData != null) {
                jsonObject.put("ksc", messageMarkData.getKsc());
                jsonObject.put("ksl", messageMarkData.getKsl());
                jsonObject.put("kspid", messageMarkData.getKspid());
                jsonObject.put("kspl", messageMarkData.getKspl());
            }

            SendCardData sendCardData = groupMessage.getData(SendCardData.class);
            if (sendCardData != null) {
                jsonObject.put("uid", sendCardData.userId);
            }
        } catch (JSONException e) {
            // If a put throws, the stack trace is printed and the keys added so far are kept. The
            // _content default and _exInfo below still run, so the message is sent with a partial
            // payload.
            e.printStackTrace();
        }

        // This guarantees that _content is always present. For example, a voice-only message gets
        // _content "" and an _exInfo holding f, p and t.
        if (!map.containsKey("_content")) {
            map.put("_content", "");//未设置_content时填空串
        }
        map.put("_exInfo", jsonObject.toString());
        PpcpBridge.requestWithMap("sendGroupSms", map);
    }

    /**
     * 设置群公告.
     */
    public static void setGroupPublicMsg(int groupId, String notice) {
        Map<String, Object> map = new HashMap<>();
        map.put("_groupID", groupId);
        // notice is sent under the _publicMsg key.
        map.put("_publicMsg", notice);
        PpcpBridge.requestWithMap("setGroupPublicMsg", map);
    }
}
