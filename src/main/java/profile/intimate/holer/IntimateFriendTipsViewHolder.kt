/*
 * Wraps the root of another inflated tip layout as a list row; it has no bind logic either.
 */
package profile.intimate.holer

import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.pengpeng.databinding.LayoutItemIntimateFriendTipBinding

internal class IntimateFriendTipsViewHolder(private val binding: LayoutItemIntimateFriendTipBinding) :
    RecyclerView.ViewHolder(binding.getRoot())
