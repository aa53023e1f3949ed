/*
 * Lists the user's NFTs in two modes: a plain display mode and a selection mode for extraction.
 * Raw NftInfo lists are wrapped in NftInfo4MyNft and diffed asynchronously; when only the check
 * flag or status changes, the diff callback emits ViewState payloads so rows update just the
 * checkbox or the extracting label instead of fully rebinding. getSelectedTokenIds reads the check
 * flags back from the current list.
 */
package nft.adapter

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.gift.ImageLoader2
import android.view.LayoutInflater
import cn.velmeria.pengpeng.databinding.ItemMyNftBinding
import nft.model.NftInfo
import nft.model.NftInfo4MyNft

class MyNftAdapter(
    private val userCase: UserCase,
    private val listener: OnCheckListener? = null
) :
    RecyclerView.Adapter<MyNftAdapter.ViewHolder>() {

    /**
     * Only one of the two fields is set per payload; null means that aspect did not change.
     */
    class ChangePayload(
        val checked: Boolean?,
        val status: Int?
    )

    sealed class ViewState {
        class Changed(val state: ChangePayload) : ViewState()
    }

    enum class UserCase {
        MY_NFT, NFT_EXTRACT
    }

    interface OnCheckListener {
        fun onCheck()
    }

    private class ItemDiffCallback : DiffUtil.ItemCallback<NftInfo4MyNft>() {
        override fun areItemsTheSame(oldItem: NftInfo4MyNft, newItem: NftInfo4MyNft): Boolean {
            return oldItem.data.tokenId == newItem.data.tokenId
        }

        /**
         * Content equality includes check and status, so a change to either reaches
         * getChangePayload instead of forcing a full rebind.
         */
        override fun areContentsTheSame(oldItem: NftInfo4MyNft, newItem: NftInfo4MyNft): Boolean {
            return oldItem.data.tokenId == newItem.data.tokenId &&
                    oldItem.data.name == newItem.data.name &&
                    oldItem.check == newItem.check &&
                    oldItem.data.status == newItem.data.status
        }

        /**
         * Returns a list with zero, one or two entries; for example, if check goes false to true
         * and status 0 to 1, it holds one checked-only and one status-only payload.
         */
        override fun getChangePayload(oldItem: NftInfo4MyNft, newItem: NftInfo4MyNft): Any? {
            return mutableListOf<ViewState>().apply {
                // 更新 是否选中
                val oldChecked = oldItem.check
                val newChecked = newItem.check
                if (oldChecked != newChecked) {
                    add(
                        ViewState.Changed(
                            ChangePayload(checked = newChecked, status = null)
                        )
                    )
                }
                // 更新 是否正在提取
                val oldStatus = oldItem.data.status
                val newStatus = newItem.data.status
                if (oldStatus != newStatus) {
                    add(
                        ViewState.Changed(
                            ChangePayload(checked = null, status = newStatus)
                        )
                    )
                }
            }
        }
    }

    private val differ = AsyncListDiffer(this, ItemDiffCallback())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemViewBinding = ItemMyNftBinding.inflate(
            LayoutInflater.from(parent.context)
        )
        return ViewHolder(itemViewBinding)
    }

    /**
     * A null list is ignored. Each call builds new wrappers from the data only; the optional
     * runnable runs after the differ commits the list.
     */
    fun submitData(list: List<NftInfo>?, runnable: Runnable? = null) {
        list ?: return
        differ.submitList(list.map {
            NftInfo4MyNft(data = it)
        }, runnable)
    }

    /**
     * Token ids are returned in list order, for checked items only.
     */
    fun getSelectedTokenIds(): List<Int> {
        return differ.currentList.filter { it.check }.map { it.data.tokenId }
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val nft = differ.currentList[position]
        holder.bind(nft, userCase, listener)
    }

    /**
     * Payload lists from several pending changes are merged; if none are ViewState lists, the row
     * falls back to a full bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        val list = payloads.filterIsInstance<MutableList<ViewState>>().flatten()
        if (list.isNullOrEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            holder.applyPayloads(list)
        }
    }

    inner class ViewHolder(private val binding: ItemMyNftBinding) :
        RecyclerView.ViewHolder(binding.root) {

        // status 提取中状态
        private fun updateExtracting(status: Int?) {
            // A null or zero status hides the extracting label; any other status shows it.
            if (status != null && (status != 0)) {
                binding.tvItemMyNftExtracting.visibility = View.VISIBLE
            } else {
                binding.tvItemMyNftExtracting.visibility = View.GONE
            }
        }

        private fun setChecked(checked: Boolean) {
            binding.cbItemMyNftSelect.isSelected = checked
        }

        fun applyPayloads(changes: List<ViewState>) {
            changes.forEach { change ->
                when (change) {
                    is ViewState.Changed -> {
                        change.state.status?.let {
                            updateExtracting(it)
                        }
                        change.state.checked?.let {
                            setChecked(it)
                        }
                    }
                }
            }
        }

        fun bind(
            item: NftInfo4MyNft,
            userCase: UserCase,
            listener: OnCheckListener?
        ) {
            binding.tvItemMyNftName.text = item.data.name
            val img = binding.ivItemMyNftIcon
            ImageLoader2.fileLoader().displayAsync(
                item.data.fileName,
                img
            )
            // MY_NFT uses a two-colour gradient background and hides the checkbox; NFT_EXTRACT
            // uses a flat background, shows the checkbox and makes the whole row toggle selection.
            when (userCase) {
                UserCase.MY_NFT -> {
                    val paints: IntArray =
                        intArrayOf(Color.parseColor("#86D0EA"), Color.parseColor("#626EED"))
                    binding.rlNftBgColor.helper.setBackgroundColorNormalArray(paints)
                    binding.tvItemMyNftName.text = item.data.name
                    binding.cbItemMyNftSelect.visibility = View.GONE
                    updateExtracting(item.data.status)
                }

                UserCase.NFT_EXTRACT -> {
                    binding.rlNftBgColor.helper.setBackgroundColorNormal(Color.parseColor("#393943"))
                    binding.cbItemMyNftSelect.visibility = View.VISIBLE
                    setChecked(item.check)
                    // The click changes the wrapper's check flag in place, not through the differ,
                    // so the checkbox is updated directly and the listener is told to re-read the
                    // selection.
                    binding.root.setOnClickListener {
                        item.check = !item.check
                        setChecked(item.check)
                        listener?.onCheck()
                    }
                }
            }
        }
    }
}
