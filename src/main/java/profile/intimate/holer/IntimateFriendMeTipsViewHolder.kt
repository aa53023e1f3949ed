/*
 * Wraps the root of an inflated tip layout as a list row; it has no bind logic.
 */
package profile.intimate.holer

import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.pengpeng.databinding.LayoutItemIntimateFriendTipMeBinding

internal class IntimateFriendMeTipsViewHolder(private val binding: LayoutItemIntimateFriendTipMeBinding) :
    RecyclerView.ViewHolder(binding.getRoot())
