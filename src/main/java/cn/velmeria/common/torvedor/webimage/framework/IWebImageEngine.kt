/*
 * Declares an image engine that pairs a cache, typed by T, with a presenter bound to a view type
 * V, and lets callers prefetch an image URI into memory or disk cache.
 */
package cn.velmeria.common.torvedor.webimage.framework

import android.graphics.Bitmap
import android.net.Uri
import cn.velmeria.common.torvedor.webimage.framework.cache.IWebImageCache
import cn.velmeria.common.torvedor.webimage.framework.cache.IWebImageDiskQueryListener
import cn.velmeria.common.torvedor.webimage.framework.presenter.IWebImagePresenter
import cn.velmeria.common.torvedor.webimage.framework.view.IWebImageView

interface IWebImageEngine<T, V : IWebImageView> {

    val cache: IWebImageCache<T>

    val presenter: IWebImagePresenter<V>

    /**
     * The observer defaults to null, so a call with only a URI is allowed.
     */
    fun prefetchImageToMemoryCache(imageUri: Uri, observer: IWebImagePrefetchResultObserver? = null)

    fun prefetchImageToDiskCache(imageUri: Uri)

    /**
     * A call with only a URI resolves to the one-parameter overload above, because Kotlin prefers
     * the candidate that needs no default arguments.
     */
    fun prefetchImageToDiskCache(imageUri: Uri, observer: IWebImagePrefetchResultObserver? = null)

    fun prefetchImageToDiskCache(imageUri: Uri, listener: IWebImageDiskQueryListener<Bitmap>)

}
