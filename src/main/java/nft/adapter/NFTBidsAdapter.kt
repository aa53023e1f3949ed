/*
 * Shows bid entries with a title row at position 0 and item rows after it. Lists are diffed
 * asynchronously, and item holders receive the view model.
 */
package nft.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import cn.velmeria.pengpeng.databinding.ItemNftBidListTitleBinding
import cn.velmeria.pengpeng.databinding.ItemNftTradingBankBinding
import nft.model.NFTBidViewInfo
import nft.ui.item.NFTBidHeaderItem
import nft.ui.item.NFTBidItemView
import nft.viewModel.NFTTradingBankViewModel

class NFTBidsAdapter(
    private val context: Context,
    private val model: NFTTradingBankViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_HEADER = 1  // 头部
        const val TYPE_MAIN = 2   // 主要内容
    }

    private val diffCallback =
        object : DiffUtil.ItemCallback<NFTBidViewInfo>() {
            // Identity is user id, token and file path together.
            override fun areItemsTheSame(
                oldItem: NFTBidViewInfo,
                newItem: NFTBidViewInfo
            ): Boolean {
                // 唯一性
                return oldItem.userId == newItem.userId && oldItem.token == newItem.token && oldItem.filePath == newItem.filePath
            }

            // Always false, so every matched entry is rebound on each submit.
            override fun areContentsTheSame(
                oldItem: NFTBidViewInfo,
                newItem: NFTBidViewInfo
            ): Boolean {
                // 存在数据更新
                return false
            }
        }

    private val differ = AsyncListDiffer(this, diffCallback)

    fun submitList(list: List<NFTBidViewInfo>) {
        differ.submitList(list)
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    /**
     * Only item holders are bound; the header receives no data, so the list element at position 0
     * is never shown even though it is counted in getItemCount.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is NFTBidItemView -> holder.bind(differ.currentList[position])
        }
    }

    /**
     * Any view type other than TYPE_HEADER gets an item holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER -> {
                val titleBinding = ItemNftBidListTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                NFTBidHeaderItem(titleBinding)
            }
            else -> {
                val binding = ItemNftTradingBankBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                NFTBidItemView(binding, model)
            }
        }
    }

    /**
     * The type depends only on position, so position 0 is the header even when the list has a
     * single element.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> TYPE_HEADER
            else -> TYPE_MAIN
        }
    }
}
