/*
 * Shows the page as a one-based index over the total, writing it into the binding kept from the
 * last getView call.
 */
package cn.velmeria.imagepreview.indicator

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup

import cn.velmeria.lmkit.extend.layoutInflater
import cn.velmeria.imagepreview.databinding.DefaultLoadIndicatorBinding

/**
 * 默认图片指示器实现
 */
class DefaultShowIndicator : AbsShowIndicator() {

    private var binding: DefaultLoadIndicatorBinding? = null

    override fun getView(parent: ViewGroup): View =
        DefaultLoadIndicatorBinding.inflate(parent.context.layoutInflater)
            .apply { binding = this }.root

    @SuppressLint("SetTextI18n")
    override fun onChangePage(position: Int) {
        val index = position + 1
        // If the page lies past the known total, the total grows to match; for example, total 3
        // and position 4 give 5/5.
        if (index > getTotal()) {
            setTotal(index)
        }
        binding?.textView?.text = "$index/${getTotal()}"
    }
}
