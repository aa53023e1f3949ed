/*
 * Lays out its visible children as a horizontal stack in which each child is shifted by itemOffset
 * from the next, so they overlap like fanned cards. onMeasure sizes the group to the widest child
 * plus one offset per extra child, and onLayout uses those measured sizes to center the stack.
 * Both skip GONE children. The first child sits rightmost and the last child leftmost.
 */
package game.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import kotlin.math.max

class CenteredOverlapLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Step between the left edges of neighbouring children, 36dp by default; the itemOffset
     * attribute read in init overrides it.
     */
    private var itemOffset = ViewHelper.dp2px(context, 36f)

    init {
        context.obtainStyledAttributes(attrs, R.styleable.CenteredOverlapLayout).also {
            itemOffset = it.getDimensionPixelSize(R.styleable.CenteredOverlapLayout_itemOffset, itemOffset)
        }.recycle()
    }

    /**
     * Yields children by index lazily, so childCount is read only when the sequence is consumed.
     */
    private fun children(): Sequence<View> = sequence {
        repeat(childCount) {
            yield(getChildAt(it))
        }
    }

    /**
     * Only MarginLayoutParams pass, because onMeasure measures with margins; ViewGroup converts
     * any other params through generateLayoutParams(p).
     */
    override fun checkLayoutParams(p: LayoutParams?): Boolean {
        return p is MarginLayoutParams
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        return MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT)
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val children = children().filter { it.visibility != GONE }.toList()
        if (children.isEmpty()) return
        val widths = children.maxOf { it.measuredWidth }
        // Uses the widest child, matching the width from onMeasure. Example: three children 100px
        // wide with a 36px offset span 100 + 36 * 2 = 172px.
        val measuredWidth = widths + itemOffset * (children.size - 1)

        // Center the overlapping stack horizontally inside the padding
        val l = paddingLeft + (width - paddingLeft - paddingRight - measuredWidth).coerceAtLeast(0) / 2

        for ((index, child) in children.withIndex()) {
            // Offsets run backwards. With three children, index 0 gets dx 72, index 1 gets 36 and
            // index 2 gets 0, so the last child is leftmost and, being drawn last in default
            // order, sits on top.
            val dx = itemOffset * (children.size - index - 1)
            val cl = l + dx
            val cr = cl + child.measuredWidth

            // Each child is centered on its own height; the value is not clamped, so a child
            // taller than the space starts above paddingTop.
            val ctop = paddingTop + (height - paddingTop - paddingBottom - child.measuredHeight) / 2
            child.layout(cl, ctop, cr, ctop + child.measuredHeight)
        }
    }

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams {
        return MarginLayoutParams(p)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val children = children().filter { it.visibility != GONE }.toList()
        var maxWidth = 0
        var maxHeight = 0
        for (child in children) {
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            maxWidth = max(maxWidth, child.measuredWidth)
            maxHeight = max(maxHeight, child.measuredHeight)
        }

        // With no visible children only padding is requested; otherwise the width equals the span
        // that onLayout centers, plus padding.
        val w = if (children.isEmpty()) paddingLeft + paddingRight else paddingLeft + paddingRight + maxWidth + (itemOffset) * (children.size - 1)
        val h = paddingTop + paddingBottom + maxHeight

        // resolveSize caps the wanted size at an AT_MOST limit and takes an EXACTLY size as given.
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec))
    }

}
