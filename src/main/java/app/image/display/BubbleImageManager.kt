/*
 * Shows chat bubble images in WebImageProxyView instances, and loads bubble bitmaps without a
 * view. Each view path first writes the wanted bubble id on the view under tagKey. It then asks
 * BubbleCache for the bubble record and moves to the UI thread. There it shows the resolved URL
 * through the shared WebImageManager presenter, but only if the view still exists and still
 * carries that id. This check keeps a reused view from showing a bubble whose load finished late.
 */
package app.image.display

import android.graphics.Bitmap
import android.net.Uri
import api.web.BubbleApi
import app.gift.WebImageManager
import app.image.bubble.BubbleIconWorker
import bubble.BubbleCache
import cn.velmeria.common.torvedor.base.model.Callback
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.graphics.ImageOptions
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import image.view.WebImageProxyView
import java.lang.ref.WeakReference
import shop2.GoodsItem
import logging.Logger2

class BubbleImageManager {
    private val bubbleLoader = BubbleIconWorker()
    /**
     * Key 1 shl 26 (67108864) under which the wanted bubble id is stored on the view.
     */
    private val tagKey = 1 shl 26
    /**
     * Corner radius of 4.5dp, set on the view only by displayRoundBubble.
     */
    private val roundParams = RoundParams(radius = ViewHelper.dp2px(4.5F))
    /**
     * Shared by every loadBubble call: it center-crops and shows the failed-avatar drawable both
     * while loading and on failure.
     */
    private val defaultOptions = DisplayOptions().apply {
        placeholderImageResID = R.drawable.default_avatar_failed
        failureImageResID = R.drawable.default_avatar_failed
        scaleType = DisplayScaleType.CENTER_CROP
        autoPlayAnimation = true
        fadeDuration = 100
    }

    fun displayRoundBubble(bubbleId: Int, imageView: WebImageProxyView) {
        imageView.setRoundParams(roundParams)
        loadBubble(bubbleId, imageView)
    }

    fun displayBubble(bubbleId: Int, imageView: WebImageProxyView) {
        loadBubble(bubbleId, imageView)
    }

    /**
     * Unlike loadBubble, this passes loadAnyway true, leaves the scale type unset, and builds the
     * name from shopName with the _r_ marker.
     */
    fun displayBubbleDefault(bubbleId: Int, view: WebImageProxyView) {
        val options = DisplayOptions().apply {
            placeholderImageResID = R.drawable.default_avatar_failed
            failureImageResID = R.drawable.default_avatar_failed
            autoPlayAnimation = true
            fadeDuration = 100
        }
        loadBubbleInternal(bubbleId, view, true, options)
    }

    /**
     * Builds a file name from the item and type, then has BubbleIconWorker load it with the view
     * ignored; the result goes to callback through the load-end hook.
     */
    fun loadBubbleBitmap(bubbleBean: GoodsItem, type: Int, callback: Callback<Bitmap>?) {
        val bubbleId = bubbleBean.goodsId
        // 按类型拼接气泡图片文件名，未知类型按 _d_ 处理
        val fileName = when (type) {
            0 -> "${bubbleId}_r_${bubbleBean.shopName}"
            1 -> "${bubbleId}_l_${bubbleBean.brand}"
            // Example: goodsId 12 with pictureUrl "abc" gives "12_p_abc/webp"; if pictureUrl is
            // null, empty or "0", the name is "12_p_" plus iconUrl.
            3 -> if (!bubbleBean.pictureUrl.isNullOrEmpty() && bubbleBean.pictureUrl != "0") {
                "${bubbleId}_p_${bubbleBean.pictureUrl}/webp"
            } else "${bubbleId}_p_${bubbleBean.iconUrl}"
            else -> "${bubbleId}_d_${bubbleBean.title}"
        }
        Logger2.log("BubbleImageManager", "loadBubbleBitmap fileName:${fileName}")
        val builder = ImageOptions.Builder()
        builder.isIgnoreImageView(true)
        builder.onLoadEndCallback(callback)
        bubbleLoader.loadImage(fileName, null, builder.build())
    }

    fun loadBubble(bubbleId: Int, imageView: WebImageProxyView) {
        imageView.setTag(tagKey, bubbleId)
        // A weak reference, so a pending load does not keep a discarded view alive; if the view is
        // collected, the result is dropped.
        val imageViewRef = WeakReference(imageView)
        BubbleCache.load(bubbleId) { loadSuc, bubbleId, bubbleBean ->
            Dispatcher.runOnUiThread {
                // A failed lookup leaves the view showing what it showed before.
                if (!loadSuc) return@runOnUiThread
                imageViewRef.get()?.let { imageView ->
                    val currBubbleId = imageView.getTag(tagKey) as Int
                    if (currBubbleId != bubbleId) return@let
                    // bubbleBean is asserted non-null once loadSuc is true.
                    val fileName = if (!bubbleBean!!.pictureUrl.isNullOrEmpty() && bubbleBean.pictureUrl != "0"){
                        "${bubbleId}_p_${bubbleBean.pictureUrl}/webp"
                    } else "${bubbleId}_p_${bubbleBean.iconUrl}"
                    val bubbleUri = Uri.parse(BubbleApi.resolveBubbleUrl(fileName))
                    WebImageManager.instance.presenter.display(bubbleUri, imageView, defaultOptions)
                }
            }
        }
    }

    /**
     * 加载 Bubble 的内部方法
     * @param bubbleId 气泡ID
     * @param imageView ImageView 代理视图
     * @param loadAnyway 是否强制加载（如果 true，即使 Tag 与 bubbleId 相等也重新加载，如果 false，检查 Tag 与 bubbleId 相等则不加载）
     * @param options 加载配置选项
     */
    private fun loadBubbleInternal(
        bubbleId: Int,
        imageView: WebImageProxyView,
        loadAnyway: Boolean,
        options: DisplayOptions
    ) {
        // 检查 ImageView 是否已经绑定了目标 Bubble
        val currBubbleId = imageView.getTag(tagKey)

        if (!loadAnyway && currBubbleId is Int && currBubbleId == bubbleId) {
            // 如果不强制加载且 Tag 与目标 bubbleId 相等，说明已经加载过了，无需重复加载
            return
        }

        // 设置 Tag，绑定新的 bubbleId
        imageView.setTag(tagKey, bubbleId)

        val imageViewRef = WeakReference(imageView)

        // 加载气泡数据
        BubbleCache.load(bubbleId) { loadSuc, bubbleId, bubbleBean ->
            Dispatcher.runOnUiThread {
                if (!loadSuc) return@runOnUiThread

                imageViewRef.get()?.let { imageView ->
                    // 检查 ImageView 的 Tag 是否仍然是目标 bubbleId
                    // 如果不是，说明 ImageView 已经被复用或重新绑定了其他 bubbleId
                    val currBubbleId = imageView.getTag(tagKey)
                    if (currBubbleId !is Int || currBubbleId != bubbleId) return@let

                    // 加载气泡图片
                    val bubbleUri = Uri.parse(BubbleApi.resolveBubbleUrl("${bubbleId}_r_${bubbleBean?.shopName}"))
                    WebImageManager.instance.presenter.display(bubbleUri, imageView, options)
                }
            }
        }
    }
}
