/*
 * Grid adapter that binds each highlight item to the item_high_time_detail layout. It rounds the
 * product image itself and hands the rest of the binding to HighTimeRepository.bindItem. One edit
 * flag, shared by every row, decides whether the check icon is visible, and setEditMode redraws
 * all rows when that flag changes.
 */
package profile.hightime

import androidx.core.view.isVisible
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemHighTimeDetailBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class HighTimeAdapter(list: MutableList<HighTimeListBean>) :
    BaseQuickAdapter<HighTimeListBean, BaseViewHolder>(R.layout.item_high_time_detail, list) {

    private var editMode = false

    override fun convert(helper: BaseViewHolder, item: HighTimeListBean) {
        val binding = ItemHighTimeDetailBinding.bind(helper.itemView)
        binding.ivProduct.setRoundParams(
            RoundParams(
                radius = ViewHelper.dp2pxf(10f)
            )
        )
        updateCheckIcon(binding, item)
        HighTimeRepository.bindItem(item, binding)
    }

    private fun updateCheckIcon(binding: ItemHighTimeDetailBinding, bean: HighTimeListBean) {
        // While edit mode is off the icon stays hidden, but its image still tracks isSelect, so it
        // is already correct when edit mode turns on.
        binding.ivCheck.isVisible = editMode
        if (bean.isSelect) {
            binding.ivCheck.setImageResource(R.drawable.icon_high_time_check)
        } else {
            binding.ivCheck.setImageResource(R.drawable.icon_high_time_uncheck)
        }
    }

    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        // The whole list is refreshed because the flag affects every visible row, not a single
        // position.
        notifyDataSetChanged()
    }

}
