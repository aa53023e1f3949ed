/*
 * Wraps SurfaceHolder canvas locking and posting so that failures are logged and turned into a
 * null canvas or a false result instead of being thrown. Callers pass the canvas from lockCanvas
 * back to unlockCanvas on the same holder.
 */
package danmaku

import android.graphics.Canvas
import android.view.SurfaceHolder

import logging.Logger2

/**
 * 弹幕画布锁定工具
 */
object DanmakuCanvasLock {
    private const val TAG = "DanmakuLock"
    /**
     * 锁定画布
     */
    @JvmStatic
    fun lockCanvas(holder: SurfaceHolder): Canvas? {
        return try {
            holder.lockCanvas()
        } catch (e: Exception) {
            Logger2.error(TAG, "lockCanvas error: ${e.javaClass.simpleName}")
            null
        }
    }
    /**
     * 解锁画布
     */
    @JvmStatic
    fun unlockCanvas(holder: SurfaceHolder, canvas: Canvas?): Boolean {
        // A null canvas, which lockCanvas returns on failure, is reported as false without
        // touching the holder.
        if (canvas == null) return false
        return try {
            holder.unlockCanvasAndPost(canvas)
            true
        } catch (e: IllegalArgumentException) {
            Logger2.warn(TAG, "Canvas对象不匹配: ${e.message}")
            false
        } catch (e: Exception) {
            Logger2.error(TAG, "unlockCanvas error: ${e.message}")
            false
        }
    }
}
