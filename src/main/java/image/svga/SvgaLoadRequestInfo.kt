package image.svga

import com.opensource.svgaplayer.SVGADynamicEntity

/**
 * Defaults are evaluated per construction, so each request gets a fresh SVGADynamicEntity.
 */
data class SvgaLoadRequestInfo @JvmOverloads constructor(
    val filePath: String,
    val requestKey: String = "",
    val svgaDynamicEntity: SVGADynamicEntity = SVGADynamicEntity()
)
