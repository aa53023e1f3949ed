/*
 * Keeps SmartTabLayoutV2 tab styling in step with a ViewPager2, both from swipes and from
 * setCurrentPage calls. Both paths go through scrollToTab, which styles the new tab against the
 * previous one and then records the new position. detach removes the registered callback.
 */
package profile

import androidx.viewpager2.widget.ViewPager2
import com.ogaclejapan.smarttablayout.SmartTabLayoutV2
import app.device.TabStyleHelper

class SmartTabLayoutWrapperV2(
        private val viewPager: ViewPager2,
        private val tabLayout: SmartTabLayoutV2,
        private val offsetStart: Float,
        private val offsetEnd: Float
) {
    private var selectedPage = -1

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            if (selectedPage == position) return
            scrollToTab(position)
        }
    }

    init {
        viewPager.registerOnPageChangeCallback(pageChangeCallback)
    }

    fun detach() {
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    fun setCurrentPage(i: Int, smoothScroll: Boolean = false) {
        viewPager.setCurrentItem(i, smoothScroll)

        // If the page callback has already handled this position, selectedPage equals i and the
        // style is not applied twice.
        if (selectedPage != i) {
            scrollToTab(i)
        }
    }

    private fun scrollToTab(position: Int) {
        TabStyleHelper.setTabTextStyleV2(tabLayout, position, selectedPage, offsetStart, offsetEnd)
        selectedPage = position
    }
}
