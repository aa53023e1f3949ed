/*
 * Shows one tip line whose text depends on the view type: the hidden tip for
 * INTIMATE_FRIEND_HIDDEN_TIPS and the lock tip for every other value.
 */
package profile.intimate.holer

import androidx.recyclerview.widget.RecyclerView

import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.LayoutItemIntimateFriendLockTipBinding

import profile.model.IntimateViewType

class IntimateFriendLockTipsViewHolder(
    private val binding: LayoutItemIntimateFriendLockTipBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(itemData: IntimateViewType) {
        binding.tipsLockTv.setText(
            if (itemData == IntimateViewType.INTIMATE_FRIEND_HIDDEN_TIPS) {
                R.string.vst_string_intimate_friend_hidden_tip
            } else {
                R.string.vst_string_intimate_friend_lock_tips
            }
        )
    }

}
