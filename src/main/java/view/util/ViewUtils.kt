package view.util

import android.view.View

/**
 * 通用视图扩展
 */
object ViewUtils {

    /**
     * 设置View是否已经选中，与 setSelected() 一样
     *
     * @param selected 是否选中
     */
    @JvmStatic
    fun setSelected(view :View, selected :Boolean) {
        // This is static so Java callers can use it without going through INSTANCE.
        view.isSelected = selected
    }
}
