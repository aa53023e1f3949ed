/*
 * Serves the web image engine from Fresco's global image pipeline: each method builds an
 * ImageRequest from the uri and either prefetches it into the disk or bitmap cache or fetches the
 * decoded image. Observers and callbacks are subscribed with CallerThreadExecutor, so they run on
 * whatever thread the data source delivers its result on. The cache and presenter passed in are
 * only exposed as properties; these methods do not touch them. Fresco has to be initialized before
 * any call.
 */
package cn.velmeria.common.torvedor.webimage.fresco

import android.graphics.Bitmap
import android.net.Uri
import cn.velmeria.common.torvedor.webimage.framework.IWebImageEngine
import cn.velmeria.common.torvedor.webimage.framework.IWebImagePrefetchResultObserver
import cn.velmeria.common.torvedor.webimage.framework.cache.IWebImageCache
import cn.velmeria.common.torvedor.webimage.framework.cache.IWebImageDiskQueryListener
import cn.velmeria.common.torvedor.webimage.framework.presenter.IWebImagePresenter
import cn.velmeria.common.torvedor.webimage.fresco.view.FrescoImageView
import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.BaseDataSubscriber
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineFactory
import com.facebook.imagepipeline.image.CloseableBitmap
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequest

/**
 * Fresco网络图片引擎实现
 * */
class FrescoImageEngine(override val cache: IWebImageCache<Bitmap>,
                        override val presenter: IWebImagePresenter<FrescoImageView>
) : IWebImageEngine<Bitmap, FrescoImageView> {

    /**
     * Fire-and-forget: the returned data source is dropped, so the caller never learns whether the
     * prefetch worked.
     */
    override fun prefetchImageToDiskCache(uri: Uri) {
        val request = ImageRequest.fromUri(uri)!!
        Fresco.getImagePipeline().prefetchToDiskCache(request, null)
    }

    override fun prefetchImageToMemoryCache(uri: Uri, observer: IWebImagePrefetchResultObserver?) {
        val request = ImageRequest.fromUri(uri)!!
        val dataSource = Fresco.getImagePipeline().prefetchToBitmapCache(request, null)
        // With a null observer nothing subscribes, but the prefetch started above still runs.
        observer?.let {
            dataSource.subscribe(object : BaseDataSubscriber<Void>() {
                override fun onNewResultImpl(dataSource: DataSource<Void>) {
                    it.onLoadSuccess(dataSource)
                }

                override fun onFailureImpl(dataSource: DataSource<Void>) {
                    it.onLoadError(dataSource)
                }
            }, CallerThreadExecutor.getInstance())
        }
    }

    override fun prefetchImageToDiskCache(uri: Uri, observer: IWebImagePrefetchResultObserver?) {
        val request = ImageRequest.fromUri(uri)!!
        val dataSource = Fresco.getImagePipeline().prefetchToDiskCache(request, null)
        observer?.let {
            dataSource.subscribe(object : BaseDataSubscriber<Void>() {
                override fun onNewResultImpl(dataSource: DataSource<Void>) {
                    it.onLoadSuccess(dataSource)
                }

                override fun onFailureImpl(dataSource: DataSource<Void>) {
                    it.onLoadError(dataSource)
                }
            }, CallerThreadExecutor.getInstance())
        }
    }

    /**
     * Unlike the other prefetch methods, this one fetches and decodes the image through the whole
     * pipeline and hands the callback either a bitmap copy or null.
     */
    override fun prefetchImageToDiskCache(uri: Uri, callback: IWebImageDiskQueryListener<Bitmap>) {
        val request = ImageRequest.fromUri(uri)!!
        val dataSource = ImagePipelineFactory.getInstance().imagePipeline.fetchDecodedImage(request, null)
        dataSource.subscribe(object : BaseDataSubscriber<CloseableReference<CloseableImage>>() {
            override fun onNewResultImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                val result = dataSource.getResult()
                var bitmap: Bitmap? = null
                try {
                    // Only a CloseableBitmap yields a bitmap; any other CloseableImage subclass
                    // gives null.
                    val bitmapRef = if (result != null && result.get() is CloseableBitmap) {
                        (result.get() as CloseableBitmap).underlyingBitmap
                    } else {
                        null
                    }
                    if (bitmapRef != null && !bitmapRef.isRecycled) {
                        // The copy keeps the source config and mutability, because the original
                        // bitmap belongs to the reference that the finally block closes. A null
                        // config ends with the callback getting null.
                        val config = bitmapRef.config
                        if (config != null) {
                            bitmap = bitmapRef.copy(config, bitmapRef.isMutable)
                        }
                        callback.onQueryResult(bitmap)
                    } else {
                        callback.onQueryResult(null)
                    }
                } finally {
                    // This runs after the callback, so the callback must not rely on the pooled
                    // original. closeSafely also accepts a null result.
                    CloseableReference.closeSafely(result)
                    dataSource.close()
                }
            }

            // Failure and cancellation both report null, so the callback sees them the same way as
            // a result with no usable bitmap.
            override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                callback.onQueryResult(null)
            }

            override fun onCancellation(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                callback.onQueryResult(null)
            }
        }, CallerThreadExecutor.getInstance())
    }
}
