/*
 * Loads an image by file name through a shared IconImageWorker and hands the caller a tinted
 * nine-patch drawable, or null when the bitmap is missing or has no valid nine-patch chunk. The
 * loader callback looks up the caller's DrawableCallback each time it fires, either directly or
 * through a WeakReference when weak is true.
 */
package app.image.display

import app.context.AppContext
import android.graphics.Bitmap
import android.graphics.NinePatch
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import cn.velmeria.common.torvedor.base.model.Callback
import cn.velmeria.lmkit.graphics.ImageOptions
import cn.velmeria.lmkit.utils.NinePatchChunk
import common.widget.TintedDrawable
import image.IconImageWorker
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

/**
 * 加载.9文件的封装函数.
 */
object NinePatchLoader {

    interface DrawableCallback {
        fun onDrawableLoaded(drawable: Drawable?)
    }

    private val imageLoader: IconImageWorker = IconImageWorker()

    @JvmStatic
    fun loadNinePatch(fileName: String, weak: Boolean, callback: DrawableCallback) {
        // Ref.ObjectRef holds the weak reference so the anonymous callback can read it; it stays
        // null when weak is false, and the plain callback is used instead.
        val weakCallbackRef = Ref.ObjectRef<WeakReference<DrawableCallback?>?>()
        if (weak) {
            weakCallbackRef.element = WeakReference(callback)
        }
        val builder = ImageOptions.Builder()
        builder.isIgnoreImageView(true)
        builder.onLoadEndCallback(object : Callback<Bitmap> {
            override fun onCallback(status: Int, code: Int, o: Bitmap?) {
                onBitmapLoaded(status, code, o)
            }

            override fun onTimeout(status: Int) {
                // A cleared weak reference means nobody is notified.
                val outBitmapCallback: DrawableCallback? = if (weak) weakCallbackRef.element?.get() else callback
                outBitmapCallback?.onDrawableLoaded(null)
            }

            private fun onBitmapLoaded(status: Int, code: Int, bitmap: Bitmap?) {
                val outBitmapCallback: DrawableCallback? = if (weak) weakCallbackRef.element?.get() else callback
                // find9Patch stays true unless a nine-patch drawable was delivered; a true value
                // then makes the caller receive null.
                var find9Patch = true
                if (outBitmapCallback != null && bitmap != null) {
                    val chunk = bitmap.ninePatchChunk
                    if (NinePatch.isNinePatchChunk(chunk)) {
                        // Padding comes from the deserialized chunk, so the drawable's content
                        // area follows the padding data stored in the bitmap.
                        val drawable: NinePatchDrawable = NinePatchDrawable(
                            AppContext.getApplication().resources,
                            bitmap,
                            chunk,
                            NinePatchChunk.deserialize(chunk).mPadding,
                            null
                        )
                        val drawableNew = TintedDrawable(drawable)
                        outBitmapCallback.onDrawableLoaded(drawableNew)
                        find9Patch = false
                    }
                }
                if (find9Patch && outBitmapCallback != null) {
                    outBitmapCallback.onDrawableLoaded(null)
                }
            }
        })
        imageLoader.loadImage(fileName, null, builder.build())
    }
}
