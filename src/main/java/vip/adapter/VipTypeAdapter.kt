/*
 * Lists Vip plans in a RecyclerView with data binding. Each row shows the price from payOptions at
 * payOptionIndex and is marked as selected when its productId matches an entry in selectedItems.
 * These are plain fields, so changing them has no effect on rows that are already bound until
 * those rows are bound again.
 */
package vip.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemVipTypeBinding
import ui.recyclerview.adapter.YwRecyclerViewAdapter
import vip.model.Vip

class VipTypeAdapter(
    private val onItemClick: (Vip) -> Unit
) : YwRecyclerViewAdapter<Vip>() {

    /**
     * Matching uses areItemTheSame, so a Vip counts as selected when its productId matches, even
     * if its other fields differ.
     */
    var selectedItems:Set<Vip> = emptySet()

    /**
     * This is a key into each Vip's payOptions SparseArray, not a list position, and a key that is
     * missing gives a null payOption.
     */
    var payOptionIndex: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ItemVipTypeBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_vip_type,
            parent,
            false
        )
        return ViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position] as Vip
        val binding = DataBindingUtil.getBinding<ItemVipTypeBinding>(holder.itemView)
        binding?.let {
            val payOptions = item.payOptions
            it.payOption = payOptions[payOptionIndex]
            it.vipBean = item
            // The isNotEmpty check only ends the test early, because any on an empty set is
            // already false.
            it.isSelected = selectedItems.isNotEmpty() && selectedItems.any{selectedItem-> item.areItemTheSame(selectedItem)}
            it.executePendingBindings()
        }
        holder.itemView.setOnClickListener {
            onItemClick(item)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
