/*
 * RecyclerView adapter for the menu rows. Each row shows an item's title; the final row hides its
 * divider and uses the last-item background. A click calls the item's select() and then the shared
 * click listener.
 */
package widget.menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.MenuItemBinding
import app.list.SelectableItem

class YWMenuItemAdapter(
    private val menuItems: List<SelectableItem> = emptyList(),
    private val clickListener: View.OnClickListener? = null
) : RecyclerView.Adapter<YWMenuItemAdapter.ViewHolder>() {

    class ViewHolder(val binding: MenuItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(menu: SelectableItem, end:Boolean) {
            with(binding) {
                // position holds a color value here, and 0 means the layout's text color is not
                // overwritten.
                if (menu.position != 0) {
                    tvMenuItem.setTextColor(menu.position)
                }
                tvMenuItem.text = menu.title
                bottomStroke.visibility = if (end) View.GONE else View.VISIBLE

                root.setBackgroundResource(
                    when(end) {
                        true ->R.drawable.menu_last_item_bg
                        else ->R.drawable.menu_item_bg
                    }
                )
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val menuItem = menuItems[position]
        holder.bind(menuItem, position == menuItems.lastIndex)
        // The listener is set again on every bind, so it captures the item now at this position.
        holder.binding.root.setOnClickListener { v ->
            menuItem.select()
            clickListener?.onClick(v)
        }
    }


    override fun getItemCount(): Int = menuItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            MenuItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )


}
