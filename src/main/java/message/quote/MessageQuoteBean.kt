/*
 * Pairs a nullable message with the key of its expansion record, defaulting to 0.
 */
package message.quote

import androidx.annotation.Keep

import message.model.Message

@Keep
data class MessageQuoteBean(
    /**
     * 被扩充的消息
     */
    var message: Message? = null,
    /**
     * 被扩充的消息的扩充信息的主键
     */
    var messageSmsId: Long? = 0
)
