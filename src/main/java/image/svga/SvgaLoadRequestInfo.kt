package image.svga

import f7.e_2

/**
 * Defaults are evaluated per construction, so each request gets a fresh e_2.
 */
data class SvgaLoadRequestInfo @JvmOverloads constructor(
    val filePath: String,
    val requestKey: String = "",
    val svgaDynamicEntity: e_2 = e_2()
)
