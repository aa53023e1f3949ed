/*
 * Screen size, density and orientation values for a Context. `displayMetrics` fills a new
 * `DisplayMetrics` from the default display on every read, and the size, ratio and density
 * properties build on it, so each read queries the display again.
 */
package cn.velmeria.common

import android.content.Context
import android.content.res.Configuration
import android.graphics.PointF
import android.util.DisplayMetrics
import android.view.WindowManager

val Context.density: Float inline get() = displayMetrics.density
val Context.densityDpi: Int inline get() = displayMetrics.densityDpi

val Context.displayMetrics: DisplayMetrics
    get() {
        val metrics = DisplayMetrics()
        (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(metrics)
        return metrics
    }

/**
 * Example: a 1080 × 2340 screen gives (540, 1170).
 */
val Context.screenCenterPointF: PointF inline get() = PointF(screenWidth / 2f, screenHeight / 2f)
val Context.screenHeight: Int get() = displayMetrics.heightPixels
val Context.screenOrientation: Int inline get() = resources.configuration.orientation
/**
 * `1f *` forces float division, so 1080 × 2340 gives about 0.4615. A zero height yields Infinity
 * rather than throwing.
 */
val Context.screenRatio: Float inline get() = 1f * screenWidth / screenHeight
val Context.screenRatioHW: Float inline get() = 1f * screenHeight / screenWidth
val Context.screenWidth: Int get() = displayMetrics.widthPixels

/**
 * Reads the configuration's orientation rather than comparing width and height.
 */
val Context.isLandscapeScreen: Boolean inline get() = screenOrientation == Configuration.ORIENTATION_LANDSCAPE
val Context.isPortraitScreen: Boolean inline get() = screenOrientation == Configuration.ORIENTATION_PORTRAIT
