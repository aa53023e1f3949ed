/*
 * Helper functions for chat messages: they sort a message into an integer type by the attachments
 * it carries, turn that type into a short text summary, build quote-preview data, and broadcast
 * conversation-level changes through MessageProxy. buildSummary depends on getMessageType, so the
 * codes returned there decide which summary text appears. getQuoteExpandData uses its own separate
 * set of codes. Every function is static for Java callers.
 */
package chat.message2

import app.analytics.UserCardManager
import app.chat.ChatMessageDispatcher
import app.context.AppContext
import callback.SendCallback
import chat.message.ChatListItem
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.pengpeng.R
import message.model.EmojiData
import message.model.ExpressionData
import message.model.LongTextAttachmentData
import message.model.Message
import message.model.PictureAttachmentData
import message.model.RoomUriData
import message.model.SendCardData
import message.model.TextData
import message.model.VideoAttachmentData
import message.model.VoiceAttachmentData
import message.model.VoiceMp3AttachmentData
import message.quote.QuoteExpandData

internal object MessageHelper {

    /**
     * 通知消息状态发生变化
     *
     * @param converIndex 会话索引值
     * @param msgId 变化的消息ID
     */
    @JvmStatic
    fun notifyMessageChanged(converIndex: Int, msgId: Long) {
        MessageProxy.sendMessage(40070040, converIndex, msgId)
    }

    /**
     * Detaches the conversation item for converIndex only when its draft quotes exactly quotedId;
     * if the item, draft, quote or quote id is missing, or the id differs, the item is left as it
     * is.
     */
    @JvmStatic
    fun clearQuotedDraft(converIndex: Int, quotedId: Long) {
        val messageDispatcher = ChatMessageDispatcher.create(AppContext.getContext())
        val data = messageDispatcher.getMessageItem(1, converIndex)
        val draft = data?.getDraft()
        val quoteBean = draft?.messageQuoteBean
        if (data != null && quoteBean?.messageSmsId != null && quotedId == quoteBean.messageSmsId) {
            data.detach()
        }
        // This broadcast is sent whether or not the draft matched.
        MessageProxy.sendMessage(40070038, converIndex, quotedId)
    }

    /**
     * 构建消息摘要
     */
    @JvmStatic
    @JvmOverloads
    fun buildSummary(message: Message, prefix: Boolean = true): String {
        // The unknown-message label is returned unchanged for type 0 and for any code not handled
        // below.
        var body = AppContext.getString(R.string.vst_string_message_unknown)
        var suffix = ""
        when (MessageHelper.getMessageType(message)) {
            // Plain text is used when a message carries both text kinds; long text falls back to
            // its cached text.
            1 -> {
                val text = message.getData(TextData::class.java)
                if (text != null) {
                    body = text.text
                } else {
                    val longText = message.getData(LongTextAttachmentData::class.java)
                    if (longText != null) {
                        body = longText.cachedLongText
                    }
                }
                body
            }
            2 -> {
                body = AppContext.getString(R.string.vst_string_pictures)
                body
            }
            // Type 3 comes from EmojiData in getMessageType, but it is summarised with the
            // expression label.
            3 -> {
                body = AppContext.getString(R.string.vst_string_expression)
                body
            }
            4 -> {
                body = AppContext.getString(R.string.vst_string_video)
                body
            }
            // Example: a voice message with duration 5 gives the voice label followed by 5″ when
            // prefix is true, and just 5″ when it is false; with neither voice data type present
            // the suffix stays empty.
            5 -> {
                val voice = message.getData(VoiceAttachmentData::class.java)
                if (voice != null) {
                    suffix = "${voice.duration}″"
                } else {
                    val voiceMp3 = message.getData(VoiceMp3AttachmentData::class.java)
                    if (voiceMp3 != null) {
                        suffix = "${voiceMp3.duration}″"
                    }
                }
                body = if (prefix) {
                    AppContext.getString(R.string.vst_string_voice) + suffix
                } else {
                    suffix
                }
                body
            }
            // The summary is the user-card label, two spaces, then the card user's name; without
            // card data it ends with the two spaces.
            6 -> {
                val sendCard = message.getData(SendCardData::class.java)
                /**
                 *使用用户信息管理类中的获取用户信息方法
                 * */
                if (sendCard != null) {
                    suffix = UserCardManager.getUserName4(sendCard.userId).toString()
                }
                body =
                    AppContext.getString(R.string.vst_string_chat_user_card).toString() + "  " + suffix
                body
            }
            else -> {}
        }
        return body!!
    }

    /**
     * 创建扩展的消息摘要信息
     */
    @JvmStatic
    fun getQuoteExpandData(msgInfo: Message): QuoteExpandData? {
        // The first data type that matches, in this order, decides the result; text and voice
        // messages give null. These codes differ from getMessageType: EmojiData gives 4 here but 3
        // there, while ExpressionData gives 2 in both.
        if (msgInfo.hasData(PictureAttachmentData::class.java)) {
            val data = msgInfo.getData(PictureAttachmentData::class.java).buildData()
            return QuoteExpandData(1, data)
        } else if (msgInfo.hasData(ExpressionData::class.java)) {
            val data = msgInfo.getData(ExpressionData::class.java).buildData()
            return QuoteExpandData(2, data)
        } else if (msgInfo.hasData(EmojiData::class.java)) {
            val data = msgInfo.getData(EmojiData::class.java).buildData()
            return QuoteExpandData(4, data)
        } else if (msgInfo.hasData(VideoAttachmentData::class.java)) {
            val data = msgInfo.getData(VideoAttachmentData::class.java).buildData()
            return QuoteExpandData(5, data)
        } else if (msgInfo.hasData(SendCardData::class.java)) {
            val data = msgInfo.getData(SendCardData::class.java).buildData()
            return QuoteExpandData(6, data)
        }
        return null
    }

    /**
     * 获取消息类型
     */
    @JvmStatic
    fun getMessageType(msgInfo: Message): Int {
        // The order of checks decides the result: media type 29 or room-uri data gives 0 before
        // anything else is checked, and text is tested before pictures, so a message with both is
        // type 1. Card (6) is checked before voice (5), and anything that matches nothing is 0.
        if (msgInfo.mediaType == 29 || msgInfo.hasData(RoomUriData::class.java)) {
            return 0
        } else if (msgInfo.hasData(TextData::class.java) || msgInfo.hasData(
                LongTextAttachmentData::class.java
            )
        ) {
            //文本
            return 1
        } else if (msgInfo.hasData(PictureAttachmentData::class.java) || msgInfo.hasData(
                ExpressionData::class.java
            )
        ) {
            //是图片或者是普通表情
            return 2
        } else if (msgInfo.hasData(EmojiData::class.java)) {
            //表情
            return 3
        } else if (msgInfo.hasData(VideoAttachmentData::class.java)) {
            //视频形式
            return 4
        } else if (msgInfo.hasData(SendCardData::class.java)) {
            //用户卡片
            return 6
        } else if (msgInfo.hasData(VoiceAttachmentData::class.java) || msgInfo.hasData(
                VoiceMp3AttachmentData::class.java
            )
        ) {
            return 5
        }
        return 0
    }

}
