/*
 * Feeds ViewPager2 from a ListFragmentAdapter and tracks the current page so that the fragment
 * holding the user-visible hint is the one at currentPosition. createFragment records each new
 * fragment by position and gives it the hint only if it is on the current page. selectPage updates
 * currentPosition and moves the hint from the previous fragment to the recorded one. Fragments are
 * held by weak reference, so a collected fragment makes selectPage only clear the old hint and
 * leave currentFragment unchanged.
 */
package common.adapters

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import fragment.ListFragmentAdapter
import java.lang.ref.WeakReference

open class YWFragmentPagerAdapterV2(fragmentActivity: FragmentActivity, private val fragmentFactory: ListFragmentAdapter) :
        FragmentStateAdapter(fragmentActivity) {

    /**
     * Position to weakly held fragment; a fragment re-created for the same position overwrites the
     * entry.
     */
    private val fragments = SparseArray<WeakReference<Fragment>>()

    private var currentFragment: Fragment? = null

    private var currentPosition = 0

    override fun createFragment(position: Int): Fragment {
        val fragment = fragmentFactory.createFragment(position)
        fragments.put(position, WeakReference(fragment))
        // A fragment re-created for the current page replaces currentFragment, and the replaced
        // one loses its hint unless it is the same object.
        if (position == currentPosition) {
            currentFragment?.takeIf { currentFragment -> currentFragment != fragment }?.setUserVisibleHint(false)
            currentFragment = fragment
        }
        // With currentPosition 2, a fragment created for position 3 gets false and one for
        // position 2 gets true.
        fragment.setUserVisibleHint(position == currentPosition)
        return fragment
    }

    override fun getItemCount(): Int {
        return fragmentFactory.count
    }

    fun hideCurrentFragment() {
        currentFragment?.setUserVisibleHint(false)
    }

    fun selectPage(position: Int) {
        currentPosition = position
        val itemFragment = fragments[position]?.get()
        if (itemFragment != null) {
            currentFragment?.takeIf { currentFragment -> currentFragment != itemFragment }?.setUserVisibleHint(false)
            currentFragment = itemFragment
            itemFragment.setUserVisibleHint(true)
        } else {
            currentFragment?.setUserVisibleHint(false)
        }
    }

    fun getPageTitle(position: Int): CharSequence {
        // Unlike YWFragmentPagerAdapter, the cast is to a non-null CharSequence, so a null title
        // throws.
        return fragmentFactory.getItems()[position] as CharSequence
    }
}
