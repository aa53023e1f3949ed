/*
 * Options for fetching a message list for one chatId. Count defaults to 10, and an optional
 * message type filter can be given.
 */
package im.api.model

import message.model.Message

data class YWMessageListGetOption(
    val imType: Int = 1,
    val getType: Int = 2,
    val chatId: Int,
    val count: Int = 10,
    val lastMsgSeq: Int = 0,
    val lastMessage: Message? = null,
    val getBeginTime: Long = 0,
    val messageTypeList: List<Int>? = null
)
