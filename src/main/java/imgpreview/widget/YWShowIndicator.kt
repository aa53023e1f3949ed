/*
 * Draws a row of dots, one per page, and colours the dot of the current page differently from the
 * rest. getView inflates the layout, keeps the binding and builds the dots, so onChangePage only
 * has dots to recolour after getView has run. pointViews keys each dot by its one-based page
 * number, which is how the zero-based position passed to onChangePage is matched to a dot.
 */
package imgpreview.widget

import android.view.View
import android.view.ViewGroup
import cn.velmeria.common.dimensPo
import cn.velmeria.lmkit.extend.layoutInflater
import cn.velmeria.imagepreview.indicator.AbsShowIndicator
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ImagePreviewShowIndicatorBinding
import com.torvedor.smallest_width.R.dimen

class YWShowIndicator : AbsShowIndicator() {
    /**
     * Null until getView runs; buildPoints returns early while it is null.
     */
    private var binding: ImagePreviewShowIndicatorBinding? = null
    private val pointViews: MutableMap<Int, View> by lazy { mutableMapOf() }

    private fun buildPoints() {
        val layout = binding?.layout2 ?: return
        // Clearing first keeps repeated builds from stacking extra dots in the layout.
        layout.removeAllViews()
        val margin = layout.dimensPo(dimen.pointMargin)
        val width = layout.dimensPo(dimen.pointSize)
        // Dots are square; the loop below pairs zero-based i with one-based index, so a total of 3
        // yields keys 1, 2 and 3.
        val height = width
        (1..getTotal()).forEachIndexed { i, index ->
            val view = View(layout.context)
            val lp = ViewGroup.MarginLayoutParams(width, height)
            layout.addView(view, lp)
            // Only dots after the first get a start margin, so the spacing falls between dots and
            // not before the row.
            if (i != 0) {
                val viewMarginParams = view.layoutParams as ViewGroup.MarginLayoutParams
                viewMarginParams.marginStart = margin
                view.layoutParams = viewMarginParams
            }
            pointViews[index] = view
        }
    }

    override fun getView(parent: ViewGroup): View {
        val binding = ImagePreviewShowIndicatorBinding.inflate(parent.context.layoutInflater)
        this.binding = binding
        buildPoints()
        return binding.root
    }

    override fun onChangePage(position: Int) {
        pointViews.forEach {
            // Position is zero-based and keys are one-based, so position 0 lights key 1 and every
            // other dot gets the grey shape.
            if (it.key == position + 1) it.value.setBackgroundResource(R.drawable.shape_emoji_view_point_orange)
            else it.value.setBackgroundResource(R.drawable.shape_emoji_view_point_gry)
        }
    }
}
