/*
 * Maps each chat Message to an integer RecyclerView view type and then builds a holder for that
 * number. getItemViewType first looks up mediaType, often split by ioType or the history flag.
 * When that lookup gives null it looks up msgType, and any message still unmatched is classified
 * by its payload through getLeftViewType or getRightViewType, chosen by ioType. createViewHolder
 * turns the number back into a holder: bubble holders get the adapter attached and, for left ones,
 * the group type, while all others are built as they are. The object holds no state, so the two
 * methods agree only through the view-type numbers, and a number added to one must be added to the
 * other.
 */
package app.chat.holder

import envelop.RedEnvelopManager
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import group.model.GroupType
import message.model.BestFriendLimitInviteMessageData
import message.model.CallRecordData
import message.model.ChatExpectPagerData
import message.model.DaoDaoMessage
import message.model.EmojiData
import message.model.ExpressionData
import message.model.GiftSpreadData
import message.model.LongTextAttachmentData
import message.model.Message
import message.model.PictureAttachmentData
import message.model.ShareLinkData
import message.model.ShareMomentData
import message.model.TextData
import message.model.VideoAttachmentData
import message.model.VoiceMp3AttachmentData
import msgui.recylcer.holder.BaseLeftMessageViewHolder
import msgui.recylcer.holder.BaseMessageViewHolder
import msgui.recylcer.holder.LeftChatEmojiHolder
import msgui.recylcer.holder.LeftChatImageHolder
import msgui.recylcer.holder.LeftChatPhoneHolder
import msgui.recylcer.holder.LeftChatTextHolder
import msgui.recylcer.holder.LeftChatVideoHolder
import msgui.recylcer.holder.LeftChatVoiceHolder
import msgui.recylcer.holder.LeftGiftPacketHolder
import msgui.recylcer.holder.LeftRedEnvelopHolder
import msgui.recylcer.holder.LeftShareLinkHolder
import msgui.recylcer.holder.LeftTopicInviteHolder
import msgui.recylcer.holder.RightChatEmojiHolder
import msgui.recylcer.holder.RightChatImageHolder
import msgui.recylcer.holder.RightChatPhoneHolder
import msgui.recylcer.holder.RightChatTextHolder
import msgui.recylcer.holder.RightChatVideoHolder
import msgui.recylcer.holder.RightChatVoiceHolder
import msgui.recylcer.holder.RightGiftPacketHolder
import msgui.recylcer.holder.RightRedEnvelopHolder
import msgui.recylcer.holder.RightShareLinkHolder
import msgui.recylcer.holder.RightTopicInviteHolder
import msgui.recylcer.holder.YWChatAllRoomDrawLuckyMsgViewHolder
import msgui.recylcer.holder.YWChatAllRoomMsgViewHolder
import msgui.recylcer.holder.YWChatAnswerGiftViewHolder
import msgui.recylcer.holder.YWChatApprenticeRookieHolder
import msgui.recylcer.holder.YWChatApprenticeStepFourHolder
import msgui.recylcer.holder.YWChatApprenticeStepOneHolder
import msgui.recylcer.holder.YWChatApprenticeStepOverHolder
import msgui.recylcer.holder.YWChatApprenticeStepSixHolder
import msgui.recylcer.holder.YWChatApprenticeStepThreeHolder
import msgui.recylcer.holder.YWChatApprenticeStepTwoHolder
import msgui.recylcer.holder.YWChatBindUserBondCardHolder
import msgui.recylcer.holder.YWChatCPInviteHolder
import msgui.recylcer.holder.YWChatChallengeResultViewHolder
import msgui.recylcer.holder.YWChatConstellationMatchHolder
import msgui.recylcer.holder.YWChatCrossRoomJoinViewHolder
import msgui.recylcer.holder.YWChatExpectViewHolder
import msgui.recylcer.holder.YWChatFamilyOpenBoxResultViewHolder
import msgui.recylcer.holder.YWChatObvaNorBoxViewHolder
import msgui.recylcer.holder.YWChatObvaNorInvitationRoomViewHolder
import msgui.recylcer.holder.YWChatObvaNorOpenBoxResultViewHolder
import msgui.recylcer.holder.YWChatFollowTipsViewHolder
import msgui.recylcer.holder.YWChatFromMapTipsHolder
import msgui.recylcer.holder.YWChatGameBoxDaoDaoViewHolder
import msgui.recylcer.holder.YWChatGameEnterRoomViewHolder
import msgui.recylcer.holder.YWChatGameStartViewHolder
import msgui.recylcer.holder.YWChatGameWinRewardViewHolder
import msgui.recylcer.holder.YWChatGiftV37Holder
import msgui.recylcer.holder.YWChatGiftViewHolder
import msgui.recylcer.holder.YWChatGiftViewHolderReceiverFlower
import msgui.recylcer.holder.YWChatGrabGiftViewHolder
import msgui.recylcer.holder.YWChatHitPetViewHolder
import msgui.recylcer.holder.YWChatLeftCommandHolder
import msgui.recylcer.holder.YWChatLeftExpectPagerHolder
import msgui.recylcer.holder.YWChatLeftRoomNoticeHolder
import msgui.recylcer.holder.YWChatMagicViewHolder
import msgui.recylcer.holder.YWChatPetDivinationHolder
import msgui.recylcer.holder.YWChatPetDivinationNotifyHolder
import msgui.recylcer.holder.YWChatPetFlirtViewHolder
import msgui.recylcer.holder.YWChatPraiseCriticalViewHolder
import msgui.recylcer.holder.YWChatRecvBestFriendInviteHolder
import msgui.recylcer.holder.YWChatRecvBestFriendLimitInviteHolder
import msgui.recylcer.holder.YWChatRecvFamilyInviteViewHolder
import msgui.recylcer.holder.YWChatRecvObvaNorOpenViewHolder
import msgui.recylcer.holder.YWChatRecvInviteViewHolder
import msgui.recylcer.holder.YWChatRecvOrnamentHolder
import msgui.recylcer.holder.YWChatRecvUserCardViewHolder
import msgui.recylcer.holder.YWChatRevokeTipsViewHolder
import msgui.recylcer.holder.YWChatRightCommandHolder
import msgui.recylcer.holder.YWChatRightExpectPagerHolder
import msgui.recylcer.holder.YWChatSendBestFriendInviteHolder
import msgui.recylcer.holder.YWChatSendBestFriendLimitInviteHolder
import msgui.recylcer.holder.YWChatSendObvaNorOpenViewHolder
import msgui.recylcer.holder.YWChatSendInviteViewHolder
import msgui.recylcer.holder.YWChatSendOrnamentHolder
import msgui.recylcer.holder.YWChatSendUserCardViewHolder
import msgui.recylcer.holder.YWTipsViewHolder
import msgui.recylcer.holder.randommatch.RandomMatchAddFriendHolder
import msgui.recylcer.holder.randommatch.RandomMatchSieveGameLeftHolder
import msgui.recylcer.holder.randommatch.RandomMatchSieveGameRightHolder
import msgui.recylcer.holder.randommatch.RandomMatchWelcomeHolder
import logging.Logger2

object ChatMessageHolderFactory {

    /**
     * Used for ioType 1 and any ioType other than 0; the first check that matches wins, so a
     * message carrying both TextData and ShareLinkData gets 1007, not 1000. A message matching no
     * check still gets 1000, the left text bubble.
     */
    private fun getLeftViewType(message: Message): Int {
        return when {
            isShareLinkMessage(message) -> 1007
            isTextMessage(message) -> 1000
            isVoiceMessage(message) -> 1001
            isImageMessage(message) -> 1002
            isPhoneMessage(message) -> 1005
            isVideoMessage(message) -> 1003
            // Red envelope must be tested before gift packet: isGiftPacketMessage accepts every
            // non-command GiftSpreadData, so with the order swapped no message would reach 1009.
            isRedEnvelopMessage(message) -> 1009
            isGiftPacketMessage(message) -> 1006
            // Command (type 4) and gift packet (any other type) divide the same payload, so a
            // message with GiftSpreadData that no earlier check matched always lands on 1009, 1006
            // or 1008.
            isCommandMessage(message) -> 1008
            isEmojiMessage(message) -> 1004
            isExpectPagerMessage(message) -> 3016
            else -> 1000
        }
    }

    /**
     * Mirror of getLeftViewType for ioType 0, with each number 1000 higher (1007 becomes 2007)
     * except the expect pager, which uses 3017; the check order and the fallback match, so edit
     * the two chains together.
     */
    private fun getRightViewType(message: Message): Int {
        return when {
            isShareLinkMessage(message) -> 2007
            isTextMessage(message) -> 2000
            isVoiceMessage(message) -> 2001
            isImageMessage(message) -> 2002
            isPhoneMessage(message) -> 2005
            isVideoMessage(message) -> 2003
            isRedEnvelopMessage(message) -> 2009
            isGiftPacketMessage(message) -> 2006
            isCommandMessage(message) -> 2008
            isEmojiMessage(message) -> 2004
            isExpectPagerMessage(message) -> 3017
            else -> 2000
        }
    }

    /**
     * Moment shares and link shares are both routed to the share link holder.
     */
    private fun isShareLinkMessage(message: Message): Boolean {
        return null != message.getData(
            ShareLinkData::class.java
        ) || null != message.getData(
            ShareMomentData::class.java
        )
    }

    /**
     * mediaType 28 counts as text even with no text payload: a mediaType 28 message with ioType 0
     * and an unlisted msgType misses both tables in getItemViewType, reaches getRightViewType and,
     * lacking share link data, gets 2000.
     */
    private fun isTextMessage(message: Message): Boolean {
        return null != message.getData(
            TextData::class.java
        ) || null != message.getData(
            LongTextAttachmentData::class.java
        ) || message.mediaType == 28
    }

    private fun isVoiceMessage(message: Message): Boolean {
        return null != message.getData(VoiceMp3AttachmentData::class.java)
    }

    /**
     * ExpressionData is shown by the same image holder as PictureAttachmentData.
     */
    private fun isImageMessage(message: Message): Boolean {
        return null != message.getData(PictureAttachmentData::class.java) || null != message.getData(
            ExpressionData::class.java
        )
    }

    /**
     * Both conditions are required: a CallRecordData payload under another mediaType, or mediaType
     * 24 without it, is not a phone message and continues down the chain, ending at text if
     * nothing else matches.
     */
    private fun isPhoneMessage(message: Message): Boolean {
        return null != message.getData(CallRecordData::class.java) && message.mediaType == 24
    }

    private fun isVideoMessage(message: Message): Boolean {
        return null != message.getData(VideoAttachmentData::class.java)
    }

    /**
     * Type 4 is excluded so a command gift never shows as a red envelope; for the rest, the gift
     * id decides through RedEnvelopManager.
     */
    private fun isRedEnvelopMessage(message: Message): Boolean {
        val gift = message.getData(GiftSpreadData::class.java)
        return null != gift && gift.type != 4 && RedEnvelopManager.isRedEnvelopGift(gift.giftId)
    }

    /**
     * Accepts every non-command gift, red envelopes included, which is why both chains test
     * isRedEnvelopMessage first.
     */
    private fun isGiftPacketMessage(message: Message): Boolean {
        val gift = message.getData(GiftSpreadData::class.java)
        return null != gift && gift.type != 4
    }

    private fun isCommandMessage(message: Message): Boolean {
        val gift = message.getData(GiftSpreadData::class.java)
        return null != gift && gift.type == 4
    }

    private fun isEmojiMessage(message: Message): Boolean {
        return null != message.getData(EmojiData::class.java)
    }

    /**
     * Needs both the payload and its inputContent; with null inputContent this fails and, matching
     * nothing else, the message falls to the text type.
     */
    private fun isExpectPagerMessage(message: Message): Boolean {
        val data = message.getData(ChatExpectPagerData::class.java)
        return null != data && null != data.inputContent
    }

    /**
     * isHistory matters only for mediaType 1205. Throughout, ioType 0 selects the holders named
     * Send or Right and ioType 1 those named Recv or Left.
     */
    fun getItemViewType(message: Message, isHistory: Boolean): Int {
        // Media types without a fixed view type fall back to the message type below
        return when (message.mediaType) {
            // Several media types share a holder: 18 and 1011 map to 3, 19 and 23 to 6 (as do
            // msgTypes 9 and 13), and 17, 38, 1201 and 1203 to 7.
            18 -> 3
            19 -> 6
            23 -> 6

            // Only ioType 0 and 1 are mapped; any other ioType yields null, so the message is
            // resolved again by msgType.
            26, 34 -> {
                if (message.ioType == 0) {
                    106
                } else if (message.ioType == 1) {
                    105
                } else {
                    null
                }
            }

            // 8 shares view type 2 with msgType 2000 and with 1205 messages in history, so all of
            // them get the tips holder.
            8 -> 2
            1302 -> 8
            39 -> 14
            14 -> 4
            38, 17, 1201 -> 7
            1303 -> 11
            47 -> 3011

            1204 -> 120
            1309 -> 12
            1310 -> 13
            // In history, 1205 is always type 2 whatever its ioType; otherwise ioType 1 gives 121
            // and any other ioType 122, which createViewHolder also builds as the tips holder.
            1205 -> {
                if (isHistory) 2
                else if (message.ioType == 1) 121
                else 122
            }

            1200 -> 115
            51 -> 131

            // Same numbers as msgType 7 (0 → 5, 1 → 6), but other ioTypes fall through to msgType
            // here rather than to the left chain.
            36 -> when (message.ioType) {
                0 -> 5
                1 -> 6
                else -> null
            }

            37 -> 119

            40 -> when (message.ioType) {
                0 -> 15
                1 -> 16
                else -> null
            }

            41 -> when (message.ioType) {
                0 -> 103
                1 -> 104
                else -> null
            }

            42 -> 3010
            43 -> when (message.ioType) {
                0 -> 124
                1 -> 123
                else -> null
            }

            // The line is logged every time this type is resolved; the choice ignores hasData, and
            // any ioType other than 0, not just 1, picks 102.
            53 -> {
                Logger2.log(
                    "LimitRelationMessage",
                    "resolve holder seqId=${message.seqId}, userId=${message.userId}, " +
                            "mediaType=${message.mediaType}, ioType=${message.ioType}, " +
                            "hasData=${null != message.getData(BestFriendLimitInviteMessageData::class.java)}"
                )
                if (message.ioType == 0) {
                    101
                } else {
                    102
                }
            }

            44 -> 125
            // Like 53, every non-zero ioType maps to 126 instead of falling through to msgType.
            45 -> if (message.ioType == 0) {
                127
            } else {
                126
            }

            46 -> 128
            1006 -> 108
            1007 -> 109
            // Media type 1008 maps to view type 1010, not to 1008 (the left command bubble); 1010
            // lies outside the bubble table, so its holder gets no adapter.
            1008 -> 1010
            1009 -> 111
            1011 -> 3
            1012 -> 112
            1013 -> 113
            // Media type 1010 is unrelated to view type 1010 above; media types and view types are
            // separate number spaces.
            1010 -> 114
            1002 -> 107
            // The cast requires every mediaType 1311 message to be a DaoDaoMessage; allRoomSubType
            // 1 gives 3007 and any other value 3006.
            1311 -> if ((message as DaoDaoMessage).allRoomSubType == 1) 3007 else 3006
            1301 -> 3002
            48 -> 3013
            // Here the class is tested instead: DaoDaoMessage instances get 3012, any other
            // Message 129.
            30 -> if (message is DaoDaoMessage) 3012 else 129
            1315 -> 130
            1313 -> 3009
            49 -> 3014
            50 -> 3015
            1203 -> 7
            52 -> 3018
            54 -> 3019
            else -> null
        } ?: when (message.msgType) {
            // Reached only when mediaType gave null; mediaType 24, for example, is not listed
            // above, so a call record with an unlisted msgType ends in the ioType chain.
            9, 13 -> 6
            2000 -> 2
            1001 -> 3008
            1002 -> 4
            1004 -> 3003
            1005 -> 3004
            // 1005 and 1006 give different view types, but createViewHolder builds the same magic
            // holder for both.
            1006 -> 3005
            1007 -> 3001
            // Splits like mediaType 36, but an unknown ioType goes to the left payload chain
            // instead of null.
            7 -> when (message.ioType) {
                0 -> 5
                1 -> 6
                else -> getLeftViewType(message)
            }

            else -> when (message.ioType) {
                // ioType 0 uses the right chain and every other ioType the left one, so a message
                // with no table entry always gets a bubble type.
                0 -> getRightViewType(message)
                1 -> getLeftViewType(message)
                else -> getLeftViewType(message)
            }
        }
    }

    /**
     * localSex reaches only the text and share link bubbles, while groupType reaches only
     * BaseLeftMessageViewHolder bubbles and the tips holder. Every number getItemViewType returns
     * has a case in one of the two tables.
     */
    fun createViewHolder(
        viewType: Int,
        adapter: RecyclerView.Adapter<*>,
        localSex: Int,
        parent: ViewGroup,
        groupType: GroupType
    ): BaseMessageViewHolder<Message> {
        // Chat bubble holders get the group type and adapter attached
        val viewHolder: BaseMessageViewHolder<out Message>? = when (viewType) {
            // This table is checked first, so a number listed here must not also go into the
            // second table, whose entry would never be reached; the two sets are currently
            // disjoint.
            15 -> RightTopicInviteHolder(parent)
            16 -> LeftTopicInviteHolder(parent)
            1000 -> LeftChatTextHolder(localSex, parent)
            1001 -> LeftChatVoiceHolder(parent)
            1002 -> LeftChatImageHolder(parent)
            1003 -> LeftChatVideoHolder(parent)
            1004 -> LeftChatEmojiHolder(parent)
            1005 -> LeftChatPhoneHolder(parent)
            1006 -> LeftGiftPacketHolder(parent)
            1007 -> LeftShareLinkHolder(parent, localSex)
            1008 -> YWChatLeftCommandHolder(parent)
            1009 -> LeftRedEnvelopHolder(parent)
            2000 -> RightChatTextHolder(localSex, parent)
            2001 -> RightChatVoiceHolder(parent)
            2002 -> RightChatImageHolder(parent)
            2003 -> RightChatVideoHolder(parent)
            2004 -> RightChatEmojiHolder(parent)
            2005 -> RightChatPhoneHolder(parent)
            2006 -> RightGiftPacketHolder(parent)
            2007 -> RightShareLinkHolder(parent, localSex)
            2008 -> YWChatRightCommandHolder(parent)
            2009 -> RightRedEnvelopHolder(parent)
            else -> null
        }
        // Only holders from the first table get the adapter. Left ones also get groupType, which is
        // applied before the adapter is set.
        if (viewHolder != null) {
            viewHolder.apply {
                if (this is BaseLeftMessageViewHolder) {
                    this.setGroupType(groupType)
                }
                this.attachAdapter(adapter)
            }
            // The cast is unchecked: generics are erased at runtime, so nothing verifies the
            // holder's message type here; correctness depends on getItemViewType having paired
            // this view type with the matching message.
            return viewHolder as BaseMessageViewHolder<Message>
        }

        // All other holders are returned as built
        val plainHolder: BaseMessageViewHolder<out Message> = when (viewType) {
            // An unknown number such as 9999 falls to a left text holder built with the fixed
            // value 2 instead of localSex and with no adapter or group type, so an unmapped type
            // still renders instead of throwing.
            101 -> YWChatSendBestFriendLimitInviteHolder(parent)
            102 -> YWChatRecvBestFriendLimitInviteHolder(parent)
            103 -> YWChatSendBestFriendInviteHolder(parent)
            104 -> YWChatRecvBestFriendInviteHolder(parent)
            105 -> YWChatRecvOrnamentHolder(parent)
            106 -> YWChatSendOrnamentHolder(parent)
            107 -> YWChatApprenticeStepOneHolder(parent)
            108 -> YWChatApprenticeStepTwoHolder(parent)
            109 -> YWChatApprenticeStepThreeHolder(parent)
            111 -> YWChatApprenticeStepOverHolder(parent)
            112 -> YWChatApprenticeRookieHolder(parent)
            113 -> YWChatApprenticeStepSixHolder(parent)
            114 -> YWChatGiftViewHolderReceiverFlower(parent)
            1010 -> YWChatApprenticeStepFourHolder(parent)
            115 -> YWChatCPInviteHolder(parent)
            // 2 and 122 share one holder, the only one in this table that receives groupType.
            2, 122 -> YWTipsViewHolder(groupType, parent)
            3 -> YWChatGiftV37Holder(parent)
            6 -> YWChatRecvInviteViewHolder(parent)
            7 -> YWChatRevokeTipsViewHolder(parent)
            9 -> YWChatSendObvaNorOpenViewHolder(parent)
            10 -> YWChatRecvObvaNorOpenViewHolder(parent)
            11 -> YWChatObvaNorBoxViewHolder(parent)
            12 -> YWChatObvaNorInvitationRoomViewHolder(parent)
            13 -> YWChatObvaNorOpenBoxResultViewHolder(parent)
            8 -> YWChatFamilyOpenBoxResultViewHolder(parent)
            5 -> YWChatSendInviteViewHolder(parent)
            14 -> YWChatConstellationMatchHolder(parent)
            4 -> YWChatGrabGiftViewHolder(parent)
            121 -> YWChatRecvFamilyInviteViewHolder(parent)
            120 -> YWChatExpectViewHolder(parent)
            119 -> YWChatFromMapTipsHolder(parent)
            123 -> YWChatRecvUserCardViewHolder(parent)
            124 -> YWChatSendUserCardViewHolder(parent)
            3001 -> YWChatHitPetViewHolder(parent)
            3002 -> YWChatFollowTipsViewHolder(parent)
            3003 -> YWChatChallengeResultViewHolder(parent)
            // 3004 and 3005, from msgTypes 1005 and 1006, share the magic holder.
            3004, 3005 -> YWChatMagicViewHolder(parent)
            3006 -> YWChatAllRoomMsgViewHolder(parent)
            3007 -> YWChatAllRoomDrawLuckyMsgViewHolder(parent)
            3008 -> YWChatGiftViewHolder(parent)
            3009 -> YWChatGameBoxDaoDaoViewHolder(parent)
            3010 -> YWChatPraiseCriticalViewHolder(parent)
            3011 -> YWChatGameEnterRoomViewHolder(parent)
            3012 -> YWChatPetDivinationNotifyHolder(parent)
            3013 -> YWChatGameWinRewardViewHolder(parent)
            3014 -> YWChatPetFlirtViewHolder(parent)
            3015 -> YWChatGameStartViewHolder(parent)
            // The left and right chains select these two, yet they are built here, so unlike the
            // other bubbles they get no adapter or group type.
            3016 -> YWChatLeftExpectPagerHolder(parent)
            3017 -> YWChatRightExpectPagerHolder(parent)
            3018 -> YWChatCrossRoomJoinViewHolder(parent)
            3019 -> YWChatAnswerGiftViewHolder(parent)
            125 -> RandomMatchWelcomeHolder(parent)
            126 -> RandomMatchSieveGameLeftHolder(parent)
            127 -> RandomMatchSieveGameRightHolder(parent)
            128 -> RandomMatchAddFriendHolder(parent)
            129 -> YWChatPetDivinationHolder(parent)
            130 -> YWChatLeftRoomNoticeHolder(parent)
            131 -> YWChatBindUserBondCardHolder(parent)
            else -> LeftChatTextHolder(2, parent)
        }

        // Unchecked like the cast above, and it covers the fallback text holder too.
        return plainHolder as BaseMessageViewHolder<Message>
    }
}
