/*
 * Turns random text-match actions into PpcpBridge requests, one request name per action, and sends
 * null for actions with no fields. startMatch and sendMatchMessage also read shared state instead
 * of taking every value as an argument. That state is the current user id from MasterManager,
 * cached honor values from UserHonorCache, and the channel and game-winner values from
 * RandomMatchTextState. sendMatchMessage flattens a Message into top-level fields plus a compact
 * JSON string of attachment details.
 */
package app.request

import android.os.Build
import app.analytics.UserHonorCache
import app.analytics.VersionUtils
import app.bridge.PpcpBridge
import app.randommatch.text.RandomMatchTextState
import cn.velmeria.common.torvedor.base.manager.MasterManager
import chat.message2.QuoteMessageData
import message.model.EmojiData
import message.model.ExpressionData
import message.model.GiftChatData
import message.model.Message
import message.model.PictureAttachmentData
import message.model.RevokeData
import message.model.TextData
import message.model.VideoAttachmentData
import message.model.VoiceAttachmentData
import message.model.VoiceMp3AttachmentData
import org.json.JSONException
import org.json.JSONObject

object RandomTextMatchRequest {

    /**
     * 添加好友
     */
    fun addFriendFromMatch(channelID: Long) {
        val map = hashMapOf("_channelID" to channelID)
        PpcpBridge.requestWithMap("randomTextMatchAddFriend", map)
    }

    /**
     * 中断匹配
     */
    fun exitMatch() {
        // Like the other actions with no fields, this sends null instead of an empty map.
        PpcpBridge.requestWithMap("exitRandomTextMatch", null)
    }

    /**
     * 主动加入游戏
     */
    fun joinMatchGame(channelID: Long) {
        val map = hashMapOf("_channelID" to channelID)
        PpcpBridge.requestWithMap("randomTextMatchJoinGame", map)
    }

    /**
     * 查询匹配信息
     */
    fun queryMatchInfo(gender: Int) {
        val map = mutableMapOf("_gender" to gender)
        PpcpBridge.requestWithMap("queryRandomTextMatchInfo", map)
    }

    /**
     * 获取问题
     */
    fun queryMatchQuestion() {
        PpcpBridge.requestWithMap("queryRandomTextMatchQuestion", null)
    }

    /**
     * 获取匹配状态
     */
    fun queryMatchState() {
        PpcpBridge.requestWithMap("queryRandomTextMatchState", null)
    }

    /**
     * 开始匹配
     */
    fun startMatch(gender: Int, peerGender: Int, phoneOS: Int) {
        // The honor entry may be missing from the cache. Wealth, online minutes and charm then
        // fall back to 0 (wealth as 0L), and the match request is still sent.
        val honor = UserHonorCache.getHonor(MasterManager.getMasterId())
        val wealth = honor?.wealth ?: 0L
        val onlineDur = honor?.onlineMinutes ?: 0
        val charm = honor?.charm ?: 0

        val map = mutableMapOf<String, Any?>()
        map["_userGender"] = gender
        map["_peerGender"] = peerGender
        map["_phoneOS"] = phoneOS
        map["_wealth"] = wealth
        map["_onlineDur"] = onlineDur
        map["_charm"] = charm
        map["_clientVersion"] = VersionUtils.getVersionMinor()
        map["_phoneType"] = Build.MODEL

        PpcpBridge.requestWithMap("randomTextMatch", map)
    }

    /**
     * 发送输入状态
     */
    fun sendInputState(state: Int) {
        val map = hashMapOf("_state" to state)
        PpcpBridge.requestWithMap("randomTextMatchInputState", map)
    }

    /**
     * 消息送达
     */
    fun sendMsgReceipt(smsId: Long) {
        val map = hashMapOf("_smsID" to smsId)
        PpcpBridge.requestWithMap("randomTextMatchMsgReceipt", map)
    }

    /**
     * 加速匹配
     */
    fun speedUpMatch() {
        PpcpBridge.requestWithMap("randomTextMatchSpeedUp", null)
    }

    /**
     * 发送消息
     */
    fun sendMatchMessage(recverId: Int, message: Message) {
        val map = hashMapOf<String, Any?>()
        // The channel and game flag are read from the match state when this runs, not from the
        // message.
        map["_channelID"] = RandomMatchTextState.getChannelId()
        map["_isGameMsg"] = RandomMatchTextState.getGameWinner()

        // "_userID" is the logged-in user from MasterManager, sent together with "_recverID"
        // below.
        map["_userID"] = MasterManager.getMasterId()
        map["_clientVersion"] = VersionUtils.getVersionMinor()
        map["_recverID"] = recverId
        map["_seqID"] = message.getSeqId()
        map["_mediaType"] = message.getMediaType()

        // Collects attachment fields under short keys. Each data type is looked up on its own, so
        // if a message yields more than one type, a later block overwrites shared keys such as
        // "f", "p" and "ar".
        val exInfoJson = JSONObject()

        try {
            // Plain text goes directly into the request map as "_smsContent", not into the extra
            // JSON.
            val textData: TextData? = message.getData(TextData::class.java)
            textData?.let {
                map["_smsContent"] = it.text
            }

            val voice: VoiceAttachmentData? = message.getData(VoiceAttachmentData::class.java)
            voice?.let {
                exInfoJson.put("f", it.fileName)
                exInfoJson.put("p", it.webPath)
                exInfoJson.put("t", it.duration)
            }

            val voiceMp3: VoiceMp3AttachmentData? =
                message.getData(VoiceMp3AttachmentData::class.java)
            voiceMp3?.let {
                exInfoJson.put("f", it.fileName)
                exInfoJson.put("p", it.webPath)
                exInfoJson.put("t", it.duration)
            }

            //图片
            val picture: PictureAttachmentData? =
                message.getData(PictureAttachmentData::class.java)
            picture?.let {
                exInfoJson.put("f", it.fileName)
                exInfoJson.put("p", it.webPath)
                exInfoJson.put("ar", it.aspectRatio)
            }

            //视频
            val video: VideoAttachmentData? =
                message.getData(VideoAttachmentData::class.java)
            video?.let {
                exInfoJson.put("ar", it.aspectRatio)
                exInfoJson.put("dt", it.duration)
                exInfoJson.put("fn", it.fileName)
                exInfoJson.put("wp", it.webPath)
                exInfoJson.put("v_fs", it.videoFileSize)
                exInfoJson.put("v_fn", it.videoFileName)
                exInfoJson.put("v_wp", it.videoWebPath)
            }

            //表情
            val expression: ExpressionData? =
                message.getData(ExpressionData::class.java)
            expression?.let {
                exInfoJson.put("id", it.picId)
                exInfoJson.put("at", it.attachType)
                exInfoJson.put("ar", it.aspectRatio)
            }

            //emoji
            val emoji: EmojiData? = message.getData(EmojiData::class.java)
            // The emoji package id is written twice, under "p" and under "s_msg_ej".
            emoji?.let {
                exInfoJson.put("p", it.emojiPkgId)
                exInfoJson.put("f", it.emojiId)
                exInfoJson.put("s_msg_ej", it.emojiPkgId)
            }

            //撤回
            val revoke: RevokeData? = message.getData(RevokeData::class.java)
            revoke?.let {
                exInfoJson.put("sid", it.revokeSmsID)
                exInfoJson.put("ldt", it.leaveDT)
            }
            //礼物
            val gift: GiftChatData? = message.getData(GiftChatData::class.java)
            gift?.let {
                exInfoJson.put("ggid", it.giverId)
                exInfoJson.put("ggn", it.giverName)
                exInfoJson.put("grid", it.receiverId)
                exInfoJson.put("grn", it.receiveName)
                exInfoJson.put("pid", it.productId)
                exInfoJson.put("pt", it.productType)
                exInfoJson.put("iid", it.itemId)
                exInfoJson.put("isid", it.itemSubId)
                exInfoJson.put("pcnt", it.productCnt)
            }
            //引用回复
            val quoteMessage: QuoteMessageData? = message.getData(QuoteMessageData::class.java)
            quoteMessage?.let {
                exInfoJson.put("_csid", it.csid)
            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The JSON is always serialized, so a message with no attachment data sends "{}".
        map["_exInfo"] = exInfoJson.toString()

        PpcpBridge.requestWithMap("sendRandomTextMatchMsg", map)
    }


}
