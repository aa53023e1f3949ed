/*
 * Turns a received JSON envelope into the matching MessageData subclass. The envelope's type code
 * picks the class. For the action, attachment and tips codes, a helper first opens the inner data
 * JSON and chooses among several subclasses by a discriminator key. Once a class is picked, the id
 * is copied from the envelope and the same inner data string is handed to that instance's
 * parseData. Unknown type codes, unknown attachment kinds, and a missing or malformed data string
 * for the helper-driven codes all end in a null result rather than an exception.
 */
package message.model;

import chat.message2.QuoteMessageData;

import zalvira.model.SilenceUserTipsData;

import chatroom.core.model.BindUserBondCardData;
import chatroom.core.model.CrossRoomJoinData;
import chatroom.daodao.model.AnswerGiftResultData;
import chatroom.daodao.model.ChallengeResultData;
import chatroom.daodao.model.CalteZaResultData;
import chatroom.daodao.model.MagicResultData;

import org.json.JSONException;
import org.json.JSONObject;

import pet.model.PetDivinationData;

public class MessageDataFactory {

    /**
     * Worked example: an envelope with type 2, id 7 and a data string holding at 8 reaches
     * ATTACHMENT. The helper returns PictureAttachmentData(8), then setID(7) runs, then parseData
     * runs on the same inner string. Only JSONException is caught here, so an unchecked exception
     * thrown inside a subclass's parseData reaches the caller.
     */
    public static MessageData getMessageDataFromJson(JSONObject object) {
        // Stays null unless a case below assigns it; that null is the only failure signal callers
        // get.
        MessageData data = null;
        try {
            // optInt yields 0 when the key is missing or not numeric; no DataType code is 0, so
            // such an envelope falls to the default branch and returns null.
            int type = object.optInt(MessageData.FIELD_TYPE);
            int id = object.optInt(MessageData.FIELD_ID);
            // optString yields an empty string when the key is missing. new JSONObject on that
            // string throws, so for ACTION, ATTACHMENT and TIPS the method returns null, while the
            // other codes pass the empty string to parseData.
            String dataString = object.optString(MessageData.FIELD_DATA);
            switch (type) {
                case MessageData.DataType.ACTION:
                    data = getActionDataFromJson(new JSONObject(dataString));
                    break;
                case MessageData.DataType.ALT:
                    data = new AltData();
                    break;
                case MessageData.DataType.ARTICLE:
                    data = new ArticleData();
                    break;
                case MessageData.DataType.ATTACHMENT:
                    data = getAttachmentDataFromJson(new JSONObject(dataString));
                    break;
                case MessageData.DataType.BUBBLE:
                    data = new BubbleData();
                    break;
                case MessageData.DataType.CHALLENGE_RESULT:
                    data = new ChallengeResultData();
                    break;
                case MessageData.DataType.EMOJI:
                    data = new EmojiData();
                    break;
                case MessageData.DataType.GIFT_NOTIFY:
                    data = new GiftNotifyData();
                    break;
                case MessageData.DataType.SPREAD_GIFT:
                    data = new GiftSpreadData();
                    break;
                case MessageData.DataType.GRAB_GIFT:
                    data = new GiftGrabData();
                    break;
                case MessageData.DataType.MAGIC_RESULT:
                    data = new MagicResultData();
                    break;
                case MessageData.DataType.MATCH_GAME_CALL:
                    data = new MatchGameData();
                    break;
                case MessageData.DataType.ROOM_URI:
                    data = new RoomUriData();
                    break;
                case MessageData.DataType.RING:
                    data = new RingData();
                    break;
                case MessageData.DataType.SHARE_LINK:
                    data = new ShareLinkData();
                    break;
                case MessageData.DataType.SHARE_MOMENT:
                    data = new ShareMomentData();
                    break;
                case MessageData.DataType.TAG:
                    data = new TagData();
                    break;
                case MessageData.DataType.TEXT:
                    data = new TextData();
                    break;
                case MessageData.DataType.TIPS:
                    data = getTipsDataFromJson(new JSONObject(dataString));
                    break;
                case MessageData.DataType.TRACELESS_EXTRA:
                    data = new TracelessData();
                    break;
                case MessageData.DataType.REVOKE:
                    data = new RevokeData();
                    break;
                case MessageData.DataType.CHAT_GIFT:
                    data = new GiftChatData();
                    break;
                case MessageData.DataType.MAGIC_FINGER:
                    data = new CalteZaResultData();
                    break;
                case MessageData.DataType.CALL_RECORD:
                    data = new CallRecordData();
                    break;
                case MessageData.DataType.ORNAMENT_GIFT:
                    data = new OrnamentGiftMessageData();
                    break;
                case MessageData.DataType.MOMENT_PUSH_DATA:
                    data = new MomentPushData();
                    break;
                case MessageData.DataType.PET_RECEIVE_PET:
                    data = new PetGiveData();
                    break;
                case MessageData.DataType.PET_DIVINATION:
                    data = new PetDivinationData();
                    break;
                case MessageData.DataType.APPRENTICE_TASK_CONTENT:
                    data = new TutorMessageData();
                    break;
                case MessageData.DataType.APPRENTTICE_READ:
                    data = new ApprenticeReadData();
                    break;
                case MessageData.DataType.KEYWORDS_EXPRESSION:
                    data = new ExpressionData();
                    break;
                case MessageData.DataType.CHAT_SCENE_ACTION:
                    data = new SceneActionData();
                    break;
                case MessageData.DataType.FROM_MAP_TIPS:
                    data = new FromMapTipsData();
                    break;
                case MessageData.DataType.FROM_MODULE:
                    // FromModuleData is the only case in this switch built with a constructor
                    // argument; 0 is passed here, and parseData runs afterwards.
                    data = new FromModuleData(0);
                    break;
                case MessageData.DataType.EXPECTED:
                    data = new ExpectData();
                    break;
                case MessageData.DataType.FAMILY:
                    data = new FamilyMessage();
                    break;
                case MessageData.DataType.FAMILY_WAR_SYS_NOTIFY:
                    data = new ObvaNorSysNotifyData();
                    break;
                case MessageData.DataType.CONSTELLATION_MATCH:
                    data = new ConstellationMatchData();
                    break;
                case MessageData.DataType.TOPIC_INVITE:
                    data = new TopicInviteData();
                    break;
                case MessageData.DataType.BEST_FRIEND_INVITE:
                    data = new BestFriendInviteMessageData();
                    break;
                case MessageData.DataType.FEED_BACK:
                    data = new OfficialBackData();
                    break;
                case MessageData.DataType.FEED_BACK_QUESTION:
                    data = new OfficialFeedbackQuestionData();
                    break;
                case MessageData.DataType.MESSAGE_QUOTE:
                    data = new QuoteMessageData();
                    break;
                case MessageData.DataType.SEND_USER_CARD:
                    data = new SendCardData();
                    break;
                case MessageData.DataType.MESSAGE_RANDOM_MATCH_GAME:
                    data = new RandomMatchGameMessageData();
                    break;
                case MessageData.DataType.MESSAGE_RANDOM_MATCH_ADD_FRIEND:
                    data = new RandomMatchAddFriendMessageData();
                    break;
                case MessageData.DataType.MESSAGE_RANDOM_MATCH_ORIGINAL:
                    data = new SensitiveData();
                    break;
                case MessageData.DataType.CHAT_EXPECT_PAGER:
                    data = new ChatExpectPagerData();
                    break;
                case MessageData.DataType.MESSAGE_MARK:
                    data = new MessageMarkData();
                    break;
                case MessageData.DataType.MESSAGE_BIND_USER_BOND_CARD:
                    data = new BindUserBondCardData();
                    break;
                case MessageData.DataType.CROSS_ROOM_JOIN:
                    data = new CrossRoomJoinData();
                    break;
                case MessageData.DataType.BEST_FRIEND_LIMIT_INVITE:
                    data = new BestFriendLimitInviteMessageData();
                    break;
                case MessageData.DataType.ANSWER_GIFT:
                    data = new AnswerGiftResultData();
                    break;
                // Codes with no case here, such as WEREWOLF_VOTES, LBS_BOTTLE and PET_ADOPTION,
                // leave data null.
                default:
                    break;
            }
            // Helpers can also return null, for an unknown attachment kind or a missing
            // discriminator, so this guard covers them as well as the default branch.
            if (data != null) {
                // setID runs before parseData; parseData re-reads the data key, which gives the
                // same string as dataString.
                data.setID(id);
                data.parseData(object.optString(MessageData.FIELD_DATA));
            }
        } catch (JSONException e) {
            // A JSONException from opening the inner data for a helper lands here; the stack trace
            // is printed and null is returned.
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Chooses the attachment subclass from the inner at key. 1 gives VoiceAttachmentData, 2 and 8
     * give PictureAttachmentData with that code passed on, 3 gives LongTextAttachmentData, 9 gives
     * VoiceMp3AttachmentData, and 6 gives VideoAttachmentData. Any other value returns null, and a
     * missing or non-numeric at is caught and also returns null.
     */
    private static AttachmentData getAttachmentDataFromJson(JSONObject json) {
        AttachmentData data = null;
        try {
            int attachType = json.getInt("at");
            if (attachType == 1) {
                data = new VoiceAttachmentData();
            } else if (attachType == 2) {
                data = new PictureAttachmentData(2);
            } else if (attachType == 3) {
                data = new LongTextAttachmentData();
            } else if (attachType == 8) {
                data = new PictureAttachmentData(8);
            } else if (attachType == 9) {
                data = new VoiceMp3AttachmentData();
            } else if (attachType == 6) {
                data = new VideoAttachmentData();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * A tid of -1 selects MedalRecvData and any other integer selects ActionData; a missing or
     * non-numeric tid throws inside, is caught, and yields null.
     */
    private static ActionData getActionDataFromJson(JSONObject json) {
        ActionData data = null;
        try {
            if (json.getInt("tid") != -1) {
                data = new ActionData();
            } else {
                data = new MedalRecvData();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * The inner tt key picks MultiUserTipsData for 23 and SilenceUserTipsData for 8. Every other
     * integer falls back to plain TipsData, so unknown tips kinds still parse. Only a missing or
     * non-numeric tt yields null.
     */
    private static TipsData getTipsDataFromJson(JSONObject json) {
        TipsData data = null;
        try {
            final int tipsType = json.getInt("tt");
            switch (tipsType) {
                case 23:
                    // MultiUserTipsData's own constructor also sets tips type 23, matching this
                    // selector.
                    data = new MultiUserTipsData();
                    break;
                case 8:
                    data = new SilenceUserTipsData();
                    break;
                default:
                    data = new TipsData();
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return data;
    }
}
