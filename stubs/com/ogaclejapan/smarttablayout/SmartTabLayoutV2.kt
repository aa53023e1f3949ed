// Stand-in for SmartTabLayoutV2, the ViewPager2 form of SmartTabLayout (com.ogaclejapan.smarttablayout), which the
// served library (2.0.0, ViewPager only) does not have: a scrolling row of tabs, one per page of a ViewPager2, with
// an underline that follows the pager; a tap selects the tab's page. Titles come from tabTitleProvider; each tab is
// a TextView, or the layout named by app:stl_customTabTextLayoutId (text in app:stl_customTabTextViewId).
package com.ogaclejapan.smarttablayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

open class SmartTabLayoutV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : HorizontalScrollView(context, attrs, defStyle) {

    fun interface OnTabClickListener {
        fun onTabClicked(position: Int)
    }

    var tabTitleProvider: ((Int) -> CharSequence?)? = null
    var onTabClickListener: OnTabClickListener? = null

    private val tabStrip = TabStrip(context)
    private var viewPager: ViewPager2? = null
    private var observedAdapter: RecyclerView.Adapter<*>? = null
    private val customTabLayoutId: Int
    private val customTabTextViewId: Int
    private val tabPadding = (16 * resources.displayMetrics.density).toInt()

    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            tabStrip.onViewPagerPageChanged(position, positionOffset)
            scrollToTab(position, positionOffset)
        }

        override fun onPageSelected(position: Int) {
            for (i in 0 until tabStrip.childCount) {
                tabStrip.getChildAt(i).isSelected = i == position
            }
        }
    }

    private val adapterObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = populateTabStrip()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = populateTabStrip()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = populateTabStrip()
    }

    init {
        isHorizontalScrollBarEnabled = false
        isFillViewport = true
        // Only the two custom-tab attributes are read. SmartTabLayout's stl_ styling attributes
        // for the indicator, dividers and tab text are ignored, so the underline always uses
        // TabStrip's fixed colour and 2dp thickness.
        customTabLayoutId = attrs?.getAttributeResourceValue(NS, "stl_customTabTextLayoutId", 0) ?: 0
        customTabTextViewId = attrs?.getAttributeResourceValue(NS, "stl_customTabTextViewId", 0) ?: 0
        addView(tabStrip, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setViewPager(viewPager: ViewPager2?) {
        this.viewPager?.unregisterOnPageChangeCallback(pageCallback)
        observedAdapter?.unregisterAdapterDataObserver(adapterObserver)
        this.viewPager = viewPager
        observedAdapter = viewPager?.adapter
        tabStrip.removeAllViews()
        if (viewPager != null) {
            viewPager.registerOnPageChangeCallback(pageCallback)
            observedAdapter?.registerAdapterDataObserver(adapterObserver)
            populateTabStrip()
        }
    }

    fun getTabAt(position: Int): View? = tabStrip.getChildAt(position)

    /**
     * Titles come only from tabTitleProvider, whereas SmartTabLayout for ViewPager takes them from
     * the adapter's page titles; with no provider, every tab gets a null title.
     */
    private fun populateTabStrip() {
        val pager = viewPager ?: return
        tabStrip.removeAllViews()
        val count = pager.adapter?.itemCount ?: 0
        for (i in 0 until count) {
            val title = tabTitleProvider?.invoke(i)
            val tab = createTab(title)
            tab.setOnClickListener {
                onTabClickListener?.onTabClicked(i)
                pager.currentItem = i
            }
            tab.isSelected = i == pager.currentItem
            tabStrip.addView(tab, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        }
    }

    private fun createTab(title: CharSequence?): View {
        if (customTabLayoutId != 0) {
            val view = LayoutInflater.from(context).inflate(customTabLayoutId, tabStrip, false)
            (if (customTabTextViewId != 0) view.findViewById<TextView>(customTabTextViewId) else view as? TextView)
                ?.text = title
            return view
        }
        return TextView(context).apply {
            gravity = Gravity.CENTER
            text = title
            setPadding(tabPadding, 0, tabPadding, 0)
        }
    }

    private fun scrollToTab(position: Int, offset: Float) {
        val tab = tabStrip.getChildAt(position) ?: return
        val next = tabStrip.getChildAt(position + 1)
        val extra = if (next != null) ((tab.width + next.width) / 2f * offset).toInt() else 0
        scrollTo(tab.left + tab.width / 2 - width / 2 + extra, 0)
    }

    private class TabStrip(context: Context) : LinearLayout(context) {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0x33, 0xb5, 0xe5) }
        private val thickness = 2 * resources.displayMetrics.density
        private var selectedPosition = 0
        private var selectionOffset = 0f

        init {
            setWillNotDraw(false)
        }

        fun onViewPagerPageChanged(position: Int, positionOffset: Float) {
            selectedPosition = position
            selectionOffset = positionOffset
            invalidate()
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            val tab = getChildAt(selectedPosition) ?: return
            var left = tab.left.toFloat()
            var right = tab.right.toFloat()
            val next = getChildAt(selectedPosition + 1)
            if (selectionOffset > 0f && next != null) {
                left += (next.left - left) * selectionOffset
                right += (next.right - right) * selectionOffset
            }
            canvas.drawRect(left, height - thickness, right, height.toFloat(), paint)
        }
    }

    private companion object {
        const val NS = "http://schemas.android.com/apk/res-auto"
    }
}
