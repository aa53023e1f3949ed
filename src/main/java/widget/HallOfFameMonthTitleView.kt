/*
 * Recycler item view that shows the month and year heading of a hall-of-fame list. It inflates its
 * layout once when constructed, and each full bind only rewrites the two text views.
 */
package widget

import android.content.Context
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import cn.velmeria.pengpeng.databinding.ItemHallOfFameMonthTitleViewBinding
import cn.velmeria.rvadapter.itemview.AbsRVItemView
import renlalia.model.HallOfFameMonthUI

class HallOfFameMonthTitleView(context: Context) : AbsRVItemView<HallOfFameMonthUI>(context) {
    private val binding = ItemHallOfFameMonthTitleViewBinding.inflate(layoutInflater)
    init {
        layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        addView(binding.root, MATCH_PARENT, WRAP_CONTENT)
    }

    override fun onBindView(
        position: Int,
        data: HallOfFameMonthUI
    ) {
        binding.monthTitleTv.text = data.titleMonth
        binding.yearTitleTv.text = data.titleYear
    }

    /**
     * Payload binds change nothing, so only a full bind refreshes the month and year texts.
     */
    override fun onBindView(
        payloads: List<Any>
    ) {
    }
}
