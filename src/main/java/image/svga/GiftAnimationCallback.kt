package image.svga

import com.opensource.svgaplayer.SVGACallback

/**
 * The playback callback of a gift (or mount) SVGA: YWSVGAView calls onStart with the loaded
 * animation just before it plays; the SVGACallback members come from the player. Each member does
 * nothing unless overridden.
 */
abstract class GiftAnimationCallback : SVGACallback {

    open fun onStart(callbackInfo: SvgaCallbackInfo) {
    }

    override fun onPause() {
    }

    override fun onFinished() {
    }

    override fun onRepeat() {
    }

    override fun onStep(frame: Int, percentage: Double) {
    }
}
