/*
 * Process-wide list of untyped items. Reads return a copy, so callers can't change the cache, and
 * adding only appends, keeping duplicates.
 */
package flicker

import java.util.concurrent.CopyOnWriteArrayList

/**
 * 闪屏缓存管理
 */
object FlickerCache {
    private val dataCache = CopyOnWriteArrayList<Any>()

    @JvmStatic
    fun getDataList(): List<Any> {
        return ArrayList<Any>(dataCache)
    }

    @JvmStatic
    fun addDataList(dataList: List<Any>) {
        dataCache.addAll(dataList)
    }

    @JvmStatic
    fun clearDataList() {
        dataCache.clear()
    }
}
