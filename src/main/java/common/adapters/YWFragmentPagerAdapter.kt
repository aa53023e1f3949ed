/*
 * Exposes a ListFragmentAdapter's count, fragments and titles to a ViewPager through
 * FragmentStatePagerAdapter, and builds a SmartTabLayout bound to that pager. buildTabLayout sets
 * this adapter on the pager, inflates a header layout into the given container, then finds
 * R.id.tab_layout in it and binds it to the pager, so whichever layout is inflated must contain a
 * SmartTabLayout with that id.
 */
package common.adapters

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.velmeria.pengpeng.R
import com.ogaclejapan.smarttablayout.SmartTabLayout
import fragment.ListFragmentAdapter

/**
 * Adapter for the [ViewPager] with implicitly TabLayout
 */
open class YWFragmentPagerAdapter(fm: FragmentManager, private val mFragmentFactory: ListFragmentAdapter) :
        FragmentStatePagerAdapter(fm) {

    override fun getCount(): Int {
        return mFragmentFactory.count
    }

    override fun getItem(position: Int): Fragment {
        return mFragmentFactory.createFragment(position)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // The item at this position must be a CharSequence or null, or the cast throws
        // ClassCastException.
        return mFragmentFactory.getItems()[position] as CharSequence?
    }

    @JvmOverloads
    fun buildTabLayout(context: Context, viewPager: ViewPager, tabContainer: FrameLayout,
                       layoutId: Int = 0, changeEvent: ViewPager.OnPageChangeListener? = null): SmartTabLayout {
        // The pager gets this adapter before the tab layout is bound to it below, so the tabs are
        // built from this adapter's pages and titles.
        viewPager.adapter = this

        // A layoutId of 0, the default, selects common_header_tab_layout.
        if (layoutId != 0) {
            tabContainer.addView(LayoutInflater.from(context).inflate(layoutId, tabContainer, false))
        } else {
            tabContainer.addView(LayoutInflater.from(context).inflate(
                    R.layout.common_header_tab_layout, tabContainer, false))
        }

        // The search covers the whole container, so if it already holds another view with this id,
        // the first match is the one bound.
        val tabLayout = tabContainer.findViewById<SmartTabLayout>(R.id.tab_layout)
        tabLayout.setViewPager(viewPager)
        // A null changeEvent is passed through unchanged.
        tabLayout.setOnPageChangeListener(changeEvent)
        return tabLayout
    }
}
