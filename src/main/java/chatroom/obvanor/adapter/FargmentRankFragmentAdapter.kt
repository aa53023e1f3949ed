/*
 * Pages rank fragments in a pager, with titles from a string array. Each page returns its fragment
 * carrying a familyID argument taken from familyIDs at the same index.
 */
package chatroom.obvanor.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.context.AppContext
import chatroom.obvanor.ui.ObvaNorRankFragment
import cn.velmeria.pengpeng.R

class FargmentRankFragmentAdapter(val fm: FragmentManager, val fragments: Array<ObvaNorRankFragment>) :
    FragmentStatePagerAdapter(fm) {

    val mPageTitles by lazy {
        AppContext.getContext().resources.getStringArray(R.array.vst_string_family_war_rank_titles)
    }

    var familyIDs: IntArray = IntArray(2)

    /**
     * The page count follows the title array, so fragments and familyIDs need at least that many
     * entries; familyIDs defaults to two zeros.
     */
    override fun getCount(): Int {
        return mPageTitles.size
    }

    override fun getItem(position: Int): Fragment {
        val fragment = fragments[position]
        val args = Bundle()
        args.putInt("familyID", familyIDs?.get(position) ?: 0)
        fragment.arguments = args
        return fragment
    }

    override fun getPageTitle(position: Int): CharSequence {
        return mPageTitles[position]
    }
}
