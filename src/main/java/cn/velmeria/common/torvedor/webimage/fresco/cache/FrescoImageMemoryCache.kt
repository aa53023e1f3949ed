/*
 * Wraps Fresco's in-memory bitmap cache for URI lookups, eviction and clearing. Reads only query
 * the bitmap cache and never start a fetch, and adding entries directly is rejected.
 */
package cn.velmeria.common.torvedor.webimage.fresco.cache

import android.graphics.Bitmap
import android.net.Uri

import cn.velmeria.common.torvedor.webimage.framework.cache.IWebImageMemoryCache
import cn.velmeria.common.torvedor.webimage.fresco.utils.FrescoUtils

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequest

class FrescoImageMemoryCache : IWebImageMemoryCache<Bitmap>{

    override fun clear() {
        Fresco.getImagePipeline().clearMemoryCaches()
    }

    override fun contains(uri: Uri): Boolean {
        return Fresco.getImagePipeline().isInBitmapMemoryCache(uri)
    }

    override fun remove(uri: Uri) {
        Fresco.getImagePipeline().evictFromMemoryCache(uri)
    }

    /**
     * fetchImageFromBitmapCache consults only memory, so the result is available immediately. The
     * data source is closed in finally whether or not a bitmap came back.
     */
    override fun get(uri: Uri): Bitmap? {
        val imageRequest = ImageRequest.fromUri(uri)!!
        val dataSource = Fresco.getImagePipeline().fetchImageFromBitmapCache(imageRequest, null)
        try {
            return FrescoUtils.safelyGetBitmapFromDataSource(dataSource)
        } finally {
            dataSource.close()
        }
    }

    /**
     * Memory entries can only be filled by the pipeline itself, so this always throws.
     */
    override fun set(uri: Uri, item: Bitmap) {
        throw UnsupportedOperationException("不支持直接添加内存缓存")
    }

}
