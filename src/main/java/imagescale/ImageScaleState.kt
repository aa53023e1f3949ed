/*
 * Computes the scale factors and offsets that place an image of a given size inside a view for
 * each ImageView.ScaleType. updateForScaleType resets every field and then sets the fields for the
 * chosen mode. Callers read translateX/Y, scaleX/Y and fitByWidth afterwards. Only that method
 * changes these values.
 */
package imagescale

import android.widget.ImageView.ScaleType
import kotlin.math.max

class ImageScaleState {

    var translateX: Float = 0.0f
        private set
    var translateY: Float = 0.0f
        private set

    /**
     * True when the scale came from the width ratio (yRatio), false when it came from the height
     * ratio (xRatio).
     */
    var fitByWidth: Boolean = false
        private set

    var scaleX: Float = 1.0f
        private set
    var scaleY: Float = 1.0f
        private set

    private var baseScale = 1.0f

    private fun reset() {
        translateX = 0.0f
        translateY = 0.0f
        scaleX = 1.0f
        scaleY = 1.0f
        baseScale = 1.0f
        fitByWidth = false
    }

    fun updateForScaleType(
        viewWidth: Float,
        viewHeight: Float,
        imageWidth: Float,
        imageHeight: Float,
        scaleType: ScaleType,
    ) {
        // A zero side returns before reset(), so the previous values stay in place; this also
        // avoids dividing by zero below.
        if (viewWidth == 0.0f || viewHeight == 0.0f || imageWidth == 0.0f || imageHeight == 0.0f) {
            return
        }

        reset()
        val marginWidth = (viewWidth - imageWidth) / 2
        val marginHeight = (viewHeight - imageHeight) / 2
        val imageRatio = imageWidth / imageHeight
        val viewRatio = viewWidth / viewHeight
        val xRatio = viewHeight / imageHeight
        val yRatio = viewWidth / imageWidth

        when (scaleType) {
            ScaleType.CENTER -> {
                translateX = marginWidth
                translateY = marginHeight
            }

            // Fills the view. A relatively wider image scales to the view height and is centered
            // horizontally, so translateX is negative. Otherwise the image scales to the view
            // width.
            ScaleType.CENTER_CROP -> if (imageRatio > viewRatio) {
                baseScale = xRatio
                fitByWidth = false
                scaleY = xRatio
                scaleX = scaleY
                translateX = (viewWidth - scaleY * imageWidth) / 2
            } else {
                baseScale = yRatio
                fitByWidth = true
                scaleY = yRatio
                scaleX = scaleY
                translateY = (viewHeight - scaleY * imageHeight) / 2
            }

            // Only an image strictly smaller than the view on both sides stays unscaled and
            // centered; any other image is fitted the same way as in FIT_CENTER.
            ScaleType.CENTER_INSIDE -> if (imageWidth < viewWidth && imageHeight < viewHeight) {
                translateX = marginWidth
                translateY = marginHeight
            } else if (imageRatio > viewRatio) {
                baseScale = yRatio
                fitByWidth = true
                scaleY = yRatio
                scaleX = scaleY
                translateY = (viewHeight - scaleY * imageHeight) / 2
            } else {
                baseScale = xRatio
                fitByWidth = false
                scaleY = xRatio
                scaleX = scaleY
                translateX = (viewWidth - scaleY * imageWidth) / 2
            }

            // Fits the whole image. Example: view 1000x500, image 400x400; imageRatio 1 is not
            // above viewRatio 2, so scale = 500/400 = 1.25 and translateX = (1000 - 500) / 2 =
            // 250.
            ScaleType.FIT_CENTER -> if (imageRatio > viewRatio) {
                baseScale = yRatio
                fitByWidth = true
                scaleY = yRatio
                scaleX = scaleY
                translateY = (viewHeight - scaleY * imageHeight) / 2
            } else {
                baseScale = xRatio
                fitByWidth = false
                scaleY = xRatio
                scaleX = scaleY
                translateX = (viewWidth - scaleY * imageWidth) / 2
            }

            // Same scale as FIT_CENTER but with no offset, which leaves the image at the top-left.
            ScaleType.FIT_START -> if (imageRatio > viewRatio) {
                baseScale = yRatio
                fitByWidth = true
                scaleY = yRatio
                scaleX = scaleY
            } else {
                baseScale = xRatio
                fitByWidth = false
                scaleY = xRatio
                scaleX = scaleY
            }

            // Puts all the leftover space before the image, which aligns it to the bottom or the
            // right.
            ScaleType.FIT_END -> if (imageRatio > viewRatio) {
                baseScale = yRatio
                fitByWidth = true
                scaleY = yRatio
                scaleX = scaleY
                translateY = viewHeight - scaleY * imageHeight
            } else {
                baseScale = xRatio
                fitByWidth = false
                scaleY = xRatio
                scaleX = scaleY
                translateX = viewWidth - scaleY * imageWidth
            }

            // Each axis scales on its own to fill the view, so the aspect ratio can change;
            // baseScale keeps the larger factor.
            ScaleType.FIT_XY -> {
                baseScale = max(yRatio, xRatio)
                fitByWidth = yRatio > xRatio
                scaleY = xRatio
                scaleX = yRatio
            }

            else -> {
                baseScale = yRatio
                fitByWidth = true
                scaleY = yRatio
                scaleX = scaleY
            }
        }
    }
}
