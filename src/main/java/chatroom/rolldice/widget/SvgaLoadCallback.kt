/*
 * Receives the SVGA parse result for NotifyGameBoxDialog and plays it on the dialog's notifySvga
 * view, or stops that view if parsing fails.
 */
package chatroom.rolldice.widget

import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class SvgaLoadCallback(private val dialog: NotifyGameBoxDialog) : SVGAParser.ParseCompletion {

    /**
     * Reads dialog.binding, so the dialog's view must still exist.
     */
    override fun onComplete(videoItem: SVGAVideoEntity) {
        dialog.binding.notifySvga.setVideoItem(videoItem)
        dialog.binding.notifySvga.setLoops(0)
        dialog.binding.notifySvga.setClearsAfterStop(false)
        dialog.binding.notifySvga.startAnimation()
    }

    override fun onError() {
        dialog.binding.notifySvga.stopAnimation(true)
    }
}
