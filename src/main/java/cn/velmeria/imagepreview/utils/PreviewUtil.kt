/*
 * Exposes two common-package View extensions as one static method, so Java callers can get a
 * view's screen bounds.
 */
package cn.velmeria.imagepreview.utils

import android.graphics.Rect
import android.view.View
import cn.velmeria.common.getRectInScreen
import cn.velmeria.common.getLocationInScreenByLT

object PreviewUtil {
    /**获取[view]在屏幕中的bounds*/
    @JvmStatic
    fun getRectInScreen(view: View): Rect {
        return view.getRectInScreen(view.getLocationInScreenByLT())
    }
}
