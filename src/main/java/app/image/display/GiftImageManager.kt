/*
 * Loads gift images into web image views, and falling-gift drawables into FallingAnimationView,
 * building each image URL from the product id, a size code and a per-product timestamp. Products
 * are read from GiftCache first. On a miss, each request is parked in pendingProductCallbacks
 * under its product id and replayed when GiftCache.loadProduct completes. Falling images go
 * through a Fresco disk prefetch, then PrefetchCallback turns the bitmap into a drawable and
 * FlyDrawableCallback configures and starts the animation. The DisplayOptions fields are built
 * once and shared by every display call on this instance.
 */
package app.image.display

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.util.TypedValue
import api.web.buildGiftProductStaticUrl
import api.web.getGiftProductTimestamp
import api.web.GiftWebApi
import app.context.AppContext
import cn.velmeria.common.APPLICATION
import cn.velmeria.common.torvedor.base.model.Callback
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.lmkit.graphics.fresco.FrescoBitmapCallback
import cn.velmeria.lmkit.graphics.fresco.FrescoHelper
import cn.velmeria.lmkit.utils.CallbackCache
import cn.velmeria.pengpeng.R
import common.widget.FallingAnimationView
import gift.model.GiftProduct
import app.gift.image.GiftImageCheckManager
import gift2.GiftCache
import gift2.GiftManager
import image.view.WebImageProxyView
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import logging.Logger2
import app.gift.WebImageManager

/**
 * 礼物图片加载管理器
 */
class GiftImageManager {
    private val largeOptions: DisplayOptions = DisplayOptions().apply {
        placeholderImageResID = R.drawable.gift_send_anim_default_icon
        failureImageResID = R.drawable.gift_send_anim_default_icon
        fadeDuration = 75
    }

    private val smallOptions: DisplayOptions = DisplayOptions().apply {
        placeholderImageResID = R.drawable.profile_default_gift_icon
        failureImageResID = R.drawable.profile_default_gift_icon
        fadeDuration = 75
    }

    private val sloganOptions: DisplayOptions = DisplayOptions().apply {
        placeholderImageResID = R.drawable.product_slogan_default
        failureImageResID = R.drawable.product_slogan_default
        scaleType = DisplayScaleType.FIT_XY
    }

    private val centerCropOptions: DisplayOptions = DisplayOptions().apply {
        placeholderImageResID = R.drawable.doll_default
        failureImageResID = R.drawable.doll_default
        scaleType = DisplayScaleType.CENTER_CROP
        fadeDuration = 75
    }

    private val grayscaleOptions: DisplayOptions = DisplayOptions().apply {
        placeholderImageResID = R.drawable.doll_default
        failureImageResID = R.drawable.doll_default
        scaleType = DisplayScaleType.CENTER_CROP
        fadeDuration = 75
        grayscale = true
    }

    private val animationOptions: DisplayOptions = DisplayOptions().apply {
        placeholderImageResID = R.drawable.gift_send_anim_default_icon
        failureImageResID = R.drawable.gift_send_anim_default_icon
        scaleType = DisplayScaleType.CENTER_INSIDE
        autoPlayAnimation = true
        fadeDuration = 75
    }

    /**
     * Maps a product id to the requests waiting for that product. The outer references are weak,
     * so a request whose lookup has finished and is no longer held elsewhere can drop out of the
     * list before it is replayed.
     */
    private val pendingProductCallbacks: ConcurrentHashMap<Int, ArrayList<WeakReference<ProductLoadCallback>>>
        = ConcurrentHashMap()

    /**
     * isGrayscale only chooses between two options sets that share the doll placeholder and centre
     * crop and differ in the grayscale flag.
     */
    fun displayUrl(url: String, imageView: WebImageProxyView, isGrayscale: Boolean) {
        if (isGrayscale) {
            WebImageManager.presenter.display(Uri.parse(url), imageView, grayscaleOptions)
        } else {
            WebImageManager.presenter.display(Uri.parse(url), imageView, centerCropOptions)
        }
    }

    fun displayFlyDrawable(productId: Int, particleCount: Int, imageView: FallingAnimationView?,
                           callBack: FallingAnimationView.AnimationListener2) {
        Logger2.debug("GiftFallView#displayFlyDrawable mProductId = $productId")
        // A missing view or product id 0 ends the call before any image request, so the caller's
        // listener is never called.
        if (imageView == null || productId == 0) {
            return
        }
        // The view is held weakly so a pending download does not keep a closed screen's view
        // alive.
        val weakReference = WeakReference(imageView)
        this.prefetchFlyDrawable(productId, FlyDrawableCallback(weakReference, particleCount, callBack))
    }

    fun displayAnimatedUrl(url: String, imageView: WebImageProxyView) {
        WebImageManager.presenter.display(Uri.parse(url), imageView, animationOptions)
    }

    /**
     * Size "l" picks the large options and any other size string picks the small ones.
     */
    fun displaySizedGift(productId: Int, size: String, product: GiftProduct?, imageView: WebImageProxyView?) {
        displayGift(productId, size, product, imageView, 
            if (TextUtils.equals("l", size)) largeOptions else smallOptions)
    }

    fun displayGift(productId: Int, size: String, product: GiftProduct?,
                    imageView: WebImageProxyView?, displayOptions: DisplayOptions?) {
        if (imageView == null) return
        // A product passed in wins over the cache; only when both are null does the asynchronous
        // lookup run.
        val cachedProduct = product ?: GiftCache.getProduct(productId)
        if (cachedProduct == null) {
            val callback = ProductLoadCallback(
                WeakReference(imageView),
                WeakReference(displayOptions),
                size, this, productId
            )
            // Later misses for the same id append to the existing list, so a single completion can
            // serve several views.
            var callbackList = pendingProductCallbacks[productId]
            if (callbackList != null) {
                callbackList.add(WeakReference(callback))
            } else {
                callbackList = ArrayList()
                callbackList.add(WeakReference(callback))
                pendingProductCallbacks[productId] = callbackList
            }
            // Every miss starts its own loadProduct call. The first one to finish replays the
            // whole list and removes it, so a later completion finds no entry unless new requests
            // were parked in the meantime.
            GiftCache.loadProduct(productId, CallbackCache.Callback<GiftProduct> { success, product ->
                // The lookup keeps its own callback reachable until it completes. The callback
                // still holds its view and options only weakly.
                val ownCallback: ProductLoadCallback = callback
                val callbacks = pendingProductCallbacks[productId]
                if (callbacks != null && !callbacks.isEmpty()) {
                    for (weakRef in callbacks) {
                        val ref = weakRef.get()
                        if (ref != null) {
                            // The success flag is not checked, so a failed load passes a null
                            // product and the image is still shown with timestamp 0.
                            ref.invoke(product)
                        }
                    }
                }
                pendingProductCallbacks.remove(productId)
            })
        } else {
            displayProductImage(
                cachedProduct,
                productId, size, imageView, displayOptions)
        }
    }

    fun displayGiftDefault(productId: Int, size: String, imageView: WebImageProxyView?) {
        displaySizedGift(productId, size, null, imageView)
    }

    fun displayGiftWithOptions(productId: Int, size: String, imageView: WebImageProxyView?,
                               displayOptions: DisplayOptions?) {
        displayGift(productId, size, null, imageView, displayOptions)
    }

    /**
     * With a null product the URL is built from an empty id and timestamp 0. The slogan always
     * uses the "s" size code and the fit-xy options.
     */
    fun displaySlogan(product: GiftProduct?, imageView: WebImageProxyView) {
        var timestamp: Long = 0
        var productId = ""
        if (product != null) {
            timestamp = product.staticSloganTs.toLong()
            productId = product.productId.toString()
        }
        val sloganUrl = GiftWebApi.staticGiftUrl(productId, "s", timestamp)
        WebImageManager.presenter.display(Uri.parse(sloganUrl), imageView, sloganOptions)
    }

    fun optionsForProduct(productId: Int): DisplayOptions {
        // Products that GiftManager marks as special get the small placeholder options, and all
        // others get the large ones.
        return if (GiftManager.isSpecialGiftProduct(productId)) smallOptions else largeOptions
    }

    /**
     * Returns the shared instance itself, so changing a field on it changes every later display
     * that uses the large options.
     */
    val largeUrlOptions: DisplayOptions
        get() = largeOptions

    val smallUrlOptions: DisplayOptions
        get() = smallOptions

    /**
     * 预加载礼物飘落图片到磁盘缓存
     */
    private fun prefetchFlyDrawable(productId: Int, callback: Callback<Drawable>) {
        Logger2.debug("getFlyDrawable mProductId = $productId")
        val product = GiftCache.getProduct(productId)
        // Falling images always use the "m" size, and an uncached product falls back to timestamp
        // 0.
        val timestamp = if (product != null) product.getGiftProductTimestamp("m") else 0L
        val url = buildGiftProductStaticUrl(productId.toString(), "m", timestamp)
        val bitmapCallback = PrefetchCallback(callback, productId, url)
        FrescoHelper.prefetchImageToDisk(url, null, bitmapCallback)
    }

    /**
     * 按尺寸显示礼物图片并记录图片地址
     */
    private fun displayProductImage(product: GiftProduct?, productId: Int, size: String,
                                     imageView: WebImageProxyView, displayOptions: DisplayOptions?) {
        val timestamp = if (product != null) product.getGiftProductTimestamp(size) else 0L
        val okUrl = buildGiftProductStaticUrl(productId.toString(), size, timestamp)
        // The built URL is recorded for the product and size before the display request, so the
        // record exists even if loading fails.
        GiftImageCheckManager.saveImagePath(okUrl, productId, size)
        WebImageManager.presenter.display(Uri.parse(okUrl), imageView, displayOptions)
    }

    /**
     * A parked display request replayed after GiftCache resolves a product. The options are held
     * weakly, and when they have been collected the size decides between the shared large and
     * small options, for example "l" gives largeUrlOptions.
     */
    private class ProductLoadCallback(
        private val imageViewRef: WeakReference<WebImageProxyView>,
        private val optionsRef: WeakReference<DisplayOptions?>,
        private val size: String,
        private val manager: GiftImageManager,
        private val productId: Int
    ) : (GiftProduct?) -> Void? {
        override fun invoke(product: GiftProduct?): Void? {
            val imageView = imageViewRef.get()
            var options = optionsRef.get()
            if (options == null) {
                options = if (TextUtils.equals("l", size)) manager.largeUrlOptions else manager.smallUrlOptions
            }
            // If the view has been collected the product is dropped silently and no URL is
            // recorded.
            if (imageView != null) {
                displayProduct(manager, product, productId, size, imageView, options)
            }
            return null
        }
    }

    /**
     * Adapts the Fresco disk-prefetch result to a Callback<Drawable>. Success reports code 0 with
     * a drawable, cancel reports -2 and failure reports -1, both with a null drawable.
     */
    class PrefetchCallback(
        private val callback: Callback<Drawable>,
        private val productId: Int,
        private val url: String
    ) : FrescoBitmapCallback<Bitmap> {

        override fun onSuccess(uri: String, result: Bitmap?) {
            onBitmapLoaded(uri, result)
        }

        fun onBitmapLoaded(uri: String, bitmap: Bitmap?) {
            // A successful load with a null bitmap produces no callback at all.
            if (bitmap != null) {
                val drawable = BitmapDrawable(AppContext.getApplication().getResources(), bitmap)
                // Keeps the bitmap's own density so the drawable is not rescaled to the screen
                // density.
                drawable.setTargetDensity(bitmap.getDensity())
                callback.onCallback(0, 0, drawable)
            }
        }

        override fun onCancel(uri: String) {
            Logger2.debug("getFlyDrawable onCancel mProductId = $productId  url = $url")
            // Cancel and failure pass a null drawable, which FlyDrawableCallback treats like any
            // other missing drawable.
            callback.onCallback(0, -2, null)
        }

        override fun onFailure(uri: String, throwable: Throwable) {
            Logger2.debug("getFlyDrawable onFailure mProductId = $productId  url = $url")
            Logger2.exception(IllegalStateException(throwable), "GiftImageManager-getFlyDrawable", false)
            callback.onCallback(0, -1, null)
        }
    }

    class FlyDrawableCallback(
        private val viewRef: WeakReference<FallingAnimationView>,
        private val particleCount: Int,
        private val callBack: FallingAnimationView.AnimationListener2
    ) : Callback<Drawable> {

        /**
         * Runs only when both the drawable and the view are present. The code argument is ignored,
         * so a null drawable from a cancel or failure starts nothing and the listener gets no
         * call.
         */
        fun onDrawableReady(requestId: Int, code: Int, drawable: Drawable?) {
            val imageView = viewRef.get()
            if (drawable != null && imageView != null) {
                // The emitter sits 50 dp above the view, as a negative pixel offset; at a density
                // of 3.0 this is -150 px.
                imageView.setEmiterView(-Math.round(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 50f,
                        APPLICATION.getResources().getDisplayMetrics())))
                imageView.setParticleCount(particleCount)
                imageView.setGravity(0.3f)
                imageView.setEmitDuration(2500L)
                imageView.setStayDuration(1500L)
                imageView.setDrawable(drawable)
                // The listener is wrapped so that completion and error both reach the caller as
                // onComplete.
                imageView.start(FlyAnimationListener(callBack))
            }
        }

        override fun onCallback(requestId: Int, code: Int, result: Drawable?) {
            onDrawableReady(requestId, code, result)
        }

        /**
         * A timeout is ignored and does not notify the animation listener.
         */
        override fun onTimeout(requestId: Int) {
        }

        class FlyAnimationListener(
            private val callBack: FallingAnimationView.AnimationListener2
        ) : FallingAnimationView.AnimationListener2 {
            override fun onComplete() {
                callBack.onComplete()
                Logger2.info("礼物飘落动画播放完成！")
            }

            // 出错时同样按播放完成通知
            override fun onError(exception: Exception) {
                callBack.onComplete()
                Logger2.info(exception.message)
            }
        }
    }

    companion object {
        /**
         * Forwards to displayProductImage for ProductLoadCallback.
         */
        private fun displayProduct(manager: GiftImageManager, product: GiftProduct?, productId: Int,
                                   size: String, imageView: WebImageProxyView, displayOptions: DisplayOptions?) {
            manager.displayProductImage(product, productId, size, imageView, displayOptions)
        }
    }
}
