/*
 * Adjusts DataInfo.Area regions in place, by crop ratio, vertical flip and scaling, and fills a
 * float array with the four corners of a quad.
 */
package app.alpha.geometry

import com.ss.ugc.android.alpha_player.model.DataInfo
import com.ss.ugc.android.alpha_player.model.Ratio

/**
 *
 * 功能描述: 渲染区域工具类
 */
internal object AlphaAreaUtils {

    @JvmStatic
    fun applyScaleRatio(src: DataInfo.Area, scaleRatio: Ratio) {
        if (scaleRatio.isClear) {
            return
        }
        // Example: leftRatio 0.1 and rightRatio 0.2 give scaleX 0.7, and the area is then offset
        // by leftRatio 0.1 and by topRatio.
        val scaleX = 1F - (scaleRatio.leftRatio + scaleRatio.rightRatio)
        val scaleY = 1F - (scaleRatio.topRatio + scaleRatio.bottomRatio)
        src.scaleX(scaleX)
        src.scaleY(scaleY)
        src.offset(scaleRatio.leftRatio, scaleRatio.topRatio)
    }

    /**
     * 进行竖直翻转
     */
    @JvmStatic
    fun flipAreaVertically(area: DataInfo.Area?) {
        area?.run {
            offset(-0.5f, -0.5f)
            scale(2f)
            flipY()
        }
    }

    @JvmStatic
    fun setQuadVertices(vertex: FloatArray?, left: Float, top: Float, right: Float, bottom: Float) {
        // Needs four x,y pairs, so a null or shorter array is left unchanged.
        if (vertex == null || vertex.size < 8) {
            return
        }
        vertex[0] = left
        vertex[1] = bottom
        vertex[2] = right
        vertex[3] = bottom
        vertex[4] = left
        vertex[5] = top
        vertex[6] = right
        vertex[7] = top
    }
}
