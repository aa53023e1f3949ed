/*
 * Stores and reads bitmaps as PNG files in a cache directory, one file named key.png per key. Null
 * or blank keys turn checks, reads and removals into no-ops. Add passes its arguments to
 * FileUtils.saveBitmap unchecked.
 */
package lbs.map_find_person

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.DisplayMetrics
import app.analytics.CachePaths
import app.context.AppContext
import app.context.FileUtils
import cn.velmeria.lmkit.graphics.BitmapGenerator
import cn.velmeria.lmkit.graphics.cache.AbstractDiskCache
import java.io.File

class MapFindPersonDiskCache : AbstractDiskCache<String>() {

    /**
     * The path is re-read from CachePaths on every access, so later calls use whatever path it
     * returns.
     */
    private val cacheDir: String
        get() = CachePaths.getMapFindPersonCacheDir()

    /**
     * 获取本地缓存路径。
     *
     * @param key
     * 磁盘缓存键值。
     * @return 返回本地缓存路径。
     */
    private fun getCachePath(key: String): String = "$cacheDir/$key.png"

    override fun clear() {
        FileUtils.deleteDir(cacheDir)
    }

    /**
     * 添加磁盘缓存。
     */
    override fun add(key: String?, bitmap: Bitmap?) {
        FileUtils.saveBitmap(bitmap, cacheDir, key, true)
    }

    /**
     * 图片是否存储在本地。
     *
     * @param key
     * 磁盘缓存键值。
     */
    override fun containsBitmap(key: String?): Boolean {
        if (key == null || key.isBlank()) {
            return false
        }
        return File(getCachePath(key)).exists()
    }

    /**
     * 获取本地缓存的Bitmap。
     */
    override fun getBitmap(key: String?): Bitmap? {
        if (key == null || key.isBlank()) {
            return null
        }
        // Declaring the file as xxhdpi and the target as the device density scales the decoded
        // bitmap. On a 480dpi device no scaling happens, while at 240dpi each side is halved.
        val options = BitmapFactory.Options()
        // 设置解码图片密度。
        options.inTargetDensity = AppContext.getApplication().resources.displayMetrics.densityDpi
        // 设置输入图片密度。
        options.inDensity = DisplayMetrics.DENSITY_XXHIGH
        return BitmapGenerator.decodeFile(getCachePath(key), options)
    }

    /**
     * 移除本地缓存。
     *
     * @param key
     * 磁盘缓存键值。
     */
    override fun remove(key: String?) {
        if (key == null || key.isBlank()) {
            return
        }
        // Only the single key's file is deleted; clear removes the whole directory.
        FileUtils.deleteFile(getCachePath(key))
    }
}
