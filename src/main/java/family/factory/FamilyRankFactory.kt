/*
 * Backs a two-tab pager whose titles are week then all. Each tab's fragment is created with the
 * rank type at the same index in rankTypes, so titles and types must stay aligned.
 */
package family.factory

import android.content.Context
import androidx.fragment.app.Fragment
import cn.velmeria.lmkit.extend.string
import cn.velmeria.pengpeng.R
import family.fragments.FamilyRankChildFragment
import fragment.ListFragmentAdapter

class FamilyRankFactory(ctx: Context) : ListFragmentAdapter(null) {
    // Rank type handed to each tab's fragment, in tab order (week, all)
    private val rankTypes = intArrayOf(1, 0)

    init {
        setItems(listOf(ctx.string(R.string.vst_string_rank_week), ctx.string(R.string.vst_string_rank_all)))
    }

    override fun createFragment(position: Int): Fragment {
        return FamilyRankChildFragment.newInstance(rankTypes[position])
    }
}
