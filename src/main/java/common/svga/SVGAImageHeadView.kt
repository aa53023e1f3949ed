/*
 * Plays a fixed SVGA asset each time the view is attached. The attach step parses the asset, and
 * the parse callback then either shows and starts the animation or stops it on error.
 */
package common.svga

import android.content.Context
import android.util.AttributeSet

import com.opensource.svgaplayer.SVGAParser

import com.opensource.svgaplayer.SVGAVideoEntity

class SVGAImageHeadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseSVGAImageView(context, attrs, defStyleAttr) {

    var svgaData: SVGAVideoEntity? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        SVGAParser(context).decodeFromAssets("svga/in_room.svga", object : SVGAParser.ParseCompletion {

            override fun onComplete(videoItem: SVGAVideoEntity) {
                setVideoItem(videoItem)
                // Zero loops makes the animation repeat without end, and clearsAfterStop set to
                // false keeps the last frame on screen when it stops.
                loops = 0
                clearsAfterStop = false
                startAnimation()
            }

            override fun onError() {
                stopAnimation(true)
            }
        }, null)

    }

}
