/*
 * Turns server JSON replies and pushes about chat groups into model objects and hands each one to
 * a single shared GroupCallback. Each public static handler takes a request ID and a JSON string.
 * It parses the string with org.json or with Gson, picks out the fields it needs and calls a
 * callback method. Parse errors are caught and printed, so a malformed payload fires no callback.
 * Group chat messages, from history pages and from live pushes alike, go through jsonToMessage,
 * which picks data parts by media type from the nested _exInfo JSON. Live pushes of media types
 * 100 and 200 also fire a membership or ownership callback before the message itself is delivered.
 */
package api.cpp.response;

import app.context.AppContext;

import chat.message2.QuoteMessageData;

import app.chat.grouphistory.GroupChatManager;

import app.group.callback.GroupManager;
import app.group.callback.GroupEventHandler;
import app.group.callback.GroupCallback;

import farm.friend.diff.AppDatabase;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.db.DatabaseManager;

import com.google.gson.Gson;

import database.table.function.GroupMessageTable;

import group.chat.group.ui.GroupChatUINew;
import group.chat.model.GroupMessage;
import group.model.Group;
import group.model.GroupChangeMasterInfo;
import group.model.GroupCreateResult;
import group.model.GroupDismissInfo;
import group.model.GroupExitInfo;
import group.model.GroupInviteResult;
import group.model.GroupMembers;
import group.model.GroupNotify;
import group.model.GroupType;
import group.model.KickOutGroupMembers;
import group.model.Member;
import group.model.MyGroups;

import java.util.ArrayList;
import java.util.List;

import message.model.AltData;
import message.model.BubbleData;
import message.model.EmojiData;
import message.model.LongTextAttachmentData;
import message.model.Message;
import message.model.MessageMarkData;
import message.model.PictureAttachmentData;
import message.model.RevokeData;
import message.model.RoomUriData;
import message.model.SendCardData;
import message.model.ShareLinkData;
import message.model.ShareMomentData;
import message.model.TextData;
import message.model.TipsData;
import message.model.VideoAttachmentData;
import message.model.VoiceMp3AttachmentData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import jsonutil.JsonUtils;

import app.analytics.CachePaths;

/**
 * 群消息回调
 */
public class GroupResponse {

    /**
     * Every handler forwards its result through this one instance, which is created once when the
     * class loads.
     */
    private static final GroupCallback sGroupResponse = new GroupEventHandler();
    /**
     * This one Gson instance is reused by the handlers that map a whole payload onto a model
     * class. Those handlers catch Exception, so any exception thrown by the callback itself is
     * also printed and dropped.
     */
    private static final Gson sGson = new Gson();

    /**
     * Builds one GroupMessage from a message object. _masterID goes to the constructor, and
     * _senderID then becomes the user ID. If _exInfo is absent or is not a JSON object, the
     * JSONObject constructor throws JSONException, and the caller's catch drops the whole payload.
     * Strict getters used for mentions and video also throw on missing keys. isHistoryMsg only
     * changes the quote type given to a quote whose target is not found locally.
     */
    private static GroupMessage jsonToMessage(JSONObject jsonObject, int groupId, boolean isHistoryMsg) throws JSONException {
        int userId = jsonObject.optInt("_masterID");
        GroupMessage message = new GroupMessage(groupId, userId);
        message.setUserId(jsonObject.optInt("_senderID"));
        message.setUserName(jsonObject.optString("_senderName"));
        message.setMediaType(jsonObject.optInt("_mediaType"));
        message.setLeaveDT(jsonObject.optInt("_sendDT"));
        message.setSmsId(jsonObject.optLong("_smsID"));

        // Every parsed message starts with IOType 1. onGetHistoryGroupSms resets it to 0 for
        // messages sent by the current user.
        message.setIOType(1);

        // A missing _content gives an empty string, so TextData, TipsData and the other parts
        // never receive null text.
        String text = jsonObject.optString("_content", "");
        String jsonStr = jsonObject.optString("_exInfo");
        JSONObject params = new JSONObject(jsonStr);

        // The switch reads the media type just set from _mediaType. Each case adds zero or more
        // data parts. Only the default branch rewrites the media type, and it sets it to 8.
        switch (message.getMediaType()) {
            // For type 0, TextData always comes first. A room link, a share link, @-mentions and a
            // quote follow in that order, each one only when its key is present in params.
            case 0: {
                TextData textData = new TextData(text);
                message.addData(textData);
                // Only the presence of "ri" decides this. A missing "rt" becomes 0 through optInt.
                if (params.has("ri")) {
                    RoomUriData roomUriData = new RoomUriData();
                    roomUriData.setRoomId(params.optInt("ri"));
                    roomUriData.setRoomType(params.optInt("rt"));
                    message.addData(roomUriData);
                }

                // "slc" alone gates the share link. Title, URL and image default to empty strings
                // when their keys are missing.
                if (params.has("slc")) {
                    ShareLinkData linkData = new ShareLinkData();
                    linkData.setTitle(params.optString("slt"));
                    linkData.setContent(params.optString("slc"));
                    linkData.setUrl(params.optString("slu"));
                    linkData.setShareImageUrl(params.optString("surl"));
                    message.addData(linkData);
                }

                // This block uses strict getters. A non-array "at", or any entry without an int
                // "id" or a string "name", throws JSONException and loses the whole message. Every
                // mentioned user gets altType 1.
                if (params.has("at")) {
                    AltData altData = new AltData();
                    JSONArray atArray = params.getJSONArray("at");
                    for (int i = 0, length = atArray.length(); i < length; i++) {
                        JSONObject userObject = atArray.getJSONObject(i);
                        AltData.AltUser altUser = new AltData.AltUser(
                                userObject.getInt("id"),
                                userObject.getString("name"));
                        altUser.altType = 1;
                        altData.addAltUser(altUser);
                    }
                    message.addData(altData);
                }

                // A quote is built only when _quoteUserId is 0 or missing. Any non-zero value
                // skips the quote part entirely.
                if (params.has("_csid")) {
                    long quoteSmsID = params.optLong("_csid");
                    int quoteUserId = params.optInt("_quoteUserId");
                    if (quoteUserId == 0) {
                        GroupMessage quoteMsg = null;
                        // If the table cannot be obtained, quoteMsg stays null, and the quote is
                        // handled the same way as one not found in the local store.
                        GroupMessageTable table = DatabaseManager.getDataTable(AppDatabase.class, GroupMessageTable.class);
                        if (table != null) {
                            quoteMsg = table.getMessageBySmsId(groupId, quoteSmsID);
                        }
                        // When the quoted message is not found locally, the message being built
                        // stands in as the quoted message and the quote type is set. For example,
                        // a live push quoting smsID 42 that is not in the table gives
                        // QuoteMessageData(42, message) with quote type -2. From history, the
                        // quote type would be -3.
                        QuoteMessageData quoteMessageData = quoteMsg != null ? new QuoteMessageData(quoteSmsID, quoteMsg) :
                                new QuoteMessageData(quoteSmsID, message);

                        if (quoteMsg == null) {
                            quoteMessageData.setQuoteType(isHistoryMsg ? -3 : -2);
                        }
                        message.addData(quoteMessageData);
                    }
                }

                break;
            }

            case 2: {
                // Media types 2 and 27 read the same keys and differ only in the constructor
                // argument, 2 or 8.
                PictureAttachmentData attachmentData = new PictureAttachmentData(2);
                attachmentData.setFileName(params.optString("f"));
                attachmentData.setWebPath(params.optString("p"));
                attachmentData.setAspectRatio(params.optInt("ar"));
                message.addData(attachmentData);
                break;
            }

            case 27: {
                PictureAttachmentData attachmentData = new PictureAttachmentData(8);
                attachmentData.setFileName(params.optString("f"));
                attachmentData.setWebPath(params.optString("p"));
                attachmentData.setAspectRatio(params.optInt("ar"));
                message.addData(attachmentData);
                break;
            }

            // The _content text is kept as the short text alongside the file name and web path of
            // the full text.
            case 3: {
                LongTextAttachmentData textAttachmentData = new LongTextAttachmentData();
                textAttachmentData.setFileName(params.optString("f"));
                textAttachmentData.setWebPath(params.optString("p"));
                textAttachmentData.setShortText(text);
                message.addData(textAttachmentData);
                break;
            }

            // Types 4 and 35 share one branch. Package ID comes from "p", emoji ID from "f" and
            // emoji type from "st".
            case 4:
            case 35: {
                EmojiData emojiData = new EmojiData();
                emojiData.setEmojiPkgId(params.optInt("p"));
                emojiData.setEmojiId(params.optInt("f"));
                emojiData.setEmojiType(params.optInt("st"));
                message.addData(emojiData);
                break;
            }

            case 31: {
                VoiceMp3AttachmentData attachmentData = new VoiceMp3AttachmentData();
                attachmentData.setFileName(params.optString("f"));
                attachmentData.setWebPath(params.optString("p"));
                attachmentData.setDuration(params.optInt("t"));
                // The local path is derived from the file name just set, so a missing "f" passes
                // an empty name to CachePaths.groupVoicePath.
                attachmentData.setLocalPath(CachePaths.groupVoicePath(attachmentData.getFileName()));
                message.addData(attachmentData);
                break;
            }

            // For video, "fn", "wp" and "v_wp" are required: getString throws when any one is
            // missing and the message is lost. The other keys fall back to 0 or to an empty
            // string.
            case 6: {
                VideoAttachmentData videoAttachmentData = new VideoAttachmentData();
                videoAttachmentData.setAspectRatio(params.optInt("ar"));
                videoAttachmentData.setDuration(params.optInt("dt"));
                videoAttachmentData.setFileName(params.getString("fn"));
                videoAttachmentData.setWebPath(params.getString("wp"));

                videoAttachmentData.setVideoFileSize(params.optLong("v_fs"));
                videoAttachmentData.setVideoFileName(params.optString("v_fn"));
                videoAttachmentData.setVideoWebPath(params.getString("v_wp"));

                message.addData(videoAttachmentData);
                break;
            }

            case 8: {
                // Type 8 puts the _content text into a TipsData with tips type 0.
                TipsData tipsData = new TipsData();
                tipsData.setText(text);
                tipsData.setTipsType(0);
                message.addData(tipsData);
                break;
            }

            case 25: {
                // When "slc" is absent, a type 25 message is returned with no part from this
                // switch.
                if (params.has("slc")) {
                    ShareLinkData linkData = new ShareLinkData();
                    linkData.setTitle(params.optString("slt"));
                    linkData.setContent(params.optString("slc"));
                    linkData.setUrl(params.optString("slu"));
                    linkData.setShareImageUrl(params.optString("surl"));
                    message.addData(linkData);
                }
                break;
            }

            case 36: {
                // The RoomUriData is always created, but it is added only when "ri" is present.
                RoomUriData roomUriData = new RoomUriData();
                if (params.has("ri")) {
                    roomUriData.setRoomId(params.optInt("ri"));
                    roomUriData.setRoomType(params.optInt("rt"));
                    message.addData(roomUriData);
                }
                break;
            }

            case 100:
            case 200: {
                // GroupNotify.buildNotifyMessage fills the message from params. For live pushes,
                // onNotifyGroupSms also reads _notifyType from the same _exInfo to fire a separate
                // callback.
                GroupNotify.buildNotifyMessage(message, params);
                break;
            }

            case 16: {
                // The moment ID is read as a string, while the user ID and type are read as ints.
                ShareMomentData momentData = new ShareMomentData();
                momentData.setUserId(params.optInt("uid"));
                momentData.setMomentId(params.optString("tid"));
                momentData.setImage(params.optString("i"));
                momentData.setType(params.optInt("t"));
                momentData.setContent(text);
                message.addData(momentData);
                break;
            }

            case 38: {
                // RevokeData holds the revoked smsID, its leave time and the revoking user. A
                // TipsData of tips type 10 is added after it.
                RevokeData revokeData = new RevokeData();
                revokeData.setLeaveDT(params.optInt("ldt"));
                revokeData.setRevokeSmsID(JsonUtils.getLong(params, "sid"));
                revokeData.setRevokeUserId(params.optInt("ruid"));
                message.addData(revokeData);
                TipsData tips = new TipsData(10);
                message.addData(tips);
                break;
            }
            // ends here; case 17 is handled on its own
            case 17: {
                // This branch reads the same "ldt", "sid" and "ruid" keys and adds the same
                // RevokeData and TipsData(10) pair as type 38.
                RevokeData revokeData = new RevokeData();
                revokeData.setLeaveDT(params.optInt("ldt"));
                revokeData.setRevokeSmsID(JsonUtils.getLong(params, "sid"));
                revokeData.setRevokeUserId(params.optInt("ruid"));
                message.addData(revokeData);
                TipsData tips = new TipsData(10);
                message.addData(tips);
                break;
            }

            case 43: {
                // The card part is added only when "uid" is present. Otherwise the message carries
                // no part from this switch.
                SendCardData cardData = new SendCardData();
                if (params.has("uid")) {
                    cardData.userId = params.optInt("uid");
                    message.addData(cardData);
                }
                break;
            }

            // Any media type not listed above becomes a tips message: a TipsData of type 7 is
            // added and the media type is overwritten to 8. The msgType becomes 2000 only when
            // GroupManager reports the group's type as the FAMILY value.
            default:
                TipsData tipsData = new TipsData();
                tipsData.setTipsType(7);
                message.addData(tipsData);
                message.setMediaType(8);
                if (GroupManager.INSTANCE.getGroupType2(message.getGroupId()) == GroupType.FAMILY.getValue()) {
                    message.setMsgType(2000);
                }
                break;
        }

        // Bubble and mark parts are added after the switch, so any media type can carry them,
        // including the default tips rewrite.
        if (params.has("s_msg_bb")) {
            BubbleData bubbleData = new BubbleData(params.optInt("s_msg_bb"));
            message.addData(bubbleData);
        }

        // The key "ksl" alone gates the mark part. "ksc", "kspid" and "kspl" fall back to an empty
        // string or 0.
        if (params.has("ksl")) {
            MessageMarkData markData = new MessageMarkData();
            markData.setKsc(params.optString("ksc"));
            markData.setKsl(params.optInt("ksl"));
            markData.setKspid(params.optInt("kspid"));
            markData.setKspl(params.optInt("kspl"));
            message.addData(markData);
        }

        return message;
    }

    /**
     * Collects the group_id of each object entry in _groupList and skips entries that are not
     * objects. A missing list still reports an empty list, so the callback fires even when there
     * are no groups.
     */
    public static void onCheckGroupLatestSms(int requestId, String data) {
        try {
            JSONObject room = new JSONObject(data);
            JSONArray _groupList = room.optJSONArray("_groupList");
            List<Integer> groupIds = new ArrayList<>();
            if (_groupList != null) {
                for (int i = 0; i < _groupList.length(); i++) {
                    JSONObject obj = _groupList.optJSONObject(i);
                    if (obj != null) {
                        groupIds.add(obj.optInt("group_id"));
                    }
                }
            }
            sGroupResponse.onListResult(requestId, groupIds);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the whole payload and forwards the group ID and the new master ID to
     * onGroupSettingChanged.
     */
    public static void onChgGroupMaster(int requestId, String data) {
        try {
            GroupChangeMasterInfo groupChangeMasterInfo = sGson.fromJson(data, GroupChangeMasterInfo.class);
            int groupId = groupChangeMasterInfo.getGroupID();
            int masterId = groupChangeMasterInfo.getNewMasterID();
            sGroupResponse.onGroupSettingChanged(requestId, groupId, masterId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only the group ID of the parsed Group is forwarded, to onGroupStatusChanged.
     */
    public static void onCreateGroup(int requestId, String data) {
        try {
            Group group = sGson.fromJson(data, Group.class);
            sGroupResponse.onGroupStatusChanged(requestId, group.getGroupID());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Forwards the group ID from the parsed GroupDismissInfo to onGroupDeleted.
     */
    public static void onDismissGroup(int requestId, String data) {
        try {
            GroupDismissInfo groupDismissInfo = sGson.fromJson(data, GroupDismissInfo.class);
            sGroupResponse.onGroupDeleted(requestId, groupDismissInfo.getGroupID());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the group ID from the parsed GroupExitInfo to onGroupJoined.
     */
    public static void onExitGroup(int requestId, String data) {
        try {
            GroupExitInfo groupExitInfo = sGson.fromJson(data, GroupExitInfo.class);
            sGroupResponse.onGroupJoined(requestId, groupExitInfo.getGroupID());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Hands the whole parsed Group to onGroupInfo together with the request ID.
     */
    public static void onGetGroupInfo(int requestId, String data) {
        try {
            Group group = sGson.fromJson(data, Group.class);
            sGroupResponse.onGroupInfo(requestId, group);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Hands the parsed GroupMembers to onGroupMembers unchanged.
     */
    public static void onGetGroupMemberList(int requestId, String data) {
        try {
            GroupMembers groupMembers = sGson.fromJson(data, GroupMembers.class);
            sGroupResponse.onGroupMembers(requestId, groupMembers);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the group ID, member ID and member name, using 0 or an empty string when a key is
     * missing, and forwards them to onGroupApplyResult.
     */
    public static void onGetGroupMemberName(int requestId, String data) {
        try {
            JSONObject room = new JSONObject(data);
            int groupId = room.optInt("_groupID");
            int memberId = room.optInt("_memberID");
            String memberName = room.optString("_memberName");
            sGroupResponse.onGroupApplyResult(requestId, groupId, memberId, memberName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses one page of history. _isFirst counts as true only when it equals 1. _listPreID and
     * _listNextID pass through unchanged and become 0 when missing. A JSONException in any single
     * message aborts the whole page, and no callback fires.
     */
    public static void onGetHistoryGroupSms(int requestId, String data) {
        try {
            JSONObject room = new JSONObject(data);
            int groupId = room.optInt("_groupID");
            long listPreId = room.optLong("_listPreID");
            long listNextId = room.optLong("_listNextID");
            JSONArray _list = room.optJSONArray("_list");
            boolean isFirst = room.optInt("_isFirst") == 1;
            List<GroupMessage> messages = new ArrayList<>();
            if (_list != null && _list.length() > 0) {
                for (int i = 0; i < _list.length(); i++) {
                    JSONObject obj = _list.optJSONObject(i);
                    if (obj != null) {
                        GroupMessage message = jsonToMessage(obj, groupId, true);
                        // History messages whose sender is the current user are switched to IOType
                        // 0 and state 2. Every other message keeps IOType 1 from jsonToMessage.
                        if (message.getUserId() == MasterManager.getMasterId()) {
                            message.setIOType(0);
                            message.setState(2);
                        }
                        messages.add(message);
                    }
                }
            }
            sGroupResponse.onGroupHistoryLoaded(requestId, groupId, listPreId, listNextId, isFirst, messages);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the parsed MyGroups to onMyGroupsLoaded.
     */
    public static void onGetMyGroupList(int requestId, String data) {
        try {
            MyGroups myGroups = sGson.fromJson(data, MyGroups.class);
            sGroupResponse.onMyGroupsLoaded(requestId, myGroups);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Forwards only the group ID of the parsed Group, to onGroupUpdated.
     */
    public static void onInviteJoinGroup(int requestId, String data) {
        try {
            Group group = sGson.fromJson(data, Group.class);
            sGroupResponse.onGroupUpdated(requestId, group.getGroupID());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the parsed KickOutGroupMembers to onMembersKickedOutOfGroup.
     */
    public static void onKickOutGroupMember(int requestId, String data) {
        try {
            KickOutGroupMembers groupMembers = sGson.fromJson(data, KickOutGroupMembers.class);
            sGroupResponse.onMembersKickedOutOfGroup(requestId, groupMembers);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the group ID and _groupCustomAvatar to onGroupRemarkChanged. A missing avatar
     * becomes an empty string.
     */
    public static void onModifyGroupAvatar(int requestId, String data) {
        try {
            JSONObject room = new JSONObject(data);
            int groupId = room.optInt("_groupID");
            String customAvatar = room.optString("_groupCustomAvatar");
            sGroupResponse.onGroupRemarkChanged(requestId, groupId, customAvatar);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the group ID and the indisturb value of the parsed Group to onGroupMemberChanged.
     */
    public static void onModifyGroupIndisturb(int requestId, String data) {
        try {
            Group group = sGson.fromJson(data, Group.class);
            sGroupResponse.onGroupMemberChanged(requestId, group.getGroupID(), group.getIndisturb());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Forwards the group ID and the invite state of the parsed Group to onGroupMuteChanged.
     */
    public static void onModifyGroupInviteState(int requestId, String data) {
        try {
            Group group = sGson.fromJson(data, Group.class);
            sGroupResponse.onGroupMuteChanged(requestId, group.getGroupID(), group.getInviteState());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the group ID and _memberName to onGroupNotice. No member ID is read.
     */
    public static void onModifyGroupMemberName(int requestId, String data) {
        try {
            JSONObject room = new JSONObject(data);
            int groupId = room.optInt("_groupID");
            String memberName = room.optString("_memberName");
            sGroupResponse.onGroupNotice(requestId, groupId, memberName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Forwards the group ID and the group name of the parsed Group to onGroupJoinFailed.
     */
    public static void onModifyGroupName(int requestId, String data) {
        try {
            Group group = sGson.fromJson(data, Group.class);
            sGroupResponse.onGroupJoinFailed(requestId, group.getGroupID(), group.getGroupName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the group ID and the send-message state of the parsed Group to onGroupRoleChanged.
     */
    public static void onModifyGroupSendMessageState(int requestId, String data) {
        try {
            Group group = sGson.fromJson(data, Group.class);
            sGroupResponse.onGroupRoleChanged(requestId, group.getGroupID(), group.getSendMessageState());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The request ID is not used. The parsed Group alone goes to onGroupLoaded.
     */
    public static void onNotifyGroupInfoChg(int requestId, String data) {
        try {
            Group group = sGson.fromJson(data, Group.class);
            sGroupResponse.onGroupLoaded(group);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a live group message push. The message is built first. For media types 100 and 200,
     * _exInfo is parsed again and _notifyType selects one structural callback. Then
     * shouldMarkFamily runs, and the message is delivered unless its msgType is 9899999.
     */
    public static void onNotifyGroupSms(int requestId, String data) {
        try {
            JSONObject room = new JSONObject(data);
            GroupMessage message;
            int groupId = room.optInt("_groupID");
            int mediaType = room.optInt("_mediaType");

            // The message is built before the notify switch because cases 1 and 6 take the owner
            // ID from it.
            message = jsonToMessage(room, groupId, false);
            if (mediaType == 100 || mediaType == 200) {
                String jsonStr = room.optString("_exInfo");
                JSONObject params = new JSONObject(jsonStr);
                // A missing _notifyType gives -1, which matches no case, so only the message
                // delivery below happens.
                int notifyType = params.optInt("_notifyType", -1);
                switch (notifyType) {
                    /**
                     * 建群
                     */
                    case 1:
                        String inviteName = params.optString("_inviteName");
                        List<Member> memberList = new ArrayList<>();
                        JSONArray _memberList = params.optJSONArray("_memberList");
                        if (_memberList != null) {
                            for (int i = 0; i < _memberList.length(); i++) {
                                JSONObject obj = _memberList.optJSONObject(i);
                                if (obj != null) {
                                    // member_name is passed as both the second and the third
                                    // constructor argument. Entries that are not objects are
                                    // skipped.
                                    memberList.add(new Member(obj.optInt("member_id"), obj.optString("member_name"), obj.optString("member_name")));
                                }
                            }
                        }
                        // The owner ID comes from the message built above, and the inviter name
                        // from _inviteName.
                        GroupCreateResult groupCreateResult = new GroupCreateResult(groupId, message.getOwnerId(), inviteName, memberList);
                        sGroupResponse.onGroupCreateResult(groupCreateResult);
                        break;
                    /**
                     * 邀请
                     */
                    case 2:
                        int inviteId1 = params.optInt("_inviteId");
                        String inviteName1 = params.optString("_inviteName");
                        List<Member> memberList1 = new ArrayList<>();
                        JSONArray _memberList1 = params.optJSONArray("_memberList");
                        if (_memberList1 != null) {
                            for (int i = 0; i < _memberList1.length(); i++) {
                                JSONObject obj = _memberList1.optJSONObject(i);
                                if (obj != null) {
                                    memberList1.add(new Member(obj.optInt("member_id"), obj.optString("member_name"), obj.optString("member_name")));
                                }
                            }
                        }
                        // Unlike case 1, the invite result carries _inviteId from params, with the
                        // group ID and the member list.
                        GroupInviteResult groupInviteResult = new GroupInviteResult(groupId, inviteId1, inviteName1, memberList1);
                        sGroupResponse.onGroupInviteResult(groupInviteResult);
                        break;
                    /**
                     * 更换管理员
                     */
                    case 3:
                        int _oldMasterID = params.optInt("_oldMasterID");
                        String _oldMasterName = params.optString("_oldMasterName");
                        int _newMasterID = params.optInt("_newMasterID");
                        String _newMasterName = params.optString("_newMasterName");
                        // Both the old and the new master, ID and name, are read from params.
                        // Missing values become 0 or an empty string.
                        GroupChangeMasterInfo groupChangeMasterInfo = new GroupChangeMasterInfo(groupId, _newMasterID, _newMasterName, _oldMasterID, _oldMasterName);
                        sGroupResponse.onGroupMasterChanged(groupChangeMasterInfo);
                        break;
                    /**
                     * 踢人
                     */
                    case 4:
                        String _masterName = params.optString("_masterName");
                        // Only _masterName is read, so the kick-out result always carries an empty
                        // member list.
                        KickOutGroupMembers kickOutGroupMembers = new KickOutGroupMembers(groupId, _masterName, new ArrayList<Member>());
                        sGroupResponse.onMembersKickedOut(kickOutGroupMembers);
                        break;
                    /**
                     * 退群
                     */
                    case 5:
                        int memberId = params.optInt("_memberID");
                        String memberName = params.optString("_memberName");
                        // The leaving member's ID and name come from _memberID and _memberName in
                        // params.
                        GroupExitInfo groupExitInfo = new GroupExitInfo(groupId, memberId, memberName);
                        sGroupResponse.onGroupExited(groupExitInfo);
                        break;
                    /**
                     * 解散群
                     */
                    case 6:
                        String _masterName1 = params.optString("_masterName");
                        // The dismissal takes the owner ID from the built message and the master
                        // name from params.
                        GroupDismissInfo groupDismissInfo = new GroupDismissInfo(groupId, message.getOwnerId(), _masterName1);
                        sGroupResponse.onGroupDismissed(groupDismissInfo);
                        break;
                }
            }

            // Runs on every pushed message, notify or not, before the msgType check below.
            GroupChatManager.INSTANCE.shouldMarkFamily(message);
            // Messages whose msgType is 9899999 are not passed to onGroupMessageReceived. Notify
            // callbacks fired above have already run whatever the type.
            if (message.getMsgType() != 9899999) {
                // Bubble and mark parts are flagged as new only when the top activity is a
                // GroupChatUINew. Otherwise they keep their default flag.
                if (AppContext.getTopActivity() instanceof GroupChatUINew) {
                    BubbleData bubbleData = message.getData(BubbleData.class);
                    if (bubbleData != null) {
                        bubbleData.setNew(true);
                    }
                    MessageMarkData messageMarkData = message.getData(MessageMarkData.class);
                    if (messageMarkData != null) {
                        messageMarkData.setNew(true);
                    }
                }
                sGroupResponse.onGroupMessageReceived(groupId, message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Acknowledges a sent message. The sequence ID, server smsID, media type and send time go to
     * onGroupMessageSent, each 0 when missing.
     */
    public static void onSendGroupSms(int requestId, String data) {
        try {
            JSONObject room = new JSONObject(data);
            int groupId = room.optInt("_groupID");
            int _seqID = room.optInt("_seqID");
            long _smsID = room.optLong("_smsID");
            int _sendDT = room.optInt("_sendDT");
            int mediaType = room.optInt("_mediaType");
            sGroupResponse.onGroupMessageSent(requestId, groupId, _seqID, _smsID, mediaType, _sendDT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Forwards the group ID and the public message of the parsed Group to onGroupNameUpdated.
     */
    public static void onSetGroupPublicMsg(int requestId, String data) {
        try {
            Group group = sGson.fromJson(data, Group.class);
            sGroupResponse.onGroupNameUpdated(requestId, group.getGroupID(), group.getPublicMsg());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
