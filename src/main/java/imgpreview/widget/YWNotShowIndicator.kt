/*
 * Supplies an indicator that shows only an empty View and leaves it unchanged on page changes.
 */
package imgpreview.widget

import android.view.View
import android.view.ViewGroup
import cn.velmeria.imagepreview.indicator.AbsShowIndicator

/**
 * 不显示指示器
 **/
class YWNotShowIndicator : AbsShowIndicator() {
    override fun getView(parent: ViewGroup): View = View(parent.context)

    override fun onChangePage(position: Int) {

    }
}
