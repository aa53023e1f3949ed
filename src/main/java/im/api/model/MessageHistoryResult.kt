/*
 * A history page result: a total count, the first unread message if there is one, and the returned
 * messages.
 */
package im.api.model

import message.model.Message

data class MessageHistoryResult<T: Message>(
    val totalCount: Int = 0,
    val firstUnreadMsg: T?,
    val data: List<T>
)
