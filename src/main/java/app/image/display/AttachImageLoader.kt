/*
 * Loads moment attachment images into views and keeps a local file cache of each image in several
 * sizes. Shared DisplayOptions and RoundParams presets are built once per instance and handed out
 * by getters. compressImage writes the "l" file and then derives the "m", "s" and "xs" files from
 * a decoded bitmap. buildCachePath gives each size its file path, and schemeUri turns the same
 * attachment and suffix into either that file URI or the web URL. The display methods check on a
 * background task whether the local file exists, then show the file URI or the web URI and tag the
 * view with it.
 */
package app.image.display

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.text.TextUtils
import api.web.MomentApi
import app.analytics.CachePaths
import app.context.AppContext
import app.context.FileUtils
import app.device.DiskCacheUtil
import app.gift.WebImageManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.common.torvedor.webimage.framework.view.RoundMethod
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.graphics.ImageOptions
import cn.velmeria.lmkit.graphics.fresco.FrescoHelper
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.lmkit.utils.Combo2
import cn.velmeria.lmkit.utils.ImageUtil
import cn.velmeria.pengpeng.R
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import compress.ImageCompressor
import config.SwitchKey
import image.view.WebImageProxyView
import moment.model.AttachInfo
import preview2.PreviewImageLoader
import java.io.File
import build.BuildTypeHelper
import logging.Logger2
import sizes.ImageSizes

class AttachImageLoader {

    /**
     * Avatar, moment and app-icon presets differ only in the drawable used both as placeholder and
     * as failure image; all crop to center and fade in over 100.
     */
    private val avatarOptions: DisplayOptions = DisplayOptions().apply {
        placeholderImageResID = R.drawable.default_avatar_failed
        failureImageResID = R.drawable.default_avatar_failed
        scaleType = DisplayScaleType.CENTER_CROP
        fadeDuration = 100
    }

    fun getMomentOptions(): DisplayOptions {
        return momentOptions
    }

    private val momentOptions: DisplayOptions = DisplayOptions().apply {
        placeholderImageResID = R.drawable.moment_default_pic
        failureImageResID = R.drawable.moment_default_pic
        scaleType = DisplayScaleType.CENTER_CROP
        fadeDuration = 100
    }

    private val appIconOptions: DisplayOptions = DisplayOptions().apply {
        placeholderImageResID = R.drawable.app_icon
        failureImageResID = R.drawable.app_icon
        scaleType = DisplayScaleType.CENTER_CROP
        fadeDuration = 100
    }
    /**
     * Must stay declared below momentOptions, because property initializers run in declaration
     * order and copy() reads momentOptions when this line runs; the copy only adds automatic
     * animation playback.
     */
    private val animatedOptions = momentOptions.copy(autoPlayAnimation = true)
    /**
     * Same as avatarOptions plus a blur radius of 8.
     */
    private val blurAvatarOptions: DisplayOptions = DisplayOptions().apply {
        placeholderImageResID = R.drawable.default_avatar_failed
        failureImageResID = R.drawable.default_avatar_failed
        scaleType = DisplayScaleType.CENTER_CROP
        fadeDuration = 100
        blurRadius = 8
    }

    fun getBlurAvatarOptions(): DisplayOptions {
        return blurAvatarOptions
    }

    /**
     * Stronger blur (30) than blurAvatarOptions and no fadeDuration set, so the presenter's
     * default fade applies.
     */
    private val blurOptions: DisplayOptions = DisplayOptions().apply {
        placeholderImageResID = R.drawable.default_avatar_failed
        failureImageResID = R.drawable.default_avatar_failed
        scaleType = DisplayScaleType.CENTER_CROP
        blurRadius = 30
    }

    fun getBlurOptions(): DisplayOptions {
        return blurOptions
    }

    fun getRoundOverlay6(): RoundParams {
        return roundOverlay6
    }

    /**
     * Radius is given in dp and converted to pixels once, when the loader is constructed; the
     * preset variants below differ only in RoundMethod and radius.
     */
    private val roundOverlay6: RoundParams = RoundParams(
        false,
        RoundMethod.OVERLAY_COLOR, ViewHelper.dp2px(6f).toFloat()
    )

    fun getRoundBitmap8(): RoundParams {
        return roundBitmap8
    }

    private val roundBitmap8: RoundParams = RoundParams(
        false,
        RoundMethod.BITMAP_ONLY, ViewHelper.dp2px(8f).toFloat()
    )

    fun getRoundOverlay2(): RoundParams {
        return roundOverlay2
    }

    private val roundOverlay2: RoundParams = RoundParams(
        false,
        RoundMethod.OVERLAY_COLOR, ViewHelper.dp2px(2f).toFloat()
    )

    fun getRoundBitmap6(): RoundParams {
        return roundBitmap6
    }

    private val roundBitmap6: RoundParams = RoundParams(
        false,
        RoundMethod.BITMAP_ONLY, ViewHelper.dp2px(6f).toFloat()
    )

    fun getRoundBitmap5(): RoundParams {
        return roundBitmap5
    }

    private val roundBitmap5: RoundParams = RoundParams(
        false,
        RoundMethod.BITMAP_ONLY, ViewHelper.dp2px(5f).toFloat()
    )

    fun getRoundBitmap4(): RoundParams {
        return roundBitmap4
    }

    private val roundBitmap4: RoundParams = RoundParams(
        false,
        RoundMethod.BITMAP_ONLY, ViewHelper.dp2px(4f).toFloat()
    )

    fun getAnimatedOptions(): DisplayOptions {
        return animatedOptions
    }

    fun getAvatarOptions(): DisplayOptions {
        return avatarOptions
    }

    /**
     * Looks up the disk cache entry for the web URL and returns null both when there is no entry
     * and when its file no longer exists.
     */
    fun getCachedFile(momentAttach: AttachInfo, suffixStr: String): File? {
        return DiskCacheUtil.getCachedFile(
            AppContext.getApplication(),
            schemeUri(momentAttach, suffixStr, ImageScheme.WEB)
        )?.takeIf { it.exists() }
    }

    private fun drawableUri(resId: Int): Uri {
        return Uri.parse("res://drawable/$resId")
    }

    fun filePathUri(imagePath: String): Uri {
        return Uri.parse("file://$imagePath")
    }

    /* 本地文件存在时返回本地路径, 否则返回Fresco的磁盘缓存路径 */
    fun getDiskCachePath(momentAttach: AttachInfo, suffixStr: String): String {
        val localPath = getLocalPath(momentAttach, suffixStr)
        // The locally written file takes priority over Fresco's copy; if neither exists, the !!
        // throws when Fresco returns a null path.
        return if (FileUtils.fileExists(localPath)) {
            localPath
        } else {
            FrescoHelper.getDiskCacheFilePath(schemeUri(momentAttach, suffixStr, ImageScheme.WEB))!!
        }
    }

    companion object {
        /**
         * Chosen once, from screen density: 150 below 320 dpi and 200 otherwise.
         */
        private val thumbSize = if (BuildTypeHelper.getDensityDpi() < 320) 150 else 200

        /**
         * Default for displayImage; matches momentOptions but explicitly keeps animations from
         * auto-playing.
         */
        private val defaultOptions = DisplayOptions().apply {
            placeholderImageResID = R.drawable.moment_default_pic
            failureImageResID = R.drawable.moment_default_pic
            scaleType = DisplayScaleType.CENTER_CROP
            autoPlayAnimation = false
            fadeDuration = 100
        }

        @JvmStatic
        fun getDefaultOptions(): DisplayOptions {
            return defaultOptions
        }
    }

    /**
     * 本地缓存路径, 大图("l")不带尺寸后缀
     */
    fun buildCachePath(fileKey: String, sizeSuffix: String): String {
        // The "_" is always appended, so key "abc" with "l" gives "<momentDir>/abc_" and with "m"
        // gives "<momentDir>/abc_m".
        return CachePaths.momentDir() + "/" + fileKey + "_" + if (sizeSuffix == "l") "" else sizeSuffix
    }

    fun getLocalPath(momentAttach: AttachInfo, suffixStr: String) = buildCachePath(momentAttach.attachName, suffixStr)

    /**
     * The same attachment and suffix give either the local cache file or the server's static image
     * URL, so the two can be swapped for one another when displaying.
     */
    fun schemeUri(momentAttach: AttachInfo, sizeSuffix: String, imageScheme: ImageScheme): Uri {
        val result = when (imageScheme) {
            ImageScheme.FILE -> Uri.parse("file://" + getLocalPath(momentAttach, sizeSuffix))
            ImageScheme.WEB -> Uri.parse(MomentApi.getStaticImageUrl(momentAttach, sizeSuffix))
        }
        return result
    }

    fun getCacheStat(): cn.velmeria.lmkit.graphics.CacheStat? {
        return null
    }

    enum class ImageScheme {
        FILE, WEB
    }

    fun compressAndCache(momentAttach: AttachInfo, filePath: String, maxLength: Int): Boolean {
        // Fixes the decode bounds to 1080 by 1920 for the type-8 path and passes maxLength through
        // unchanged.
        return compressImage(momentAttach, filePath, 1080, 1920, maxLength)
    }

    fun compressImage(momentAttach: AttachInfo, filePath: String, maxWidth: Int, maxHeight: Int, maxLength: Int): Boolean {
        // Paths for all four sizes are computed up front; the "l" file is written first and the
        // smaller sizes are derived from a decoded bitmap.
        val lPath = getLocalPath(momentAttach, "l")
        val sPath = getLocalPath(momentAttach, "s")
        val mPath = getLocalPath(momentAttach, "m")
        val xsPath = getLocalPath(momentAttach, "xs")
        Logger2.verbose("image_test", "$filePath, maxWidth: $maxWidth, maxHeight: $maxHeight")
        // Type 8 attachments are copied byte for byte as the "l" file, and the smaller sizes come
        // from a sampled decode of the source bounded by maxWidth and maxHeight; a failed copy or
        // decode returns false.
        return if (momentAttach?.attachType == 8) {
            if (!FileUtils.copyFile(filePath, lPath)) return false
            else {
                val b = ImageUtil.decodeSampledFile(filePath, maxWidth, maxHeight, false)
                if (b != null) {
                    saveScaledBitmaps(b, sPath, mPath, xsPath)
                } else {
                    false
                }
            }
        } else {
            Logger2.verbose("image_test", "$lPath, quality: $maxLength")
            try {

                // The compressor's ignore threshold comes from remote config and defaults to 600;
                // the compressed result is written straight to the "l" path.
                ImageCompressor.with(AppContext.getApplication()).load(filePath)
                        .ignoreBy(SwitchKey.getIntConfig(SwitchKey.PICTURE_COMPRESS_IGNORE, 600)).setTargetPath(lPath).compress()
                val b = BitmapFactory.decodeFile(lPath)
                // A HEIF source is re-encoded from the decoded bitmap as JPEG at quality 100,
                // overwriting the compressed "l" file.
                if (ImageUtil.equalsImageType(filePath, "image/heif")) {
                    FileUtils.saveBitmap(b, lPath, Bitmap.CompressFormat.JPEG, 100, true)
                }
                if (b != null) {
                    saveScaledBitmaps(b, sPath, mPath, xsPath)
                } else {
                    false
                }
            } catch (e: java.io.IOException) {
                e.printStackTrace()
                false
            }
        }
    }

    /**
     * Starts at 600x800; a bitmap narrower than 600 gets height 1920, otherwise one shorter than
     * 800 gets width 1080. E.g. 500x3000 gives 600x1920, 2000x400 gives 1080x800 and 2000x2000
     * keeps 600x800.
     */
    private fun calcLargeSize(bitmap: Bitmap?): Combo2<Int, Int> {
        val long: Int = 800
        val short: Int = 600
        var width: Int = short
        var height: Int = long

        if (bitmap != null) {
            if (bitmap.getWidth() < width) {
                height = 1920 // 大图限制
            } else if (bitmap.getHeight() < height) {
                width = 1080 // 大图限制
            }
        }

        return Combo2(width, height)
    }
    /**
     * Same rule with a 480x640 base: width under 480 lifts the height to 640*3 = 1920, otherwise
     * height under 640 lifts the width to 1080.
     */
    private fun calcMediumSize(bitmap: Bitmap?): Combo2<Int, Int> {
        val long: Int = 640
        val short: Int = 480
        var width: Int = short
        var height: Int = long

        if (bitmap != null) {
            if (bitmap.getWidth() < width) {
                height = long * 3 // 大图限制
            } else if (bitmap.getHeight() < height) {
                width = 1080 // 大图限制
            }
        }

        return Combo2(width, height)
    }

    /**
     * Base is 192x192: a bitmap narrower than 192 gets height 1920, otherwise one shorter than 192
     * gets width 1080.
     */
    private fun calcSmallSize(bitmap: Bitmap?): Combo2<Int, Int> {
        val long = 192
        val short = 192

        var width = short
        var height = long
        if (bitmap != null) {
            if (bitmap.width < width) {
                height = 1920 // 大图限制
            } else if (bitmap.height < height) {
                width = 1080 // 大图限制
            }
        }
        return Combo2(width, height)
    }

    // 依次缩放并保存 m、s、xs 三种尺寸, 每一级以上一级的结果为源
    private fun saveScaledBitmaps(b: Bitmap?, sPath: String?, mPath: String?, xsPath: String?): Boolean {
        // Null bitmap, empty sPath or empty mPath stop the chain before anything is written;
        // xsPath is not checked here.
        if (b == null) {
            return false
        }
        if (TextUtils.isEmpty(sPath)) {
            return false
        }
        if (TextUtils.isEmpty(mPath)) {
            return false
        }
        // All three bound pairs are computed from the source bitmap's size, not from the
        // intermediate results.
        val mSize = calcMediumSize(b)
        val lSize = calcLargeSize(b)
        val sSize = calcSmallSize(b)

        // The "m" file is sampled with the large bounds, the "s" file with the medium bounds
        // applied to the "m" bitmap, and the "xs" file with the small bounds applied to the "s"
        // bitmap.
        val mBitmap = ImageUtil.decodeSampledBitmap(b, lSize.v1, lSize.v2, false).also {
            FileUtils.saveBitmap(it, mPath, Bitmap.CompressFormat.JPEG, 100, true)
        }
        val sBitmap = ImageUtil.decodeSampledBitmap(mBitmap, mSize.v1, mSize.v2, false).also {
            FileUtils.saveBitmap(it, sPath, Bitmap.CompressFormat.JPEG, 100, true)
        }
        // Only the outcome of saving the "xs" file decides the return value.
        return ImageUtil.decodeSampledBitmap(sBitmap, sSize.v1, sSize.v2, false).let {
            FileUtils.saveBitmap(it, xsPath, Bitmap.CompressFormat.JPEG, 100, true)
        }
    }

    fun deleteCache(attachInfo: AttachInfo, filePath: String?) {
        val lPath = getLocalPath(attachInfo, "l")
        val sPath = getLocalPath(attachInfo, "s")

        // Overwrites both the "l" and "s" cache files with a copy of filePath.
        FileUtils.copyFile(filePath, lPath)
        FileUtils.copyFile(filePath, sPath)
    }

    fun evictCaches(momentAttach: AttachInfo) {
        val cacheSizes = ImageSizes.ALL
        // For every size, evicts the web URI from Fresco's caches and deletes the matching local
        // file, so the next display has to fetch or rebuild it.
        cacheSizes.forEach {
            val imagePipeline = com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline()
            imagePipeline.evictFromCache(schemeUri(momentAttach, it, ImageScheme.WEB))
            FileUtils.deleteFile(getLocalPath(momentAttach, it))
        }
    }

    fun hasCache(momentAttach: AttachInfo, localPath: String?): Boolean {
        // The result is whether localPath could be copied over the "l" cache file.
        val hasFile = FileUtils.copyFile(localPath, getLocalPath(momentAttach, "l"))
        return hasFile
    }

    fun displayPath(
        displayPath: String?,
        imageView: WebImageProxyView?,
        displayOption: cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions?,
        roundParams: RoundParams?
    ) {
        // A null or empty path, or a null view, shows nothing; the round params are set before
        // display so that the request uses them.
        if (displayPath.isNullOrEmpty()) {
            return
        }
        val imageViewLocal = imageView ?: return
        imageViewLocal.setRoundParams(roundParams)
        WebImageManager.presenter
            .display(filePathUri(displayPath), imageViewLocal, displayOption)
    }

    fun displayResource(
        displayResourceID: Int,
        imageView: WebImageProxyView?,
        displayOption: cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions?,
        roundParams: RoundParams? = null
    ) {
        // Resource id 0 is treated as "no image" and leaves the view untouched.
        if (displayResourceID == 0 || imageView == null) {
            return
        }

        imageView.setRoundParams(roundParams)
        WebImageManager.presenter
            .display(drawableUri(displayResourceID), imageView, displayOption)
    }

    fun display2(
        momentAttach: AttachInfo?,
        imageView: WebImageProxyView?,
        options: cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions?
    ) {
        // Keeps the default size suffix "xs" by not passing one.
        displayImage(momentAttach, imageView, options)
    }

    /* 异步判断本地是否有图, 回调中有则显示本地图, 否则显示网络图 */
    fun displayImage(
            momentAttach: AttachInfo?,
            imageView: WebImageProxyView?,
            options: cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions? = defaultOptions,
            sizeSuffix: String = "xs",
    ) {

        // A null momentAttach yields false here and is skipped by the callback. The
        // display itself happens in the callback with the existence result.
        async.AsyncTasks.runAsync({ momentAttach != null && FileUtils.fileExists(getLocalPath(momentAttach, sizeSuffix)) }, { attachLambda(momentAttach, imageView, this, sizeSuffix, options, it as Boolean) })

    }

    /* 同步显示图片, 只能在UI线程调用 */
    fun displayOnUiThread(
        momentAttach: AttachInfo?,
        imageView: WebImageProxyView?,
        options: DisplayOptions?,
        sizeSuffix: String,
        isLocal: Boolean
    ) {
        // Off the UI thread this throws instead of displaying; unlike displayImage, the caller
        // decides isLocal.
        if (!Dispatcher.isOnUiThread()) {
            throw UnsupportedOperationException("\u8bf7\u5728UI\u7ebf\u7a0b\u8c03\u7528\u8be5\u65b9\u6cd5")
        }
        if (momentAttach == null || imageView == null) {
            return
        }
        // A local file is shown by its file URI; the view's identifier is set to the same URI
        // before the display request.
        if (isLocal) {
            val uri = schemeUri(momentAttach, sizeSuffix, ImageScheme.FILE)
            imageView.identifier = uri
            WebImageManager.presenter.display(uri, imageView, options)
            return
        }
        var uri = schemeUri(momentAttach, sizeSuffix, ImageScheme.WEB)
        if (sizeSuffix == "l") {
            uri = schemeUri(momentAttach, "l", ImageScheme.WEB)
        }
        imageView.identifier = uri
        WebImageManager.presenter.display(uri, imageView, options)
    }

    /*
    * 异步判断本地是否有大图, 再显示大图, 并以已缓存的 m 或 s 图作为缩略图
    * */
    fun displayLongImage(momentAttach: AttachInfo, zoomImageView: com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView?, options: cn.velmeria.lmkit.graphics.ImageOptions?) {

        // The existence check for the "l" file runs in the background; largeImageLambda receives
        // the result and picks the file or web URI.
        async.AsyncTasks.runAsync({ FileUtils.fileExists(getLocalPath(momentAttach, "l")) }, { largeImageLambda(this, momentAttach, zoomImageView, options, it as Boolean) })

    }

    /**
     * Callback of displayImage: receives the background existence result and behaves the same as
     * displayOnUiThread, except that it does not check which thread it runs on.
     */
    private fun attachLambda(
        momentAttach: AttachInfo?,
        imageView: WebImageProxyView?,
        imageLoader: AttachImageLoader,
        sizeSuffix: String,
        options: DisplayOptions?,
        isLocal: Boolean
    ) {
        if (momentAttach == null || imageView == null) {
            return
        }
        if (isLocal) {
            val uri = imageLoader.schemeUri(momentAttach, sizeSuffix, ImageScheme.FILE)
            imageView.identifier = uri
            WebImageManager.presenter.display(uri, imageView, options)
            return
        }
        var uri = imageLoader.schemeUri(momentAttach, sizeSuffix, ImageScheme.WEB)
        if (sizeSuffix == "l") {
            uri = imageLoader.schemeUri(momentAttach, "l", ImageScheme.WEB)
        }
        imageView.identifier = uri
        WebImageManager.presenter.display(uri, imageView, options)
    }

    private fun largeImageLambda(
        imageLoader: AttachImageLoader,
        momentAttach: AttachInfo,
        zoomImageView: SubsamplingScaleImageView?,
        options: ImageOptions?,
        isLocal: Boolean
    ) {
        // Both branches use the "l" size, so only the source changes between the local file and
        // the web URL.
        val uri = if (isLocal) {
            imageLoader.schemeUri(momentAttach, "l", ImageScheme.FILE)
        } else {
            imageLoader.schemeUri(momentAttach, "l", ImageScheme.WEB)
        }
        // 取第一个已有磁盘缓存的尺寸作为缩略图
        val thumbUri = sequenceOf("m", "s")
            .map { cachedFileLambda(it, imageLoader, momentAttach) }
            .firstOrNull { it.second != null }
            ?.first
            ?.let { imageLoader.schemeUri(momentAttach, it, ImageScheme.WEB) }
        // thumbUri is null when neither "m" nor "s" has a disk-cached file; the sequence is lazy,
        // so "s" is only looked up when "m" has no cached file.
        PreviewImageLoader.loadSubsamplingImage(uri, thumbUri, zoomImageView, options)
    }

    /**
     * Pairs the size suffix with its cached file, or with null, so the caller can keep the suffix
     * of the first hit.
     */
    private fun cachedFileLambda(it: String, imageLoader: AttachImageLoader, momentAttach: AttachInfo) = Pair(it, imageLoader.getCachedFile(momentAttach, it))

}
