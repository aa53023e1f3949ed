/*
 * Shows sticker images in WebImageProxyView instances through two paths. Methods taking a
 * StickerDetailsBean ask StickerRepository.fetchItemUrl for a URL and display it through
 * StickerUrlCallback. Methods taking only a sticker id tag the view with that id, load the sticker
 * through StickerCache, and on the UI thread display the package URL only if the view's tag still
 * matches. The option factories differ in placeholder, failure image and animation autoplay, and
 * the shared defaultOptions instance is copied rather than modified when a variant is needed.
 */
package app.image.display

import android.net.Uri
import android.text.TextUtils
import api.web.StickerRepository
import app.gift.WebImageManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayListener
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.pengpeng.R
import image.view.WebImageProxyView
import java.lang.ref.WeakReference
import ornament.cache.StickerCache
import ornament.model.StickerDetailsBean

class StickerImageLoader {

    // View tag key holding the sticker id most recently requested for that view
    private val tagKey = 67108864

    /**
     * Shared by several entry points; displayStickerScaled copies it so its scale type stays
     * unchanged.
     */
    private val defaultOptions = createDefaultOptions()

    private fun createDefaultOptions(): DisplayOptions = DisplayOptions().apply {
        placeholderImageResID = R.drawable.ic_dynamic_emoji_fail
        failureImageResID = R.drawable.ic_dynamic_emoji_fail
        scaleType = DisplayScaleType.CENTER_CROP
        autoPlayAnimation = true
    }

    /**
     * Failure image only, so the view shows no placeholder while loading.
     */
    private fun createFailureOptions(): DisplayOptions = DisplayOptions().apply {
        failureImageResID = R.drawable.ic_dynamic_emoji_fail
        scaleType = DisplayScaleType.CENTER_CROP
        autoPlayAnimation = true
    }

    fun createStickerOptions(): DisplayOptions = DisplayOptions().apply {
        // Public variant without animation autoplay or placeholder.
        failureImageResID = R.drawable.ic_dynamic_emoji_fail
        scaleType = DisplayScaleType.CENTER_CROP
    }

    fun displayEmoji(emojiInfoBean: StickerDetailsBean, view: WebImageProxyView) {
        // Only this entry point passes the bean's own sticker type; the others fix it at 0 or 1.
        loadSticker(emojiInfoBean.pkgId, emojiInfoBean.stickerId, emojiInfoBean.stickerType, view, defaultOptions)
    }

    fun displayEmojiWithListener(stickerDetailsBean: StickerDetailsBean, view: WebImageProxyView, listener: DisplayListener?) {
        // Fresh options per call so the listener never lands on the shared defaultOptions.
        val options = createFailureOptions().apply { this.listener = listener }
        loadSticker(stickerDetailsBean.pkgId, stickerDetailsBean.stickerId, 1, view, options)
    }

    fun displayEmojiDefault(stickerDetailsBean: StickerDetailsBean, view: WebImageProxyView) {
        loadSticker(stickerDetailsBean.pkgId, stickerDetailsBean.stickerId, 0, view, defaultOptions)
    }

    fun displayEmojiWithOptions(stickerDetailsBean: StickerDetailsBean, view: WebImageProxyView, options: DisplayOptions?) {
        // A null argument falls back to failure-only options.
        val opts = options ?: createFailureOptions()
        loadSticker(stickerDetailsBean.pkgId, stickerDetailsBean.stickerId, 0, view, opts)
    }

    fun displayStickerById(stickerId: Int, view: WebImageProxyView, listener: DisplayListener?) {
        val options = createDefaultOptions().apply { this.listener = listener }
        loadStickerWithTag(stickerId, 1, view, options)
    }

    fun displayStickerByIdDefault(stickerId: Int, view: WebImageProxyView) {
        loadStickerWithTag(stickerId, 0, view, defaultOptions)
    }

    fun displayStickerScaled(stickerId: Int, view: WebImageProxyView, scaleType: DisplayScaleType) {
        // Copied before the scale type is set so defaultOptions is not mutated.
        val options = defaultOptions.copy().apply { this.scaleType = scaleType }
        loadStickerWithTag(stickerId, 0, view, options)
    }

    private fun loadSticker(pkgId: Int, stickerId: Int, stickerType: Int, view: WebImageProxyView, options: DisplayOptions) {
        // The callback holds the view and options strongly until it fires, unlike the weak
        // reference in loadStickerWithTag.
        StickerRepository.fetchItemUrl(pkgId, stickerId, stickerType, StickerUrlCallback(view, options))
    }

    private class StickerUrlCallback(
        private val view: WebImageProxyView,
        private val options: DisplayOptions
    ) : StickerRepository.UrlCallback {
        override fun onUrlReady(url: String) {
            // An empty URL is ignored and the view keeps whatever it already shows.
            if (TextUtils.isEmpty(url)) return
            WebImageManager.presenter.display(Uri.parse(url), view, options)
        }
    }

    private fun loadStickerWithTag(stickerId: Int, type: Int, view: WebImageProxyView, options: DisplayOptions) {
        // Tagging before the request means the most recent call for a view wins.
        view.setTag(tagKey, stickerId)
        val viewRef = WeakReference(view)
        val configType = type
        StickerCache.loadStickerWithCallback(stickerId) { loaded, id, bean ->
            Dispatcher.runOnUiThread {
                // Failed loads are dropped without touching the view.
                if (loaded) {
                    val v = viewRef.get()
                    if (v != null) {
                        // Skip if the view has been rebound to another sticker meanwhile
                        val tagValue = v.getTag(tagKey) as Int
                        // If a view was tagged 12 and then 15, the callback for 12 sees 15 and
                        // skips.
                        if (tagValue == id) {
                            // The URL comes from the id, the requested type and a timestamp read
                            // from the loaded bean.
                            val url = StickerRepository.formatPackageUrl(id, 0, configType, StickerRepository.getBeanTimestamp(configType, 0, bean))
                            val uri = Uri.parse(url)
                            // The URI goes in the view's default tag, separate from the tagKey
                            // slot holding the id.
                            v.setTag(uri)
                            WebImageManager.presenter.display(uri, v, options)
                        }
                    }
                }
            }
        }
    }
}
