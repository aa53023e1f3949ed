/*
 * Describes a frame animation by frame paths and a duration.
 */
package chatroom.expression.model

data class FrameAnimInfo(
    val paths: List<String>,
    val duration: Int
)
