/*
 * Supplies the family battle pages for a pager, building the apply page at position 0 and the
 * receive page at 1 for the same family id. Tab titles are read from a string array resource.
 */
package family.battle

import android.content.Context
import androidx.fragment.app.Fragment
import cn.velmeria.pengpeng.R
import family.fragments.FamilyBattleApplyFragment
import family.fragments.FamilyBattleReceiveFragment
import fragment.ListFragmentAdapter

class FamilyBattlePagerAdapter(ctx: Context,private val familyId : Int): ListFragmentAdapter(null) {
    init {
        items = ctx.resources.getStringArray(R.array.vst_string_family_battle_tabs).toList()
    }
    override fun createFragment(position: Int): Fragment {
        return when(position) {
            0 -> {
                FamilyBattleApplyFragment.newInstance(familyId)
            }

            1 -> {
                FamilyBattleReceiveFragment.newInstance(familyId)
            }

            else -> {
                // Any position other than 0 or 1 throws an Error instead of returning a page.
                throw Error("FamilyBattleFactory UnKnow Position")
            }
        }
    }
}
