/*
 * Supplies titles and pages for a three-tab family pager: main, treasure chest and members.
 */
package family.fragments

import android.content.Context
import androidx.fragment.app.Fragment
import cn.velmeria.pengpeng.R

class FamilyTabFragmentFactory(ctx: Context) : FamilyFragmentBase() {
    init {
        val titles = ctx.resources.getStringArray(R.array.vst_string_family_tabs)
        val items = titles.toList()
        // Takes titles 0, 1 and 3, skipping 2, so titles line up with createFragment's positions 0
        // to 2; the array needs at least four entries.
        setItems(listOf(items[0], items[1], items[3]))
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> FamilyMainFragment.newInstance()
            1 -> FamilyTreasureChestFragment.create()
            2 -> FamilyMembersFragment.create()
            else -> throw Error("FamilyTabFragmentFactory UnKnow Position")
        }
    }
}
