/*
 * Builds one page per loader id: an id of -1 gives the official-label page, any other id a regular
 * label page, both passed the max label count and type.
 */
package profile.label

import androidx.fragment.app.Fragment

import fragment.ListFragmentAdapter

class LabelPagerAdapter(private val loaderIds: List<Int>, titles: List<String>, private val mType: Int, private val mMaxLabels: Int = 15) : ListFragmentAdapter(titles) {

    override fun createFragment(position: Int): Fragment {
        if (loaderIds[position] == -1) {
            return LabelOfficialFragment.newInstance(loaderIds[position], mMaxLabels, mType)
        }
        return LabelFragment.newInstance(loaderIds[position], position, mMaxLabels, mType)
    }
}
