/*
 * Receives SVGA parse results for one view. On success it sets the decoded entity with loops 0 and
 * clearsAfterStop false, then starts it; on error it stops the view.
 */
package startmatching

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

internal class SvgaLoadCallback constructor(private val svgaView: SVGAImageView) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        svgaView.videoItem = videoItem
        svgaView.loops = 0
        svgaView.clearsAfterStop = false
        svgaView.startAnimation()
    }

    override fun onError() {
        svgaView.stopAnimation()
    }
}
