/*
 * Shows Privilege items in a RecyclerView, inflating each row from item_privilege through data
 * binding and passing the tapped row's Privilege to the onItemClick callback given at
 * construction.
 */
package vip.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemPrivilegeBinding
import ui.recyclerview.adapter.YwRecyclerViewAdapter
import vip.model.Privilege

class PrivilegeAdapter(
    private val onItemClick: (Privilege) -> Unit
) : YwRecyclerViewAdapter<Privilege>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ItemPrivilegeBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_privilege,
            parent,
            false
        )
        // The holder keeps only the root view, and onBindViewHolder gets the binding back from
        // that view with getBinding.
        return ViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position] as Privilege
        val binding = DataBindingUtil.getBinding<ItemPrivilegeBinding>(holder.itemView)
        // If the view has no binding, the row keeps its old data but still gets a new click
        // listener.
        binding?.let {
            it.privilege = item
            it.executePendingBindings()
        }
        // A new listener is set on each bind, so a recycled row reports the item it now shows.
        holder.itemView.setOnClickListener {
            onItemClick(item)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
