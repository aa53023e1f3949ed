package chatroom.rolldice.widget

import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * Connects an SVGA parse to the popup's animation view.
 */
class SvgaListener internal constructor(private val view: NotifyGameBoxView) : SVGAParser.ParseCompletion {

    override fun onComplete(videoItem: SVGAVideoEntity) {
        view.binding.notifySvga.setVideoItem(videoItem)
        // In this player, a loop count of 0 means the animation repeats until it is stopped.
        view.binding.notifySvga.setLoops(0)
        view.binding.notifySvga.setClearsAfterStop(false)
        view.binding.notifySvga.startAnimation()
    }

    override fun onError() {
        view.binding.notifySvga.stopAnimation(true)
    }
}
