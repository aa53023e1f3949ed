package cn.velmeria.common.torvedor.webimage.framework.presenter

/**
 * The size, in pixels, an image is decoded down to before it is shown.
 */
data class DisplayResizeOptions(val width: Int, val height: Int)
