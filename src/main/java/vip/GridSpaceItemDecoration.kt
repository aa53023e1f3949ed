/*
 * Computes per-cell offsets for a GridLayoutManager grid so the outer margins and the inner gaps
 * come out even. getItemOffsets splits the total horizontal and vertical spacing into an equal
 * share per column and per row. The calculate helpers then give each cell its start, end, top and
 * bottom offsets from its column or row index. Start and end are swapped for right-to-left
 * locales, and all four values pass through dpToPx before being written.
 */
package vip

import android.graphics.Rect
import android.view.View
import androidx.core.text.TextUtilsCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale

/**
 * Offsets the items of a [GridLayoutManager] grid: outer offsets around the grid and
 * spacing between the cells, spread evenly over the cells. Values are in dp.
 */
class GridSpaceItemDecoration(
    private val startOffset: Int = 0,
    private val topOffset: Int = 0,
    private val endOffset: Int = 0,
    private val bottomOffset: Int = 0,
    private val horizontalSpacing: Int = 0,
    private val verticalSpacing: Int = 0
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The base call clears outRect, so the early returns below leave every offset at zero.
        super.getItemOffsets(outRect, view, parent, state)
        val layoutManager = (parent.layoutManager as? GridLayoutManager)
            ?: return
        // An empty adapter returns here, which also keeps rowCount from being zero in the division
        // below.
        val itemCount = parent.adapter?.itemCount?.takeIf { it > 0 } ?: return
        val spanCount = layoutManager.spanCount

        // Get the item position.
        val itemPosition = parent.getChildLayoutPosition(view)

        // Check the layout direction.
        val isRTL = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) ==
            View.LAYOUT_DIRECTION_RTL

        // Calculate the spacing share of each cell.
        val horizontalAllSpacing = startOffset + endOffset +
            (horizontalSpacing * (spanCount - 1))
        // Integer division; a column's start plus end equals this share only when the total
        // divides evenly by spanCount.
        val itemWidth = horizontalAllSpacing / spanCount

        // Rows round up, so 7 items in 3 spans give 3 rows.
        val rowCount = if (itemCount % spanCount == 0) itemCount / spanCount
        else (itemCount / spanCount) + 1
        val verticalAllSpacing = topOffset + bottomOffset +
            (verticalSpacing * (rowCount - 1))
        val itemHeight = verticalAllSpacing / rowCount

        // Calculate rectangle on each cell.
        var startRect = calculateStart(itemPosition, spanCount, itemWidth)
        var endRect = calculateEnd(itemPosition, spanCount, itemWidth)

        val topRect = calculateTop(itemPosition, spanCount, itemHeight)
        val bottomRect = calculateBottom(itemPosition, spanCount, itemHeight, rowCount)

        // If RTL order, calculate rectangle in opposite direction.
        if (isRTL) {
            // outRect left and right are physical sides, so in right-to-left layouts the start
            // value goes right and the end value goes left. The direction comes from the default
            // locale, not from the view.
            val temp = startRect
            startRect = endRect
            endRect = temp
        }

        val context = parent.context
        outRect.set(
            context.dpToPx(startRect),
            context.dpToPx(topRect),
            context.dpToPx(endRect),
            context.dpToPx(bottomRect)
        )
    }

    private fun calculateStart(itemPosition: Int, spanCount: Int, itemWidth: Int): Int {
        return calculateOffset(startOffset, itemPosition % spanCount, horizontalSpacing - itemWidth)
    }

    private fun calculateEnd(itemPosition: Int, spanCount: Int, itemWidth: Int): Int {
        return calculateOffset(
            endOffset,
            spanCount - (itemPosition % spanCount) - 1,
            horizontalSpacing - itemWidth
        )
    }

    private fun calculateTop(itemPosition: Int, spanCount: Int, itemHeight: Int): Int {
        return calculateOffset(topOffset, itemPosition / spanCount, verticalSpacing - itemHeight)
    }

    private fun calculateBottom(
        itemPosition: Int,
        spanCount: Int,
        itemHeight: Int,
        rowCount: Int
    ): Int {
        return calculateOffset(
            bottomOffset,
            rowCount - (itemPosition / spanCount) - 1,
            verticalSpacing - itemHeight
        )
    }

    private fun calculateOffset(itemOuterSize: Int, position: Int, itemInnerSize: Int): Int {
        // Each step in index moves the offset by the inner size, which is negative when the share
        // exceeds the spacing. Example: start and end offsets of 12, spacing 6 and 3 spans give a
        // share of 12 and an inner size of -6. The columns then get start 12, 6, 0 and end 0, 6,
        // 12, which leaves 6 between neighbours and 12 per cell.
        return itemOuterSize + (position * itemInnerSize)
    }
}
