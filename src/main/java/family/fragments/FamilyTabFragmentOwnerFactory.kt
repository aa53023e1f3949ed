/*
 * Supplies every family tab title from the resource array and a page for each of positions 0 to 4:
 * main, treasure chest, task, members and battle.
 */
package family.fragments

import android.content.Context
import androidx.fragment.app.Fragment
import cn.velmeria.pengpeng.R

class FamilyTabFragmentOwnerFactory(ctx: Context) : FamilyFragmentBase() {
    init {
        val items = ctx.resources.getStringArray(R.array.vst_string_family_tabs).toList()
        // All titles are used, so the array's order must match createFragment; a position past 4
        // throws an Error.
        setItems(items)
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> FamilyMainFragment.newInstance()
            1 -> FamilyTreasureChestFragment.create()
            2 -> FamilyTaskFragment.create()
            3 -> FamilyMembersFragment.create()
            4 -> FamilyBattleFragment.newInstance()
            else -> throw Error("FamilyTabFragmentOwnerFactory UnKnow Position")
        }
    }
}
