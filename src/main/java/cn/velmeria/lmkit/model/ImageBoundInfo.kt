/*
 * Holds an image's output width and height as a plain value pair.
 */
package cn.velmeria.lmkit.model

data class ImageBoundInfo(
    val outWidth: Int,
    val outHeight: Int
)
