/*
 * Shows the user's NFTs in a bid list. Submitted lists are diffed off the main thread by
 * AsyncListDiffer, and each row is bound by an NFTBidMyNftHolder that reports clicks to the given
 * listener.
 */
package nft.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.lmkit.extend.layoutInflater
import cn.velmeria.pengpeng.databinding.ItemBidMyNftBinding
import nft.model.NftInfo
import nft.ui.item.NFTBidMyNftHolder

class BidsMyNftAdapter(
    private val context: Context,
    private val itemClickListener: ItemClickListener
) : RecyclerView.Adapter<NFTBidMyNftHolder>() {

    /**
     * areContentsTheSame always returns false, so every row matched across submissions is rebound
     * each time a list is submitted.
     */
    private val diffCallback = object : DiffUtil.ItemCallback<NftInfo>() {
        override fun areContentsTheSame(oldItem: NftInfo, newItem: NftInfo): Boolean {
            return false
        }

        override fun areItemsTheSame(oldItem: NftInfo, newItem: NftInfo): Boolean {
            // A row counts as the same item only when token id, name and file name all match; a
            // change to any of them is treated as a removal plus an insertion.
            return oldItem.tokenId == newItem.tokenId && oldItem.name == newItem.name
                    && oldItem.fileName == newItem.fileName
        }
    }

    private val differ = AsyncListDiffer(this, diffCallback)


    override fun onBindViewHolder(holder: NFTBidMyNftHolder, position: Int) {
        holder.bind(differ.currentList[position])
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    fun submitList(list: List<NftInfo>) {
        differ.submitList(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NFTBidMyNftHolder {
        val itemViewBinding = ItemBidMyNftBinding.inflate(context.layoutInflater)
        return NFTBidMyNftHolder(itemViewBinding, itemClickListener)
    }

}
