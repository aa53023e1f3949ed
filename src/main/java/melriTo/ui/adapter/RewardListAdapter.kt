/*
 * Lists level rows followed by one footer that is always present. submitList replaces every row
 * and redraws the whole list. All row holders share the view model given here.
 */
package melriTo.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.lmkit.extend.layoutInflater
import cn.velmeria.pengpeng.databinding.ItemMelriToBinding
import cn.velmeria.pengpeng.databinding.ItemMelriToEmptyBinding
import melriTo.model.MelriToItemUIData
import melriTo.viewModel.MelriToViewModel

class RewardListAdapter(private val mModel: MelriToViewModel) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_ITEM = 1
        private const val VIEW_TYPE_EMPTY = 2
    }

    /**
     * submitList copies the entries into this list, so later changes to the caller's list do not
     * alter the rows.
     */
    private val items = mutableListOf<MelriToItemUIData>()

    fun submitList(list: List<MelriToItemUIData>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * With three items, positions 0 to 2 are rows and position 3 is the footer.
     */
    override fun getItemViewType(position: Int) = if (position < items.size) VIEW_TYPE_ITEM else VIEW_TYPE_EMPTY

    // One extra trailing item is always shown as the empty footer
    override fun getItemCount(): Int = items.size + 1

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        if (viewType == VIEW_TYPE_ITEM) {
            val item = ItemMelriToBinding.inflate(parent.context.layoutInflater, parent, false)
            return MelriToHolder(item, mModel)
        } else {
            val emptyItem = ItemMelriToEmptyBinding.inflate(parent.context.layoutInflater, parent, false)
            return WealthEmptyHolder(emptyItem)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The footer position is never bound.
        if (position < items.size && holder is MelriToHolder) {
            holder.bind(items[position])
        }
    }
}
