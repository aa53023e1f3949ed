package app.animation

import android.graphics.Color
import android.text.TextUtils

/**
 * 颜色解析工具类
 */
object ColorParser {

    /**
     * 解析颜色字符串为Android Color值，无效时返回 "#FFFFFF"
     * @param colorString 颜色字符串，如 "#FFD700"
     * @return 解析后的Color值
     */
    fun parseColor(colorString: String): Int {
        return parseColorOrDefault(colorString)
    }

    /**
     * 安全解析颜色字符串，失败时返回默认值
     * @param colorString 颜色字符串，如 "#FFD700"
     * @param defaultColor 解析失败时的默认颜色
     * @return 解析后的Color值
     */
    fun parseColorOrDefault(colorString: String, defaultColor: String = "#FFFFFF"): Int {
        return if (!TextUtils.isEmpty(colorString) && isValidColor(colorString)) {
            Color.parseColor(colorString)
        } else {
            Color.parseColor(defaultColor)
        }
    }

    /**
     * 检查颜色字符串是否有效
     * @param colorStr 颜色字符串
     * @return 是否有效
     */
    @JvmStatic
    fun isValidColor(colorStr: String): Boolean {
        return try {
            Color.parseColor(colorStr)
            true
        } catch (e: IllegalArgumentException) {
            false
        }
    }
}
