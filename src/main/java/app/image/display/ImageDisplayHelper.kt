package app.image.display

import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import app.gift.WebImageManager
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.common.torvedor.webimage.fresco.view.FrescoImageView
import cn.velmeria.pengpeng.R
import image.view.WebImageProxyView

@Suppress("unused")
class ImageDisplayHelper {

    companion object {
        /**
         * Fallback for the Fresco URL, Uri and file methods; it is one shared mutable instance, so
         * changing its fields changes every later call that falls back to it.
         */
        val defaultOptions =
            DisplayOptions().apply {
                placeholderImageResID = R.drawable.default_avatar_failed // 占位图
                failureImageResID = R.drawable.default_avatar_failed // 错误图
                scaleType = DisplayScaleType.CENTER_CROP // 图像的缩放方式
                fadeDuration = 100 // 渐显动画时长
            }

        /**
         * Used only by the animated URL methods; it sets no placeholder or failure image, only
         * center crop and automatic animation playback.
         */
        private val animatedOptions =
            DisplayOptions().apply {
                scaleType = DisplayScaleType.CENTER_CROP
                autoPlayAnimation = true
            }
    }

    fun displayUrl(url: String, imageView: FrescoImageView) {
        displayUrlWithOptions(url, imageView, defaultOptions)
    }

    fun displayUrlWithOptions(
        url: String,
        imageView: FrescoImageView,
        options: DisplayOptions? = defaultOptions
    ) =
        WebImageManager.presenter.display(Uri.parse(url), imageView, options)

    fun displayResourceWithOptions(file: Int, imageView: FrescoImageView, options: DisplayOptions?) =
        WebImageManager.presenter.displayResource(file, imageView, options)

    fun displayProxyResource(file: Int, imageView: WebImageProxyView) {
        // The proxy methods default to null options, unlike the Fresco URL, Uri and file methods,
        // which fall back to defaultOptions.
        displayProxyResourceWithOptions(file, imageView, null)
    }

    fun displayProxyResourceWithOptions(
        file: Int,
        imageView: WebImageProxyView,
        options: DisplayOptions?
    ) {
        displayProxyResourceWithRound(file, imageView, options, null)
    }

    fun displayProxyResourceWithRound(
        file: Int,
        imageView: WebImageProxyView,
        options: DisplayOptions? = null,
        roundingParams: RoundParams? = null,
    ) {
        // Null params leave the view's current rounding as it is; non-null params are applied to
        // the view before the display request is issued.
        roundingParams?.let { imageView.setRoundParams(it) }
        WebImageManager.presenter.displayResource(file, imageView, options)
    }

    fun displayProxyUriWithRound(
        uri: Uri,
        imageView: WebImageProxyView,
        options: DisplayOptions?,
        roundingParams: RoundParams?,
    ) {
        roundingParams?.let { imageView.setRoundParams(it) }
        WebImageManager.presenter.display(uri, imageView, options)
    }

    fun displayProxyUrl(url: String, imageView: WebImageProxyView) {
        displayProxyUrlWithOptions(url, imageView, null)
    }

    fun displayProxyUrlWithOptions(url: String, imageView: WebImageProxyView, options: DisplayOptions?) {
        displayProxyUrlWithRound(url, imageView, options)
    }

    fun displayProxyUrlWithRound(
        url: String, imageView: WebImageProxyView,
        options: DisplayOptions? = null,
        roundingParams: RoundParams? = null
    ) {
        val imageUrl = Uri.parse(url)
        displayProxyUriWithRound(imageUrl, imageView, options, roundingParams)
    }

    fun displayDrawable(drawable: Drawable?, imageView: FrescoImageView) {
        displayDrawableWithOptions(drawable, imageView)
    }

    fun displayDrawableWithOptions(
        drawable: Drawable?,
        imageView: FrescoImageView,
        options: DisplayOptions? = null,
    ) {
        // Options passed in are modified in place, with the placeholder resource ID cleared and
        // the drawable set as placeholder; without options, a fresh FIT_CENTER set holding the
        // drawable is built on each call.
        val displayOptions = if (options != null) {
            options.placeholderImageResID = 0
            options.placeholderDrawable = drawable
            options
        } else {
            DisplayOptions().apply {
                placeholderDrawable = drawable
                scaleType = DisplayScaleType.FIT_CENTER
            }
        }
        WebImageManager.presenter.display(Uri.parse(""), imageView, displayOptions)
    }

    fun displayUri(uri: Uri, imageView: FrescoImageView) {
        displayUriWithOptions(uri, imageView, defaultOptions)
    }

    fun displayUriWithOptions(
        uri: Uri,
        imageView: FrescoImageView,
        options: DisplayOptions? = defaultOptions
    ) {
        WebImageManager.presenter.display(uri, imageView, options)
    }

    /**
     * Sends a null Uri to the presenter, so what appears depends on the given options alone.
     */
    fun displayEmptyImage(imageView: FrescoImageView, options: DisplayOptions) {
        WebImageManager.presenter.display(null, imageView, options)
    }

    fun displayFile(
        imagePath: String,
        imageView: FrescoImageView,
        options: DisplayOptions? = defaultOptions
    ) {
        WebImageManager.presenter.display(Uri.parse("file://$imagePath"), imageView, options)
    }

    fun displayFileScaled(
        imagePath: String,
        imageView: FrescoImageView,
        options: DisplayOptions?
    ) {
        // With inJustDecodeBounds only the image header is read: decodeFile returns no bitmap and
        // fills outWidth and outHeight, which stay at -1 if the file cannot be decoded.
        val opts = BitmapFactory.Options()
        opts.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imagePath, opts)
        val sourceWidth = opts.outWidth
        val sourceHeight = opts.outHeight

        val lp = imageView.layoutParams
        // An explicit layout width is preferred; MATCH_PARENT and WRAP_CONTENT are negative, so
        // the measured width is used instead, and that is 0 before the first layout.
        val viewWidth = if (lp.width > 0) lp.width else imageView.width
        // Height keeps the source aspect ratio using integer division, e.g. an 800x600 source at
        // 400 px width gives 400*600/800 = 300; if either width is not positive, the height is
        // left unchanged.
        if (sourceWidth > 0 && viewWidth > 0) {
            lp.height = viewWidth * sourceHeight / sourceWidth
        }
        // Reassigning the params makes the view apply the new height.
        imageView.layoutParams = lp

        WebImageManager.presenter.display(Uri.parse("file://$imagePath"), imageView, options)
    }

    fun displayResource2(fileId: Int, imageView: FrescoImageView) {
        displayResourceDirect(fileId, imageView, null)
    }

    fun displayResourceDirect(fileId: Int, imageView: FrescoImageView, options: DisplayOptions? = null) {
        WebImageManager.presenter.displayResource(fileId, imageView, options)
    }

    fun displayAnimatedUrl(url: String, imageView: FrescoImageView) {
        displayAnimatedUrlWithOptions(url, imageView, animatedOptions)
    }

    fun displayAnimatedUrlWithOptions(
        url: String, imageView: FrescoImageView,
        options: DisplayOptions? = animatedOptions
    ) {
        WebImageManager.presenter.display(Uri.parse(url), imageView, options)
    }
}
