/*
 * Reads navigation bar metrics: its height comes from the platform's internal dimension resource
 * by reflection, and its presence from comparing the real display size with the usable size.
 */
package app.analytics

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager

/**
 * 屏幕工具类
 */
object ScreenUtils {
    @JvmStatic
    fun getNavigationBarHeight(context: Context): Int {
        var height = -1
        try {
            val c = Class.forName("com.android.internal.R\$dimen")
            val instance = c.newInstance()
            val field = c.getField("navigation_bar_height")
            // The field holds a resource id; any failure in the lookup leaves height at -1.
            val resourceId = Integer.parseInt(field[instance].toString())
            height = context.resources.getDimensionPixelSize(resourceId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return height
    }

    @JvmStatic
    fun hasNavigationBar(activity: Activity): Boolean {
        val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val d = windowManager.defaultDisplay
        // 手机屏幕的真实参数
        val realDisplayMetrics = DisplayMetrics()
        d.getRealMetrics(realDisplayMetrics)
        val realHeight = realDisplayMetrics.heightPixels
        val realWidth = realDisplayMetrics.widthPixels
        //获取内容显示的参数
        val displayMetrics = DisplayMetrics()
        d.getMetrics(displayMetrics)
        val displayHeight = displayMetrics.heightPixels
        val displayWidth = displayMetrics.widthPixels
        // A gap on either axis counts, e.g. real height 2340 against usable 2214 returns true,
        // while equal sizes return false.
        return realWidth - displayWidth > 0 || realHeight - displayHeight > 0
    }
}
