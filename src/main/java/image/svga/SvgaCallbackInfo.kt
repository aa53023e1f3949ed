/*
 * Pairs an SVGADrawable with a request key that defaults to empty.
 */
package image.svga

import com.opensource.svgaplayer.SVGADrawable

data class SvgaCallbackInfo @JvmOverloads constructor(val svgaDrawable: SVGADrawable, val requestKey: String = "")
