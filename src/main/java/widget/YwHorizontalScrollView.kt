package widget

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

/**
 * A HorizontalScrollView that reports its scroll position (offset, whole range and visible extent)
 * to a listener, for a custom scroll bar.
 */
class YwHorizontalScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    interface ScrollListener {
        fun onScrollChanged(offset: Int, range: Int, extent: Int)
    }

    private var listener: ScrollListener? = null

    fun setListener(listener: ScrollListener?) {
        this.listener = listener
    }

    /** The page holding this view became the shown one: its scroll bar is drawn for it. */
    fun onPageSelected() {
        notifyScroll()
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        notifyScroll()
    }

    private fun notifyScroll() {
        listener?.onScrollChanged(
            computeHorizontalScrollOffset(),
            computeHorizontalScrollRange(),
            computeHorizontalScrollExtent()
        )
    }
}
