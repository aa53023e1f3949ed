/*
 * Caches blink-box and doll configs fetched through GiftWebApi in two concurrent maps keyed by id,
 * and uses them to build media URLs and to fill image and text views. Loading a blink box also
 * stores each of its dolls in the doll map, so later doll lookups can be answered without a
 * request. The callback loaders answer from the cache unless refresh is set; otherwise they query
 * the server and pass the parsed result, or null, to the callback. View updates are posted through
 * Dispatcher.runOnUiThread. getDollBlocking is the synchronous path: when a doll is not cached, it
 * forces a reload and waits up to 3 seconds.
 */
package app.chatroom.room

import android.net.Uri
import android.widget.TextView
import api.web.GiftWebApi
import app.device.ResultCallback
import app.gift.ImageLoader2
import app.gift.WebImageManager
import chatroom.core.model.BlinkBox
import chatroom.core.model.Doll
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.pengpeng.R
import image.view.WebImageProxyView
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import logging.Logger2

object DollCache {

    /**
     * Written only after a successful blink-box load, and no shown code removes entries.
     */
    private val blinkBoxes = ConcurrentHashMap<Int, BlinkBox>()
    /**
     * Filled both by doll loads and by the dolls inside each loaded blink box.
     */
    private val dollsById = ConcurrentHashMap<Int, Doll>()
    /**
     * Built on first use and shared; displayDollByType copies it so grayscale can vary without
     * changing the shared instance.
     */
    private val displayOptions: DisplayOptions by lazy { createDisplayOptions() }

    @JvmStatic
    fun getBlinkBox(id: Int): BlinkBox? = if (blinkBoxes.containsKey(id)) blinkBoxes[id] else null

    // 娃娃相关
    @JvmStatic
    fun isDollType2(type: Int, dollId: Int): Boolean {
        // Can block the calling thread for up to 3 seconds on a cache miss; an unavailable doll
        // yields false.
        val doll: Doll = getDollBlocking(dollId) ?: return false
        return doll.dollType == 2
    }

    @JvmStatic
    fun getSvgaUrl(svgaFileName: String): String {
        return GiftWebApi.dollSvgaUrl(svgaFileName)
    }

    @JvmStatic
    fun getVideoUrl(id: Int): String {
        val doll: Doll? = getDollBlocking(id)
        // A missing doll or file name passes an empty file name on to the URL builder.
        val videoFilename = doll?.videoFilename ?: ""
        return GiftWebApi.dollVideoUrl(videoFilename)
    }

    // 拉取一个 BlinkBox 配置
    @JvmStatic
    fun loadBlinkBox(id: Int) {
        loadBlinkBoxWithCallback(id)
    }

    @JvmStatic
    fun loadBlinkBoxWithCallback(
        id: Int,
        refresh: Boolean = false,
        callback: ((BlinkBox?) -> Unit)? = null
    ) {
        // 有缓存优先缓存
        if (!refresh && blinkBoxes.containsKey(id)) {
            // On a cache hit the callback runs at once on the caller's thread, before this method
            // returns.
            callback?.invoke(blinkBoxes[id])
        } else {
            GiftWebApi.querySeriesConfig(id) { result ->
                val box = result?.`object` as BlinkBox?
                if (result != null && result.isSuccess && box != null) {
                    blinkBoxes[id] = box
                    // Seeding the doll map here lets the display methods hit the cache for dolls
                    // in the series.
                    for (doll in box.dolls) {
                        dollsById[doll.dollId] = doll
                    }
                }
                // The callback runs on every response and gets null when the result or its object
                // is missing.
                callback?.invoke(box)
            }
        }
    }

    // 拉取一个娃娃配置
    @JvmStatic
    fun loadDoll(id: Int) {
        loadDollWithCallback(id)
    }

    @JvmStatic
    fun loadDollWithCallback(
        id: Int,
        refresh: Boolean = false,
        callback: ((Doll?) -> Unit)? = null
    ) {
        if (!refresh && dollsById.containsKey(id)) {
            callback?.invoke(dollsById[id])
        } else {
            GiftWebApi.queryDollConfig(id) { result ->
                val doll = result?.`object` as Doll?
                if (result != null && result.isSuccess && doll != null) {
                    dollsById[id] = doll
                }
                callback?.invoke(doll)
            }
        }
    }

    // 获取 BlinkBox 配置，失败时回调 null
    @JvmStatic
    fun fetchBlinkBox(id: Int, callback: ResultCallback) {
        // Adapts the Kotlin callback to ResultCallback; a cached box is served without a request.
        loadBlinkBoxWithCallback(id, false) { box ->
            if (box != null) {
                callback.onResult(box)
            } else {
                Logger2.log("DollCfgManager", "checkBlinkBoxConfig failed")
                callback.onResult(null)
            }
        }
    }

    // 获取一个娃娃的图
    @JvmStatic
    fun displayDollImage(id: Int, imageView: WebImageProxyView, simple: Boolean) {
        loadDollWithCallback(id, false) { doll ->
            if (doll != null && doll.dollId == id) {
                val url = if (simple) {
                    GiftWebApi.dollImageUrl(doll.dollIconFilename)
                } else {
                    GiftWebApi.dollImageUrl(doll.dollFilename)
                }
                Dispatcher.runOnUiThread { WebImageManager.presenter.display(Uri.parse(url), imageView, displayOptions) }
            }
        }
    }

    @JvmStatic
    fun displayDollByType(id: Int, imgDoll: WebImageProxyView, type: Int, b: Boolean = false) {
        loadDollWithCallback(id, false) { doll ->
            Dispatcher.runOnUiThread {
                if (doll != null && doll.dollId == id) {
                    // Type 0 shows the full doll image, 1 the card image and 2 the icon; any other
                    // type draws nothing. With b true, the image is drawn in grayscale.
                    when (type) {
                        0 -> ImageLoader2.getImageManager().displayUrl(
                            GiftWebApi.dollImageUrl(
                                doll.dollFilename
                            ), imgDoll, displayOptions.copy(grayscale = b)
                        )
                        1 -> ImageLoader2.getImageManager().displayUrl(
                            GiftWebApi.cardImageUrl(
                                doll.cardFilename
                            ), imgDoll, displayOptions.copy(grayscale = b)
                        )
                        2 -> ImageLoader2.getImageManager().displayUrl(
                            GiftWebApi.dollImageUrl(
                                doll.dollIconFilename
                            ), imgDoll, displayOptions.copy(grayscale = b)
                        )
                    }
                }
            }
        }
    }

    @JvmStatic
    fun displayDollName(id: Int, textView: TextView, b: Boolean) {
        loadDollWithCallback(id, false) { doll ->
            if (doll != null && doll.dollId == id) {
                Dispatcher.runOnUiThread {
                    textView.text = doll.dollName
                }
            }
        }
    }

    private fun createDisplayOptions(): DisplayOptions = DisplayOptions().apply {
        // The same drawable serves as both placeholder and failure image.
        placeholderImageResID = R.drawable.blink_box_default
        failureImageResID = R.drawable.blink_box_default
        scaleType = DisplayScaleType.CENTER_CROP
        fadeDuration = 75
    }

    // 缓存没有时强制拉取，最多等待 3 秒
    private fun getDollBlocking(dollId: Int): Doll? {
        var doll: Doll? = dollsById[dollId]
        if (doll != null) {
            return doll
        }
        val latch = CountDownLatch(1)
        // Refresh is true so the request goes to the server; the callback sets the captured
        // variable and releases the latch.
        loadDollWithCallback(dollId, true) { loaded ->
            doll = loaded
            Logger2.log("query doll cfg success?: " + (loaded != null))
            latch.countDown()
        }
        try {
            // await returns after 3000 ms even if no response came; doll is then still null.
            latch.await(3000, TimeUnit.MILLISECONDS)
        } catch (e: InterruptedException) {
            Logger2.log("query doll cfg timeout!")
            e.printStackTrace()
        }

        return doll
    }

}
