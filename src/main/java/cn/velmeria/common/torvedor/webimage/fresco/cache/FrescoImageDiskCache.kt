/*
 * Exposes Fresco's disk cache through IWebImageDiskCache. Membership, removal and clearing go
 * straight to the pipeline. Reads run a decode request limited to the DISK_CACHE level with the
 * memory cache disabled, either blocking or through a listener. File paths and writes go directly
 * to the factory's disk cache store. Every method calls the global Fresco singletons, so Fresco
 * must be initialized first.
 */
package cn.velmeria.common.torvedor.webimage.fresco.cache

import android.graphics.Bitmap
import android.net.Uri

import cn.velmeria.common.torvedor.webimage.framework.cache.IWebImageDiskCache
import cn.velmeria.common.torvedor.webimage.framework.cache.IWebImageDiskQueryListener
import cn.velmeria.common.torvedor.webimage.fresco.utils.FrescoUtils

import com.facebook.binaryresource.FileBinaryResource
import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.BaseDataSubscriber
import com.facebook.datasource.DataSource
import com.facebook.datasource.DataSources
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory
import com.facebook.imagepipeline.core.ImagePipelineFactory
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder

import java.io.IOException

class FrescoImageDiskCache : IWebImageDiskCache<Bitmap> {

    override fun clear() {
        Fresco.getImagePipeline().clearDiskCaches()
    }

    override fun contains(uri: Uri): Boolean {
        return Fresco.getImagePipeline().isInDiskCacheSync(uri)
    }

    /**
     * Builds the encoded cache key for a plain request from this URI. It checks the main file
     * cache first and the small-image cache only when the main cache yields no path. Returns null
     * when neither holds a file-backed resource.
     */
    override fun getFilePath(uri: Uri): String? {
        val imageRequest = ImageRequest.fromUri(uri)!!
        val cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(imageRequest, null)
        var filePath: String? = null
        /*大图*/
        val mainBinaryResource = ImagePipelineFactory.getInstance().diskCachesStoreSupplier.get().mainFileCache.getResource(cacheKey)
        if (mainBinaryResource is FileBinaryResource) {
            filePath = mainBinaryResource.file.absolutePath
        }
        if (!filePath.isNullOrEmpty()) {
            return filePath
        }

        /*小图*/
        val smallBinaryResource = ImagePipelineFactory.getInstance().diskCachesStoreSupplier.get().smallImageFileCache.getResource(cacheKey)
        if (smallBinaryResource is FileBinaryResource) {
            filePath = smallBinaryResource.file.absolutePath
        }
        return filePath

    }

    override fun remove(uri: Uri) {
        Fresco.getImagePipeline().evictFromDiskCache(uri)
    }

    /**
     * The DISK_CACHE request level keeps the pipeline from going to the network, so a miss gives
     * no bitmap instead of starting a download. waitForFinalResult blocks the calling thread. Any
     * error is printed and turned into null. The data source is closed in finally on every path.
     */
    override fun get(uri: Uri): Bitmap? {
        val requestBuilder = ImageRequestBuilder.newBuilderWithSource(uri)
        requestBuilder.disableMemoryCache()
        val dataSource = Fresco.getImagePipeline().fetchDecodedImage(requestBuilder.build(), null,
            ImageRequest.RequestLevel.DISK_CACHE
        )

        try {
            val reference = DataSources.waitForFinalResult(dataSource)
            return FrescoUtils.safelyGetBitmapFromCloseableReference(reference)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        } finally {
            dataSource.close()
        }
        return null
    }

    /**
     * Encodes the bitmap as PNG, which ignores the quality value of 100. It writes the PNG to the
     * main file cache under the key the pipeline computes for this URI. IO failures are printed
     * and swallowed.
     */
    override fun set(uri: Uri, item: Bitmap) {
        val imageRequest = ImageRequest.fromUri(uri)!!
        val cacheKey = Fresco.getImagePipeline().getCacheKey(imageRequest, null)!!
        try {
            Fresco.getImagePipelineFactory().diskCachesStoreSupplier.get().mainFileCache.insert(cacheKey) { outputStream ->
                item.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * CallerThreadExecutor runs the subscriber on whatever thread delivers the result, so the
     * listener may be called off the main thread. A failed fetch reports null.
     */
    override fun get(uri: Uri, listener: IWebImageDiskQueryListener<Bitmap>) {
        val requestBuilder = ImageRequestBuilder.newBuilderWithSource(uri)
        requestBuilder.disableMemoryCache()
        Fresco.getImagePipeline().fetchDecodedImage(
            requestBuilder.build(),
            null,
            ImageRequest.RequestLevel.DISK_CACHE
        ).subscribe(
            object : BaseDataSubscriber<CloseableReference<CloseableImage>>() {
                override fun onNewResultImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                    val bitmap = FrescoUtils.safelyGetBitmapFromDataSource(dataSource)
                    listener.onQueryResult(bitmap)
                }

                override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                    listener.onQueryResult(null)
                }
            },
            CallerThreadExecutor.getInstance()
        )
    }
}
