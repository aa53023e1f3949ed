/*
 * One animation frame's file path, name and duration, compared by value as a data class.
 */
package app.animation.bubble

data class AnimationBubbleFrame(
    val filePath: String,
    val fileName: String,
    val duration: Int
) {
    override fun toString(): String =
        "AnimationBubbleFrame(filePath=$filePath, fileName=$fileName, duration=$duration)"
}
