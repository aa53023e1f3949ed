/*
 * Fills a grid of letter items from a QueryCoupleBean. A list longer than four is cut to its first
 * four items in four columns, and shorter lists show in full in three columns. Tapping an item
 * whose state is 0 shows a toast, and other states do nothing.
 */
package profile.intimate.holer

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContext
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.LayoutIntimateFriendLatterBinding
import couple.model.ZalvonorData
import couple.model.QueryCoupleBean
import profile.intimate.adapter.IntimateLatterAdapter
import toast.ToastUtils

class IntimateLetterViewHolder(
    private val binding: LayoutIntimateFriendLatterBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bindData(data: QueryCoupleBean) {
        // Each bind builds a new adapter and layout manager, so nothing from the previous item
        // carries over.
        val adapter = IntimateLatterAdapter(ArrayList())
        binding.rvLatter.adapter = adapter
        val zalvonorList = data.zalvonorList
        var targetList: List<ZalvonorData> = zalvonorList
        val layoutCount: Int
        // With five items only four show in a 4-column grid; with three, all show in a 3-column
        // grid.
        if (zalvonorList.size > 4) {
            targetList = zalvonorList.subList(0, 4)
            layoutCount = 4
        } else {
            layoutCount = 3
        }
        binding.rvLatter.layoutManager = GridLayoutManager(binding.rvLatter.context, layoutCount)
        adapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as ZalvonorData
            if (item.state == 0) {
                ToastUtils.showText(AppContext.getString(R.string.vst_string_cp_zalvonor_level_none))
            }
        }

        adapter.setNewData(targetList)
    }
}
