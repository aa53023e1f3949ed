package cn.velmeria.common.torvedor.webimage.fresco.presenter

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.net.Uri

import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.IWebImagePresenter
import cn.velmeria.common.torvedor.webimage.fresco.utils.FrescoUtils
import cn.velmeria.common.torvedor.webimage.fresco.view.FrescoImageView

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder

import android.graphics.drawable.Animatable

class FrescoImagePresenter : IWebImagePresenter<FrescoImageView> {

    /**
     * Setting options to null makes the next display treat every setting as changed, because a
     * null old value forces each hierarchy update.
     */
    override fun reset(imageView: FrescoImageView) {
        imageView.hierarchy?.reset()
        imageView.hierarchy?.setPlaceholderImage(null)
        imageView.options = null
        imageView.controller = null
    }

    override fun display(uri: Uri, imageView: FrescoImageView) {
        display(uri, imageView, null)
    }

    override fun displayResource(resourceId: Int, imageView: FrescoImageView) {
        displayResource(resourceId, imageView, null)
    }

    /**
     * A null options falls back to default DisplayOptions. It is also passed as-is to
     * createImageRequest, which applies the same defaults.
     */
    override fun display(uri: Uri?, imageView: FrescoImageView, options: DisplayOptions?) {
        val focusedOptions = options ?: DisplayOptions()
        val focusedOldOptions = imageView.options

        val hierarchy = imageView.hierarchy

        if (focusedOldOptions == null || focusedOldOptions.grayscale != focusedOptions.grayscale) {
            if (focusedOptions.grayscale) {
                // Saturation 0 renders the actual image in grayscale. Placeholder and failure
                // images keep their colors.
                val colorMatrix = ColorMatrix()
                colorMatrix.setSaturation(0F)
                val colorMatrixColorFilter = ColorMatrixColorFilter(colorMatrix)
                hierarchy.setActualImageColorFilter(colorMatrixColorFilter)
            } else {
                hierarchy.setActualImageColorFilter(null)
            }
        }

        if (focusedOldOptions == null || focusedOldOptions.fadeDuration != focusedOptions.fadeDuration) {
            hierarchy.setFadeDuration(focusedOptions.fadeDuration)
        }

        // The scale type is reapplied on every call without comparison, and it is also used for
        // the placeholder and failure images below.
        val scaleType =
            FrescoUtils.convertScaleType(focusedOptions.scaleType)
        hierarchy.actualImageScaleType = scaleType

        if (focusedOldOptions == null
            || focusedOldOptions.placeholderImageResID != focusedOptions.placeholderImageResID
            || focusedOldOptions.placeholderDrawable != focusedOptions.placeholderDrawable
        ) {
            // A positive resource ID wins over placeholderDrawable. When neither is set, the
            // placeholder is cleared.
            if (focusedOptions.placeholderImageResID > 0) {
                hierarchy.setPlaceholderImage(focusedOptions.placeholderImageResID, scaleType)
            } else if (focusedOptions.placeholderDrawable != null) {
                hierarchy.setPlaceholderImage(focusedOptions.placeholderDrawable, scaleType)
            } else {
                hierarchy.setPlaceholderImage(null)
            }
        }

        if (focusedOldOptions == null || focusedOldOptions.failureImageResID != focusedOptions.failureImageResID) {
            if (focusedOptions.failureImageResID > 0) {
                hierarchy.setFailureImage(focusedOptions.failureImageResID, scaleType)
            } else {
                hierarchy.setFailureImage(null)
            }
        }

        if (focusedOldOptions == null || focusedOldOptions.overlayImage != focusedOptions.overlayImage) {
            hierarchy.setOverlayImage(focusedOptions.overlayImage)
        }

        val controllerBuilder = Fresco.newDraweeControllerBuilder()
        controllerBuilder.setAutoPlayAnimations(focusedOptions.autoPlayAnimation)
        // Passing the old controller lets Fresco reuse it rather than build a fresh one.
        controllerBuilder.oldController = imageView.controller
        // This listener is replaced below when options.listener is set, so only one of the two
        // receives callbacks.
        controllerBuilder.controllerListener = focusedOptions.controllerListener

        val multiUri = focusedOptions.multiUri
        // multiUri takes priority over uri, and Fresco shows the first of these requests that is
        // available. With neither set, no main request is attached.
        if (multiUri != null) {
            val requests = arrayOfNulls<ImageRequest>(multiUri.size)
            for ((index, current) in multiUri.withIndex()) {
                requests[index] = createImageRequest(current, focusedOptions)
            }
            controllerBuilder.setFirstAvailableImageRequests(requests)
        } else if (uri != null) {
            controllerBuilder.imageRequest = createImageRequest(uri, options)
        }

        // The low-res request is shown while the main image loads.
        focusedOptions.lowResUri?.let {
            controllerBuilder.lowResImageRequest = createImageRequest(it, options)
        }

        if (focusedOptions.listener != null) {
            controllerBuilder.controllerListener = object : BaseControllerListener<ImageInfo>() {

                override fun onFailure(id: String?, throwable: Throwable?) {
                    focusedOptions.listener!!.onFailure(throwable)
                }

                override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, anim: Animatable?) {
                    // Missing image info reports 0 for both width and height.
                    val width = imageInfo?.width ?: 0
                    val height = imageInfo?.height ?: 0
                    focusedOptions.listener!!.onCompleted(width, height, anim)
                }

            }
        }
        // Options are stored so the next call can compare against them.
        imageView.options = focusedOptions
        imageView.controller = controllerBuilder.build()
    }

    override fun displayResource(resourceId: Int, imageView: FrescoImageView, options: DisplayOptions?) {
        display(Uri.parse("res:///$resourceId"), imageView, options)
    }

    /**
     * A blur radius of 0 or less and null resizeOptions leave the request unchanged. A blurRadius
     * of 3, for example, adds an iterative box blur of radius 3 after decoding.
     */
    private fun createImageRequest(uri: Uri, options: DisplayOptions?): ImageRequest {
        val focusedOptions = options ?: DisplayOptions()
        val requestBuilder = ImageRequestBuilder.newBuilderWithSource(uri)
        if (focusedOptions.disableMemoryCache) {
            requestBuilder.disableMemoryCache()
        }
        if (focusedOptions.blurRadius > 0) {
            requestBuilder.postprocessor = IterativeBoxBlurPostProcessor(focusedOptions.blurRadius)
        }
        val resizeOptions = focusedOptions.resizeOptions
        if (resizeOptions != null) {
            requestBuilder.resizeOptions = ResizeOptions(resizeOptions.width, resizeOptions.height)
        }
        return requestBuilder.build()
    }

}
