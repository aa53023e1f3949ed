/*
 * Holds the reward list's footer view, which has no data to bind.
 */
package melriTo.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.pengpeng.databinding.ItemMelriToEmptyBinding

class WealthEmptyHolder(binding: ItemMelriToEmptyBinding) :
    RecyclerView.ViewHolder(binding.root) {
    private val binding = binding
}
