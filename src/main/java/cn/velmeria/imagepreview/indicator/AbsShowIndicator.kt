/*
 * Base for page indicators: bind registers a page listener on a ViewPager and sends each selected
 * position to onChangePage, and subclasses read the total that setTotal stores.
 */
package cn.velmeria.imagepreview.indicator

import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.ViewPager

/**
 * 图片查看界面指示器接口实现
 */
abstract class AbsShowIndicator {

    /**
     * 图片总个数
     */
    private var total: Int = 0

    /**
     * 绑定ViewPager
     */
    fun bind(viewPager: ViewPager) {
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                onChangePage(position)
            }
        })
        // Reports the current page once right away, because the listener only fires on later page
        // changes.
        onChangePage(viewPager.currentItem)
    }


    /**
     * 创建视图
     */
    abstract fun getView(parent: ViewGroup): View

    /**
     * 页面选中
     *
     * @param position 当前位置
     */
    abstract fun onChangePage(position: Int)

    /**
     * 设置图片总个数
     */
    fun setTotal(total: Int): AbsShowIndicator = apply {
        this.total = total
    }

    /**
     * 获取图片总个数
     */
    protected fun getTotal(): Int = total

}
