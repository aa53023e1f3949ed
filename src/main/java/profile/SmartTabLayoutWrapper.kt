/*
 * Restyles SmartTabLayout tab text each time the ViewPager selects a different page, passing
 * TabStyleHelper the new position, the previous one and the two offsets.
 */
package profile

import androidx.viewpager.widget.ViewPager
import com.ogaclejapan.smarttablayout.SmartTabLayout
import app.device.TabStyleHelper

class SmartTabLayoutWrapper(
        private val viewPager: ViewPager,
        private val tabLayout: SmartTabLayout,
        private val offsetStart: Float,
        private val offsetEnd: Float
) {
    /**
     * Starts at -1, so the first selection reports -1 as the previous tab.
     */
    private var selectedPage = -1

    init {
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                if (selectedPage != position) {
                    TabStyleHelper.setTabTextStyle(tabLayout, position, selectedPage, offsetStart, offsetEnd)
                    selectedPage = position
                }
            }
        })
    }
}
