/*
 * Adds spacing around RecyclerView items. getItemOffsets finds the child's adapter position and
 * picks the helper that matches the layout manager type. That helper writes pixel insets into
 * outRect based on scroll direction, the edge flag and the first-item flag. The grid and staggered
 * helpers split one spacing value across the spans so that two neighbouring cells add up to the
 * full gap.
 */
package cn.velmeria.lmkit.widget.itemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * 支持 [androidx.recyclerview.widget.GridLayoutManager]、[androidx.recyclerview.widget.LinearLayoutManager]、
 * [androidx.recyclerview.widget.StaggeredGridLayoutManager] 的 item 间距。
 */
class CommonItemDecoration : RecyclerView.ItemDecoration {
    private var mAdapter: RecyclerView.Adapter<*>

    /**
     * 是否在边缘也留出间距。
     */
    private var mIncludeEdge = true

    /**
     * 是否给第一个item的顶部（横向滚动时为左侧）留出间距。
     */
    private var mIncludeFirstItemTop = true

    /**
     * item 间距，单位像素。
     */
    private val mSpace: Int

    /**
     * @param space        间距。
     * @param includeEdge  是否在边缘留出间距。
     * @param adapter      列表的 adapter。
     */
    constructor(space: Int, includeEdge: Boolean, adapter: RecyclerView.Adapter<*>) {
        // Edge spacing is the caller's choice here, and the first item of a linear list always
        // gets a leading gap.
        mSpace = space
        mAdapter = adapter
        mIncludeEdge = includeEdge
        mIncludeFirstItemTop = true
    }

    /**
     * 边缘也留出间距。
     *
     * @param space   间距。
     * @param adapter 列表的 adapter。
     */
    constructor(space: Int, adapter: RecyclerView.Adapter<*>) {
        // This constructor leaves mIncludeFirstItemTop at its initial value of true.
        mSpace = space
        mAdapter = adapter
        mIncludeEdge = true
    }

    /**
     * 边缘不留间距。
     *
     * @param space          间距。
     * @param adapter        列表的 adapter。
     * @param includeTopItem true 时第一个item顶部也留出间距
     */
    constructor(space: Int, adapter: RecyclerView.Adapter<*>, includeTopItem: Boolean) {
        // Edge spacing is off here, and the last argument only decides the leading gap of position
        // 0 in linear lists.
        mSpace = space
        mAdapter = adapter
        mIncludeEdge = false
        mIncludeFirstItemTop = includeTopItem
    }

    // GridLayoutManager 的间距
    private fun getGridRect(gridLayoutManager: GridLayoutManager, outRect: Rect, view: View,
                            position: Int, includeEdge: Boolean, itemSpacingPx: Int): Rect {
        // This guard comes before the casts below, which would throw on layout params of another
        // type.
        if (view.layoutParams !is GridLayoutManager.LayoutParams) {
            return outRect
        }
        if (gridLayoutManager.canScrollVertically()) {
            val lp = view.layoutParams as GridLayoutManager.LayoutParams
            val spanIndex = lp.spanIndex
            // 列数
            val spanSize = gridLayoutManager.spanCount
            // With edges, span i gets left = space - i*space/n and right = (i+1)*space/n. For
            // example, with space 30 and 3 columns, spans 0, 1 and 2 get (30,10), (20,20) and
            // (10,30). Each inner gap is then 30, and every cell loses 40 px of width, so the
            // columns stay equal. Integer division can lose a pixel when space is not divisible by
            // n.
            if (includeEdge) {
                outRect.left = itemSpacingPx - spanIndex * itemSpacingPx / spanSize
                outRect.right = (spanIndex + 1) * itemSpacingPx / spanSize
                // Positions below spanCount count as the first row and get a top gap; every row
                // gets a bottom gap.
                if (position < spanSize) { //第一行
                    outRect.top = itemSpacingPx
                }
                outRect.bottom = itemSpacingPx
            } else {
                // Without edges the outer sides are 0. With space 30 and 3 columns the spans get
                // (0,20), (10,10) and (20,0), so the inner gaps are still 30 and each cell loses
                // 20 px.
                outRect.left = spanIndex * itemSpacingPx / spanSize
                outRect.right = itemSpacingPx - (spanIndex + 1) * itemSpacingPx / spanSize
                // Only rows after the first get a top gap, so no space appears above the list.
                if (position >= spanSize) {
                    outRect.top = itemSpacingPx
                }
            }
        } else if (gridLayoutManager.canScrollHorizontally()) {
            val lp = view.layoutParams as GridLayoutManager.LayoutParams
            val spanIndex = lp.spanIndex
            // 行数
            val spanSize = gridLayoutManager.spanCount
            // The split matches the vertical case, turned on its side: spans are rows, so the
            // shares go to top and bottom, and the first column gets a left gap.
            if (includeEdge) {
                outRect.top = itemSpacingPx - spanIndex * itemSpacingPx / spanSize
                outRect.bottom = (spanIndex + 1) * itemSpacingPx / spanSize
                if (position < spanSize) { //第一列
                    outRect.left = itemSpacingPx
                }
                outRect.right = itemSpacingPx
            } else {
                outRect.top = spanIndex * itemSpacingPx / spanSize
                outRect.bottom = itemSpacingPx - (spanIndex + 1) * itemSpacingPx / spanSize
                if (position >= spanSize) {
                    outRect.left = itemSpacingPx
                }
            }
        }
        return outRect
    }

    // LinearLayoutManager 的间距
    private fun getLineRect(linearLayoutManager: LinearLayoutManager, outRect: Rect, position: Int,
                            includeEdge: Boolean, itemSpacingPx: Int): Rect {
        // Vertical lists put the gap below each item, and edges add equal left and right insets.
        if (linearLayoutManager.canScrollVertically()) {
            if (includeEdge) {
                outRect.left = itemSpacingPx
                outRect.right = itemSpacingPx
            }
            outRect.bottom = itemSpacingPx
            // Position 0 gets a top gap only while mIncludeFirstItemTop is true; every other item
            // has its top set to 0.
            if (mIncludeFirstItemTop && position == 0) { //第一个
                outRect.top = itemSpacingPx
            } else {
                outRect.top = 0
            }
        } else if (linearLayoutManager.canScrollHorizontally()) {
            // Horizontal lists mirror this: the gap goes to the right of each item, and only
            // position 0 may get a left gap.
            if (includeEdge) {
                outRect.top = itemSpacingPx
                outRect.bottom = itemSpacingPx
            }
            outRect.right = itemSpacingPx
            if (mIncludeFirstItemTop && position == 0) { //第一个
                outRect.left = itemSpacingPx
            } else {
                outRect.left = 0
            }
        }
        return outRect
    }

    // StaggeredGridLayoutManager 的间距
    private fun getStagRect(staggeredGridLayoutManager: StaggeredGridLayoutManager, outRect: Rect, view: View,
                            position: Int, includeEdge: Boolean, itemSpacingPx: Int): Rect {
        // The guard and span arithmetic match getGridRect, but spanIndex here is the lane the item
        // was actually placed in.
        if (view.layoutParams !is StaggeredGridLayoutManager.LayoutParams) {
            return outRect
        }
        if (staggeredGridLayoutManager.canScrollVertically()) {
            val lp = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
            val spanIndex = lp.spanIndex
            // 列数
            val spanSize = staggeredGridLayoutManager.spanCount
            if (includeEdge) {
                outRect.left = itemSpacingPx - spanIndex * itemSpacingPx / spanSize
                outRect.right = (spanIndex + 1) * itemSpacingPx / spanSize
                if (position < spanSize) { //第一行
                    outRect.top = itemSpacingPx
                }
                outRect.bottom = itemSpacingPx
            } else {
                outRect.left = spanIndex * itemSpacingPx / spanSize
                outRect.right = itemSpacingPx - (spanIndex + 1) * itemSpacingPx / spanSize
                if (position >= spanSize) {
                    outRect.top = itemSpacingPx
                }
            }
        } else if (staggeredGridLayoutManager.canScrollHorizontally()) {
            val lp = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
            val spanIndex = lp.spanIndex
            // 行数
            val spanSize = staggeredGridLayoutManager.spanCount
            if (includeEdge) {
                outRect.top = itemSpacingPx - spanIndex * itemSpacingPx / spanSize
                outRect.bottom = (spanIndex + 1) * itemSpacingPx / spanSize
                if (position < spanSize) { //第一列
                    outRect.left = itemSpacingPx
                }
                outRect.right = itemSpacingPx
            } else {
                outRect.top = spanIndex * itemSpacingPx / spanSize
                outRect.bottom = itemSpacingPx - (spanIndex + 1) * itemSpacingPx / spanSize
                if (position >= spanSize) {
                    outRect.left = itemSpacingPx
                }
            }
        }
        return outRect
    }

    /**
     * @param outRect       item 的偏移量
     * @param view          recyclerview 中的 view
     * @param parent        recyclerview
     * @param state         recyclerview 的状态
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)

        // view 不在 adapter 中时不处理
        if (position < 0) {
            // Views with no adapter position report -1 and get no offsets.
            return
        }
        val layoutManager = parent.layoutManager
        // GridLayoutManager extends LinearLayoutManager, so it must be tested before the linear
        // branch, or grids would get list spacing. Any other layout manager gets no offsets.
        if (layoutManager is StaggeredGridLayoutManager) {
            getStagRect(layoutManager, outRect, view, position, mIncludeEdge, mSpace)
        } else if (layoutManager is GridLayoutManager) {
            getGridRect(layoutManager, outRect, view, position, mIncludeEdge, mSpace)
        } else if (layoutManager is LinearLayoutManager) {
            getLineRect(layoutManager, outRect, position, mIncludeEdge, mSpace)
        }
    }

    /**
     * 动态修改adapter
     *
     * @param adapter
     */
    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        mAdapter = adapter
    }
}
