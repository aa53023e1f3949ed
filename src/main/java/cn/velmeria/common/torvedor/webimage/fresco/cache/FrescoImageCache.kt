/*
 * Combines a memory cache and a disk cache for bitmaps keyed by URI, both backed by the Fresco
 * image pipeline. Lookups try memory first and fall back to disk.
 */
package cn.velmeria.common.torvedor.webimage.fresco.cache

import android.graphics.Bitmap
import android.net.Uri

import cn.velmeria.common.torvedor.webimage.framework.cache.IWebImageCache
import cn.velmeria.common.torvedor.webimage.framework.cache.IWebImageDiskCache
import cn.velmeria.common.torvedor.webimage.framework.cache.IWebImageMemoryCache

class FrescoImageCache : IWebImageCache<Bitmap> {

    private val memoryCache: IWebImageMemoryCache<Bitmap> = FrescoImageMemoryCache()
    private val diskCache: IWebImageDiskCache<Bitmap> = FrescoImageDiskCache()

    override fun getMemoryCache(): IWebImageMemoryCache<Bitmap> = memoryCache

    override fun getDiskCache(): IWebImageDiskCache<Bitmap> = diskCache

    override fun clearCaches() {
        memoryCache.clear()
        diskCache.clear()
    }

    /**
     * A memory hit returns at once. Otherwise the disk lookup waits synchronously for the pipeline
     * to finish before returning.
     */
    override fun get(uri: Uri): Bitmap? {
        val memoryBitmap = memoryCache[uri]
        if (memoryBitmap != null) {
            return memoryBitmap
        }
        return diskCache[uri]
    }

}
