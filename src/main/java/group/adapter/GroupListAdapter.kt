/*
 * Shows a list of Group items through data binding. onCreateViewHolder inflates item_group_list
 * with DataBindingUtil, so onBindViewHolder can fetch the same binding back from the item view.
 * Each bind hands the layout the group, the current master id and the device's primary locale, and
 * row taps pass the group to onItemClickListener.
 */
package group.adapter

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemGroupListBinding
import group.model.Group
import ui.recyclerview.adapter.YwRecyclerViewAdapter

class GroupListAdapter(private val onItemClickListener: (group: Group) -> Unit) :
    YwRecyclerViewAdapter<Group>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Null only if the view was not inflated through DataBindingUtil; then every binding step
        // below is skipped, but the click listener is still set.
        val binding: ItemGroupListBinding? = DataBindingUtil.getBinding(holder.itemView)
        val group = items[position] as Group
        binding?.myGroup = group
        binding?.myMasterId = MasterManager.getMasterId()
        // configuration.locales exists from API 24 on; older devices fall back to the single,
        // deprecated locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding?.locale = holder.itemView.context.resources.configuration.locales[0]
        } else {
            binding?.locale = holder.itemView.context.resources.configuration.locale
        }
        // Applies the new variables right away instead of on the next frame, so the row is
        // measured and drawn with this group's data.
        binding?.executePendingBindings()
        holder.itemView.setOnClickListener {
            dispatchItemClick(group, it)
        }
    }

    private fun dispatchItemClick(group: Group, view: View) {
        onItemClickListener.invoke(group)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ItemGroupListBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_group_list,
            parent,
            false
        )
        return ViewHolder(binding.root)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }
}
