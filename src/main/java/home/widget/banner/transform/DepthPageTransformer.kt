/*
 * Hides pages that are one page or more from center. Pages at or after center are drawn below the
 * others and shifted up by their offset.
 */
package home.widget.banner.transform

import android.view.View

import androidx.viewpager2.widget.ViewPager2

import kotlin.math.abs

class DepthPageTransformer : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        when {
            abs(position) >= 1 -> page.alpha = 0f
            position >= 0 -> {
                page.alpha = 1f
                page.scaleX = 1f
                page.scaleY = 1f
                // For position 0.5 on an 800-pixel page, translationY is -400, half the page
                // height.
                page.translationY = -position * page.height
                page.translationZ = -1f
            }

            else -> {
                // Pages between -1 and 0 go back to full size and opacity at z 0, which draws them
                // above the pages at z -1.
                page.alpha = 1f
                page.scaleX = 1f
                page.scaleY = 1f
                page.translationX = 0f
                page.translationZ = 0f
            }
        }
    }
}
