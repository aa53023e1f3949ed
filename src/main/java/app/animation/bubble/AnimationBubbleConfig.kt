/*
 * Holds animation settings that Gson maps from JSON keys such as frame_count and frame_time, plus
 * a frame name, path and frame list filled in after construction.
 */
package app.animation.bubble

import com.google.gson.annotations.SerializedName

data class AnimationBubbleConfig(
    @SerializedName("frame_count") val frameCount: Int = 0,
    @SerializedName("frame_time") val frameTime: Int = 0,
    @SerializedName("repeat") val repeat: Int = 0,
    @SerializedName("frame_background") val frameBackground: String? = null
) {
    /**
     * Declared in the class body, so data-class equals, hashCode, copy and componentN ignore these
     * three fields.
     */
    var frameName: String? = null
    var framePath: String? = null
    var frames: MutableList<AnimationBubbleFrame>? = null
    /**
     * Prints the repeat field under the label repeatCount and leaves out the three body fields.
     */
    override fun toString(): String =
        "AnimationBubbleConfig(frameCount=$frameCount, frameTime=$frameTime, repeatCount=$repeat, frameBackground=$frameBackground)"
}
