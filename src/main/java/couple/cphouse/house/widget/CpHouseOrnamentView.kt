/*
 * Shows one house ornament either as a static web image or as a looping SVGA animation, with the
 * two child views stacked and only one of them visible. display picks the path from fileType and
 * skips repeats of the same type and file name, while displayOrnament and displayPreview choose
 * which file names to pass in. The SVGA path tags the view with the file name and loads the
 * animation from its URL into a cache path keyed by the URL's MD5. The callback starts playback
 * only if the tag still matches. pauseSvga and resumeSvga let the container stop playback and
 * later reload from the stored tag.
 */
package couple.cphouse.house.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.context.AppContext
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.pengpeng.R
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import common.svga.YWSVGAView
import couple.cphouse.CpHouseUtils
import couple.model.CpHouseOrnamentDetailWrapper
import java.lang.ref.WeakReference
import java.nio.charset.Charset
import java.security.MessageDigest
import java.util.Locale
import image.view.WebImageProxyView
import app.gift.ImageLoader2
import logging.Logger2
import app.analytics.CachePaths

/**
 * 该view分为普通图片和SVGA动画两种展示形式
 * 继承FrameLayout, 直接子组件为WebImageProxyView/YWSVGAView
 */
class CpHouseOrnamentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : FrameLayout(context, attrs, defStyleAttrs) {

    /** 0: 普通图片; 1: SVGA; -1: 未赋值(初始状态) */
    private var fileType: Int = -1

    // 记录上一个展示的fileName
    private var currentFileName: String = ""

    // 普通图片展示
    private val imageView: WebImageProxyView = WebImageProxyView(context)

    // SVGA 动画展示
    private val svgaView: YWSVGAView = YWSVGAView(context)


    /**
     * Formats one digest byte as two lowercase hex digits; Formatter treats a negative byte as
     * unsigned, so -1 becomes "ff".
     */
    private fun toHex(byte: Byte): CharSequence {
        return "%02x".format(Locale.ENGLISH, byte)
    }

    private fun displayNormalImage(fileName: String) {

        // A blank name clears the image with a transparent drawable, hides both children, stops
        // the animation and clears the tag, so resumeSvga will not reload anything.
        if (fileName.isBlank()) {
            Logger2.warn(TAG, "display normal image skipped: blank file name")
            ImageLoader2.ImageManagerHolder.getImageManager().displayDrawable(
                ColorDrawable(AppContext.getColorOfTop(R.color.transparent)),
                imageView
            )
            imageView.visibility = GONE
            svgaView.stopAnimation(true)
            svgaView.visibility = GONE
            svgaView.tag = null
            return
        }

        svgaView.visibility = GONE
        imageView.visibility = VISIBLE
        // Clearing the tag makes any pending SVGA callback discard its result and keeps resumeSvga
        // from reloading.
        svgaView.tag = null

        val url = CpHouseUtils.getImageUrl(fileName)
        val options = DisplayOptions().apply {
            scaleType = DisplayScaleType.CENTER_CROP
            fadeDuration = 100
        }

        log("[displayNormalImg] fileName = $fileName")
        ImageLoader2.ImageManagerHolder.getImageManager().displayImage(url, imageView, options)
    }

    fun displayOrnament(data: CpHouseOrnamentDetailWrapper) {
        log("[displayOrnament] ornamentName = ${data.ornamentDetail.ornamentName}")

        display(
            data.ornamentDetail.imageFilename,
            data.ornamentDetail.svgaFilename,
            data.ornamentDetail.fileType
        )
    }

    fun display(imageFileName: String, svgaFileName: String, fileType: Int) {
        Logger2.debug(TAG, "display ornament: fileType=$fileType image=$imageFileName svga=$svgaFileName")

        // Any fileType other than 0 or 1 leaves the view, fileType and currentFileName unchanged.
        when (fileType) {
            0 -> { // 普通图片
                // fileType starts at -1, so the first call always draws; after that, repeating the
                // same type and name does nothing.
                if (this.fileType == fileType && currentFileName == imageFileName) {
                    Logger2.debug(TAG, "skip duplicate normal image: $imageFileName")
                    return
                }
                this.fileType = fileType
                currentFileName = imageFileName
                displayNormalImage(imageFileName)
            }

            1 -> { // SVGA 动画
                if (this.fileType == fileType && currentFileName == svgaFileName) {
                    Logger2.debug(TAG, "skip duplicate SVGA: $svgaFileName")
                    return
                }
                this.fileType = fileType
                currentFileName = svgaFileName
                displaySvga(svgaFileName)
            }

            else -> {}
        }
    }

    /**
     * SVGA 图片展示逻辑起始点
     */
    private fun displaySvga(fileName: String) {

        // This is the same reset as the blank branch of displayNormalImage.
        if (fileName.isBlank()) {
            Logger2.warn(TAG, "display SVGA skipped: blank file name")
            ImageLoader2.ImageManagerHolder.getImageManager().displayDrawable(
                ColorDrawable(AppContext.getColorOfTop(R.color.transparent)),
                imageView
            )
            imageView.visibility = GONE
            svgaView.stopAnimation(true)
            svgaView.visibility = GONE
            svgaView.tag = null
            return
        }

        imageView.visibility = GONE
        // Stopping the previous animation first matters because the callback rejects results while
        // the view is still animating.
        svgaView.stopAnimation(true)
        svgaView.visibility = VISIBLE

        // 添加 fileName tag 用于避免异步加载错位
        svgaView.tag = fileName

        val url = CpHouseUtils.getSvgaUrl(fileName)
        // The cache key is the MD5 of the UTF-8 URL: 16 digest bytes become a 32-character hex
        // string, so the same URL always maps to the same cache path.
        val byteArray = MessageDigest.getInstance("MD5").apply {
            update(url.toByteArray(Charset.forName("UTF-8")))
        }.digest()

        val key = byteArray.joinToString("") {
            toHex(it)
        }

        log("[displaySVGAImg] url = $url, fileName = $fileName, key = $key")

        svgaView.loops = 0 // 0: loop forever
        // Loading is asynchronous; the result arrives in SvgaLoadCallback, which checks it against
        // the tag set above.
        svgaView.playInfiniteWithCallback(
            url,
            CachePaths.cpHouseOrnamentPath(key),
            SvgaLoadCallback(svgaView, fileName)
        )
    }

    /**
     * Holds the view weakly so a pending load does not keep it in memory; if the view has been
     * collected, the result is dropped.
     */
    private class SvgaLoadCallback(
        svgaView: YWSVGAView,
        private val fileName: String
    ) : SVGAParser.ParseCompletion {
        private val svgaViewRef = WeakReference(svgaView)

        override fun onComplete(videoItem: SVGAVideoEntity) {
            Logger2.info(TAG, "SVGA load success!")
            val svgaView = svgaViewRef.get()

            if (svgaView != null) {
                // example. 本应该展示装饰物1, 结果网络请求回来, 展示的是装饰物2
                // 所以回调执行后, 先判断svgaView的Tag来校验FileName, 再判断可见性以及svgaView是否在展示动画
                if (svgaView.tag != fileName || svgaView.visibility != View.VISIBLE || svgaView.isAnimating) {
                    Logger2.debug(TAG, "ignore stale SVGA result: fileName=$fileName current=${svgaView.tag}")
                    return
                }

                val drawable = SVGADrawable(videoItem)
                // The drawable is set only after the tag, visibility and animating checks all
                // pass.
                svgaView.setImageDrawable(drawable)

                Logger2.info(TAG, "start SVGA Animation")
                svgaView.startAnimation()
            }
        }

        override fun onError() {
            // On failure no drawable is set here; because the tag still holds the file name and
            // nothing is animating, a later resumeSvga retries the load.
            Logger2.info(TAG, "SVGA load fail!")
        }
    }

    /**
     * 预览装饰物: 按解锁状态选择展示的素材
     */
    fun displayPreview(dataWrapper: CpHouseOrnamentDetailWrapper) {
        // unlockState 0 picks the regular image and SVGA names, while any other value picks the
        // unlock-named ones; both cases pass the same fileType.
        if (dataWrapper.unlockState == 0) {
            log("[displayPreviewOrnament] display unlocked ornament!")

            display(dataWrapper.ornamentDetail.imageFilename,
                dataWrapper.ornamentDetail.svgaFilename,
                dataWrapper.ornamentDetail.fileType)
        } else {
            log("[displayPreviewOrnament] display locked ornament!")

            display(dataWrapper.ornamentDetail.imageUnlockFilename,
                dataWrapper.ornamentDetail.svgaUnlockFilename,
                dataWrapper.ornamentDetail.fileType)
        }
    }

    fun pauseSvga() {
        // Only a running animation is paused; a stopped or still-loading view is left as it is.
        if (svgaView.isAnimating) {
            log("[pauseSVGAAnimation] pause SVGA Animation")
            svgaView.pauseAnimation()
        }
    }

    fun resumeSvga() {
        val currentFileName = svgaView.tag as? String // 拿到当前应该加载的 svga fileName

        log("[resumeSVGAAnimation] resume SVGA Animation, fileName = $currentFileName")

        // Resuming means a full reload through displaySvga, not continuing from the paused frame;
        // the tag is null after a normal image or a blank name, so those views are skipped.
        if (!svgaView.isAnimating && currentFileName != null) {
            // 未在播放且存在待展示的文件时, 重新加载
            displaySvga(currentFileName)
        }
    }

    private companion object {
        private const val TAG: String = "CpHouseOrnamentView"

        private fun log(msg: String) {
            Logger2.info(TAG, msg)
        }
    }

    init {
        // imageView is added first and svgaView second, so the SVGA view draws on top; both fill
        // the ornament's bounds.
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(svgaView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}
