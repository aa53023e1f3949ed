/*
 * Backs the favorites pager with one MyFavoriteFragment per tab, built from the tab's type, and
 * uses the tab's title as the page title.
 */
package profile.favorite

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class MyFavoritePagerAdapter(
    fm: FragmentManager,
    private val tabs: List<MyFavoriteTab>,
) : FragmentPagerAdapter(fm) {

    override fun getCount(): Int = tabs.size

    override fun getItem(position: Int): Fragment {
        // FragmentPagerAdapter calls this only when no fragment already exists for the position.
        return MyFavoriteFragment.newInstance(tabs[position].type)
    }

    override fun getPageTitle(position: Int): CharSequence = tabs[position].title

}
