/*
 * Makes sure a gift's static image or SVGA animation, plus its sound, are on local disk before
 * they are used. Each step looks up the gift product for a version timestamp and builds the URL.
 * It returns early if the file is already cached; otherwise it starts an asynchronous download and
 * blocks its thread on a latch for at most 10 seconds. The two public entry points run their steps
 * in sequence on an IO coroutine and then call a weakly held callback.
 */
package gift2

import kotlinx.coroutines.Dispatchers
import android.graphics.Bitmap
import android.net.Uri
import api.web.buildGiftAnimateUrl
import api.web.buildGiftProductStaticUrl
import api.web.buildGiftSoundUrl
import app.analytics.CachePaths
import app.context.FileUtils
import app.coroutine.launchOrNull
import app.download.DownloadObserver
import app.download.VoiceMessageManager
import app.request.ChatRoomRequest
import cn.velmeria.lmkit.graphics.fresco.FrescoBitmapCallback
import cn.velmeria.lmkit.graphics.fresco.FrescoHelper
import cn.velmeria.lmkit.utils.CallbackCache
import gift.model.GiftProduct
import kotlin.coroutines.resume
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import logging.Logger2
import java.lang.ref.WeakReference
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

object GiftDownloader {

    private suspend fun downloadImage(giftId: Int) {
        withContext(Dispatchers.IO) {
            val giftProduct = fetchProduct(giftId)
            // A product that cannot be loaded falls back to version 0, which still yields a URL.
            val imageVersion = giftProduct?.imageStaticLargeTimestamp ?: 0L
            val url = buildGiftProductStaticUrl(giftId.toString(), "l", imageVersion)

            if (FrescoHelper.hasCached(Uri.parse(url))) {
                return@withContext
            }

            // Each of the three outcomes counts down once, so the wait ends on failure or cancel
            // as well as on success.
            val countDownLatch = CountDownLatch(1)
            FrescoHelper.prefetchImageToDisk(
                url,
                null,
                object : FrescoBitmapCallback<Bitmap> {
                    override fun onFailure(id: String?, throwable: Throwable?) {
                        log("downlaodGiftImage failure giftId = $giftId end $url")
                        countDownLatch.countDown()
                    }

                    override fun onSuccess(id: String?, bitmap: Bitmap?) {
                        log("downlaodGiftImage success giftId = $giftId end $url")
                        countDownLatch.countDown()
                    }

                    override fun onCancel(id: String?) {
                        log("downlaodGiftImage cancel giftId = $giftId end $url")
                        countDownLatch.countDown()
                    }
                })
            // The boolean from await is ignored, so after 10 seconds the flow goes on as if the
            // image were done.
            countDownLatch.await(10000, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * Unlike the other two steps, this one has no withContext, so the latch blocks whatever
     * dispatcher calls it; both callers here run on Dispatchers.IO.
     */
    private suspend fun downloadSvga(giftId: Int) {
        val giftProduct = fetchProduct(giftId)
        val svgaVersion = giftProduct?.animateSvgaTimestamp ?: 0L
        // The version is part of the local path, so a new svgaVersion no longer matches the
        // existing file and a new one is fetched.
        val localPath = CachePaths.giftSvgaPath(giftId, svgaVersion)

        // 判断是否存在
        if (FileUtils.exists(localPath)) {
            return
        }

        val countDownLatch = CountDownLatch(1)
        val downloadUrl = buildGiftAnimateUrl(giftId.toString(), "svga", svgaVersion)
        VoiceMessageManager.getInstance()
            .download(downloadUrl, localPath, object : DownloadObserver() {
                // Only onComplete releases the latch; without it the wait runs the full 10
                // seconds.
                override fun onComplete() {
                    log("downlaodGiftSvga giftId = $giftId end $localPath")
                    countDownLatch.countDown()
                }
            })
        countDownLatch.await(10000, TimeUnit.MILLISECONDS)
    }

    private suspend fun downloadSound(giftId: Int) {
        withContext(Dispatchers.IO) {
            val giftProduct = fetchProduct(giftId)
            val soundVersion = giftProduct?.soundTimestamp ?: 0L
            val url = buildGiftSoundUrl(giftId.toString(), soundVersion)

            log("sound-url: $url")
            // The sound path uses only giftId, so soundVersion changes the URL but not whether the
            // download is skipped.
            val localPath = CachePaths.giftSoundPath(giftId)

            if (FileUtils.exists(localPath)) {
                return@withContext
            }

            val countDownLatch = CountDownLatch(1)

            VoiceMessageManager.getInstance()
                .download(url, localPath, object : DownloadObserver() {
                    override fun onComplete() {
                        log("downloadGiftSound giftId = $giftId end $localPath")
                        countDownLatch.countDown()
                    }
                })

            countDownLatch.await(10000, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * Returns the cached product, or suspends until loadProduct answers. It resumes with whatever
     * product arrives, even when success is false, so the result may be null.
     */
    private suspend fun fetchProduct(it: Int): GiftProduct? {
        val giftProduct: GiftProduct? = GiftCache.getProduct(it)
        if (giftProduct == null) {
            return suspendCancellableCoroutine { cont ->
                GiftCache.loadProduct(it, object : CallbackCache.Callback<GiftProduct> {
                    override fun onCallback(success: Boolean, product: GiftProduct?) {
                        cont.resume(product)
                    }
                })
            }
        }
        return giftProduct
    }

    @JvmStatic
    fun log(msg: String) {
        Logger2.log("GiftUtil", msg)
    }

    /**
     * The callback always receives true, whatever the downloads did, and is skipped if its
     * referent has been collected.
     */
    fun downloadImageAndSound(giftId: Int, callbackRef: WeakReference<(isSuccess: Boolean) -> Unit>) {
        GlobalScope.launchOrNull(Dispatchers.IO) {
            log("downlaodGiftImage giftId = $giftId begin")
            downloadImage(giftId)
            log("downloadGiftSound giftId = $giftId begin")
            downloadSound(giftId)
            log("downloadSoundGiftRes giftId = $giftId end")
            callbackRef.get()?.invoke(true)
        }
    }

    /**
     * Same flow as downloadImageAndSound, with the SVGA animation in place of the image.
     */
    fun downloadSvgaAndSound(giftId: Int, callbackRef: WeakReference<(isSuccess: Boolean) -> Unit>) {
        GlobalScope.launchOrNull(Dispatchers.IO) {
            log("downlaodGiftSvga giftId = $giftId begin")
            downloadSvga(giftId)
            log("downloadGiftSound giftId = $giftId begin")
            downloadSound(giftId)
            log("downloadSoundGiftSvga giftId = $giftId end")
            callbackRef.get()?.invoke(true)
        }
    }

    /** Plays the gift's sound that downloadImageAndSound/downloadSvgaAndSound stored, if it is there. */
    fun playSound(giftId: Int) {
        // Uses the same path as downloadSound; if the file is absent, nothing plays and no
        // download starts.
        val localPath = CachePaths.giftSoundPath(giftId)
        // 判断是否存在
        if (FileUtils.exists(localPath)) {
            ChatRoomRequest.playLocalAudio(localPath)
        }
    }
}
