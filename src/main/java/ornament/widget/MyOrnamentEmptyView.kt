/*
 * Inflates an empty-state layout that fills the frame, and lets callers show the whole view or
 * remove it from layout.
 */
package ornament.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.view.LayoutInflater
import cn.velmeria.pengpeng.databinding.LayoutMyOrnamentEmptyBinding

class MyOrnamentEmptyView : FrameLayout {

    private val binding: LayoutMyOrnamentEmptyBinding

    /**
     * The binding is inflated without a parent, so the size comes from addView, which fills the
     * frame in both directions.
     */
    constructor(context: Context) : super(context) {
        binding = LayoutMyOrnamentEmptyBinding.inflate(LayoutInflater.from(context))
        addView(binding.root, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = LayoutMyOrnamentEmptyBinding.inflate(LayoutInflater.from(context))
        addView(binding.root, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    /**
     * true shows the view; false uses GONE rather than INVISIBLE, so the hidden view takes no
     * space in its parent.
     */
    fun showEmpty(show: Boolean) {
        visibility = when (show) {
            true -> VISIBLE
            false -> GONE
        }
    }
}
