/*
 * Map helpers: screen-point distance, an overlay that centres one bitmap horizontally near the top
 * of another, a clamping conversion from LocationInfo to a Mapbox Point, and an Observer wrapping
 * a lambda. The public distance and combineBitmaps only delegate to private functions.
 */
@file:JvmName("MapUtils")

package lbs.map_find_person

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import androidx.lifecycle.Observer
import cn.velmeria.lmkit.ui.ViewHelper
import com.mapbox.geojson.Point
import com.mapbox.maps.ScreenCoordinate
import location3.LocationInfo
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * 计算两个屏幕坐标点之间的距离。
 *
 * @param p1 第一个屏幕坐标点。
 * @param p2 第二个屏幕坐标点。
 * @return 两点之间的距离。
 */
fun distance(p1: ScreenCoordinate, p2: ScreenCoordinate): Double {
    return computeDistance(p1, p2)
}

/**
 * 合并两个Bitmap。
 *
 * @param bg  背景Bitmap。
 * @param fg  前景Bitmap。
 * @return 合并后的Bitmap。
 */
fun combineBitmaps(bg: Bitmap, fg: Bitmap): Bitmap {
    return overlayBitmaps(bg, fg)
}

/**
 * 计算两个屏幕坐标点之间的距离。
 *
 * @param p1 第一个屏幕坐标点。
 * @param p2 第二个屏幕坐标点。
 * @return 两点之间的距离。
 */
private fun computeDistance(p1: ScreenCoordinate, p2: ScreenCoordinate): Double {
    val x1 = p1.x
    val y1 = p1.y
    val x2 = p2.x
    val y2 = p2.y

    // 计算坐标差
    val dx = x2 - x1
    // Both differences are squared, so point order does not matter. For example, (0,0) to (3,4)
    // gives dx 3, dy 4 and sqrt(16+9) = 5.
    val dy = y2 - y1

    // 使用欧几里得距离公式计算距离
    val distance = sqrt(dy.pow(2.0) + dx.pow(2.0))

    return abs(distance)
}

/**
 * 合并两个Bitmap。
 *
 * @param bg  背景Bitmap。
 * @param fg  前景Bitmap。
 * @return 合并后的Bitmap。
 */
private fun overlayBitmaps(bg: Bitmap, fg: Bitmap): Bitmap {
    // 创建一个大小与背景相同的新Bitmap
    val bmOverlay = Bitmap.createBitmap(bg.width, bg.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bmOverlay)
    val paint = Paint().apply {
        isAntiAlias = true
        setColor(-12434878)
    }

    // SRC_OVER blends each bitmap over what is already drawn, so transparent foreground pixels
    // show the background.
    paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_OVER))

    // 绘制背景 Bitmap
    val bgRect = Rect(0, 0, bg.width, bg.height)
    canvas.drawBitmap(bg, bgRect, bgRect, paint)

    // 绘制前景 Bitmap，并指定位置
    val fgRect = Rect(0, 0, fg.width, fg.height)
    // Integer division centres the foreground: a 100-wide background and 41-wide foreground give
    // offset 29. A wider foreground gets a negative offset and is cropped on both sides.
    val foregroundOffsetX = (bgRect.width() - fgRect.width()) / 2
    // The foreground sits 7dp below the top edge, converted to pixels for the current screen.
    val foregroundOffsetY = ViewHelper.dp2px(7f)
    val foregroundRect = Rect(
        foregroundOffsetX, foregroundOffsetY,
        foregroundOffsetX + fgRect.width(), foregroundOffsetY + fgRect.height()
    )
    canvas.drawBitmap(fg, fgRect, foregroundRect, paint)

    return bmOverlay
}

/**
 * 将[LocationInfo]转换为[Point]。
 *
 * 此扩展方法将位置信息的经度和纬度按照指定的范围进行约束，
 * 以确保它们在有效的经纬度范围内。
 *
 * @return 转换后的点对象。
 */
fun LocationInfo.toMapboxPoint(): Point {
    // 将经度约束在-180到180度之间
    val finalLng = longitude.coerceIn(-180.0..180.0)

    // 将纬度约束在-90到90度之间
    val finalLat = latitude.coerceIn(-90.0..90.0)

    // 使用约束后的经纬度创建Point对象
    return Point.fromLngLat(finalLng, finalLat)
}

internal class FunctionObserver(private val function: (Any?) -> Unit) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Equality and hash follow the wrapped lambda, so a new wrapper around the same lambda
        // instance equals one already made.
        return other is FunctionObserver && function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
