/*
 * Downloads gift animation files (SVGA or MP4) into a local cache and starts their playback on
 * video views. For preloading, playGift chooses between a blind-box series, which fetches each MP4
 * doll video, and a single product, whose format code and timestamp give a download URL and a
 * cache path. Both reach loadAnimFile, which downloads only when the file is missing and reports
 * success through GiftAnimDownloadListener. The play methods build the same URL and path pair and
 * pass it to Mp4AnimManager or VapAnimHelper. Interact-box preloads run on Wi-Fi only, in a
 * coroutine on the Default dispatcher.
 */
package app.chatroom.room

import torvavan.VideoAnimView
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import animation.Mp4AnimListenerAdapter
import animation.Mp4AnimManager
import api.web.GiftWebApi
import app.analytics.CachePaths
import app.context.AppContext
import chatroom.core.model.BlinkBox
import chatroom.core.model.Doll
import chatroom.core.model.InteractBoxFireAnimInfo
import chatroom.core.model.InteractBoxResult
import chatroom.core.model.VapAnimationParam
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.device.NetworkHelper
import common.widget.VAPView
import download.DownloadListener2
import download.DownloadManager
import download.DownloadTask
import gift.download.GiftDownloadCache
import gift.model.GiftProduct
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger2
import message.model.GiftNotifyData
import lordatro.VapAnimHelper
import lordatro.VapCallback

object GiftAnimManager {

    /**
     * Built on first access, which only preloadInteractAnims makes.
     */
    private val scope by lazy { createScope() }

    private fun createScope(): CoroutineScope {
        return CoroutineScope(Dispatchers.Default)
    }

    /**
     * 下载文件
     */
    private fun downloadFile(url: String, filePath: String, isUseProxy: Boolean, callback: DownloadListener2) {
        val downloadManager = DownloadManager.getInstance()
        // The proxy flag goes to DownloadManager unchanged; every caller in this object passes
        // false.
        downloadManager.download(url, filePath,isUseProxy, callback)
    }

    /**
     * 文件下载回调
     */
    interface FileCallback2 {
        fun onFileReady(filePath: String)
    }

    fun loadAnimFile(url: String, filePath: String,isUseProxy: Boolean, callback: FileCallback2? = null) {
        // A blank path returns without invoking the callback, so the caller gets no notice at all.
        if (filePath.isBlank()) {
            return
        }
        val file = File(filePath)
        // Only existence is checked, so any file already at the path counts as ready and is never
        // fetched again.
        if (!file.exists()) {
            //文件不存在则进行下载
            downloadFile(url, filePath,isUseProxy, GiftAnimDownloadListener(url, filePath, callback))
        } else {
            // When the file is cached the callback runs right away on the caller's thread. A
            // download instead reports later, through the listener.
            callback?.onFileReady(filePath)
        }
    }

    private fun loadBlinkBox(product: GiftProduct,isUseProxy: Boolean) {
        // The callback gets a nullable box. downloadDollAnims turns a null box into a no-op.
        DollCache.loadBlinkBoxWithCallback(product.seriesId, false) { blinkBox:BlinkBox? ->
            downloadDollAnims(isUseProxy, blinkBox)
        }
    }

    private fun downloadDollAnims(isUseProxy: Boolean, blinkBox: BlinkBox?) {
        if (blinkBox != null && blinkBox.dolls.isNotEmpty()) {
            for (doll in blinkBox.dolls) {
                    // Only dolls with dollType 2 have a video fetched; dolls of any other type are
                    // skipped.
                    if (doll.dollType == 2) {
                        //下载 mp4
                        val animPath = getDollFilePath(doll)
                        val videoUrl = DollCache.getVideoUrl(doll.dollId)
                        Log.i("alu-blinkbox", "downloadAnimationFile: "+videoUrl + " save to "+ animPath)
                        // This call passes no callback, so nothing is notified when a doll video
                        // finishes downloading.
                        loadAnimFile(videoUrl, animPath,isUseProxy)
                    }
            }
        }
    }


    /**
     * 通用下载礼物动画入口
     *
     * @param product 礼物产品信息
     * @param callback 动画文件下载完成回调
     */
    private fun playProductAnim(product: GiftProduct,isUseProxy: Boolean,callback: FileCallback2? = null) {
        // Unsupported formats return here without a callback. Because of this, the empty or zero
        // fallbacks in the helpers below are never reached from this method.
        if (!isSupportedAnimFormat(product.needAnimFormat)) {
            return
        }
        val productId = product.productId.toString()
        val animFormat = getAnimFormatExt(product.needAnimFormat)
        // Example: needAnimFormat 2 with productType 3 gives ext "mp4", animateMp4Timestamp, an
        // animateSvgaUrl address and a getGiftMP4ById path.
        val timestamp = getAnimTimestamp(product)

        // isPlayVap alone decides which URL builder is used, whatever the format code.
        val animUrl = if (product.isPlayVap) {
            GiftWebApi.highlightGiftUrl(productId, animFormat, timestamp)
        } else {
            GiftWebApi.animateSvgaUrl(productId, animFormat, timestamp)
        }

        // The timestamp is part of both the URL and the path, so a new timestamp maps to a new
        // file and forces a fresh download.
        val animPath = getGiftAnimPath(product.needAnimFormat, product.productId, timestamp)

        loadAnimFile(animUrl, animPath, isUseProxy, callback)
    }

    private fun isSupportedAnimFormat(needAnimFormat: Int): Boolean {
        return needAnimFormat == 1 ||
                needAnimFormat == 2 ||
                needAnimFormat == 1000
    }

    private fun getAnimFormatExt(needAnimFormat: Int): String {
        return when (needAnimFormat) {
            1 -> "svga"
            2,
            1000 -> "mp4"

            else -> ""
        }
    }

    private fun getAnimTimestamp(product: GiftProduct): Long {
        // productType 5 always takes the webp timestamp, but the extension and path still follow
        // needAnimFormat.
        if (product.productType == 5) {
            return product.animateWebpTimestamp
        }
        return when (product.needAnimFormat) {
            1 -> product.animateSvgaTimestamp
            2 -> product.animateMp4Timestamp
            1000 -> product.animateHighlightMp4Ts
            else -> 0L
        }
    }

    private fun getGiftAnimPath(needAnimFormat: Int, productId: Int, timestamp: Long): String {
        return when (needAnimFormat) {
            1 -> CachePaths.getGiftSVGAById(productId, timestamp)
            2 -> CachePaths.getGiftMP4ById(productId, timestamp)
            // Formats 2 and 1000 share one MP4 cache path, so the same id and timestamp reuse the
            // same file.
            1000 -> CachePaths.getGiftMP4ById(productId, timestamp)
            else -> ""
        }
    }

    /**
     * A failure is only logged. A success records the download on the common thread and
     * notifies the callback, if any.
     */
    private class GiftAnimDownloadListener(
        private val url: String,
        private val filePath: String,
        private val callback: FileCallback2?
    ) : DownloadListener2() {
        override fun onFailed(task: DownloadTask) {
            Logger2.log("GiftAnimManager", "download gift anim failed-----------$url")
        }

        override fun onSuccess(task: DownloadTask?) {
            Logger2.log("GiftAnimManager", "download gift anim suc-----------$url")
            // Only the bookkeeping is posted to the common thread. The callback below runs on
            // whatever thread onSuccess is called on.
            Dispatcher.runOnCommonThread {
                GiftDownloadCache.recordDownload()
            }
            callback?.onFileReady(filePath)
        }
    }

    //***********************************盲盒礼物相关************************
    private fun getDollFilePath(doll: Doll): String {
        return CachePaths.getDollMP4(doll.dollId, doll.videoFilename)
    }

    //***********************************互动盲盒相关************************
    fun playInteractBoxFire(
        videoGiftView: VideoAnimView,
        anim: InteractBoxFireAnimInfo,
        gift: GiftNotifyData,
        playerAction: Mp4AnimListenerAdapter,
    ) {
        // The interact-box fire uses gift.itemSubId as the product id, together with the box's own
        // MP4 timestamp.
        val animTimestamp = anim.animateMp4Ts
        val flameUrlMp4 = GiftWebApi.animateSvgaUrl(
            gift.itemSubId.toString(),
            "mp4",
            animTimestamp
        )
        val flameSavePathMp4 = CachePaths.getGiftMP4ById(
            gift.itemSubId,
            animTimestamp
        )
        Mp4AnimManager.startAnimation(
            videoGiftView,
            flameUrlMp4,
            flameSavePathMp4,
            4,
            playerAction
        )
    }

    //***********************************礼物 mp4 动画播放************************
    fun playGiftAnim(
        videoGiftView: VideoAnimView,
        product: GiftProduct,
        gift: GiftNotifyData,
        playerAction: Mp4AnimListenerAdapter,
    ) {
        // productType 1 plays the doll resolved from gift.itemSubId. Any other type plays the
        // product's plain MP4.
        if (product.productType == 1) {
            DollCache.loadDollWithCallback(
                gift.itemSubId,
                false
            ) { doll: Doll? ->
                playDollAnim(
                    playerAction, videoGiftView, doll
                )
            }
        } else {
            val animTimestamp = product.animateMp4Timestamp
            val flameUrlMp4 = GiftWebApi.animateSvgaUrl(
                product.productId.toString(),
                "mp4",
                animTimestamp
            )
            val flameSavePathMp4 = CachePaths.getGiftMP4ById(
                product.productId,
                animTimestamp
            )
            Mp4AnimManager.startAnimation(
                videoGiftView,
                flameUrlMp4,
                flameSavePathMp4,
                4,
                playerAction
            )
        }
    }

    private fun playDollAnim(
        playerAction: Mp4AnimListenerAdapter,
        videoGiftView: VideoAnimView,
        doll: Doll?,
    ) {
        // A doll that could not be loaded ends the caller's animation at once, so its end handling
        // still runs.
        if (doll != null) {
            val videoUrl = DollCache.getVideoUrl(doll.dollId)
            val animPath = getDollFilePath(doll)
            // Doll playback is posted to the UI thread. The non-doll branch of playGiftAnim starts
            // on the caller's thread instead.
            Dispatcher.runOnUiThread {
                playAnimOnUi(
                    videoGiftView,
                    videoUrl, animPath, playerAction
                )
            }
        } else {
            playerAction.onEnd()
        }
    }

    private fun playAnimOnUi(
        videoGiftView: VideoAnimView,
        videoUrl: String,
        animPath: String,
        playerAction: Mp4AnimListenerAdapter,
    ) {
        Mp4AnimManager.startAnimation(
            videoGiftView,
            videoUrl,
            animPath,
            4,
            playerAction
        )
    }

    //***********************************高光道具动画文件************************
    fun playVapGiftAnim(
        lifecycleOwner: LifecycleOwner,
        vapGiftView: VAPView,
        product: GiftProduct,
        gift: GiftNotifyData,
        playerAction: Mp4AnimListenerAdapter,
    ) {
        // The highlight timestamp and URL are stored under the same MP4 cache path that
        // playProductAnim uses for format 1000.
        val animTimestamp = product.animateHighlightMp4Ts
        val animUrl = GiftWebApi.highlightGiftUrl(
            product.productId.toString(),
            "mp4",
            animTimestamp
        )
        val animPath = CachePaths.getGiftMP4ById(
            product.productId,
            animTimestamp
        )
        // The animation loads only after the giver and receiver params come back. If
        // onVapParamReady is never called, nothing plays.
        VapAnimHelper.buildVapParams(
            gift.giverId,
            gift.receiverId,
            object : VapCallback {
                override fun onVapParamReady(param: VapAnimationParam) {
                    VapAnimHelper.loadAnimation(
                        lifecycleOwner, vapGiftView,
                        animUrl, animPath,
                        param, playerAction
                    )
                }
            })
    }

    //***********************************缓存下载逻辑************************
    /**
     * 预下载指定礼物的动画文件
     *
     * @param product 礼物产品信息
     */
    fun playGift(product: GiftProduct) {
        // A productType 1 gift whose seriesId is 0 or less falls through to the single-product
        // path.
        if (product.productType == 1 && product.seriesId > 0) {
            //预加载盲盒动画
            loadBlinkBox(product, false)
        } else {
            //直接加载传入的礼物动画
            playProductAnim(product, false)
        }
    }

    /**
     * 预加载互动盲盒礼物动画
     * 只在 wifi 下预加载
     */
    fun preloadInteractAnims(data: List<InteractBoxResult>) {
        //如果非 Wifi 不需要预下载
        if (!NetworkHelper.isWifiConnected(
                AppContext.getContext()
            )
        ) {
            return
        }
        scope.launch {
            for (entity in data) {
                // Entries without animation info are skipped, and the loop goes on to the next
                // entity.
                val animList = entity.productAnimInfo ?: continue
                for (animInfo in animList) {
                    val resId = animInfo.productId.toString()
                    val animFormat: String
                    val animTimestamp: Long
                    val animPath: String
                    // isSvg decides the extension, the timestamp field and the cache path
                    // together.
                    if (animInfo.isSvg) {
                        animFormat = "svga"
                        animTimestamp = animInfo.animateSvgTs
                        animPath = CachePaths.getGiftSVGAById(animInfo.productId, animTimestamp)
                    } else {
                        animFormat = "mp4"
                        animTimestamp = animInfo.animateMp4Ts
                        animPath = CachePaths.getGiftMP4ById(animInfo.productId, animTimestamp)
                    }
                    // A zero timestamp ends the whole coroutine. The remaining animations in this
                    // entity and in all later entities are not preloaded.
                    if (animTimestamp == 0L) {
                        Logger2.log(
                            "GiftAnimManager",
                            "interact timestamp is 0"
                        )
                        return@launch
                    }
                    // animateSvgaUrl is used for both formats; only the format string passed to it
                    // differs.
                    val animUrl = GiftWebApi.animateSvgaUrl(resId, animFormat, animTimestamp)
                    loadAnimFile(animUrl, animPath, false)
                }
            }
        }
    }
}
