package image.svga

import f7.d_2

data class SvgaCallbackInfo @JvmOverloads constructor(val svgaDrawable: d_2, val requestKey: String = "")
