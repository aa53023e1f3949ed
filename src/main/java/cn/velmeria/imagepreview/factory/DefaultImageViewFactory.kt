/*
 * Configures the SubsamplingScaleImageView that a BigImageView shows for still images. Creation
 * applies default zoom limits; loading a URI then resets the minimum, maximum and double-tap
 * scales from the image's measured size before handing an ImageSource to the view. The other
 * helpers read or reset the main view's zoom state, for example to decide whether a parent may
 * take over touches or to restore the scale before an exit animation, and they attach click
 * callbacks. Every helper accepts a null BigImageView, and the zoom helpers accept a main view of
 * another type, without throwing.
 */
package cn.velmeria.imagepreview.factory

import android.content.Context
import android.graphics.PointF
import android.net.Uri
import android.view.MotionEvent
import android.view.View

import cn.velmeria.imagepreview.component.bigimageview.view.BigImageView
import cn.velmeria.imagepreview.component.bigimageview.view.ImageViewFactory
import com.davemorrissey.labs.subscaleview.ImageSource
import cn.velmeria.imagepreview.component.subscaleview.SubsamplingScaleImageView
import cn.velmeria.imagepreview.utils.ImageUtil

open class DefaultImageViewFactory : ImageViewFactory() {

    companion object {
        private const val MIN_SCALE = 1.0F
        private const val MAX_SCALE = 5.0F
        private const val MEDIUM_SCALE = 3.0F
        private const val DOUBLE_TAP_ZOOM_DURATION = 500
    }

    /**
     * A parent may intercept only when the view sits at its minimum scale, with at most one touch
     * and at the Y edge. The 0.001 tolerance absorbs float drift, so a scale of 1.0005 with a
     * minimum of 1.0 still counts as minimum. Any other main view type always allows interception.
     */
    fun allowInterceptTouchEvent(bigImageView: BigImageView?, event: MotionEvent): Boolean {
        val imageView: SubsamplingScaleImageView? = bigImageView?.getMainView() as? SubsamplingScaleImageView
        if (imageView != null) {
            val scale = imageView.getScale()
            val isMinimumScale = scale <= imageView.getMinScale() + 0.001F
            return isMinimumScale && imageView.getMaxTouchCount() in 0..1 && imageView.isAtYEdge()
        } else {
            return true
        }
    }

    /**
     * These are defaults only; loadSillContent overwrites them per image through setImageViewSpec.
     */
    override fun createStillImageView(context: Context): SubsamplingScaleImageView {
        return SubsamplingScaleImageView(context).apply {
            this.setMinimumScaleType(1)
            this.setDoubleTapZoomStyle(2)
            this.setDoubleTapZoomDuration(DOUBLE_TAP_ZOOM_DURATION)
            this.setMinScale(MIN_SCALE)
            this.setMaxScale(MAX_SCALE)
            this.setDoubleTapZoomScale(MEDIUM_SCALE)
        }
    }

    /**
     * Picks the first positive value from pending scale, current scale and configured minimum. For
     * example, pending 0, current 0 and minimum 1.5 yields 1.5; if all three are non-positive,
     * MIN_SCALE is used.
     */
    fun getScale(bigImageView: BigImageView?): Float {
        return (bigImageView?.getMainView() as? SubsamplingScaleImageView)?.run {
            when {
                getPendingScale() > 0 -> getPendingScale()
                getScale() > 0 -> getScale()
                getMinScale() > 0f-> getMinScale()
                else -> MIN_SCALE
            }
        } ?: MIN_SCALE
    }

    /**
     * A null URI or a view of another type does nothing. The per-image limits are set before
     * setImage, so they are already in place when the new image is assigned.
     */
    override fun loadSillContent(view: View?, uri: Uri?) {
        uri?.let { stillImageUri ->
            (view as? SubsamplingScaleImageView)?.run {
                setImageViewSpec(this, stillImageUri)
                setOrientation(-1)

                val imageSource = ImageSource.uri(stillImageUri)
                val path = stillImageUri.path
                // The same path is passed as both arguments, and a BMP result disables tiling on
                // this source.
                if (ImageUtil.isBmpImageWithMime(path, path)) {
                    imageSource.tilingDisabled()
                }

                setImage(imageSource)
            }
        }
    }

    fun onExitAnimBefore(bigImageView: BigImageView?) {
        (bigImageView?.getMainView() as? SubsamplingScaleImageView)?.let { imageView ->
            val imagePath = bigImageView?.getCurrentImageFile()?.absolutePath
            // A long image with a positive width is centred at x = width / 2, y = 0, at the scale
            // limitedScale gives for 0. A long image whose width reads as 0 is left as it is.
            // Non-long images and a missing file get a full reset.
            if (imagePath != null && ImageUtil.isLongImage(imagePath)) {
                val widthHeight = ImageUtil.getWidthHeight(imagePath)
                val imgWidth = widthHeight[0]
                if (imgWidth > 0) {
                    val scale = imageView.limitedScale(0f)
                    imageView.setScaleAndCenter(scale, PointF(imgWidth / 2F, 0f))
                }
            } else {
                imageView.resetScaleAndCenter()
            }
        }
    }

    fun setOnClickListener(bigImageView: BigImageView?, callback: () -> Unit) {
        bigImageView?.setOnClickListener { callback() }
    }

    fun setOnLongClickListener(bigImageView: BigImageView?, callback: () -> Unit) {
        bigImageView?.setOnLongClickListener {
            callback()
            // Returning true consumes the long click after the callback runs.
            return@setOnLongClickListener true
        }
    }

    /**
     * Index 0 is width and index 1 is height. A long image wins and returns early; otherwise the
     * wide test runs before the small test, and anything else gets the creation defaults.
     */
    private fun setImageViewSpec(imageView: SubsamplingScaleImageView, path: String) {
        val widthHeight = ImageUtil.getWidthHeight(path)
        val imageWidth = widthHeight[0]
        val imageHeight = widthHeight[1]
        val isLongImage = ImageUtil.isLongImage(imageWidth, imageHeight)

        if (isLongImage) {
            imageView.setMinimumScaleType(4)
            imageView.setMinScale(ImageUtil.getLongImageMinScale(imageWidth))
            imageView.setMaxScale(ImageUtil.getLongImageMaxScale(imageWidth))
            imageView.setDoubleTapZoomScale(ImageUtil.getLongImageMaxScale(imageWidth))
            return
        }

        val isWideByHeight = ImageUtil.isWideImage(imageWidth, imageHeight)
        val isSmallImage = ImageUtil.isSmallImage(imageWidth)

        if (isWideByHeight) {
            imageView.setMinimumScaleType(1)
            imageView.setMinScale(MIN_SCALE)
            imageView.setMaxScale(MAX_SCALE)
            imageView.setDoubleTapZoomScale(ImageUtil.getWideImageDoubleScale(imageHeight))
        } else if (isSmallImage) {
            imageView.setMinimumScaleType(3)
            imageView.setMinScale(ImageUtil.getSmallImageMinScale(imageWidth))
            imageView.setMaxScale(ImageUtil.getSmallImageMaxScale(imageWidth))
            imageView.setDoubleTapZoomScale(ImageUtil.getSmallImageMaxScale(imageWidth))
        } else {
            imageView.setMinimumScaleType(1)
            imageView.setMinScale(MIN_SCALE)
            imageView.setMaxScale(MAX_SCALE)
            imageView.setDoubleTapZoomScale(MEDIUM_SCALE)
        }
    }

    private fun setImageViewSpec(imageView: SubsamplingScaleImageView, uri: Uri) {
        // A URI without a path leaves the view's previous limits unchanged.
        setImageViewSpec(imageView, uri.path ?: return)
    }
}
