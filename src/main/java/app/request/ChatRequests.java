/*
 * Builds request maps for chat, feedback, chat-background, greeting and tutor-invite commands, and
 * passes each one to PpcpBridge under a command name. Most methods copy their arguments straight
 * into underscore-prefixed keys. sendMsg is the large one: it flattens a Message, and whichever
 * typed data it carries, into top-level fields plus a JSON string under _exInfo. The sender id and
 * name come from MasterManager, and gender from UserCardManager's master card, all read at call
 * time. Nothing is returned.
 */
package app.request;

import android.text.TextUtils;

import app.bridge.PpcpBridge;

import app.chat.message.ChatMessageManager;

import chatroom.core.model.BindUserBondCardData;

import cn.velmeria.common.torvedor.base.manager.MasterManager;

import java.util.HashMap;
import java.util.Map;

import message.model.BestFriendInviteMessageData;
import message.model.ChatExpectPagerData;
import message.model.CommonContentData;
import message.model.EmojiData;
import message.model.ExpectData;
import message.model.ExpressionData;
import message.model.FeedbackMsgData;
import message.model.FromMapTipsData;
import message.model.FromModuleData;
import message.model.GiftChatData;
import message.model.LongTextAttachmentData;
import message.model.Message;
import message.model.MessageMarkData;
import message.model.OrnamentGiftMessageData;
import message.model.PictureAttachmentData;
import message.model.RevokeData;
import message.model.RoomUriData;
import message.model.SendCardData;
import message.model.ShareLinkData;
import message.model.ShareMomentData;
import message.model.TextData;
import message.model.TopicInviteData;
import message.model.VideoAttachmentData;
import message.model.VoiceAttachmentData;
import message.model.VoiceMp3AttachmentData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pet.model.PetDivinationData;

import chat.message2.QuoteMessageData;

import app.prefs.UserSettings;

import app.task2.TaskManager;

import app.analytics.UserCardManager;

/**
 * @Description 聊天类请求封装
 */
public abstract class ChatRequests {
    /**
     * @Description 取聊天新的消息列表
     */
    public static void checkMsg() {
        // There are no arguments, so the map is null; querySayHelloCnt sends an empty map instead.
        PpcpBridge.requestWithMap("checkMsg", null);
    }

    /**
     * @Description 取聊天缓存的消息列表
     */
    public static void getMsgCache(int toUserId) {
        // Here toUserId goes under _userID, whereas sendMsg puts the master's own id under that
        // key.
        Map<String, Object> reqMap = new HashMap<>();
        reqMap.put("_userID", toUserId);
        PpcpBridge.requestWithMap("getMsgCache", reqMap);
    }

    /**
     * @Description 设置消息列表读取起始消息位置
     */
    public static void setMaxRecvMsgID(long lastId) {
        Map<String, Object> reqMap = new HashMap<>();
        reqMap.put("_maxMsgID", lastId);
        PpcpBridge.requestWithMap("setMaxRecvMsgID", reqMap);
    }

    /**
     * @Description 发送聊天消息
     */
    public static void sendMsg(int toUserId, Message message, int chatSceneId, long wealth, int grade,
                               int charm, int gender, int msgFromModule) {
        Map<String, Object> reqMap = new HashMap<>();
        // The sender id and name come from MasterManager, not from the arguments; toUserId is the
        // receiver and goes under _recverID.
        reqMap.put("_userID", MasterManager.getMasterId());
        reqMap.put("_userName", MasterManager.getMasterName());
        reqMap.put("_wealth", wealth);
        reqMap.put("_grade", grade);
        reqMap.put("_charm", charm);
        reqMap.put("_gender", gender);
        reqMap.put("_recverID", toUserId);
        // _seqID is taken from the message, and the rookie branch below registers this same seq
        // id.
        reqMap.put("_seqID", message.getSeqId());
        reqMap.put("_chatsceneID", chatSceneId);
        // _chatBgm is 1 only when both settings checks pass for this peer; the && skips the second
        // check when the first one is false.
        boolean isHaveChatMusic = UserSettings.isChatSceneMusicHaveMasterId(toUserId) &&
                UserSettings.isChatSceneMusicStateFlag(MasterManager.getMasterId(), toUserId);

        reqMap.put("_chatBgm", isHaveChatMusic ? 1 : 0);
        reqMap.put("_fromModule", msgFromModule);

        JSONObject exInfo = new JSONObject();
        try {
            // A message type of 0 is sent as sms type 101; any other value is sent unchanged.
            if (message.getMsgType() == 0) {
                reqMap.put("_smsType", 101);
            } else {
                reqMap.put("_smsType", message.getMsgType());
            }

            reqMap.put("_mediaType", message.getMediaType());

            // For a peer at the rookie first step, exInfo gets rd=1 and the message seq id is
            // registered with ChatMessageManager for that peer, before any data block is read.
            if (TaskManager.isRookieAtStepOne(toUserId)) {
                exInfo.put("rd", 1);
                ChatMessageManager.setSendStatusCode(message.getSeqId(), toUserId);
            }

            // ex_obj and cst_obj each hold whatever buildData returns, and each is added only when
            // both the content data and that object are non-null.
            CommonContentData ccData = message.getData(CommonContentData.class);
            if (ccData != null) {
                if (ccData.getExtraObj() != null) {
                    exInfo.put("ex_obj", ccData.getExtraObj().buildData());
                }
                if (ccData.getCstObj() != null) {
                    exInfo.put("cst_obj", ccData.getCstObj().buildData());
                }
            }

            // _smsContent can be written by three blocks, in the order text, long-text short form,
            // shared-moment content, and the last one present wins. Example: a message with both
            // TextData and LongTextAttachmentData sends the short text.
            TextData textData = message.getData(TextData.class);
            if (textData != null) {
                reqMap.put("_smsContent", textData.getText());
            }

            // Long text sends only its short text as the body; the full text is referenced by file
            // name f and web path p.
            LongTextAttachmentData longTextAttachmentData = message.
                    getData(LongTextAttachmentData.class);
            if (longTextAttachmentData != null) {
                reqMap.put("_smsContent", longTextAttachmentData.getShortText());
                exInfo.put("f", longTextAttachmentData.getFileName());
                exInfo.put("p", longTextAttachmentData.getWebPath());
            }

            // The data blocks below share short keys such as f, p, t, ar, pid, pt, pcnt, uid and
            // tid. JSONObject.put replaces an existing value, so when a message carries several of
            // these types, the block further down wins. Example: VoiceMp3AttachmentData, read
            // after VoiceAttachmentData, overwrites f, p and t.
            VoiceAttachmentData voiceAttachmentData = message.
                    getData(VoiceAttachmentData.class);
            if (voiceAttachmentData != null) {
                exInfo.put("f", voiceAttachmentData.getFileName());
                exInfo.put("p", voiceAttachmentData.getWebPath());
                exInfo.put("t", voiceAttachmentData.getDuration());
            }
            VoiceMp3AttachmentData voiceMp3AttachmentData = message.
                    getData(VoiceMp3AttachmentData.class);
            if (voiceMp3AttachmentData != null) {
                exInfo.put("f", voiceMp3AttachmentData.getFileName());
                exInfo.put("p", voiceMp3AttachmentData.getWebPath());
                exInfo.put("t", voiceMp3AttachmentData.getDuration());
            }

            PictureAttachmentData photoAttachment = 
                    message.getData(PictureAttachmentData.class);
            // Pictures add their aspect ratio as ar, a key that video and expression data write
            // again further down.
            if (photoAttachment != null) {
                exInfo.put("f", photoAttachment.getFileName());
                exInfo.put("p", photoAttachment.getWebPath());
                exInfo.put("ar", photoAttachment.getAspectRatio());
            }

            VideoAttachmentData videoAttachment = 
                    message.getData(VideoAttachmentData.class);
            if (videoAttachment != null) {
                // Video sends one file name and web path under fn and wp, and a second set under
                // v_fn, v_wp and v_fs, so it never touches f or p.
                exInfo.put("ar", videoAttachment.getAspectRatio());
                exInfo.put("dt", videoAttachment.getDuration());
                exInfo.put("fn", videoAttachment.getFileName());
                exInfo.put("wp", videoAttachment.getWebPath());
                exInfo.put("v_fs", videoAttachment.getVideoFileSize());
                exInfo.put("v_fn", videoAttachment.getVideoFileName());
                exInfo.put("v_wp", videoAttachment.getVideoWebPath());
            }

            ExpressionData expressionData = 
                    message.getData(ExpressionData.class);
            if (expressionData != null) {
                exInfo.put("id", expressionData.getPicId());
                exInfo.put("at", expressionData.getAttachType());
                exInfo.put("ar", expressionData.getAspectRatio());
            }

            EmojiData emojiData = 
                    message.getData(EmojiData.class);
            if (emojiData != null) {
                // Emoji reuses p for the package id and f for the emoji id, and sends the package
                // id a second time under s_msg_ej.
                exInfo.put("p", emojiData.getEmojiPkgId());
                exInfo.put("f", emojiData.getEmojiId());
                exInfo.put("st", emojiData.getEmojiType());
                exInfo.put("s_msg_ej", emojiData.getEmojiPkgId());
            }
            ShareLinkData shareLinkData = 
                    message.getData(ShareLinkData.class);
            if (shareLinkData != null) {
                exInfo.put("slt", shareLinkData.getTitle());
                exInfo.put("slc", shareLinkData.getContent());
                exInfo.put("slu", shareLinkData.getUrl());
                exInfo.put("surl", shareLinkData.getShareImageUrl());
            }

            ShareMomentData shareMomentData = 
                    message.getData(ShareMomentData.class);
            // A shared moment also replaces the body with its content. It writes uid, tid and t,
            // which SendCardData, BestFriendInviteMessageData and BindUserBondCardData can
            // overwrite further down.
            if (shareMomentData != null) {
                exInfo.put("uid", shareMomentData.getUserId());
                exInfo.put("tid", shareMomentData.getMomentId());
                exInfo.put("i", shareMomentData.getImage());
                exInfo.put("t", shareMomentData.getType());
                reqMap.put("_smsContent", shareMomentData.getContent());
            }

            FeedbackMsgData feedbackMsgData = 
                    message.getData(FeedbackMsgData.class);
            // Feedback fields go into exInfo here under i_ keys; sendFeedback sends the same
            // fields as flat top-level keys instead.
            if (feedbackMsgData != null) {
                exInfo.put("i_un", feedbackMsgData.getUserName());
                exInfo.put("i_po", feedbackMsgData.getPhoneOS());
                exInfo.put("i_pn", feedbackMsgData.getPhoneNum());
                exInfo.put("i_pov", feedbackMsgData.getPhoneOSVer());
                exInfo.put("i_pt", feedbackMsgData.getPhoneType());
                exInfo.put("i_cv", feedbackMsgData.getClientVersion());
                exInfo.put("i_wv", feedbackMsgData.getWealthValue());
                exInfo.put("i_wl", feedbackMsgData.getWealthLevel());
                exInfo.put("i_gv", feedbackMsgData.getGradeValue());
                exInfo.put("i_gl", feedbackMsgData.getGradeLevel());
                exInfo.put("i_c", feedbackMsgData.getCharm());
                exInfo.put("i_cb", feedbackMsgData.getContribute());
            }

            RevokeData revokeData = 
                    message.getData(RevokeData.class);
            if (revokeData != null) {
                exInfo.put("sid", revokeData.getRevokeSmsID());
                exInfo.put("ldt", revokeData.getLeaveDT());
            }

            GiftChatData giftChatData = message.getData(GiftChatData.class);
            if (giftChatData != null) {
                // Gift data writes pid, pt and pcnt, which best-friend and pet-divination data
                // further down can overwrite.
                exInfo.put("ggid", giftChatData.getGiverId());
                exInfo.put("ggn", giftChatData.getGiverName());
                exInfo.put("grid", giftChatData.getReceiverId());
                exInfo.put("grn", giftChatData.getReceiveName());
                exInfo.put("pid", giftChatData.getProductId());
                exInfo.put("pt", giftChatData.getProductType());
                exInfo.put("iid", giftChatData.getItemId());
                exInfo.put("isid", giftChatData.getItemSubId());
                exInfo.put("pcnt", giftChatData.getProductCnt());
                exInfo.put("give_module", giftChatData.getGiveModule());
            }

            RoomUriData roomUriData = message.getData(RoomUriData.class);
            if (roomUriData != null) {
                exInfo.put("ri", roomUriData.getRoomId());
                exInfo.put("rt", roomUriData.getRoomType());
            }

            OrnamentGiftMessageData ornamentData = message.
                    getData(OrnamentGiftMessageData.class);
            if (ornamentData != null) {
                exInfo.put("ornamentId", ornamentData.ornamentId);
                exInfo.put("ornamentType", ornamentData.ornamentType);
                exInfo.put("duration", ornamentData.duration);
            }

            BestFriendInviteMessageData bestfriendData = message.
                    getData(BestFriendInviteMessageData.class);
            // Best-friend invites write pid, pcnt and tid. pid and pcnt are also used by gift data
            // above, and pid again by pet data below.
            if (bestfriendData != null) {
                exInfo.put("aid", bestfriendData.applyId);
                exInfo.put("pid", bestfriendData.productId);
                exInfo.put("pcnt", bestfriendData.productCnt);
                exInfo.put("ft", bestfriendData.friendType);
                exInfo.put("tid", bestfriendData.titleId);
                exInfo.put("it", bestfriendData.inviteType);
            }

            SendCardData sendCardData = message.getData(SendCardData.class);
            if (sendCardData != null) {
                exInfo.put("uid", sendCardData.userId);
            }
            FromMapTipsData fromMapTipsData = message.getData(FromMapTipsData.class);
            if (fromMapTipsData != null) {
                exInfo.put("name", fromMapTipsData.getName());
                exInfo.put("dst", fromMapTipsData.getDistance());
            }

            FromModuleData fromModuleData = message.getData(FromModuleData.class);
            // A module is recorded as fm only when it is positive; this is separate from the
            // msgFromModule argument already stored under _fromModule.
            if (fromModuleData != null && fromModuleData.getFromModule() > 0) {
                exInfo.put("fm", fromModuleData.getFromModule());
            }

            ExpectData expectData = message.getData(ExpectData.class);
            if (expectData != null) {
                exInfo.put("exp_uid", expectData.getUserId());
                exInfo.put("exp_id", expectData.getExpectId());
                exInfo.put("exp_c", expectData.getExpectText());
            }

            ChatExpectPagerData expectPagerData = message.getData(ChatExpectPagerData.class);
            if (expectPagerData != null) {
                exInfo.put("cep_i", expectPagerData.getProgolueId());
                exInfo.put("cep_c", expectPagerData.getInputContent());
            }

            TopicInviteData topicInviteData = message.getData(TopicInviteData.class);
            if (topicInviteData != null) {
                exInfo.put("topic_id", topicInviteData.getTopicId());
                exInfo.put("av", topicInviteData.getAvatar());
                exInfo.put("topic_name", topicInviteData.getTopicName());
            }

            QuoteMessageData quoteMessageData = message.getData(QuoteMessageData.class);
            if (quoteMessageData != null) {
                    // Only the csid of the quoted message is sent.
                    exInfo.put("_csid", quoteMessageData.getCsid());
            }

            PetDivinationData petDivinationData = message.getData(PetDivinationData.class);
            if (petDivinationData != null) {
                // Pet data comes after gift and best-friend data, so its pid and pt take
                // precedence when several are present.
                exInfo.put("pid", petDivinationData.getPetId());
                exInfo.put("pt", petDivinationData.getPetType());
                exInfo.put("pl", petDivinationData.getPetLevel());
            }
            MessageMarkData messageMarkData = message.getData(MessageMarkData.class);
            if (messageMarkData != null) {
                exInfo.put("ksc", messageMarkData.getKsc());
                exInfo.put("ksl", messageMarkData.getKsl());
                exInfo.put("kspid", messageMarkData.getKspid());
                exInfo.put("kspl", messageMarkData.getKspl());
            }
            BindUserBondCardData bindUserBondCardData = message.getData(BindUserBondCardData.class);
            // Bond-card data comes last, so its title under t overrides any t from voice or moment
            // data.
            if (bindUserBondCardData != null) {
                exInfo.put("t", bindUserBondCardData.getTitle());
                exInfo.put("na", bindUserBondCardData.getNameA());
                exInfo.put("nb", bindUserBondCardData.getNameB());
                exInfo.put("nid", bindUserBondCardData.getBindCardId());
            }
        } catch (JSONException e) {
            // A JSONException only prints its trace. Whatever was already added to reqMap and
            // exInfo is still sent, and the remaining blocks are skipped.
            e.printStackTrace();
        }

        // exInfo goes out as a JSON string, which is "{}" when no block added anything.
        reqMap.put("_exInfo", exInfo.toString());

        // TextUtils.isEmpty also treats a missing key (null) as empty, so _smsContent is always
        // present, at worst as an empty string.
        if (TextUtils.isEmpty((String) reqMap.get("_smsContent"))) {
            reqMap.put("_smsContent", "");
        }
        PpcpBridge.requestWithMap("sendMsg", reqMap);
    }

    /**
     * @Description 消息回复
     */
    public static void sendMsgReply(int recverId, int senderId, long seqId,
                                    long smsId, int smsState, int replyServerId) {
        // All six ids and states are copied from the arguments; no MasterManager data is added
        // here.
        Map<String, Object> reqMap = new HashMap<>();
        reqMap.put("_recverID", recverId);
        reqMap.put("_senderID", senderId);
        reqMap.put("_seqID", seqId);
        reqMap.put("_smsID", smsId);
        reqMap.put("_smsState", smsState);
        reqMap.put("_replyServerID", replyServerId);
        PpcpBridge.requestWithMap("sendMsgReply", reqMap);
    }

    /**
     * @Description 意见反馈 -- 发起问卷调查
     */
    public static void selectFeedbackQuestion(int feedbackId, int idx) {
        Map<String, Object> reqMap = new HashMap<>();
        reqMap.put("_feedbackID", feedbackId);
        reqMap.put("_questionID", idx);
        PpcpBridge.requestWithMap("selectFeedbackQuestion", reqMap);
    }

    /**
     * @Description 用户输入状态（是否输入中）
     */
    public static void inputState(int inputState, int toUserId) {
        Map<String, Object> reqMap = new HashMap<>();
        reqMap.put("_state", inputState);
        reqMap.put("_peerID", toUserId);
        PpcpBridge.requestWithMap("inputState", reqMap);
    }

    /**
     * @Description 意见反馈 -- 用户自定义发送内容
     */
    public static void sendFeedback(Message message) {
        Map<String, Object> reqMap = new HashMap<>();
        // Unlike sendMsg, every field is a flat key in reqMap with no exInfo JSON, and a missing
        // data type leaves its keys out entirely.
        reqMap.put("_mediaType", message.getMediaType());
        reqMap.put("_isMatch", message.getIsMatch());
        reqMap.put("_seqID", message.getSeqId());

        TextData textData = message.getData(TextData.class);
        if (textData != null) {
            reqMap.put("_content", textData.getText());
        }

        PictureAttachmentData photoAttachment = 
                message.getData(PictureAttachmentData.class);
        if (photoAttachment != null) {
            reqMap.put("_fileName", photoAttachment.getFileName());
            reqMap.put("_filePath", photoAttachment.getWebPath());
        }

        FeedbackMsgData feedbackMsgData = 
                message.getData(FeedbackMsgData.class);
        if (feedbackMsgData != null) {
            reqMap.put("_userName", feedbackMsgData.getUserName());
            reqMap.put("_phoneOS", feedbackMsgData.getPhoneOS());
            reqMap.put("_phoneNum", feedbackMsgData.getPhoneNum());
            reqMap.put("_phoneOSVer", feedbackMsgData.getPhoneOSVer());
            reqMap.put("_phoneType", feedbackMsgData.getPhoneType());
            reqMap.put("_clientVersion", feedbackMsgData.getClientVersion());
            reqMap.put("_wealthValue", feedbackMsgData.getWealthValue());
            reqMap.put("_wealthLevel", feedbackMsgData.getWealthLevel());
            reqMap.put("_gradeValue", feedbackMsgData.getGradeValue());
            reqMap.put("_gradeLevel", feedbackMsgData.getGradeLevel());
            reqMap.put("_charm", feedbackMsgData.getCharm());
            reqMap.put("_contribute", feedbackMsgData.getContribute());
        }

        PpcpBridge.requestWithMap("sendFeedback", reqMap);
    }

    /**
     * @Description 撩客圈招呼
     */
    public static void sayHello(String uNames, int num, JSONArray uIds) {
        Map<String, Object> reqMap = new HashMap<>();
        reqMap.put("_userName", uNames);
        reqMap.put("_gender", num);
        // _phoneOS is fixed at 1 here and in the two chat-scene methods below. num is sent under
        // _gender, and uIds as the JSONArray itself.
        reqMap.put("_phoneOS", 1);
        reqMap.put("_list", uIds);
        PpcpBridge.requestWithMap("sayHello", reqMap);
    }

    /**
     * @Description 撩客圈招呼
     */
    public static void querySayHelloCnt() {
        // This sends an empty map rather than null.
        PpcpBridge.requestWithMap("querySayHelloCnt", new HashMap<String, Object>());
    }

    /**
     * @Description 设置聊天背景
     */
    public static void setChatscene(int peerId, int chatSceneId) {
        Map<String, Object> reqMap = new HashMap<>();
        // The master's name and gender are sent along with the peer and scene ids, and are read at
        // call time.
        reqMap.put("_userName", MasterManager.getMasterName());
        reqMap.put("_gender", UserCardManager.getMasterCard().getGenderType());
        reqMap.put("_phoneOS", 1);
        reqMap.put("_peerID", peerId);
        reqMap.put("_chatsceneID", chatSceneId);
        PpcpBridge.requestWithMap("setChatscene", reqMap);
    }

    /**
     * @Description 设置背景
     */
    public static void chatsceneAction(int peerId, int chatSceneId, int action) {
        Map<String, Object> reqMap = new HashMap<>();
        reqMap.put("_gender", UserCardManager.getMasterCard().getGenderType());
        reqMap.put("_phoneOS", 1);
        reqMap.put("_peerID", peerId);
        // chatSceneId is sent as _actionID and action as _module.
        reqMap.put("_actionID", chatSceneId);
        reqMap.put("_module", action);
        reqMap.put("_userName", MasterManager.getMasterName());
        PpcpBridge.requestWithMap("chatsceneAction", reqMap);
    }

    /**
     * @Description 获取背景信息
     */
    public static void queryChatscene(int peerId) {
        Map<String, Object> reqMap = new HashMap<>();
        reqMap.put("_peerID", peerId);
        PpcpBridge.requestWithMap("queryChatscene", reqMap);
    }

    /**
     * @Description 读消息
     */

    public static void setReadMessage(int senderId, int module) {
        // module is sent under _msgsType and the sender under _userID.
        Map<String, Object> reqMap = new HashMap<>();
        reqMap.put("_userID", senderId);
        reqMap.put("_msgsType", module);
        PpcpBridge.requestWithMap("setReadMessage", reqMap);
    }

    /**
     * @Description 读消息
     */

    public static void queryReadMessage(int senderId, int module) {
        // This builds the same map as setReadMessage; the two differ only in the command name.
        Map<String, Object> reqMap = new HashMap<>();
        reqMap.put("_userID", senderId);
        reqMap.put("_msgsType", module);
        PpcpBridge.requestWithMap("queryReadMessage", reqMap);
    }





    /**
     * @Description 获取聊天推荐房间列表
     */
    public static void getRecomRoomList(int grade, int gender, int pageNum, int pageSize) {
        Map<String, Object> reqMap = new HashMap<>();
        // Arguments go out under other key names: grade as _userID, pageSize as _type and pageNum
        // as _grade, while gender keeps _gender.
        reqMap.put("_userID", grade);
        reqMap.put("_gender", gender);
        reqMap.put("_type", pageSize);
        reqMap.put("_grade", pageNum);
        PpcpBridge.requestWithMap("getRecomRoomList", reqMap);
    }

    @SuppressWarnings({"unchecked", "MagicConstant"})
    public static void joinFriendDice(int chatSceneId) {
        Map<String, Object> reqMap = new HashMap<>();
        // The argument named chatSceneId is sent as _peerID.
        reqMap.put("_peerID", chatSceneId);
        PpcpBridge.requestWithMap("joinFriendDice", reqMap);
    }

    public static void addAccompanyInvite(int uid) {
        Map<String, Object> reqMap = new HashMap<>();
        // addAccompanyInvite and giveUpRookie send the uid as _rookieID, while dealAccompanyInvite
        // sends it as _tutorID with is_accept as _opType.
        reqMap.put("_rookieID", uid);
        PpcpBridge.requestWithMap("addAccompanyInvite", reqMap);
    }

    public static void dealAccompanyInvite(int uid, int is_accept) {
        Map<String, Object> reqMap = new HashMap<>();
        reqMap.put("_tutorID", uid);
        reqMap.put("_opType", is_accept);
        PpcpBridge.requestWithMap("dealAccompanyInvite", reqMap);
    }

    /**
     * 解除指导关系
     */
    public static void giveUpRookie(int uid) {
        Map<String, Object> reqMap = new HashMap<>();
        reqMap.put("_rookieID", uid);
        PpcpBridge.requestWithMap("giveUpRookie", reqMap);
    }
}
