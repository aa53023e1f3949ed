/*
 * Pairs a product id with an SVG flag and four animation timestamps, normal and large.
 */
package chatroom.core.model

data class InteractBoxFireAnimInfo(
    val productId: Int = 0,
    val isSvg: Boolean = false,
    val animateSvgTs: Long = 0,
    val animateSvgLargeTs: Long = 0,
    val animateMp4Ts: Long = 0,
    val animateMp4LargeTs: Long = 0
)
