/*
 * Hosts a title bar with a return icon, a title, a more icon and a red dot beside the more icon.
 * Visibility setters switch between VISIBLE and GONE, and every setter returns the layout for
 * chaining. Click listeners passed in are wrapped in OnSingleClickListener subclasses, whose
 * onSingleClick passes the clicked view on to the caller's listener.
 */
package family.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import cn.velmeria.lmkit.extend.layoutInflater
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.pengpeng.databinding.LayoutFamilyTitleBarBinding

class FamilyTitleBarLayout : FrameLayout {
    private val binding: LayoutFamilyTitleBarBinding = LayoutFamilyTitleBarBinding.inflate(context.layoutInflater)

    constructor(context: Context) : super(context) {
        addView(binding.root, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addView(binding.root, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    fun setMoreRedDotVisible(visible: Boolean): FamilyTitleBarLayout {
        binding.moreRedDotView.visibility = if (visible) VISIBLE else GONE
        return this
    }

    fun setTitleVisible(visible: Boolean): FamilyTitleBarLayout {
        binding.titleTv.visibility = if (visible) VISIBLE else GONE
        return this
    }

    fun setOnMoreClickListener(listener: View.OnClickListener): FamilyTitleBarLayout {
        // Each call replaces the more icon's earlier listener, so listeners never stack.
        binding.moreIv.setOnClickListener(MoreClickListener(listener))
        return this
    }

    fun setOnReturnClickListener(listener: View.OnClickListener): FamilyTitleBarLayout {
        binding.returnIv.setOnClickListener(ReturnClickListener(listener))
        return this
    }

    /**
     * MoreClickListener and ReturnClickListener forward in the same way; they differ only in the
     * icon each is attached to.
     */
    class MoreClickListener(private val listener: View.OnClickListener) :
        OnSingleClickListener() {
        override fun onSingleClick(view: View?) {
            listener.onClick(view)
        }
    }

    class ReturnClickListener(private val listener: View.OnClickListener) :
        OnSingleClickListener() {
        override fun onSingleClick(view: View?) {
            listener.onClick(view)
        }
    }
}
