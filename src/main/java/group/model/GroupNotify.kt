/*
 * Turns a group notification's extension JSON into displayable content on a GroupMessage.
 * buildNotifyMessage reads _notifyType, pulls the fields that type needs with the org.json opt
 * getters, and hands them to one of the private build helpers. Each helper changes the same
 * message in place: it sets mediaType, msgType, state or ioType and appends a data object such as
 * MultiUserTipsData, FamilyMessage, GiftSpreadData or TipsData. Person names come from
 * FriendManager first and fall back to the name in the JSON. The current user's id from
 * MasterManager decides which wording a tip uses. Some branches call a helper and then overwrite
 * msgType or attach a second data object, so statement order matters.
 */
package group.model

import android.annotation.SuppressLint
import app.context.AppContext
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.utils.DataUtils
import cn.velmeria.pengpeng.R
import envelop.RedEnvelopManager
import family.model.FamilyMsg
import family.model.FamilyRole
import family.model.getMyRole
import app.family.FamilyDataRepository
import app.family.FamilyManager
import app.friend.manager.FriendManager
import gift2.GiftCache
import group.chat.model.GroupMessage
import app.group.callback.GroupManager
import message.model.FamilyMessage
import message.model.GiftSpreadData
import message.model.MultiUserTipsData
import message.model.TipsData
import org.json.JSONObject
import app.analytics.UserCardManager

/**
 * Holds only constants and functions; all state it consults (current user, friend names, family
 * data, gift cache) is read from other managers at call time.
 */
object GroupNotify
{
    // Values of _notifyType for ordinary groups. There are no constants for 7 to 9 or 12 to 19, so
    // those values fall into the else branch of buildNotifyMessage.
    const val NOTIFY_CREATE_GROUP = 1
    const val NOTIFY_JOIN_GROUP = 2
    const val NOTIFY_TRANSFER_GROUP = 3
    const val NOTIFY_KICK_OUT_MEMBER = 4
    const val NOTIFY_EXIT_GROUP = 5
    const val NOTIFY_GROUP_DISMISSED = 6
    const val NOTIFY_SPREAD_IN_GROUP = 10
    const val NOTIFY_GRAB_IN_GROUP = 11

    // 家族公会
    const val NOTIFY_FAMILY_GROUP_JOIN = 20
    // The family values 20 to 31 each have their own branch. Values 20 to 23 differ only in the
    // FamilyMessage subtype passed to buildFamilyMessage.
    const val NOTIFY_FAMILY_GROUP_UP = 21
    const val NOTIFY_FAMILY_GROUP_LEVEL_KEEP = 22
    const val NOTIFY_FAMILY_GROUP_LEVEL_WARING = 23
    const val NOTIFY_FAMILY_GROUP_BOX_OPENABLE = 24
    const val NOTIFY_FAMILY_GROUP_BOX_OPEN_RESULT = 25
    const val NOTIFY_FAMILY_GROUP_WAR_BOX_OPEN_RESULT = 26
    const val NOTIFY_FAMILY_GROUP_WAR_AGREE = 27
    const val NOTIFY_FAMILY_GROUP_WAR_START = 28
    const val NOTIFY_FAMILY_GROUP_WAR_BOX = 29
    const val NOTIFY_FAMILY_GROUP_WAR_RESULT = 30
    const val NOTIFY_FAMILY_GROUP_WAR_INVITATION_ROOM = 31

    /**
     * 构建群通知消息
     * @param message 群消息对象
     * @param exInfo 通知扩展信息
     */
    @JvmStatic
    fun buildNotifyMessage(message: GroupMessage, exInfo: JSONObject)
    {
        val groupId = message.groupId
        // Looked up once; only the exit branch and the else branch use it, to treat family groups
        // differently.
        val familyType = GroupManager.getGroupType2(groupId)
        val context = AppContext.getContext()
        // A missing _notifyType yields -1, which matches no constant and lands in the else branch.
        when (exInfo.optInt("_notifyType", -1))
        {
            NOTIFY_CREATE_GROUP ->
            {
                // org.json opt getters return an empty string or 0 for absent keys, so a missing
                // inviter gives id 0 and an empty name rather than an exception.
                val inviteName = exInfo.optString("_inviteName")
                val inviteId = exInfo.optInt("_inviteID")
                // Null when _memberList is absent or not an array; the let below is then skipped
                // and members stays empty.
                val memberArr = exInfo.optJSONArray("_memberList")
                val members = ArrayList<Member>()
                memberArr?.let {
                    // The range includes length(). optJSONObject returns null for that index and
                    // for entries that are not objects, and the null-safe apply skips them.
                    for (i in 0..memberArr.length()) {
                        val memberObj = memberArr.optJSONObject(i)
                        memberObj?.apply {
                            val memberId = optInt("member_id")
                            val memberName = optString("member_name")
                            members.add(Member(memberId, memberName))
                        }
                    }
                }

                if (inviteId == MasterManager.getMasterId()) // 自己建群拉人
                {
                    val otherMembers = members.filterNot { it.userId == MasterManager.getMasterId() }
                    buildUserTipsMessage(
                        message,
                        context.getString(R.string.vst_string_group_master_invited_message_tip, otherMembers.asSequence().foldToString()),
                        members.asSequence().toMapOfIdName()
                    )
                }
                else
                {
                    // The text uses the server-sent inviter name and lists the members other than
                    // me.
                    val description = context.getString(
                        R.string.vst_string_group_invited_you_and_others_message_tip,
                        inviteName,
                        members.asSequence().filterNot { it.userId == MasterManager.getMasterId() }.foldToString()
                    )
                    // The inviter is inserted only after the text is built, so it affects only the
                    // highlight map. Example: inviter 5 "A", members [me 9, 7 "B"] gives text with
                    // A and B and the map {5 to A, 7 to B}, with friend remarks replacing names
                    // where they exist.
                    members.add(0, Member(inviteId, inviteName))
                    buildUserTipsMessage(
                        message,
                        description,
                        members.asSequence().filterNot { it.userId == MasterManager.getMasterId() }.toMapOfIdName()
                    )
                }
            }

            NOTIFY_JOIN_GROUP ->
            {
                val inviteName = exInfo.optString("_inviteName")
                val inviteId = exInfo.optInt("_inviteID")
                val memberArr = exInfo.optJSONArray("_memberList")
                val members = ArrayList<Member>()
                memberArr?.let {
                    for (i in 0..memberArr.length()) {
                        val memberObj = memberArr.optJSONObject(i)
                        memberObj?.apply {
                            val memberId = optInt("member_id")
                            val memberName = optString("member_name")
                            members.add(Member(memberId, memberName))
                        }
                    }
                }

                if (inviteId == MasterManager.getMasterId()) // 自己拉人
                {
                    buildUserTipsMessage(
                        message,
                        context.getString(R.string.vst_string_group_you_invited_other_message_tip, members.asSequence().foldToString()),
                        members.asSequence().toMapOfIdName()
                    )
                }
                else if (members.any { it.userId == MasterManager.getMasterId() }) // 被别人拉进群
                {
                    // Only the inviter is named and highlighted; the friend remark, if any,
                    // replaces the server name in both the text and the map.
                    buildUserTipsMessage(
                        message,
                        context.getString(R.string.vst_string_group_other_invited_you_message_tip, FriendManager.getFriendName(inviteId) ?: inviteName),
                        mapOf(inviteId to (FriendManager.getFriendName(inviteId) ?: inviteName))
                    )
                }
                else // 其他人
                {
                    val description = context.getString(R.string.vst_string_group_other_invited_other_message_tip, inviteName, members.asSequence().foldToString())
                    // A copy is taken, so members stays unchanged and the inviter appears first in
                    // the highlight map.
                    val allMembers = members.toMutableList().apply { add(0, Member(inviteId, inviteName)) }
                    buildUserTipsMessage(
                        message,
                        description,
                        allMembers.asSequence().toMapOfIdName()
                    )
                }
            }

            NOTIFY_TRANSFER_GROUP ->
            {
                val oldMasterId = exInfo.optInt("_oldMasterID")
                val oldMasterName = exInfo.optString("_oldMasterName")
                val newMasterId = exInfo.optInt("_newMasterID")
                val newMasterName = exInfo.optString("_newMasterName")
                if (newMasterId == MasterManager.getMasterId())
                {
                    buildUserTipsMessage(
                        message,
                        context.getString(
                            R.string.vst_string_group_transfer_master_to_you_message_tip_an,
                            FriendManager.getFriendName(oldMasterId) ?: oldMasterName
                        ),
                        mapOf(oldMasterId to (FriendManager.getFriendName(oldMasterId) ?: oldMasterName))
                    )
                }
                else
                {
                    buildUserTipsMessage(
                        message,
                        context.getString(R.string.vst_string_group_transfer_master_message_tip, FriendManager.getFriendName(newMasterId) ?: newMasterName),
                        mapOf(newMasterId to (FriendManager.getFriendName(newMasterId) ?: newMasterName))
                    )
                }
                // 替换成家族消息
                message.msgType = 2000
                // Runs after the tip is attached, so msgType is overwritten with 2000 and the
                // message carries both the MultiUserTipsData and a FamilyMessage of subtype 7
                // built from the raw JSON text.
                message.addData(FamilyMessage.createMessage(exInfo.toString(), 7))
            }

            NOTIFY_KICK_OUT_MEMBER ->
            {
                val familyName = exInfo.optString("_familyName")
                // A missing _familyName reads as an empty string, so only a non-empty name takes
                // the family path with subtype 5. Otherwise a fixed tip with no highlighted users
                // is built.
                if (familyName.isNotEmpty())
                {
                    buildFamilyMessage(message, exInfo.toString(), 2000, 5)
                }
                else
                {
                    buildUserTipsMessage(message, context.getString(R.string.vst_string_group_removed_by_master_tip))
                }
            }

            NOTIFY_EXIT_GROUP ->
            {
                // This msgType survives on both tip paths; filterMsg replaces it only when the
                // message is dropped.
                message.msgType = 1011
                val memberId = exInfo.optInt("_memberID")
                var memberName = exInfo.optString("_memberName")
                // A friend remark for the leaving member replaces the server name in both the text
                // and the highlight map.
                FriendManager.getFriendName(memberId)?.let { memberName = it }
                val description =
                    if (familyType == GroupType.FAMILY.value)
                    {
                        // Falls back to field 0 when the family LiveData has no value or no role
                        // for me; that value is then compared with FamilyRole.None.
                        val myRoleField = FamilyManager.getFamilyLiveData().value?.getMyRole()?.field ?: 0
                        if (myRoleField == FamilyRole.None.field)
                        {
                            // filterMsg marks the message, and the return skips
                            // buildUserTipsMessage, so no data object is attached in this case.
                            filterMsg(message)
                            return
                        }
                        context.getString(R.string.vst_string_family_exit_family, memberName)
                    }
                    else context.getString(R.string.vst_string_group_member_exit_message_tip, memberName)
                buildUserTipsMessage(message, description, mapOf(memberId to memberName))
            }

            NOTIFY_GROUP_DISMISSED ->
            {
                val masterName = exInfo.optString("_masterName")
                val description = context.getString(R.string.group_dismiss_success)
                // The dismissal tip has fixed text with no users. msgType is then set to 2000 and
                // a FamilyMessage of subtype 6 is attached next to it.
                buildUserTipsMessage(message, description)
                message.msgType = 2000
                message.addData(FamilyMessage.createMessage(exInfo.toString(), 6))
            }

            NOTIFY_SPREAD_IN_GROUP ->
            {
                // The spread id is read as a Long, while the other ids are Ints. All fields are
                // passed unchanged to buildSpreadGiftMessage.
                val spreadGiftId = exInfo.optLong("_spreadGiftID")
                val giftId = exInfo.optInt("_giftID")
                val giftNum = exInfo.optInt("_giftNum")
                val giftGiverId = exInfo.optInt("_giftGiverID")
                val giftGiverName = exInfo.optString("_giftGiverName")
                val postScript = exInfo.optString("_postscript")
                val coverId = exInfo.optInt("_coverID")
                buildSpreadGiftMessage(groupId, spreadGiftId, giftId, giftNum, giftGiverId, giftGiverName, postScript, coverId, message)
            }

            NOTIFY_GRAB_IN_GROUP ->
            {
                val giftId = exInfo.optInt("_giftID")
                val giftGiverId = exInfo.optInt("_giftGiverID")
                val giftGiverName = exInfo.optString("_giftGiverName")
                val giftReceiverId = exInfo.optInt("_giftReceiverID")
                val giftReceiverName = exInfo.optString("_giftReceiverName")
                val grabEndType = exInfo.optInt("_grabEndType")
                buildGrabGiftMessage(groupId, giftId, giftGiverId, giftGiverName, giftReceiverId, giftReceiverName, grabEndType, message)
            }

            // 家族
            NOTIFY_FAMILY_GROUP_JOIN ->
            {
                // Types 20 to 23 forward the whole JSON text with msgType 2000; only the subtype,
                // 1 to 4, differs.
                buildFamilyMessage(message, exInfo.toString(), 2000, 1)
            }

            NOTIFY_FAMILY_GROUP_UP ->
            {
                buildFamilyMessage(message, exInfo.toString(), 2000, 2)
            }

            NOTIFY_FAMILY_GROUP_LEVEL_KEEP ->
            {
                buildFamilyMessage(message, exInfo.toString(), 2000, 3)
            }

            NOTIFY_FAMILY_GROUP_LEVEL_WARING ->
            {
                buildFamilyMessage(message, exInfo.toString(), 2000, 4)
            }

            NOTIFY_FAMILY_GROUP_BOX_OPENABLE ->
            {
                val weekCombatPoints = exInfo.optInt("_weekCombatPoints")
                // Only the weekly points are read; the helper formats them into both the text and
                // a highlighted entry.
                buildFamilyOpenableBoxMessage(message, weekCombatPoints)
            }

            NOTIFY_FAMILY_GROUP_BOX_OPEN_RESULT ->
            {
                val userName = exInfo.optString("_userName")
                val cfgID = exInfo.optInt("_cfgID")
                val rewardType = exInfo.optInt("_rewardType")
                val rewardID = exInfo.optInt("_rewardID")
                val rewardCnt = exInfo.optInt("_rewardCnt")
                // cfgID is read here but not for the war box below, whose helper does not store
                // it.
                buildFamilyOpenBoxResultMessage(userName, cfgID, rewardType, rewardID, rewardCnt, message)
            }

            NOTIFY_FAMILY_GROUP_WAR_BOX_OPEN_RESULT ->
            {
                val userName = exInfo.optString("_userName")
                val rewardType = exInfo.optInt("_rewardType")
                val rewardID = exInfo.optInt("_rewardID")
                val rewardCnt = exInfo.optInt("_rewardCnt")
                buildFamilyOpenWarBoxResultMessage(userName, rewardType, rewardID, rewardCnt, message)
            }

            NOTIFY_FAMILY_GROUP_WAR_AGREE ->
            {
                val applyFamilyName = exInfo.optString("_applyFamilyName")
                val applyFamilyId = exInfo.optInt("_applyFamilyID")
                val myFamily = FamilyDataRepository.currentFamily
                // If my current family is the applicant, the opponent's name from _peerFamilyName
                // is shown instead. Example: my family 12 and _applyFamilyID 12 shows
                // _peerFamilyName. With no current family, the comparison is false and the
                // applicant name is used.
                val applyFamilyName2: String = if (myFamily?.familyID == applyFamilyId) {
                    exInfo.optString("_peerFamilyName")
                } else {
                    applyFamilyName
                }
                val durationSeconds = exInfo.optInt("_duration") // 比赛总时长，单位s
                // Integer division truncates: 150 seconds becomes 2 minutes, and anything under 60
                // becomes 0.
                buildObvaNorAgreeMessage(message, applyFamilyName2, durationSeconds / 60)
            }

            NOTIFY_FAMILY_GROUP_WAR_START ->
            {
                val applyFamilyName = exInfo.optString("_applyFamilyName")
                val applyFamilyId = exInfo.optInt("_applyFamilyID")
                val myFamily = FamilyDataRepository.currentFamily
                val applyFamilyName2: String = if (myFamily?.familyID == applyFamilyId) {
                    exInfo.optString("_peerFamilyName")
                } else {
                    applyFamilyName
                }
                buildObvaNorStartMessage(message, applyFamilyName2)
            }

            NOTIFY_FAMILY_GROUP_WAR_BOX ->
            {
                val battleId = exInfo.optLong("_battleID")
                // Only the battle id is passed on; the helper stores it in a FamilyMsg.
                buildObvaNorBoxMessage(battleId, message)
            }

            NOTIFY_FAMILY_GROUP_WAR_RESULT ->
            {
                val winerFamilyId = exInfo.optInt("_winerID")
                // The winner id is compared with the group id inside the helper.
                buildObvaNorResultMessage(message, winerFamilyId)
            }

            NOTIFY_FAMILY_GROUP_WAR_INVITATION_ROOM ->
            {
                // Nothing is read from the JSON for this type; the helper only sets message
                // fields.
                buildObvaNorInvitationRoomMessage(message)
            }

            else ->
            {
                // Fallback for unknown or missing types: a TipsData with tipsType 7 and mediaType
                // 8. State and ioType are left as they were.
                val tipsData = TipsData()
                tipsData.tipsType = 7
                message.addData(tipsData)
                message.mediaType = 8
                // Only family groups also get msgType 2000; otherwise msgType is not touched.
                if (familyType == GroupType.FAMILY.value)
                {
                    message.msgType = 2000
                }
            }
        }
    }

    // region 构建消息

    private fun buildUserTipsMessage(group: GroupMessage, description: String, users: Map<Int, String> = emptyMap())
    {
        // Shared tip builder. It sets mediaType 8, state 4 and ioType 1 but never msgType, which
        // callers set before or after as needed.
        group.mediaType = 8
        group.state = 4
        group.ioType = 1
        val multiUserTipsData = MultiUserTipsData()
        multiUserTipsData.text = description
        // Users are added in the map's iteration order; the mapOf and toMap maps built in this
        // object keep insertion order. With the default empty map, only the text is set.
        for ((k, v) in users)
        {
            multiUserTipsData.addUser(MultiUserTipsData.User(k, v))
        }
        // Every tip built here gets the same yellow highlight color resource.
        multiUserTipsData.highlightColor = AppContext.getContext().resources.getColor(R.color.common_text_yellow)
        group.addData(multiUserTipsData)
    }

    /**
     * 礼物抢夺通知
     */
    private fun buildGrabGiftMessage(
        groupId: Int,
        giftId: Int,
        giftGiverId: Int,
        giftGiverName: String,
        giftReceiverId: Int,
        giftReceiverName: String,
        grabEndType: Int,
        group: GroupMessage
    )
    {
        val context = AppContext.getContext()
        // grabEndType 2 short-circuits every other check, including who gave and who received.
        if (grabEndType == 2)
        {
            val description = context.getString(R.string.vst_string_group_coin_not_finished)
            buildUserTipsMessage(group, description)
        }
        else
        {
            if (giftGiverId == MasterManager.getMasterId() && giftReceiverId == MasterManager.getMasterId())
            {
                var desc = ""
                if (RedEnvelopManager.isRedEnvelopGift(giftId))
                {
                    desc = AppContext.getFormattedString(
                        R.string.vst_string_chat_room_grab_red_envelope_tip,
                        AppContext.getString2(R.string.vst_string_group_invite_you),
                        AppContext.getString2(R.string.vst_string_localized_self)
                    )
                }
                else
                {
                    desc = context.getString(R.string.chat_room_daodao_grab_gift_notify_prefix_format_3)
                }
                // For grabEndType 1 the end line is appended after a newline; its text depends on
                // whether the gift is a red envelope.
                if (grabEndType == 1)
                {
                    var msg: String
                    if (RedEnvelopManager.isRedEnvelopGift(giftId))
                    {
                        msg = context.getString(R.string.vst_string_grab_red_envelope_end_tips)
                    }
                    else
                    {
                        msg = context.getString(R.string.vst_string_chat_room_daodao_grab_gift_notify_prefix_format_4)
                    }
                    buildUserTipsMessage(group, desc + "\n" + msg)
                }
                else
                {
                    buildUserTipsMessage(group, desc)
                }
            }
            else if (giftGiverId == MasterManager.getMasterId())
            {
                var desc = ""
                if (RedEnvelopManager.isRedEnvelopGift(giftId))
                {
                    desc = AppContext.getFormattedString(
                        R.string.vst_string_chat_room_grab_red_envelope_tip,
                        giftReceiverName,
                        AppContext.getString2(R.string.vst_string_group_invite_you),
                    )
                }
                else
                {
                    desc = String.format(
                        context.getString(R.string.chat_room_daodao_grab_gift_notify_prefix_format_2),
                        giftReceiverName
                    )
                }

                // Same end-line rule as the case above, here with the receiver still highlighted.
                if (grabEndType == 1)
                {
                    var msg = ""
                    if (RedEnvelopManager.isRedEnvelopGift(giftId))
                    {
                        msg = context.getString(R.string.vst_string_grab_red_envelope_end_tips)
                    }
                    else
                    {
                        msg = context.getString(R.string.vst_string_chat_room_daodao_grab_gift_notify_prefix_format_4)
                    }
                    buildUserTipsMessage(group, desc + "\n" + msg, mapOf(giftReceiverId to giftReceiverName))
                }
                else
                {
                    buildUserTipsMessage(group, desc, mapOf(giftReceiverId to giftReceiverName))
                }
            }
            else
            {
                // Someone else gave. Only the giver is named and highlighted; the receiver fields
                // and grabEndType play no part here.
                var desc = ""
                if (RedEnvelopManager.isRedEnvelopGift(giftId))
                {
                    desc = AppContext.getFormattedString(
                        R.string.vst_string_chat_room_grab_red_envelope_tip,
                        AppContext.getString2(R.string.vst_string_group_invite_you),
                        giftGiverName
                    )
                }
                else
                {
                    desc = String.format(
                        context.getString(R.string.chat_room_daodao_grab_gift_notify_prefix_format_1),
                        giftGiverName
                    )
                }
                buildUserTipsMessage(group, desc, mapOf(giftGiverId to giftGiverName))
            }
        }
    }

    /**
     * 构建礼物开启消息
     */
    private fun buildSpreadGiftMessage(
        groupId: Int,
        giftSpreadId: Long,
        giftId: Int,
        giftNum: Int,
        giftGiverId: Int,
        giftGiverName: String,
        postscript: String,
        coverId: Int,
        group: GroupMessage
    )
    {
        // Unlike the tip builders, this marks the message as sent by the giver: userId, userName
        // and ioType are replaced.
        group.msgType = 1003

        // The argument order differs from this method's parameters: postscript comes before
        // giftNum, followed by the constant 1 and coverId.
        val spreadData = GiftSpreadData(
            giftSpreadId,
            giftId,
            giftGiverId,
            giftGiverName,
            postscript,
            giftNum,
            1, coverId
        )
        spreadData.type = 2
        group.apply {
            userId = giftGiverId
            // The server-sent name and the name from UserCardManager.getUserName4 are both passed
            // to DataUtils.checkStr, whose result becomes the displayed sender name.
            userName = DataUtils.checkStr(giftGiverName, UserCardManager.getUserName4(giftGiverId))
            // 0 when the giver is the current user, 1 for anyone else.
            ioType = if (giftGiverId == MasterManager.getMasterId()) {
                0
            } else {
                1
            }
            addData(spreadData)
            mediaType = 13
        }
    }

    // JvmStatic lets Java callers use it as a static method. It attaches the given JSON text as a
    // FamilyMessage of the given subtype, with mediaType 1205 and state 4.
    @JvmStatic
    fun buildFamilyMessage(message: GroupMessage, exInfo: String, msgType: Int, familyMsgType: Int)
    {
        message.mediaType = 1205
        message.msgType = msgType
        message.state = 4
        message.addData(FamilyMessage.createMessage(exInfo, familyMsgType))
    }

    /**
     * 开宝箱通知
     */
    private fun buildFamilyOpenBoxResultMessage(userName: String, cfgID: Int, rewardType: Int, rewardID: Int, rewardCnt: Int, group: GroupMessage) {
        // Reward text by type. 1 gives the coin label with the count; for example, rewardCnt 50
        // passes "50" into the template. 2 gives the gift's product name with the count. Any other
        // type gives an empty string.
        val rewardType2Desc = when (rewardType) {
            1 -> {
                AppContext.getFormattedString(R.string.vst_string_common_s_xx_d, AppContext.getString2(R.string.vst_string_my_wallet_coin_gold_num), rewardCnt.toString())
            }
            2 -> {
                val giftObj = GiftCache.getProduct(rewardID)
                // When the gift is not in GiftCache, only the generic gift word is shown and the
                // count is dropped.
                if (giftObj == null) {
                    AppContext.getString2(
                        R.string.gift
                    )
                } else {
                    AppContext.getFormattedString(R.string.vst_string_common_s_xx_d, giftObj.productName, rewardCnt.toString())
                }
            }
            else -> ""
        }

        // The reward fields are copied into a FamilyMsg along with a ready-made description, and
        // the message gets mediaType 1302.
        group.msgType = 1009
        group.ioType = 1
        val familyMessage = FamilyMsg()
        familyMessage.userName = userName
        familyMessage.cfgID = cfgID
        familyMessage.rewardType = rewardType
        familyMessage.rewardID = rewardID
        familyMessage.rewardCnt = rewardCnt

        // The description puts the user name and the reward text into the box-result template.
        familyMessage.description = AppContext.getFormattedString(R.string.vst_string_notify_family_box_open_result, userName, rewardType2Desc)
        group.addData(FamilyMessage(familyMessage))
        group.mediaType = 1302
    }

    /**
     * 家族战争宝箱开启
     */
    private fun buildFamilyOpenWarBoxResultMessage(userName: String, rewardType: Int, rewardID: Int, rewardCnt: Int, group: GroupMessage) {
        // Same reward mapping as the family box above, including the fallback for gifts missing
        // from the cache.
        val rewardType2Desc = when (rewardType) {
            1 -> {
                AppContext.getFormattedString(R.string.vst_string_common_s_xx_d, AppContext.getString2(R.string.vst_string_my_wallet_coin_gold_num), rewardCnt.toString())
            }
            2 -> {
                val giftObj = GiftCache.getProduct(rewardID)
                if (giftObj == null) {
                    AppContext.getString2(R.string.gift)
                } else {
                    AppContext.getFormattedString(R.string.vst_string_common_s_xx_d, giftObj.productName, rewardCnt.toString())
                }
            }
            else -> ""
        }

        group.msgType = 1009
        group.ioType = 1
        // cfgID is not set here, and the war-box template and mediaType 1310 are used instead.
        val familyMessage = FamilyMsg()
        familyMessage.userName = userName
        familyMessage.rewardType = rewardType
        familyMessage.rewardID = rewardID
        familyMessage.rewardCnt = rewardCnt

        familyMessage.description = AppContext.getFormattedString(R.string.vst_string_notify_family_war_box_open_result, userName, rewardType2Desc)
        group.addData(FamilyMessage(familyMessage))
        group.mediaType = 1310
    }

    /**
     * 可开启宝箱通知
     */
    @SuppressLint("ResourceAsColor")
    private fun buildFamilyOpenableBoxMessage(group: GroupMessage, weekCombatPoints: Int) {
        // A tip with msgType 2000 that highlights the points. The text template receives the Int
        // itself, while the highlighted entry receives it formatted as a string.
        group.mediaType = 8
        group.msgType = 2000
        group.ioType = 1
        val data = MultiUserTipsData()
        data.text = AppContext.getFormattedString(R.string.vst_string_notify_family_box_openable, weekCombatPoints)
        val description = AppContext.getFormattedString(R.string.vst_string_common_d_to_str, weekCombatPoints.toString())
        // The highlighted entry uses id -1 with the formatted points as its name.
        data.addUser(MultiUserTipsData.User(-1, description))
        data.highlightColor = AppContext.getContext().resources.getColor(R.color.common_text_yellow)
        group.addData(data)
    }

    /**
     * 邀请参战
     */
    @SuppressLint("ResourceAsColor")
    private fun buildObvaNorAgreeMessage(group: GroupMessage, applyFamilyName: String, battleDuration: Int) {
        group.mediaType = 8
        group.msgType = 2000
        group.ioType = 1
        val data = MultiUserTipsData()
        // The duration, already converted to minutes, is passed as a string. Both the family name
        // and the duration are added as highlighted entries with id -1.
        data.text = AppContext.getFormattedString(R.string.vst_string_family_war_group_msg_agree, applyFamilyName, battleDuration.toString())
        data.addUser(MultiUserTipsData.User(-1, applyFamilyName))
        data.addUser(MultiUserTipsData.User(-1, battleDuration.toString()))
        data.highlightColor = AppContext.getContext().resources.getColor(R.color.common_text_yellow)
        group.addData(data)
    }

    /**
     * 备战中
     */
    @SuppressLint("ResourceAsColor")
    private fun buildObvaNorStartMessage(group: GroupMessage, applyFamilyName: String) {
        group.mediaType = 8
        group.msgType = 2000
        group.ioType = 1
        val data = MultiUserTipsData()
        // Only the opposing family name is placed in the text and highlighted.
        data.text = AppContext.getFormattedString(R.string.vst_string_family_war_group_msg_start, applyFamilyName)
        data.addUser(MultiUserTipsData.User(-1, applyFamilyName))
        data.highlightColor = AppContext.getContext().resources.getColor(R.color.common_text_yellow)
        group.addData(data)
    }

    /**
     * 组队宝箱
     */
    private fun buildObvaNorBoxMessage(battleID: Long, group: GroupMessage) {
        // Only the battle id is stored in a FamilyMsg, with msgType 10013 and mediaType 1303.
        group.msgType = 10013
        group.ioType = 1
        val obvaNorBoxMessage = FamilyMsg()
        obvaNorBoxMessage.battleID = battleID
        group.addData(FamilyMessage(obvaNorBoxMessage))
        group.mediaType = 1303
    }

    /**
     * 弹出邀请进房间
     */
    private fun buildObvaNorInvitationRoomMessage(group: GroupMessage) {
        // No data object is attached; only msgType, ioType and mediaType are set.
        group.msgType = 1009
        group.ioType = 1
        group.mediaType = 1309
    }

    /**
     * 战斗结果统一提示
     */
    @SuppressLint("ResourceAsColor")
    private fun buildObvaNorResultMessage(group: GroupMessage, winnerFamilyId: Int) {
        group.mediaType = 8
        group.msgType = 2000
        group.ioType = 1
        val data = MultiUserTipsData()
        // The winner id is compared with the message's groupId. Example: _winerID 88 on group 88
        // gives the win text, and any other id gives the failure text. No users or highlight color
        // are set.
        if (winnerFamilyId == group.groupId)
            data.text = AppContext.getString2(R.string.vst_string_family_war_box_msg_win)
        else
            data.text = AppContext.getString2(R.string.vst_string_family_battle_fail_tip)
        group.addData(data)
    }
    // endregion

    private fun filterMsg(group: GroupMessage)
    {
        // Only msgType changes; data already attached and the other message fields stay as they
        // were.
        group.msgType = 9899999
    }

    // region 扩展

    private fun Sequence<Member>.foldToString(separator: String = "、"): String
    {
        // Builds "sep+name" for each member and then drops one leading character. Example: B and C
        // with the default gives "、B、C", which becomes "B、C". An empty sequence gives an empty
        // string. drop(1) removes the whole leading separator only when the separator is one
        // character long, as the default is.
        var text = ""
        forEach {
            val friendRemark = FriendManager.getFriendName(it.userId)
            text += separator + (friendRemark ?: it.userName)
        }
        return text.drop(1)
    }

    // Pairs each id with its friend remark or server name. When an id appears twice, toMap keeps
    // the last pair, and insertion order is kept for the highlight list.
    private fun Sequence<Member>.toMapOfIdName() =
        map {
            it.userId to (FriendManager.getFriendName(it.userId) ?: it.userName)
        }.toMap()

    // endregion
}
