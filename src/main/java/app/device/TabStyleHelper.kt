/*
 * Adjusts the custom views inside tabs of SmartTabLayout and SmartTabLayoutV2: it shows or hides a
 * badge, and it restyles the text of the two tabs in a selection change. Each method finds the tab
 * by index and then the child view by id. It does nothing when either lookup returns null. The V2
 * methods repeat the same logic for the second layout type, so both copies must be edited together
 * to stay alike.
 */
package app.device

import android.graphics.Typeface
import android.view.View
import android.widget.TextView

import cn.velmeria.pengpeng.R

import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.ogaclejapan.smarttablayout.SmartTabLayoutV2

object TabStyleHelper {
    @JvmStatic
    fun setBadgeVisible(
        tabLayout: SmartTabLayout?,
        index: Int,
        visible: Boolean
    ) {
        // The badge is hidden with GONE, so it takes no layout space; a null layout, a missing tab
        // or a missing badge view is ignored.
        tabLayout?.getTabAt(index)?.let { tab ->
            tab.findViewById<View>(R.id.badge)?.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    @JvmStatic
    fun setBadgeVisibleV2(
        tabLayout: SmartTabLayoutV2?,
        index: Int,
        visible: Boolean
    ) {
        tabLayout?.getTabAt(index)?.let { tab ->
            tab.findViewById<View>(R.id.badge)?.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    @JvmStatic
    fun setTabTextStyle(
        tabLayout: SmartTabLayout,
        selectedIndex: Int,
        unselectedIndex: Int,
        selectedSize: Float = 19f,
        unselectedSize: Float = 16f,
        selectedBold: Boolean = true
    ) {
        // Only these two tabs are touched, so the previous selection must be passed as
        // unselectedIndex to reset it. TextView.setTextSize(float) takes sp.
        tabLayout.getTabAt(selectedIndex)?.let { tab ->
            tab.findViewById<TextView>(R.id.custom_text)?.apply {
                textSize = selectedSize
                typeface = if (selectedBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            }
        }
        // This runs after the selected tab is styled, so when both indices are equal the tab ends
        // up with the unselected style, e.g. 16sp at normal weight.
        tabLayout.getTabAt(unselectedIndex)?.let { tab ->
            tab.findViewById<TextView>(R.id.custom_text)?.apply {
                textSize = unselectedSize
                typeface = Typeface.DEFAULT
            }
        }
    }

    @JvmStatic
    fun setTabTextStyleV2(
        tabLayout: SmartTabLayoutV2,
        selectedIndex: Int,
        unselectedIndex: Int,
        selectedSize: Float = 19f,
        unselectedSize: Float = 16f,
        selectedBold: Boolean = true
    ) {
        // With the defaults, the selected tab gets 19sp bold and the other tab gets 16sp at normal
        // weight.
        tabLayout.getTabAt(selectedIndex)?.let { tab ->
            tab.findViewById<TextView>(R.id.custom_text)?.apply {
                textSize = selectedSize
                typeface = if (selectedBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            }
        }
        tabLayout.getTabAt(unselectedIndex)?.let { tab ->
            tab.findViewById<TextView>(R.id.custom_text)?.apply {
                textSize = unselectedSize
                typeface = Typeface.DEFAULT
            }
        }
    }

    @JvmStatic
    fun setTabTextStyleWithColor(
        tabLayout: SmartTabLayout,
        selectedIndex: Int,
        unselectedIndex: Int,
        selectedSize: Float,
        unselectedSize: Float,
        selectedBold: Boolean,
        selectedColor: Int,
        unselectedColor: Int
    ) {
        // The colors go straight to setTextColor, so they must be resolved color ints, not
        // resource ids.
        tabLayout.getTabAt(selectedIndex)?.let { tab ->
            tab.findViewById<TextView>(R.id.custom_text)?.apply {
                textSize = selectedSize
                typeface = if (selectedBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                setTextColor(selectedColor)
            }
        }
        tabLayout.getTabAt(unselectedIndex)?.let { tab ->
            tab.findViewById<TextView>(R.id.custom_text)?.apply {
                textSize = unselectedSize
                typeface = Typeface.DEFAULT
                setTextColor(unselectedColor)
            }
        }
    }
}
