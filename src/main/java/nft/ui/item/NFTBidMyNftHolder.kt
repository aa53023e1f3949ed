/*
 * Shows one of the user's NFTs with its name and resized icon, and passes taps to the listener.
 * The click handler is installed once in init and reads currentNft when tapped, so rebinding only
 * has to swap the stored item.
 */
package nft.ui.item

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.gift.ImageLoader2
import cn.velmeria.lmkit.extend.dimensPo
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.pengpeng.databinding.ItemBidMyNftBinding
import com.torvedor.smallest_width.R
import nft.adapter.ItemClickListener
import nft.model.NftInfo

class NFTBidMyNftHolder(
    private val binding: ItemBidMyNftBinding,
    private val itemClickListener: ItemClickListener
): RecyclerView.ViewHolder(binding.root) {

    private var currentNft: NftInfo? = null

    init {
        binding.root.setOnSingleClickListener({ onItemClick(it) })
    }
    
    private fun onItemClick(view: View) {
        // Taps before the first bind are ignored because currentNft is still null.
        currentNft?.let { itemClickListener.onItemClick(it) }
    }

    fun bind(nftInfo: NftInfo) {
        currentNft = nftInfo
        binding.tvItemMyNftName.text = nftInfo?.name
        ImageLoader2.fileLoader().displayResized(
            nftInfo.fileName, binding.ivItemMyNftIcon, binding.ivItemMyNftIcon.dimensPo(R.dimen.my_nft_icon_width),
            binding.ivItemMyNftIcon.dimensPo(R.dimen.my_nft_icon_height))
    }
}
