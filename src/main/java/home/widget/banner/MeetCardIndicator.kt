/*
 * Draws a vertical column of indicator views, one per banner page, and marks the current one.
 * setIndicatorCount rebuilds the column by inflating one indicator layout per index into a new
 * LinearLayout that replaces every child view, then selects index 0. setCurrentIndicator disables
 * the selected view and enables all the others, so the layout's enabled and disabled looks tell
 * them apart.
 */
package home.widget.banner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import cn.velmeria.pengpeng.R

import com.ruffian.library.widget.RFrameLayout
import com.ruffian.library.widget.RView

/**
 * banner指示器
 *
 */
class MeetCardIndicator : RFrameLayout {

    private var currentIndex = 0
    /**
     * Starts at 1 and changes only when setIndicatorCount gets a count above 1.
     */
    private var indicatorCount = 1
    private val indicatorViews = ArrayList<RView>()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    private fun rebuildIndicators() {
        indicatorViews.clear()
        val linearLayout = LinearLayout(context)
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        linearLayout.orientation = LinearLayout.VERTICAL
        linearLayout.layoutParams = params
        for (index in 0 until indicatorCount) {
            addIndicator(index, linearLayout)
        }
        removeAllViews()
        addView(linearLayout)
    }

    private fun addIndicator(index: Int, linearLayout: LinearLayout) {
        View.inflate(context, R.layout.view_meet_card_indicator, linearLayout)
        // Assumes each inflate adds exactly one child, an RView root, so the child at index is the
        // one just inflated.
        val rView = linearLayout.getChildAt(index) as RView
        // The tag holds the index that onIndicatorClick reads back.
        rView.tag = index
        indicatorViews.add(rView)
        rView.setOnClickListener(::onIndicatorClick)
    }

    private fun onIndicatorClick(view: View) {
        val i = view.tag as Int
        if (i != currentIndex) {
        }
    }

    fun setOnIndicatorClickListener(listener: OnIndicatorClickListener) {
    }

    fun setCurrentIndicator(index: Int) {
        // Indexes outside the built indicators are ignored and change nothing.
        if (index >= 0 && index < indicatorViews.size) {
            currentIndex = index
            for (i in indicatorViews.indices) {
                indicatorViews[i].isEnabled = i != index
            }
        }
    }

    fun setIndicatorCount(count: Int) {
        // A count of 0 or 1 only removes the views; indicatorViews, indicatorCount and
        // currentIndex keep their old values.
        if (count <= 1) {
            removeAllViews()
            return
        }
        indicatorCount = count
        rebuildIndicators()
        setCurrentIndicator(0)
    }

    interface OnIndicatorClickListener
}
