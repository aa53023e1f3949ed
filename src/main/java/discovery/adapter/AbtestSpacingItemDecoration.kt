/*
 * Gives staggered-grid items their spacing. Left-column items get rightGap on their right side,
 * and every item gets gap below it. The first topRowCount adapter positions also get gap above.
 */
package discovery.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * 瀑布流 A/B 测试间距处理
 */
class AbtestSpacingItemDecoration(
    private val topRowCount: Int,
    private val rightGap: Int,
    private val gap: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The cast requires a StaggeredGridLayoutManager; layout params from any other layout
        // manager throw ClassCastException here.
        val spanIndex = (view.layoutParams as StaggeredGridLayoutManager.LayoutParams).spanIndex

        // 设置间距
        if (spanIndex == 0) {        // 左列
            outRect.right = rightGap
            outRect.left = 0
        } else {                            // 右列
            outRect.left = 0
            outRect.right = 0
        }
        outRect.bottom = gap
        if (parent.getChildAdapterPosition(view) < topRowCount) {   // 顶部
            outRect.top = gap
        }
    }
}
