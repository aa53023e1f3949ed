/*
 * Wraps the bid list title binding's root as a view holder, with no binding logic of its own.
 */
package nft.ui.item

import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.pengpeng.databinding.ItemNftBidListTitleBinding

class NFTBidHeaderItem(
    binding: ItemNftBidListTitleBinding
): RecyclerView.ViewHolder(binding.root)
