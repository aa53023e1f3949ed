/*
 * Fills a delete-tip row. The DIVIDER_LIMIT type shows the restore-section tip with 32dp top and
 * 8dp bottom padding, and any other type shows the delete tip with 32dp on both. Text and padding
 * are set on every bind, so a reused holder takes on the new row's spacing.
 */
package profile.intimate.holer

import androidx.recyclerview.widget.RecyclerView
import app.context.AppContext
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.LayoutItemIntimateFriendDeleteTipBinding
import profile.model.IntimateAnyModel
import profile.model.IntimateDeleteTipsType

class IntimateFriendDeleteTipsViewHolder(private val binding: LayoutItemIntimateFriendDeleteTipBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bindData(data: IntimateAnyModel) {
        if (data.type == IntimateDeleteTipsType.DIVIDER_LIMIT.value) {
            binding.tipsDeleteTv.setText(AppContext.getString2(R.string.vst_string_limit_relation_restore_section_tip))
            binding.root.setPadding(0, ViewHelper.dp2px(32f), 0, ViewHelper.dp2px(8f))
        } else {
            binding.tipsDeleteTv.setText(AppContext.getString2(R.string.vst_string_intimate_friend_delete_tips))
            binding.root.setPadding(0, ViewHelper.dp2px(32f), 0, ViewHelper.dp2px(32f))
        }
    }
}
