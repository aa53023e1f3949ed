/*
 * Media of a card; by default it is type NONE, with no image, cover, record or video attachment,
 * and a video aspect ratio of 9f/16f (0.5625).
 */
package expect.cardscan

import moment.model.AttachInfo

data class CardScanMedia(
    val type: MediaType2 = MediaType2.NONE,
    val imageAttachments: List<AttachInfo> = emptyList(),
    val coverAttachment: AttachInfo? = null,
    val recordAttachment: AttachInfo? = null,
    val videoAttachment: AttachInfo? = null,
    val videoAspectRatio: Float = 9f / 16f,
)
