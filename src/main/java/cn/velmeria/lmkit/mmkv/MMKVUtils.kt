/*
 * Sets up MMKV. initialize must run before any store is opened; it sets the root directory and
 * warning-level logging, then returns rootDir unchanged. getAllCustomMMKV lists the stores that
 * can report.
 */
package cn.velmeria.lmkit.mmkv

import android.content.Context
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel
import logging.Logger2

object MMKVUtils {
    const val TAG = "MMKVUtils"

    @JvmStatic
    fun getAllCustomMMKV(): List<AbsMMKV> = listOf(
        MMKVTouchANR
    )

    @JvmStatic
    fun initialize(ctx: Context, rootDir: String): String {
        val i = MMKV.initialize(ctx, rootDir)
        MMKV.setLogLevel(MMKVLogLevel.LevelWarning)
        Logger2.info(TAG, "mmkv init root dir = $i")
        return rootDir
    }

}
