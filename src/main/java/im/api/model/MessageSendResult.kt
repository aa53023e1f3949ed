/*
 * Pairs a sent message with the result code returned for the send.
 */
package im.api.model

import message.model.Message

data class MessageSendResult<T : Message>(
    val data: T,
    val resultCode: Int
)
