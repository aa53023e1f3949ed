/*
 * One card of the scan list: question, content, author name and avatar, an optional moment, and
 * its media.
 */
package expect.cardscan

import moment.model.MomentInfo

data class CardScanItem(
    val questionId: String?,
    val question: String,
    val content: String,
    val userName: String,
    val userAvatarUrl: String,
    val momentInfo: MomentInfo?,
    val media: CardScanMedia,
)
