/*
 * Loads room-entrance ornament images in three ways: into a WebImageProxyView, as a nine-patch
 * Drawable handed to a callback, or only into the local cache. View-bound calls write the ornament
 * id on the view under tagKey and keep only weak references. A result is therefore applied only if
 * the view is still alive and still asks for that id. Drawable and cache loads go through
 * OrnamentIconWorker, keyed by the ornament and LoadType pair with no target view.
 * NinePatchLoadCallback then turns the returned bitmap into a drawable.
 */
package app.image.display

import android.graphics.Bitmap
import android.graphics.NinePatch
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.net.Uri
import android.util.Pair
import android.view.View
import api.web.RoomEffectWebApi
import api.web.RoomEffectWebApi.LoadType
import app.context.AppContext
import app.gift.WebImageManager
import app.ornament.icon.OrnamentIconWorker
import cn.velmeria.common.torvedor.base.model.Callback
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.graphics.ImageOptions
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.lmkit.utils.NinePatchChunk
import cn.velmeria.pengpeng.R
import common.widget.TintedDrawable
import image.view.WebImageProxyView
import java.lang.ref.WeakReference
import ornament.cache.EnterRoomEffectManager
import ornament.model.EnterRoomSEBean

class OrnamentImageLoader {
    /**
     * Used only by applyOrnamentImage: it centers without cropping and shows the failed-avatar
     * drawable while loading and on failure.
     */
    private val defaultOptions = DisplayOptions().apply {
        scaleType = DisplayScaleType.CENTER_INSIDE
        placeholderImageResID = R.drawable.default_avatar_failed
        failureImageResID = R.drawable.default_avatar_failed
        fadeDuration = 100
    }
    private val ornamentLoader = OrnamentIconWorker()
    /**
     * Key 1 shl 26 under which the wanted ornament id is stored on the view.
     */
    private val tagKey = 1 shl 26
    private val roundParams = RoundParams(radius = ViewHelper.dp2px(4.5F))

    /**
     * Fetches the ornament record first and then shows its image; a null record leaves the view
     * untouched.
     */
    fun displayOrnamentById(ornamentId: Int, loadType: LoadType, imageView: WebImageProxyView) {
        // 设置 Tag，绑定新的 ornamentID
        imageView.setTag(tagKey, ornamentId)
        val imageViewRef = WeakReference(imageView)

        // 获取装饰数据
        EnterRoomEffectManager.load(ornamentId, false, object : EnterRoomEffectManager.EnterRoomCallback {
            override fun onResult(ornament: EnterRoomSEBean?) {
                if (ornament == null) {
                    return
                }
                // The view is read through the weak reference only after this is posted to the UI
                // thread.
                Dispatcher.runOnUiThread { applyOrnamentImage(ornament, loadType, imageViewRef) }
            }
        })
    }

    /**
     * Passes weak false, so the worker's callback holds OrnamentDrawableCallback strongly, but
     * that wrapper holds the caller's callback and the view only weakly. The caller must keep its
     * callback referenced, or the result is dropped.
     */
    fun displayOrnament(ornament: EnterRoomSEBean, loadType: LoadType, view: View, callback: DrawableCallback) {
        view.setTag(tagKey, ornament.ornamentID)
        val viewRef = WeakReference(view)
        val callbackRef = WeakReference(callback)
        loadOrnament(ornament, loadType, false, OrnamentDrawableCallback(callbackRef, viewRef, this@OrnamentImageLoader, ornament))
    }

    /**
     * 装饰图片在这里加载，仅仅是缓存本地，并不使用
     */
    fun prefetchOrnament(ornament: EnterRoomSEBean, loadType: LoadType) {
        val builder = ImageOptions.Builder()
        builder.isIgnoreImageView(true)
        // A callback is still supplied; it ignores both the timeout and the result.
        builder.onLoadEndCallback(EmptyBitmapCallback())
        ornamentLoader.loadImage(
            Pair(ornament, loadType),
            null,
            builder.build()
        )
    }

    /**
     * With weak true, the callback is reachable only through a WeakReference, so a callback the
     * caller no longer references may never be called. With false, it is held strongly until the
     * load ends.
     */
    fun loadOrnament(ornament: EnterRoomSEBean, loadType: LoadType, weak: Boolean, callback: DrawableCallback) {
        // weak 为 true 时，以弱引用持有回调
        var weakRefCallback: WeakReference<DrawableCallback?>? = null
        if (weak) {
            weakRefCallback = WeakReference(callback)
        }
        val nullWeakRefCallback = weakRefCallback
        val builder = ImageOptions.Builder()
        builder.isIgnoreImageView(true)
        builder.onLoadEndCallback(NinePatchLoadCallback(weak, nullWeakRefCallback, callback))
        ornamentLoader.loadImage(
            Pair(ornament, loadType),
            null,
            builder.build()
        )
    }

    interface DrawableCallback {
        fun onDrawableLoaded(drawable: Drawable?)
    }

    /**
     * Forwards a drawable only while the caller's callback and the view are both alive and the
     * view's tag still equals this ornament's id. A view rebound to another ornament thus ignores
     * the older result.
     */
    private class OrnamentDrawableCallback(
        private val callbackRef: WeakReference<DrawableCallback>,
        private val viewRef: WeakReference<View>,
        private val loader: OrnamentImageLoader,
        private val ornament: EnterRoomSEBean
    ) : DrawableCallback {
        override fun onDrawableLoaded(drawable: Drawable?) {
            val callback = callbackRef.get() ?: return
            val view = viewRef.get() ?: return
            // 检查 ID 是否匹配
            val currOrnamentId = view.getTag(loader.tagKey) as Int
            if (currOrnamentId == ornament.ornamentID) {
                callback.onDrawableLoaded(drawable)
            }
        }
    }

    /**
     * Picks its target at each call: the weak holder when useWeakRef is true, otherwise the strong
     * callback; a collected target gets nothing.
     */
    private class NinePatchLoadCallback(
        private val useWeakRef: Boolean,
        private val weakHolder: WeakReference<DrawableCallback?>?,
        private val callback: DrawableCallback?
    ) : Callback<Bitmap> {
        /**
         * A timeout reports null, the same as a bitmap that is not a nine-patch.
         */
        override fun onTimeout(callbackId: Int) {
            val target = if (useWeakRef) weakHolder?.get() else callback
            target?.onDrawableLoaded(null)
        }

        override fun onCallback(callbackId: Int, arg1: Int, bitmap: Bitmap?) {
            val target = if (useWeakRef) weakHolder?.get() else callback
            if (target == null) {
                return
            }
            if (bitmap != null) {
                // Only a bitmap decoded with a valid nine-patch chunk becomes a drawable; its
                // padding comes from the deserialized chunk, and it is wrapped in TintedDrawable.
                val chunk = bitmap.ninePatchChunk
                if (NinePatch.isNinePatchChunk(chunk)) {
                    val chunkModel = NinePatchChunk.deserialize(chunk)
                    val drawable = NinePatchDrawable(AppContext.getApplication().resources, bitmap, chunk, chunkModel.mPadding, null)
                    target.onDrawableLoaded(TintedDrawable(drawable))
                    return
                }
            }
            // Reached for a null bitmap or one with no valid chunk.
            target.onDrawableLoaded(null)
        }
    }

    private class EmptyBitmapCallback : Callback<Bitmap> {
        override fun onTimeout(callbackId: Int) {
        }

        override fun onCallback(callbackId: Int, arg1: Int, bitmap: Bitmap?) {
        }
    }

    /**
     * Skips the update if the view is gone or its tag now names another ornament; otherwise it
     * rounds the corners and shows the URL built from the ornament and the load type.
     */
    private fun applyOrnamentImage(ornament: EnterRoomSEBean, loadType: LoadType, imageViewRef: WeakReference<WebImageProxyView>) {
        val imageView = imageViewRef.get() ?: return
        val currOrnamentId = imageView.getTag(tagKey) as Int
        if (currOrnamentId != ornament.ornamentID) {
            return
        }
        // 设置圆角参数并加载图片
        imageView.setRoundParams(roundParams)
        val ornamentUri = Uri.parse(RoomEffectWebApi.getImageUrl(ornament, loadType))
        WebImageManager.instance.presenter.display(ornamentUri, imageView, defaultOptions)
    }
}
