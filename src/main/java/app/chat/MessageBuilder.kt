/*
 * Assembles outgoing or local chat message objects for each message kind: text, pictures,
 * stickers, expressions, revokes, notices, room events and constellation matches. Each builder
 * creates a fresh message, sets header fields such as seqId, media type code, user, room and
 * epoch-second timestamps, then attaches one or more MessageData payloads with addData. Some
 * builders draw sequence ids from DaoDaoManager, room data from ChatRoomManager.getRoom() and text
 * from string resources; others leave ids and timestamps unset for the caller to fill. The object
 * keeps no state between calls.
 */
package app.chat

import app.chat.message.MessageUtils
import app.chat.message.OfficialMessageHelper
import app.chatroom.room.ChatRoomManager
import app.context.AppContext
import chatroom.core.model.AllRoomMsg
import chatroom.core.model.CrossRoomJoinData
import chatroom.daodao2.DaoDaoManager
import chatroom.rolldice.model.MemberOpenGameBox
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.pengpeng.R
import message.model.ActionData
import message.model.ConstellationMatchData
import message.model.DaoDaoMessage
import message.model.EmojiData
import message.model.ExpressionData
import message.model.HitPetData
import message.model.Message
import message.model.MessageData
import message.model.PictureAttachmentData
import message.model.RevokeData
import message.model.TextData
import message.model.TipsData
import ornament.model.StickerDetailsBean

/**
 * 消息构建器
 */
object MessageBuilder {

    /**
     * 跨房间加入消息
     */
    @JvmStatic
    fun buildCrossRoomJoinMessage(myUserId: Int, myRoomId: Int, initiatorRoomId: Int): DaoDaoMessage {
        val message = DaoDaoMessage()
        // The clock is read in milliseconds, divided to whole seconds and truncated to Int; for
        // example, 12_345_678 ms becomes 12_345.
        val currentTime = (System.currentTimeMillis() / 1000).toInt()
        message.seqId = DaoDaoManager.nextSeqId()
        message.msgType = 0
        message.mediaType = 52
        // The send and arrival times are set from the same reading, so they are equal.
        message.leaveDT = currentTime
        message.reachDT = currentTime
        message.userId = myUserId
        message.roomId = myRoomId
        message.specialType = 1
        message.setIOType(1)
        // The visible text is taken from the current locale's resources, not from the caller.
        val content = AppContext.getString2(R.string.vst_string_game_start_playing)
        // The payload pairs the initiator's room id with that text, while roomId on the message
        // holds the sender's own room.
        val data = CrossRoomJoinData(initiatorRoomId, content)
        message.addData(data)
        return message
    }

    /**
     * 文本消息
     */
    fun buildTextMessage(content: String, seqId: Int): Message {
        // The declared type is Message, but the instance is a DaoDaoMessage; only seqId and the
        // text are set, so media type, time and user remain at their defaults.
        val textMessage: Message = DaoDaoMessage()
        textMessage.seqId = seqId
        val textData = TextData()
        textData.text = content
        textMessage.addData(textData)
        return textMessage
    }

    /**
     *  全房消息
     */
    fun buildAllRoomMessage(allRoomMsg: AllRoomMsg): DaoDaoMessage {
        val message = DaoDaoMessage()
        // Unlike buildTextMessage, the seqId is generated here rather than passed in.
        message.seqId = (DaoDaoManager.nextSeqId())
        message.msgType = (0)
        message.mediaType = (1311)
        message.leaveDT = ((System.currentTimeMillis() / 1000).toInt())
        message.setIOType(1)
        message.userId = allRoomMsg.userId
        // This copy must follow the assignment of leaveDT; if it ran earlier, reachDT would keep
        // the default value.
        message.reachDT = message.leaveDT
        message.userName = allRoomMsg.userName
        // The source's allRoomType is stored under the allRoomSubType field.
        message.allRoomSubType = allRoomMsg.allRoomType
        message.addData(TextData(allRoomMsg.content))
        return message
    }

    /**
     * 构建表情消息
     */
    fun buildEmojiMessage(emoji: StickerDetailsBean): DaoDaoMessage {
        // No seqId, time, user or room is set here, so the sender must fill them.
        val emojiMessage = DaoDaoMessage()
        emojiMessage.mediaType = 35
        val emojiData = EmojiData()
        emojiData.emojiPkgId = emoji.pkgId
        emojiData.emojiId = emoji.stickerId
        emojiData.emojiType = emoji.stickerType
        emojiMessage.addData(emojiData)
        return emojiMessage
    }

    /**
     * 关注消息
     */
    fun buildFollowMessage(userId: Int, followedUserName: String): DaoDaoMessage {
        val daoDaoMessage = DaoDaoMessage()
        // The room id comes from the current room, so this builder depends on ChatRoomManager
        // holding a room.
        daoDaoMessage.roomId = ChatRoomManager.getRoom().id.toInt()
        daoDaoMessage.mediaType = 1301
        daoDaoMessage.userId = userId
        daoDaoMessage.userName = followedUserName
        daoDaoMessage.leaveDT = (System.currentTimeMillis() / 1000).toInt()
        daoDaoMessage.reachDT = daoDaoMessage.leaveDT
        // The followed name is formatted into a resource template, giving the line its visible
        // text.
        daoDaoMessage.addData(
            TextData(
                AppContext.getApplication().getString(
                    R.string.vst_string_map_room_enter_an,
                    followedUserName
                )
            )
        )
        // The same name is repeated as a highlight with a fixed colour string, so that part of the
        // text can be styled separately.
        val actionData = ActionData()
        actionData.highlight = followedUserName
        actionData.highlightColor = "#fffce460"
        actionData.tid = 2
        daoDaoMessage.addData(actionData)
        return daoDaoMessage
    }

    /**
     * 全房消息-开奖
     */
    fun buildOpenGameMessage(allRoomMsg: MemberOpenGameBox): DaoDaoMessage {
        val message = DaoDaoMessage()
        // Unlike buildAllRoomMessage, msgType is not set and no data payload is attached; the
        // reward details are carried on header fields.
        message.seqId = (DaoDaoManager.nextSeqId())
        message.mediaType = (1313)
        message.leaveDT = ((System.currentTimeMillis() / 1000).toInt())
        message.setIOType(1)
        message.userId = allRoomMsg.userId
        message.reachDT = message.leaveDT
        // Reward fields are renamed onto product fields: rewardCount goes to productCount and
        // rewardID to productID.
        message.productCount = allRoomMsg.rewardCount
        message.rewardType = allRoomMsg.rewardType
        message.productID = allRoomMsg.rewardID
        return message
    }

    /**
     * 原图消息
     */
    fun buildPictureMessage(fileName: String, dstPath: String): DaoDaoMessage {
        val imageMessage = DaoDaoMessage()
        imageMessage.mediaType = 27
        // The limit type is copied from the current room when the message is built.
        imageMessage.limitType = ChatRoomManager.getRoom().limitType
        val imageData = PictureAttachmentData(8)
        // The aspect ratio is computed from the file at dstPath, whereas buildSmallPictureMessage
        // takes it from the caller.
        imageData.aspectRatio = MessageUtils.getImageRatio(dstPath)
        imageData.fileName = fileName
        imageData.localPath = dstPath
        imageMessage.addData(imageData)
        return imageMessage
    }

    /**
     * 砸宠物消息
     */
    fun buildHitPetMessage(
        hitterId: Int,
        userName: String,
        petId: Int,
        petName: String
    ): DaoDaoMessage {
        // The hitter and pet details live only in the payload; the message's own userId, seqId and
        // times are not set.
        val data = HitPetData()
        data.userId = hitterId
        data.userName = userName
        data.petId = petId
        data.petName = petName
        val message = DaoDaoMessage()
        message.roomId = ChatRoomManager.getRoom().id.toInt()
        message.msgType = (1007)
        message.mediaType = (-1)
        message.addData(data)
        return message
    }

    /**
     * 系统公告
     */
    fun buildTipsMessage(content: String, smsId: Int, leaveDT: Int): DaoDaoMessage {
        // The result carries the fixed userId 10000 and the caller's leaveDT, and reachDT is not
        // set.
        val notice = DaoDaoMessage()
        notice.seqId = (DaoDaoManager.nextSeqId())
        notice.msgType = 0
        notice.mediaType = 0
        notice.leaveDT = leaveDT
        notice.setIOType(1)
        notice.userId = 10000
        // The same content is attached twice, once in a TipsData of type 6 and once as plain
        // TextData.
        val tipsData = TipsData()
        tipsData.tipsType = 6
        tipsData.text = (content)
        notice.addData(tipsData)
        notice.addData(TextData(content))
        return notice
    }

    /**
     * 缩略图消息
     */
    fun buildSmallPictureMessage(
        ratio: Int,
        smallPath: String,
        fileName: String
    ): DaoDaoMessage {
        val imageMessage = DaoDaoMessage()

        imageMessage.mediaType = (2)
        imageMessage.limitType = (ChatRoomManager.getRoom().limitType)
        // The ratio, small-image path and file name are all supplied by the caller; nothing is
        // computed here.
        val imageData = PictureAttachmentData(2)
        imageData.aspectRatio = (ratio)
        imageData.localPath = (smallPath)
        imageData.fileName = (fileName)
        imageMessage.addData(imageData)
        return imageMessage
    }

    /**
     * 撤回消息
     */
    fun buildRevokeMessage(
        revokeId: Int,
        smsId: Long,
        state: Int
    ): DaoDaoMessage {
        // The payload identifies the target message by its smsId and records the state passed in.
        val revokeData =
            RevokeData(smsId, state)
        // One time reading is used for both revokeDT and leaveDT, so the two always match.
        val time = (System.currentTimeMillis() / 1000).toInt()
        revokeData.revokeDT = time
        val message = DaoDaoMessage()
        message.setMsgType(0)
        message.setMediaType(17)
        // IO type 0 is used here, while most other builders in this object set 1.
        message.setIOType(0)
        // The revoking user's id becomes the message's userId.
        message.setUserId(revokeId)
        message.setState(1)
        message.setSeqId(DaoDaoManager.nextSeqId())
        message.setLeaveDT(time)
        message.addData(revokeData)
        // A TipsData of type 10 is added after the revoke payload, so the message carries two
        // payloads in that order.
        message.addData(TipsData(10))
        return message
    }

    /**
     * 表情
     */
    fun buildExpressionMessage(id: String, pkgId: Int, emojiId: Int): DaoDaoMessage {
        val daoDaoMessage = DaoDaoMessage()
        // The id is stored both as plain text and inside ExpressionData, together with the package
        // and emoji ids.
        daoDaoMessage.addData(TextData(id))
        daoDaoMessage.mediaType = (29)
        daoDaoMessage.addData(ExpressionData(id, pkgId, emojiId))
        return daoDaoMessage
    }

    /**
     * 文本消息，可附带额外数据
     */
    fun buildTextWithDataMessage(text: String, data: MessageData?): DaoDaoMessage {
        val daoDaoMessage = DaoDaoMessage()
        daoDaoMessage.mediaType = (0)
        daoDaoMessage.addData(TextData(text))
        // A null extra is skipped, leaving only the TextData; otherwise the extra follows the
        // text.
        if (data != null) {
            daoDaoMessage.addData(data)
        }
        return daoDaoMessage
    }

    /**
     * 构建发布星座匹配消息
     */
    fun buildConstellationMessage(recipientUserId: Int, cstData: ConstellationMatchData): Message {
        // This builds a plain Message, not a DaoDaoMessage, and takes its smsId and seqId from
        // OfficialMessageHelper rather than DaoDaoManager.
        val constellationMatchMessage: Message = Message()
        val smsId: Long = OfficialMessageHelper.generateSmsId()
        val seqId: Int = OfficialMessageHelper.generateSeqId()
        constellationMatchMessage.setSmsId(smsId)
        constellationMatchMessage.setSeqId(seqId)
        constellationMatchMessage.setState(2)
        constellationMatchMessage.setMediaType(39)
        // The userId is the recipient's id, while userName is the current user's name from
        // MasterManager.
        constellationMatchMessage.setUserId(recipientUserId)
        constellationMatchMessage.setUserName(MasterManager.getMasterName())
        constellationMatchMessage.setIOType(0)
        constellationMatchMessage.setLeaveDT((System.currentTimeMillis() / 1000).toInt())
        constellationMatchMessage.addData(cstData)
        constellationMatchMessage.setMsgType(102)
        return constellationMatchMessage
    }
}
