/*
 * Base for named MMKV stores whose subclasses supply the store id and report text.
 * initialize(dirPath) gives the store its own directory, and each read of mmkv opens the store
 * from that directory or from MMKV's root. checkReport compares the store's key count with the
 * count that reportFinish last saved in the default store under a key built from the id. A report
 * is therefore due only when the store holds more entries than it did at the last reportFinish.
 */
package cn.velmeria.lmkit.mmkv

import com.tencent.mmkv.MMKV
import java.io.File
import logging.Logger2

abstract class AbsMMKV {

    var filePath: String? = null
        private set

    protected abstract val MMAP_ID: String

    abstract val TAG: String

    open val mmkv: MMKV
        get() {
            // Without initialize, filePath is null and the store opens under MMKV's root
            // directory; the !! throws if MMKV returns null.
            return if (filePath.isNullOrEmpty()) MMKV.mmkvWithID(MMAP_ID)!!
            else MMKV.mmkvWithID(MMAP_ID, filePath)!!
        }

    val count: Long get() = mmkv.count()

    private fun lastReportCountKey() = "last_report_count_$MMAP_ID"

    abstract fun getReportContent(): String

    open fun checkReport(): Boolean {
        val nowCount = count
        val lastReportCount = getDefaultMMKV().decodeLong(lastReportCountKey(), 0)
        Logger2.info(TAG, "nowCount is $nowCount, lastReportCount is $lastReportCount")
        return nowCount > lastReportCount
    }

    open fun reportFinish() {
        val nowCount = count
        getDefaultMMKV().encode(lastReportCountKey(), nowCount)
    }

    fun initialize(dirPath: String) {
        this.filePath = dirPath + File.separator + MMAP_ID
        Logger2.info(TAG, "initialize: id is $MMAP_ID, path is $filePath")
    }
}
