/*
 * Detects night mode from a Context's uiMode; isDarkModeActive runs that check on the context from
 * AppContext.getResourceContext().
 */
package theme

import android.content.Context
import android.content.res.Configuration
import app.context.AppContext

/**
 * 主题相关的判方工具
 */
object ThemeHelper {
    /**
     * 判断当前主题是否为暗黑模式
     */
    @JvmStatic
    fun isDarkModeActive(): Boolean {
        val context = AppContext.getResourceContext()
        return checkDarkMode(context)
    }

    // 检查系统是否为深色模式
    @JvmStatic
    fun checkDarkMode(context: Context): Boolean {
        // Masking keeps only the night bits, so UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED both
        // return false.
        val nightModeFlags = context.resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK
        return nightModeFlags == Configuration.UI_MODE_NIGHT_YES
    }
}
