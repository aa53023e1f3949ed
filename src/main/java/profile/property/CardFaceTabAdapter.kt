/*
 * Builds the tab pages: position 1 gets the collection card page and every other position gets the
 * bond card page.
 */
package profile.property

import androidx.fragment.app.Fragment
import fragment.ListFragmentAdapter

class CardFaceTabAdapter(titles: List<String>) : ListFragmentAdapter(titles) {

    override fun createFragment(position: Int): Fragment {
        return if (position == 1) {
            CardFaceDisplayFragment.newInstance(CardFaceDisplayFragment.TYPE_COLLECTION_BOND_CARD)
        } else {
            CardFaceDisplayFragment.newInstance(CardFaceDisplayFragment.TYPE_BOND_CARD)
        }
    }
}
