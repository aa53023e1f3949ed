/*
 * Builds the reward pages, two when the wrapper's leftTime is positive and one otherwise, records
 * each page as it is created, and forwards selectFragment to the page stored at that index.
 */
package melriTo.ui.fragment

import androidx.fragment.app.Fragment
import fragment.ListFragmentAdapter
import melriTo.model.MelriToDynamicResultWrapper

class RewardPagerAdapter(private val wrapper: MelriToDynamicResultWrapper) :
    ListFragmentAdapter(null) {

    private val fragments: MutableList<WealthRewardsFragment> = mutableListOf()

    override fun createFragment(position: Int): Fragment {
        return WealthRewardsFragment.newInstance(position, wrapper.data.leftTime).also {
            fragments.add(it)
        }
    }

    override fun getCount(): Int {
        if (wrapper.data.leftTime > 0) {
            return 2
        }
        return 1
    }

    fun selectFragment(position: Int) {
        // Indexes by creation order, and a position with no page created yet is ignored.
        if (fragments.size > position) {
            fragments[position].onSelect()
        }
    }
}
