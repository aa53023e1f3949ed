package common.svga

import android.content.Context
import android.util.AttributeSet

import com.opensource.svgaplayer.SVGAParser

import svgamodel.SvgaVideoData

class SVGAImageHeadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseSVGAImageView(context, attrs, defStyleAttr) {

    var svgaData: SvgaVideoData? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Decoding runs again on every attach, reading the bundled asset.
        SVGAParser(context).decodeFromAssets("svga/in_room.svga", object : SVGAParser.ParseCompletion {

            override fun onComplete(videoItem: SvgaVideoData) {
                setVideoItem(videoItem)
                // In SVGAPlayer a loop count of zero repeats without end, and the last frame stays
                // after stop.
                loops = 0
                clearsAfterStop = false
                t()
            }

            override fun onError() {
                x(true)
            }
        }, null)

    }

}
