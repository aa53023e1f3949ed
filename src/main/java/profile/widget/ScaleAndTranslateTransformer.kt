/*
 * Page transformer for ViewPager2 that shrinks pages toward minScale as they move away from the
 * center. It also moves each page's pivot so that a shrinking page leans toward its neighbour.
 * Pages more than one page away sit at minScale. Pages within one page scale linearly between
 * minScale and full size, with an optional vertical shift scaled by translationFactor.
 */
package profile.widget

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class ScaleAndTranslateTransformer(
        private val minScale: Float = 0.57f,
        private val translationFactor: Float = 0f
) : ViewPager2.PageTransformer {

    companion object {}

    override fun transformPage(view: View, position: Float) {
        val pageWidth = view.width
        view.pivotY = view.height / 2f
        view.pivotX = pageWidth.toFloat() / 2f // 将枢轴点设置为每个项的中心

        // Bands by position: below -1 off to the left, -1 to 0 leaving toward the left, 0 to 1
        // entering, above 1 off to the right.
        when {
            position < -1 -> { // 视图在屏幕的左侧
                view.scaleX = minScale
                view.scaleY = minScale
                view.pivotX = pageWidth.toFloat() // 枢轴点将基于最佳视图的大小变化
                view.translationY = 0f                    // 确保视图在Y轴上不偏移
            }
            position <= 1 -> { // 视图要么在屏幕上，要么在屏幕右侧
                if (position < 0) { // 当前项正在滑出屏幕
                    // Example with minScale 0.57 at position -0.5: factor 0.5, scale 0.57 + 0.43 *
                    // 0.5 = 0.785, pivotX at 75% of the width; at -1 the pivot reaches the right
                    // edge, matching the off-left branch.
                    val scaleFactor = (1 + position)
                    val newScale = minScale + (1 - minScale) * scaleFactor
                    view.scaleX = newScale
                    view.scaleY = newScale
                    view.pivotX = pageWidth * (0.5f + 0.5f * -position) // 根据滑动动态调整枢轴点
                    view.translationY = translationFactor * scaleFactor // 根据滑动添加Y轴平移
                } else { // 新项正在进入
                    // At position 0.5 the scale is again 0.785, with pivotX at 25% of the width;
                    // at 1 the pivot is 0, matching the off-right branch, and at 0 the page is
                    // full size with a centered pivot.
                    val scaleFactor = (1 - position)
                    val newScale = minScale + (1 - minScale) * scaleFactor
                    view.scaleX = newScale
                    view.scaleY = newScale
                    view.pivotX = pageWidth * (0.5f * scaleFactor) // 在视图入场过程中调整枢轴点
                    view.translationY = translationFactor * scaleFactor // 添加Y轴过渡
                }
            }
            else -> { // 视图在屏幕右侧
                view.pivotX = 0f // 枢轴点将朝向左侧边缘
                view.scaleX = minScale
                view.scaleY = minScale
                view.translationY = 0f // 在超出右侧时重置Y轴平移
            }
        }
    }
}
