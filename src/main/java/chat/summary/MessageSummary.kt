/*
 * Builds short display texts for chat messages: a description of each message and a prefix holding
 * a failed-send tag and, for group messages, the sender's display name. getMessageDescription uses
 * the message's own description when it is non-empty. Otherwise it goes through describeMedia,
 * describeByMediaType and describeSwitch, which map the numeric media type to a resource string or
 * to text from the typed attachment returned by Message.getData. describeMedia catches a
 * NullPointerException raised while reading an attachment and returns a generic fallback string,
 * so many branches read attachments without null checks. Names are resolved through
 * UserCardManager, FriendManager and GroupManager, often by comparing ids with
 * MasterManager.getMasterId(), and one branch starts an asynchronous user-card query that later
 * notifies the list item.
 */
package chat.summary

import android.text.TextUtils
import app.analytics.UserCardManager
import app.chat.grouphistory.GroupChatManager
import app.chat.message.ChatMessageManager
import app.context.AppContext
import app.friend.manager.FriendManager
import app.group.callback.GroupManager
import chat.message.ChatListItem
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.lmkit.text.TextHelper
import cn.velmeria.lmkit.utils.DataUtils
import cn.velmeria.lmkit.utils.ParseIOSEmoji
import cn.velmeria.pengpeng.R
import common.ui.UserDisplayUtils
import envelop.RedEnvelopManager
import gift.model.GiftProduct
import gift2.GiftCache
import gift2.GiftProductCache
import group.chat.model.GroupMessage
import message.model.BestFriendLimitInviteMessageData
import message.model.CallRecordData
import message.model.ChatExpectPagerData
import message.model.DraftBoxData
import message.model.FamilyMessage
import message.model.GiftChatData
import message.model.GiftGrabData
import message.model.GiftSpreadData
import message.model.LongTextAttachmentData
import message.model.MatchGameData
import message.model.Message
import message.model.OfficialFeedbackQuestionData
import message.model.PictureAttachmentData
import message.model.ShareLinkData
import message.model.ShareMomentData
import message.model.TextData
import message.model.TipsData
import message.model.TutorMessageData

/**
 * Holds no fields; each function reads from the application context and the global managers it
 * calls.
 */
object MessageSummary {
    @JvmStatic
    fun buildGiftGrabText(grabData: GiftGrabData?): CharSequence {
        if (grabData == null) {
            //没有礼物抢单相关数据，显示空字符串
            return ""
        }
        // The display name for each side is chosen by DataUtils.checkStr from the name carried in
        // the grab data and the name UserCardManager.getUserName4 finds for the id.
        val giverNameStr = DataUtils.checkStr(
            grabData.giverName,
            UserCardManager.getUserName4(grabData.giverId)
        )

        val receiverNameStr = DataUtils.checkStr(
            grabData.receiverName,
            UserCardManager.getUserName4(grabData.receiverId)
        )
        val application = AppContext.getApplication()
        // The self-to-self case must be tested first, because a master giver would otherwise fall
        // into the next branch. Example: giver 7, receiver 7, master 7 takes this branch; giver 7,
        // receiver 9 takes the next.
        if (grabData.giverId == MasterManager.getMasterId() && grabData.receiverId == MasterManager.getMasterId()) {
            //自己送给自己
            if (RedEnvelopManager.isRedEnvelopGift(grabData.giftID)) {
                // Both placeholders are filled from resource strings, so no user name appears in
                // this variant.
                return AppContext.getFormattedString(
                    R.string.vst_string_chat_room_grab_red_envelope_tip,
                    application.getString(R.string.vst_string_group_invite_you),
                    application.getString(R.string.vst_string_localized_self)
                )
            } else {
                return application
                    .getString(R.string.chat_room_daodao_grab_gift_notify_prefix_format_3)
            }
        } else if (grabData.giverId == MasterManager.getMasterId()) {
            //自己送给别人，领取时是别人领取了自己送出的礼物
            if (RedEnvelopManager.isRedEnvelopGift(grabData.giftID)) {
                // The receiver name goes first and the fixed string second; the third branch puts
                // them the other way round, with the giver name last.
                return AppContext.getFormattedString(
                    R.string.vst_string_chat_room_grab_red_envelope_tip,
                    UserCardManager.ellipsize(
                        receiverNameStr
                    ),
                    AppContext.getString2(R.string.vst_string_group_invite_you)
                )
            } else {
                // Each plain-gift format takes one placeholder, filled with the ellipsized name of
                // the other party.
                return String.format(
                    application
                        .getString(R.string.chat_room_daodao_grab_gift_notify_prefix_format_2),
                    UserCardManager.ellipsize(receiverNameStr)
                )
            }
        } else {
            //别人送出的礼物
            if (RedEnvelopManager.isRedEnvelopGift(grabData.giftID)) {
                return AppContext.getFormattedString(
                    R.string.vst_string_chat_room_grab_red_envelope_tip,
                    AppContext.getString2(R.string.vst_string_group_invite_you),
                    UserCardManager.ellipsize(giverNameStr)
                )
            } else {
                return String.format(
                    application
                        .getString(R.string.chat_room_daodao_grab_gift_notify_prefix_format_1),
                    UserCardManager.ellipsize(giverNameStr)
                )
            }
        }
    }

    /**
     * Callback for the user-card query started in describeSwitch for type 15. It calls
     * notifyListener on the item only when the loaded card belongs to the queried user and has a
     * non-empty name.
     */
    private fun onMatchUserCardLoaded(
        matchGameData: MatchGameData,
        event: ChatListItem,
        userCard: UserCard?,
        honor: UserHonor?,
    ) {
        if (userCard != null && userCard.userId == matchGameData.userId && !TextUtils.isEmpty(
                userCard.userName
            )
        ) {
            event.notifyListener()
        }
    }

    /**
     * Builds a list item for a saved draft. It returns null for a missing draft or for a peer id
     * of zero or less.
     */
    fun createDraftEvent(data: DraftBoxData?): ChatListItem? {
        if (data == null || data.peerId <= 0) {
            return null
        }
        val message = Message()
        // Media type 0 with the draft text as description makes getMessageDescription return that
        // text directly, since a non-empty description skips the media lookup.
        message.setMediaType(0)
        message.setDescription(data.msg)
        // lastUpdateTime is divided by 1000 before the Int cast, e.g. 5_500 becomes 5.
        message.setLeaveDT((data.lastUpdateTime / 1000).toInt())
        message.setUserId(data.peerId)
        val event: ChatListItem = ChatListItem()
        event.setMessage(message)
        // Draft type 1 sets item type 1 and uses the peer id as index. Draft type 3 sets item type
        // 5. Any other draft type keeps the item's default type.
        if (data.draftType == 1) {
            event.setType(1)
            event.setIndex(data.peerId)
        } else if (data.draftType == 3) {
            event.setType(5)
        }
        return event
    }

    /**
     * Wraps the localized failure word in square brackets and tints it with the theme color,
     * giving a styled CharSequence rather than plain text.
     */
    private fun buildFailedTag(): CharSequence {
        val tag = "[" + AppContext.getApplication().getString(R.string.common_failed) + "]"
        return tintText(tag)
    }

    /**
     * Returns the failed tag only when ioType is 0, state is 3 and the message is not still
     * sending. Group messages are checked against GroupChatManager and all others against
     * ChatMessageManager, both by seqId. Every other case gives an empty string.
     */
    private fun getSendFailedStatus(message: Message): CharSequence {
        if (message.ioType == 0 && message.state == 3) {
            if (message is GroupMessage) {
                if (GroupChatManager.isSending(message.seqId)) {
                    return ""
                }
            } else if (ChatMessageManager.hasSendingMessage(message.seqId)) {
                return ""
            }
            return buildFailedTag()
        }
        return ""
    }

    /**
     * Returns "" for null. Otherwise it returns the stored description, or the text derived from
     * the media type when the description is empty, in both cases run through ParseIOSEmoji with
     * small emoji images.
     */
    fun getMessageDescription(message: Message?, event: ChatListItem): CharSequence {
        if (message == null) {
            return ""
        }
        var msg: CharSequence? = message.description
        if (TextUtils.isEmpty(msg)) {
            // msg is null or empty here, so that is what the media functions receive as
            // defaultText and return for cases they cannot describe.
            msg = describeMedia(message, event, msg)
        }
        return ParseIOSEmoji.getContainFaceString(
            AppContext.getApplication(),
            msg,
            ParseIOSEmoji.EmojiType.SMALL
        )
    }

    /**
     * Guards all media formatting: any NullPointerException thrown while reading an attachment or
     * its fields becomes the client-version-lower string. Other exception types are not caught
     * here.
     */
    private fun describeMedia(
        message: Message, event: ChatListItem, defaultText: CharSequence?,
    ): CharSequence? {
        return try {
            describeByMediaType(message, event, defaultText)
        } catch (e: NullPointerException) {
            e.printStackTrace()
            AppContext.getApplication().getString(R.string.vst_string_group_chat_client_version_lower)
        }
    }

    /**
     * Handles the first group of media types and hands every other type to describeSwitch with the
     * same arguments. Several branches dereference getData results directly and rely on
     * describeMedia to catch a null.
     */
    private fun describeByMediaType(
        message: Message, event: ChatListItem, defaultText: CharSequence?,
    ): CharSequence? {
        val app = AppContext.getApplication()
        when (message.mediaType) {
            // Type 0 prefers a share-link title and only then the plain text attachment.
            0 -> return shareLinkOrText(message)
            1, 31 -> return app.getString(R.string.vst_string_voice)
            2, 27 -> {
                val imageData = message.getData(
                    PictureAttachmentData::class.java
                )
                // A picture whose pictureFrom is 1 is described with the same invite string as
                // type 1200.
                if (imageData != null && imageData.pictureFrom == 1) return app.getString(R.string.vst_string_chat_cp_invite_des)
                return app.getString(R.string.vst_string_pictures)
            }
            // A missing long-text attachment throws here, and describeMedia turns it into the
            // fallback string.
            3 -> return message.getData(
                LongTextAttachmentData::class.java
            ).shortText
            4, 35 -> return app.getString(R.string.vst_string_emoticon)
            1200 -> return app.getString(R.string.vst_string_chat_cp_invite_des)
            1201 -> return message.getData(TipsData::class.java).text
            // 1302 and 1310 share familyText. 1303, 1305, 1306 and 1309 wrap a fixed label in the
            // square-bracket format.
            1302 -> return familyText(message)
            1303 -> return AppContext.getFormattedString(
                R.string.vst_string_square_brackets,
                AppContext.getString2(R.string.vst_string_family_battle_box)
            )
            1305, 1306 -> return AppContext.getFormattedString(
                R.string.vst_string_square_brackets,
                AppContext.getString2(R.string.vst_string_family_war_sys_msg)
            )
            else -> return describeSwitch(message, event, defaultText)
        }
    }

    private fun shareLinkOrText(message: Message): CharSequence? {
        val linkData = message.getData(ShareLinkData::class.java)
        if (linkData != null) return linkData.title
        return message.getData(TextData::class.java).text
    }

    /**
     * Each step may be null and then yields "", so a missing family attachment or metadata gives
     * empty text rather than an exception.
     */
    private fun familyText(message: Message): CharSequence {
        val familyMessage = message.getData(FamilyMessage::class.java) ?: return ""
        val familyMsg = familyMessage.metadata() ?: return ""
        return familyMsg.description ?: ""
    }

    /**
     * True only for media types 1, 5, 6 and 7.
     */
    fun isTargetMediaType(type: Int): Boolean {
        return when (type) {
            1, 5, 7, 6 -> true
            else -> false
        }
    }

    /**
     * Joins the apprentice label and the tutor title with a space. A null tutor attachment throws
     * and is caught by describeMedia.
     */
    private fun tutorDescription(message: Message): CharSequence {
        val tutor = message.getData(TutorMessageData::class.java)
        return AppContext.getApplication().getString(R.string.task_apprentice) + " " + tutor.title
    }

    private fun revokeText(message: Message): CharSequence {
        val app = AppContext.getApplication()
        // ioType 0 selects the own-revoke tip. Any other value formats the message's userName into
        // the revoke string.
        return if (message.ioType == 0) app.getString(R.string.message_self_revoke_tips)
        else app.getString(R.string.vst_string_someone_revoke_message, message.userName)
    }

    /**
     * Looks up the gift product, then describes the gift from the master's side.
     */
    private fun giftDescription(message: Message, defaultText: CharSequence?): CharSequence? {
        val app = AppContext.getApplication()
        val giftChatData = message.getData(GiftChatData::class.java)
        val productType = giftChatData.getProductType()
        var giftProduct: GiftProduct? = null
        var productName: String?
        try {
            // Product type 3 is looked up by item id in GiftProductCache, and every other type by
            // product id in GiftCache. Any lookup exception is swallowed and leaves giftProduct
            // null.
            if (productType == 3) {
                giftProduct = GiftProductCache.getGiftProduct(giftChatData.getItemId())
            } else {
                giftProduct = GiftCache.getProduct(giftChatData.getProductId())
            }
        } catch (e: Exception) {
            //获取礼物失败时使用默认名称
        }
        try {
            // Without a product, the generic gift tip serves as the name. If the master gave, the
            // receiver's friend display name is shown; if the master received, the giver's is
            // shown. When neither side is the master, defaultText (the empty description) is
            // returned.
            productName = if (giftProduct != null) giftProduct.productName else app.getString(R.string.message_chat_gift_tips)
            if (giftChatData.getGiverId() == MasterManager.getMasterId()) {
                val peerName = FriendManager.getDisplayName(giftChatData.getReceiverId())
                return app.getString(R.string.message_chat_gift_giver_tips, peerName, productName)
            } else if (giftChatData.getReceiverId() == MasterManager.getMasterId()) {
                val peerName = FriendManager.getDisplayName(giftChatData.getGiverId())
                return app.getString(R.string.message_chat_gift_receiver_tips, peerName, productName)
            } else {
                return defaultText
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
            return app.getString(R.string.vst_string_group_chat_client_version_lower)
        }
    }

    /**
     * Second table of media types. Any type matched in neither table gets the client-version-lower
     * string.
     */
    private fun describeSwitch(
        message: Message, event: ChatListItem, defaultText: CharSequence?,
    ): CharSequence? {
        val app = AppContext.getApplication()
        when (message.mediaType) {
            6 -> return app.getString(R.string.vst_string_video)
            8, 1203 -> {
                val data = message.getData(TipsData::class.java)
                // Tips type 7 is shown as the fallback string instead of its own text.
                if (data.tipsType == 7) return app.getString(R.string.vst_string_group_chat_client_version_lower)
                return data.text
            }
            11 -> {
                // Text attachments at indexes 1 and 2 are tried in that order before the picture
                // label.
                val firstText = message.getData(TextData::class.java, 1)
                if (firstText != null) return firstText.text
                val secondText = message.getData(TextData::class.java, 2)
                if (secondText != null) return secondText.text
                return app.getString(R.string.vst_string_pictures)
            }
            43 -> return app.getString(R.string.vst_string_chat_user_card)
            32, 33 -> return app.getString(R.string.vst_string_from_bottle)
            45 -> return app.getString(R.string.vst_string_game_q_and_a)
            39 -> return app.getString(R.string.vst_string_star_match_msg_tip)
            40 -> return AppContext.getString2(R.string.vst_string_topic_invite_message_tip)
            41 -> return AppContext.getString2(R.string.vst_string_best_friend_invite_msg_tip)
            53 -> {
                val msgData = message.getData(BestFriendLimitInviteMessageData::class.java)
                // Operation types 0 and 1 select the invite and remove titles. Any other value
                // gets the fallback string.
                when (msgData.opType) {
                    0 -> return AppContext.getString2(R.string.vst_string_limit_relation_message_invite_title)
                    1 -> return AppContext.getString2(R.string.vst_string_limit_relation_message_remove_title)
                    else -> return AppContext.getString2(R.string.vst_string_group_chat_client_version_lower)
                }
            }
            26, 34 -> return app.getString(R.string.vst_string_personalized_gift)
            51 -> return "[" + app.getString(R.string.vst_string_best_friend_bond_card_binding_title) + "]"
            44, 46 -> return "[" + app.getString(R.string.vst_string_random_match_text) + "]"
            101, 1206 -> {
                val textData = message.getData(TextData::class.java)
                return textData.text
            }
            25 -> return message.getData(ShareLinkData::class.java).title
            30 -> return app.getString(R.string.vst_string_dialog_room_pet_divination_info_title)
            1006, 1010 -> return app.getString(
                R.string.vst_string_gift_notify
            )
            1002, 1007, 1008, 1009 -> return tutorDescription(message)
            1012 -> return message.getData(TutorMessageData::class.java).title
            1013 -> return app.getString(R.string.vst_string_invite_you)
            28 -> return app.getString(R.string.moment_push_tips)
            29 -> return app.getString(R.string.vst_string_expression)
            36 -> return app.getString(R.string.vst_string_join_room_invite_self_introduce)
            17, 38 -> return revokeText(
                message
            )
            13 -> {
                val spreadData = message.getData(GiftSpreadData::class.java)
                // A red-envelope gift id switches both parts to the coins wording. A missing
                // spread attachment falls to the plain gift wording.
                if (spreadData != null && RedEnvelopManager.isRedEnvelopGift(spreadData.giftId)) {
                    val part1 = app.getString(R.string.vst_string_gift_spread_coins_pending_tips_prefix)
                    val part2 = app.getString(R.string.vst_string_gift_spread_coins_pending_tips, message.userName)
                    return TextUtils.concat(part1, part2)
                } else {
                    val part1 = app.getString(R.string.vst_string_gift_spread_pending_tips_prefix)
                    val part2 = app.getString(R.string.vst_string_gift_spread_pending_tips_an, message.userName)
                    return TextUtils.concat(part1, part2)
                }
            }
            14 -> {
                val grabData = message.getData(GiftGrabData::class.java)
                // The prefix depends on the same red-envelope check. A null grab attachment still
                // yields text, because buildGiftGrabText returns "" for it.
                val part1 = if (grabData != null && RedEnvelopManager.isRedEnvelopGift(
                        grabData.giftID
                    )
                ) app.getString(R.string.vst_string_gift_spread_coins_pending_tips_prefix)
                else app.getString(R.string.vst_string_gift_spread_pending_tips_prefix)
                return TextUtils.concat(part1, buildGiftGrabText(grabData))
            }
            15 -> {
                //匹配游戏
                val matchGameData = message.getData(MatchGameData::class.java) ?: return defaultText
                val userName = UserCardManager.getUserName4(matchGameData.userId)
                // With no cached name, an asynchronous user-card query with type 2 starts, and the
                // text is returned at once with the numeric user id in place of the name, e.g.
                // user 1234 shows as "1234". onMatchUserCardLoaded later notifies the item once a
                // named card for that user loads.
                if (TextUtils.isEmpty(userName)) {
                    UserDisplayUtils.queryUserCardByType(
                        matchGameData.userId,
                        { userCard, honor -> onMatchUserCardLoaded(matchGameData, event, userCard, honor) },
                        2
                    )
                    return app.getString(
                        R.string.match_game_spread_pending_tips_prefix,
                        matchGameData.userId.toString()
                    )
                } else {
                    return app.getString(R.string.match_game_spread_pending_tips_prefix, userName)
                }
            }
            18, 1011 -> return giftDescription(
                message, defaultText
            )
            16 -> {
                val data = message.getData(ShareMomentData::class.java)
                //分享动态
                if (data != null) {
                    // Share types 2, 3 and 4 use the share-record string, types 6 and 10 the
                    // share-video string, and every other type the share-picture string. A missing
                    // attachment gives the generic moment label.
                    if (data.getType() == 4 || data.getType() == 2 || data.getType() == 3) return app.getString(R.string.vst_string_share_record)
                    else if (data.getType() == 6 || data.getType() == 10) return app.getString(R.string.vst_string_share_video)
                    else return app.getString(R.string.vst_string_share_picture)
                } else return app.getString(R.string.dynamic_state)
            }
            19 -> return app.getString(R.string.werewolf_chat_invite_tips, message.userName)
            23 -> return app.getString(R.string.draw_guess_chat_invite_tips, message.userName)
            // Concatenates the telephone label and the call record text with no separator; a null
            // call record throws and is caught by describeMedia.
            24 -> return app.getString(R.string.torvedor_telephone) + message.getData(
                CallRecordData::class.java
            ).text
            1005, 1014 -> return AppContext.getString2(R.string.vst_string_message_record_pet)
            1205 -> {
                val familyMessage = message.getData(FamilyMessage::class.java)
                return if (familyMessage != null) familyMessage.description else ""
            }
            1309 -> return AppContext.getFormattedString(
                R.string.vst_string_square_brackets,
                AppContext.getString2(R.string.vst_string_family_battle_start_invite)
            )
            1310 -> return familyText(message)
            1314 -> {
                val expectPagerData = message.getData(ChatExpectPagerData::class.java)
                // Types 1314 and 1208 fall back to defaultText when their attachment is missing.
                if (expectPagerData != null) return expectPagerData.inputContent
                return defaultText
            }
            1207 -> return AppContext.getString2(R.string.message_official_feedback_hint)
            1208 -> {
                val officialFeedbackData = message.getData(OfficialFeedbackQuestionData::class.java)
                if (officialFeedbackData != null) return officialFeedbackData.answer
                return defaultText
            }
            else -> return app.getString(R.string.vst_string_group_chat_client_version_lower)
        }
    }

    /**
     * Builds only the prefix shown before a message: the failed tag and, for group messages, the
     * sender's group display name and a colon. Example: a group message that has not failed, from
     * a member GroupManager names X, gives "X:".
     */
    fun getMessageSummary(message: Message?): CharSequence {
        if (message == null) {
            return ""
        }
        var sendFailedStatus = getSendFailedStatus(message)
        if (message is GroupMessage) {
            // For these group media types the sender name is left out, and only the failed tag (or
            // "") is returned.
            if (message.mediaType == 13 || message.mediaType == 14
                || message.mediaType == 1302 || message.mediaType == 1303
                || message.mediaType == 1310
                || message.mediaType == 1309
            ) return sendFailedStatus
            val groupId = message.groupId
            val userId = message.userId
            val userName = message.userName
            // TextUtils.concat keeps the tint span of the failed tag in the combined text.
            sendFailedStatus = TextUtils.concat(
                sendFailedStatus,
                GroupManager.getDisplayName(groupId, userId, userName),
                ":"
            )
        }
        return sendFailedStatus
    }

    /**
     * Applies the theme color through TextHelper.tint. In this object it styles only the failed
     * tag.
     */
    private fun tintText(text: CharSequence): CharSequence {
        return TextHelper.tint(
            text,
            AppContext.getApplication().getResources().getColor(R.color.v5_theme_color)
        )
    }
}
