/*
 * Builds the short text shown for a message in a conversation list. getMessageDescription returns
 * the message's own description when it is non-empty. Otherwise it switches on the media type,
 * reads the typed payload with getData, and picks an app resource string, sometimes filling in a
 * user name, a gift name or payload text. A NullPointerException raised while reading a payload is
 * caught and replaced by the same fallback string that unknown media types get. Apart from the
 * null-message case, the result always passes through ParseIOSEmoji. For type 15, when the user
 * name is not yet known, an asynchronous card query may call releaseRef on the given RankedItem.
 */
package app.message.cache;

import gift2.GiftCache;

import gift2.GiftProductCache;

import envelop.RedEnvelopManager;

import app.chat.grouphistory.GroupChatManager;

import app.friend.manager.FriendManager;

import app.context.AppContext;

import app.analytics.UserCardManager;

import common.ui.UserDisplayUtils;

import android.text.TextUtils;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.pengpeng.R;

import gift.model.GiftProduct;

import message.model.BestFriendLimitInviteMessageData;
import message.model.CallRecordData;
import message.model.FamilyMessage;
import message.model.GiftChatData;
import message.model.GiftGrabData;
import message.model.GiftSpreadData;
import message.model.LongTextAttachmentData;
import message.model.MatchGameData;
import message.model.Message;
import message.model.MomentPushData;
import message.model.OfficialFeedbackQuestionData;
import message.model.PictureAttachmentData;
import message.model.ShareLinkData;
import message.model.ShareMomentData;
import message.model.TextData;
import message.model.TipsData;
import message.model.TutorMessageData;

/**
 * 消息描述工具类
 */
public abstract class MessageDescriber {

    /**
     * 获取会话消息描述
     */
    public static CharSequence getMessageDescription(Message message, RankedItem item) {
        // A null message returns an empty string at once, without passing through the emoji step
        // at the end.
        if (message == null) {
            return "";
        }
        // A stored description takes priority over any derived text. The switch runs only when
        // this value is null or empty, since TextUtils.isEmpty treats both the same way.
        CharSequence desc = message.getDescription();
        if (TextUtils.isEmpty(desc)) {
            // The try wraps the whole switch. Branches that dereference getData results without a
            // check (such as TipsData in case 8, CallRecordData in case 24 or
            // LongTextAttachmentData in case 3) then end in the catch below rather than leaving
            // the method by exception.
            try {
                switch (message.getMediaType()) {
                    case 0:
                        ShareLinkData shareLinkData = message.getData(ShareLinkData.class);
                        // Type 0 prefers a ShareLinkData title. Only when that payload is absent
                        // does it read the TextData text.
                        desc = (shareLinkData != null ? shareLinkData.getTitle() : message.getData(TextData.class).getText());
                        break;
                    case 1:
                        // Media types 1 and 31 share the same voice string.
                        desc = AppContext.getApplication().getString(R.string.vst_string_voice);
                        break;
                    case 2:
                    case 27:
                        desc = AppContext.getApplication().getString(R.string.vst_string_pictures);
                        break;
                    case 4:
                    case 35:
                        desc = AppContext.getApplication().getString(R.string.vst_string_emoticon);
                        break;
                    case 8:
                    case 1203:
                        TipsData tipsData = message.getData(TipsData.class);
                        // Tips type 7 gets the same string as the default branch instead of the
                        // tips text. Every other tips type shows its own text.
                        if (tipsData.getTipsType() == 7) {
                            desc = AppContext.getApplication().getString(R.string.vst_string_group_chat_client_version_lower);
                        } else {
                            desc = tipsData.getText();
                        }
                        break;
                    case 11:
                        // Type 11 tries TextData with argument 1 first, then with argument 2. If
                        // neither returns data, it falls back to the pictures string used by types
                        // 2 and 27.
                        TextData textData = message.getData(TextData.class, 1);
                        if (textData != null) {
                            desc = textData.getText();
                        } else {
                            TextData textData1 = message.getData(TextData.class, 2);
                            desc = textData1 != null ? textData1.getText()
                                    : AppContext.getApplication().getString(R.string.vst_string_pictures);
                        }
                        break;
                    case 31:
                        desc = AppContext.getApplication().getString(R.string.vst_string_voice);
                        break;
                    case 6:
                        desc = AppContext.getApplication().getString(R.string.vst_string_video);
                        break;
                    case 17:
                    case 38:
                        // 0 表示自己撤回的消息
                        if (message.getIOType() == 0) {
                            // Any other IO type instead formats message.getUserName() into the
                            // revoke string. Types 17 and 38 share this logic.
                            desc = AppContext.getApplication().getString(R.string.message_self_revoke_tips);
                        } else {
                            desc = AppContext.getApplication().getString(R.string.vst_string_someone_revoke_message, message.getUserName());
                        }
                        break;
                    case 24:
                        CallRecordData callRecordData = message.getData(CallRecordData.class);
                        // The telephone label is concatenated directly in front of the call record
                        // text, with no separator in between.
                        desc = AppContext.getApplication().getString(R.string.torvedor_telephone) + callRecordData.getText();
                        break;
                    case 25:
                        ShareLinkData linkData = message.getData(ShareLinkData.class);
                        desc = linkData.getTitle();
                        break;
                    case 16://分享消息
                        ShareMomentData shareMomentData = message.getData(ShareMomentData.class);
                        if (shareMomentData != null) {
                            // Share types 2, 3 and 4 map to the record string, and 6 and 10 map to
                            // the video string. Any other type maps to the picture string. A
                            // missing payload gives the generic dynamic state string instead.
                            if (shareMomentData.getType() == 4 || shareMomentData.getType() == 2 ||
                                    shareMomentData.getType() == 3) {
                                desc = AppContext.getApplication().getString(R.string.vst_string_share_record);
                            } else if (shareMomentData.getType() == 6 || shareMomentData.getType() == 10) {
                                desc = AppContext.getApplication().getString(R.string.vst_string_share_video);
                            } else {
                                desc = AppContext.getApplication().getString(R.string.vst_string_share_picture);
                            }
                        } else {
                            desc = AppContext.getApplication().getString(R.string.dynamic_state);
                        }
                        break;
                    case 18:
                    case 1011://礼物
                        GiftChatData giftChatData = message.getData(GiftChatData.class);
                        GiftProduct giftProduct;
                        // Product type 3 looks the gift up by item id in GiftProductCache, while
                        // every other type uses the product id in GiftCache. When the lookup finds
                        // nothing, a generic gift label stands in for the name.
                        if (giftChatData.getProductType() == 3) {
                            giftProduct = GiftProductCache.getGiftProduct(giftChatData.getItemId());
                        } else {
                            giftProduct = GiftCache.getProduct(giftChatData.getProductId());
                        }
                        String giftName;
                        if (giftProduct != null) {
                            giftName = giftProduct.getProductName();
                        } else {
                            giftName = AppContext.getApplication().getString(R.string.message_chat_gift_tips);
                        }
                        // The master id decides direction. If the current user gave the gift, the
                        // receiver's display name goes into the giver string, for example
                        // (receiver name, gift name). If the current user received it, the giver's
                        // name goes into the receiver string. If the user is neither, desc keeps
                        // its original empty value.
                        if (giftChatData.getGiverId() == MasterManager.getMasterId()) {//送出礼物
                            String name = FriendManager.getDisplayName(giftChatData.getReceiverId());
                            desc = AppContext.getApplication().getString(R.string.message_chat_gift_giver_tips, name, giftName);
                        } else if (giftChatData.getReceiverId() == MasterManager.getMasterId()) {//收到礼物
                            String name = FriendManager.getDisplayName(giftChatData.getGiverId());
                            desc = AppContext.getApplication().getString(R.string.message_chat_gift_receiver_tips, name, giftName);
                        }
                        break;
                    case 13: { //礼物接龙发出显示简介
                        GiftSpreadData chain = message.getData(GiftSpreadData.class);
                        // Red envelope gifts get the coins variant of both the prefix and the
                        // body. A null payload takes the plain gift-spread strings.
                        // TextUtils.concat joins the two parts and keeps any spans they carry.
                        if (chain != null && RedEnvelopManager.isRedEnvelopGift(chain.getGiftId())) {
                            desc = TextUtils.concat(
                                AppContext.getApplication().getString(R.string.vst_string_gift_spread_coins_pending_tips_prefix),
                                AppContext.getApplication().getString(R.string.vst_string_gift_spread_coins_pending_tips, message.getUserName())
                            );
                        } else {
                            desc = TextUtils.concat(
                                AppContext.getApplication().getString(R.string.vst_string_gift_spread_pending_tips_prefix),
                                AppContext.getApplication().getString(R.string.vst_string_gift_spread_pending_tips_an, message.getUserName())
                            );
                        }
                    }
                    break;
                    case 14: { //礼物接龙，显示简介
                        GiftGrabData giftGrab = message.getData(GiftGrabData.class);
                        // Only the prefix depends on the red envelope check. The body always comes
                        // from GroupChatManager.buildGiftGrabTip, which receives giftGrab even
                        // when it is null.
                        desc = TextUtils.concat(
                                giftGrab != null && RedEnvelopManager.isRedEnvelopGift(giftGrab.getGiftID()) ? AppContext.getApplication().getString(R.string.vst_string_gift_spread_coins_pending_tips_prefix) : AppContext.getApplication().getString(R.string.vst_string_gift_spread_pending_tips_prefix),
                                    GroupChatManager.buildGiftGrabTip(giftGrab)
                        );
                    }
                    break;
                    case 15: { //排位赛发出显示简介
                        MatchGameData data = message.getData(MatchGameData.class);
                        // A missing MatchGameData leaves desc empty. This break exits the switch,
                        // so the emoji step still runs on that empty value.
                        if (data == null) {
                            break;
                        }
                        String name = UserCardManager.getUserName4(data.getUserId());
                        // When getUserName4 returns no name, the user id as text is shown for now,
                        // and a card query with type argument 2 is started.
                        if (TextUtils.isEmpty(name)) {
                            UserDisplayUtils.queryUserCardByType(data.getUserId(), (card, honor) -> {
                                // The item's reference is released only when the returned card has
                                // the same user id and a non-empty name. A mismatched or nameless
                                // reply leaves the item untouched.
                                if (card != null && card.getUserId() == data.getUserId() && !TextUtils.isEmpty(card.getUserName())) {
                                    item.releaseRef();
                                }
                            }, 2);
                            desc = AppContext.getApplication().getString(R.string.match_game_spread_pending_tips_prefix, String.valueOf(data.getUserId()));
                            break;
                        }
                        desc = AppContext.getApplication().getString(R.string.match_game_spread_pending_tips_prefix, name);
                        break;
                    }
                    case 1005:
                    case 1014: { //宠物
                        // Types 1005 and 1014 use getString2 rather than
                        // getApplication().getString.
                        desc = AppContext.getString2(R.string.vst_string_message_record_pet);
                        break;
                    }
                    case 3: { //长文
                        LongTextAttachmentData longTextAttachmentData = message.getData(LongTextAttachmentData.class);
                        // Long text messages show the payload's short text in place of the full
                        // body.
                        desc = longTextAttachmentData.getShortText();
                        break;
                    }
                    case 1207: {  //官方反馈信息
                        desc = AppContext.getString2(R.string.message_official_feedback_hint);
                        break;
                    }
                    case 1006:
                    case 1010: { //礼物通知
                        desc = AppContext.getApplication().getString(R.string.vst_string_gift_notify);
                        break;
                    }
                    case 1002:
                    case 1007:
                    case 1008:
                    case 1009: {
                        TutorMessageData data = message.getData(TutorMessageData.class);
                        // The apprentice label and the tutor title are joined with a single space.
                        // Types 1002, 1007, 1008 and 1009 all share this format.
                        desc = AppContext.getApplication().getString(R.string.task_apprentice) + " " + data.getTitle();
                        break;
                    }
                    case 1012: {
                        // Type 1012 shows the tutor title alone, without the apprentice label.
                        desc = message.getData(TutorMessageData.class).getTitle();
                        break;
                    }
                    case 1013: {
                        desc = AppContext.getApplication().getString(R.string.vst_string_invite_you);
                        break;
                    }
                    case 101: {
                        TextData data = message.getData(TextData.class);
                        // Types 101 and 1206 both show the TextData text directly. Type 1201 does
                        // the same with TipsData.
                        desc = data.getText();
                        break;
                    }
                    case 1206: {
                        desc = message.getData(TextData.class).getText();
                        break;
                    }
                    case 1201: {
                        desc = message.getData(TipsData.class).getText();
                        break;
                    }
                    case 1200: {
                        // Type 1200 uses the CP invite description, which type 29 also reuses when
                        // its picture comes from source 1.
                        desc = AppContext.getApplication().getString(R.string.vst_string_chat_cp_invite_des);
                        break;
                    }
                    case 1205: {
                        FamilyMessage family = message.getData(FamilyMessage.class);
                        if (family != null) {
                            // Type 1205 reads the description from the family payload itself.
                            // Types 1302 and 1310 read it from the payload's metadata(). A null
                            // payload gives an empty string in all three cases.
                            desc = family.getDescription();
                        } else {
                            desc = "";
                        }
                        break;
                    }
                    case 1302: {
                        FamilyMessage family = message.getData(FamilyMessage.class);
                        if (family != null) {
                            desc = family.metadata().getDescription();
                        } else {
                            desc = "";
                        }
                        break;
                    }
                    case 36: {
                        desc = AppContext.getApplication().getString(R.string.vst_string_join_room_invite_self_introduce);
                        break;
                    }
                    case 32:
                    case 33: //瓶子
                        desc = AppContext.getApplication().getString(R.string.vst_string_from_bottle);
                        break;
                    case 53: {
                        BestFriendLimitInviteMessageData data = message.getData(BestFriendLimitInviteMessageData.class);
                        // opType 0 selects the invite title and opType 1 the remove title. Any
                        // other value, or a missing payload, falls back to the client-version
                        // string used by the default branch.
                        if (data != null && data.opType == 0) {
                            desc = AppContext.getString2(R.string.vst_string_limit_relation_message_invite_title);
                        } else if (data != null && data.opType == 1) {
                            desc = AppContext.getString2(R.string.vst_string_limit_relation_message_remove_title);
                        } else {
                            desc = AppContext.getString2(R.string.vst_string_group_chat_client_version_lower);
                        }
                        break;
                    }
                    case 26:
                    case 34: {
                        // Types 26 and 34 share one personalized gift string regardless of
                        // payload.
                        desc = AppContext.getApplication().getString(R.string.vst_string_personalized_gift);
                        break;
                    }
                    case 30: {
                        desc = AppContext.getApplication().getString(R.string.vst_string_dialog_room_pet_divination_info_title);
                        break;
                    }
                    case 19:
                        // Game invite types 19 and 23 format the sender's user name into their own
                        // invite string.
                        desc = AppContext.getApplication().getString(R.string.werewolf_chat_invite_tips, message.getUserName());
                        break;
                    case 23:
                        desc = AppContext.getApplication().getString(R.string.draw_guess_chat_invite_tips, message.getUserName());
                        break;
                    case 28: {
                        MomentPushData momentPushData = message.getData(MomentPushData.class);
                        // Type 28 shows the fixed moment push string whatever the payload holds.
                        desc = AppContext.getApplication().getString(R.string.moment_push_tips);
                        break;
                    }
                    case 29: {
                        PictureAttachmentData data = message.getData(PictureAttachmentData.class);
                        // A picture-from value of 1 gives the CP invite description. Any other
                        // value, or a null payload, gives the pictures string.
                        if (data != null && data.getPictureFrom() == 1) { //Cp
                            desc = AppContext.getApplication().getString(R.string.vst_string_chat_cp_invite_des);
                        } else {
                            desc = AppContext.getApplication().getString(R.string.vst_string_pictures);
                        }
                        break;
                    }
                    case 1309: {
                        // Family battle types wrap a label in the square-brackets format string
                        // through getFormattedString. Types 1305 and 1306 share one label.
                        desc = AppContext.getFormattedString(R.string.vst_string_square_brackets, AppContext.getString2(R.string.vst_string_family_battle_start_invite));
                        break;
                    }
                    case 1303: {
                        desc = AppContext.getFormattedString(R.string.vst_string_square_brackets, AppContext.getString2(R.string.vst_string_family_battle_box));
                        break;
                    }
                    case 1305:
                    case 1306: {
                        desc = AppContext.getFormattedString(R.string.vst_string_square_brackets, AppContext.getString2(R.string.vst_string_family_war_sys_msg));
                        break;
                    }
                    case 1310: {
                        FamilyMessage data = message.getData(FamilyMessage.class);
                        if (data != null) {
                            desc = data.metadata().getDescription();
                        } else {
                            desc = "";
                        }
                        break;
                    }
                    case 1208: {
                        OfficialFeedbackQuestionData data = message.getData(OfficialFeedbackQuestionData.class);
                        if (data != null) {
                            // Type 1208 shows the feedback answer. A null payload leaves desc as
                            // the empty stored description.
                            desc = data.getAnswer();
                        }
                        break;
                    }
                    default:
                        // Unlisted media types get the same string used for tips type 7, for type
                        // 53 with an unknown opType, and for caught errors.
                        desc = AppContext.getApplication().getString(R.string.vst_string_group_chat_client_version_lower);
                        break;
                }
            } catch (NullPointerException e) {
                // After printing the stack trace, the fallback replaces whatever partial value
                // desc held before the exception.
                e.printStackTrace();
                desc = AppContext.getApplication().getString(R.string.vst_string_group_chat_client_version_lower);
            }
        }
        // The value returned is ParseIOSEmoji.getContainFaceString's result for desc with the
        // SMALL emoji type, not the raw text. Here desc can still be empty, as in type 15 without
        // data.
        return ParseIOSEmoji.getContainFaceString(AppContext.getApplication(), desc, ParseIOSEmoji.EmojiType.SMALL);
    }
}
