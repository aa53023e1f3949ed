/*
 * Draws solid-colour grid dividers: a line above first-row cells, one on the end side of every
 * cell except the last column, and one below every cell. getItemOffsets reserves dividerSize
 * pixels for each line, and onDraw paints the ColorDrawable into those strips using the same row
 * and column tests. Both return early when the layout manager is not a grid, and both mirror the
 * end side through RtlUtils.isRTL().
 */
package vip

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.lmkit.utils.RtlUtils
import kotlin.math.roundToInt

class PrevilegeItemDecoration(
    private val dividerSize: Int,
    color: Int,
) : RecyclerView.ItemDecoration() {
    /**
     * One drawable is shared by all draw calls, and its bounds are reset before each draw.
     */
    private val divider = ColorDrawable(color)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The adapter position drives the row and column tests; dividerSize goes into outRect
        // unconverted, so it is in pixels.
        val position = parent.getChildAdapterPosition(view)
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount
            ?: return

        // 首行顶部绘制横向分割线
        val top = if (position < spanCount) dividerSize else 0

        // 除了两侧外，绘制纵向分割线
        val end = if (position % spanCount != spanCount - 1) dividerSize else 0

        // 底部绘制横向分割线
        val bottom = dividerSize

        // With spanCount 3, columns 0 and 1 get an end offset and column 2 gets none. In RTL the
        // end offset goes on the physical left.
        if (RtlUtils.isRTL()) {
            outRect.set(end, top, 0, bottom)
        } else {
            outRect.set(0, top, end, bottom)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount
            ?: return

        // Only attached children are visited, so dividers are drawn just for the cells currently
        // laid out.
        parent.children.forEach { child ->
            val position = parent.getChildAdapterPosition(child)
            // 顶部横向分割线
            if (position < spanCount) {
                drawTopDivider(c, parent, child)
            }
            // 除了两侧外，绘制纵向分割线
            if (position % spanCount != spanCount - 1) {
                drawEndDivider(c, parent, child)
            }
            // 底部绘制横向分割线
            drawBottomDivider(c, parent, child)
        }
    }

    private fun drawTopDivider(c: Canvas, parent: RecyclerView, child: View) {
        // save and restore bracket the clip so it does not carry over to later drawing on the
        // canvas.
        c.save()
        clipToPadding(c, parent)
        val bounds = getItemBounds(parent, child)
        // Decorated bounds include the offsets set in getItemOffsets, so the top dividerSize strip
        // is the reserved space; adding translationY keeps the line with an animating item.
        val top = bounds.top + child.translationY.roundToInt()
        val bottom = top + dividerSize
        divider.setBounds(bounds.left, top, bounds.right, bottom)
        divider.draw(c)
        c.restore()
    }

    private fun drawEndDivider(c: Canvas, parent: RecyclerView, child: View) {
        c.save()
        clipToPadding(c, parent)

        val bounds = getItemBounds(parent, child)

        // In right-to-left layouts the end offset sits on the physical left, so the strip runs
        // from the left edge inward.
        if (RtlUtils.isRTL()) {
            val start = bounds.left + child.translationX.roundToInt()
            val end = start + dividerSize
            divider.setBounds(start, bounds.top, end, bounds.bottom)
        } else {
            val end = bounds.right + child.translationX.roundToInt()
            val start = end - dividerSize
            divider.setBounds(start, bounds.top, end, bounds.bottom)
        }
        divider.draw(c)
        c.restore()
    }

    private fun drawBottomDivider(c: Canvas, parent: RecyclerView, child: View) {
        c.save()
        clipToPadding(c, parent)
        val bounds = getItemBounds(parent, child)
        val bottom = bounds.bottom + child.translationY.roundToInt()
        val top = bottom - dividerSize
        divider.setBounds(bounds.left, top, bounds.right, bottom)
        divider.draw(c)
        c.restore()
    }

    private fun clipToPadding(c: Canvas, parent: RecyclerView) {
        // Clips only when the list clips to padding, so that dividers do not paint over the
        // padding area.
        if (parent.clipToPadding) {
            c.clipRect(
                parent.paddingLeft,
                parent.paddingTop,
                parent.width - parent.paddingRight,
                parent.height - parent.paddingBottom
            )
        }
    }

    private fun getItemBounds(parent: RecyclerView, child: View): Rect {
        val bounds = Rect()
        // The bounds cover the child plus its margins and its decoration offsets.
        parent.getDecoratedBoundsWithMargins(child, bounds)
        return bounds
    }
}
