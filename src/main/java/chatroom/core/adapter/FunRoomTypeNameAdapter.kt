/*
 * Shows a list of type names with one position drawn as selected and reports taps, by position, to
 * the callback given at construction. setItems replaces the list and redraws it.
 * setSelectedPosition only records the new position, which shows on the next bind.
 */
package chatroom.core.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemRoomFunTypeNameBinding

class FunRoomTypeNameAdapter(private val itemClickListener: (Int) -> Unit): RecyclerView.Adapter<FunRoomTypeNameAdapter.ViewHolder>() {

    private val items = mutableListOf<String>()
    /**
     * Starts at 0, so the first name appears selected until another position is set.
     */
    private var selectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_room_fun_type_name, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = items[position]
        val binding = holder.binding

        binding.tvName.text = item
        binding.tvName.isSelected = selectedPosition == position

        // The tap goes through OnSingleClickListener(1000), and the position reported is the one
        // captured when this holder was bound.
        holder.itemView.setOnClickListener(object: OnSingleClickListener(1000) {
            override fun onSingleClick(v: View?) {
                itemClickListener.invoke(position)
            }

        })
    }

    override fun getItemCount(): Int = items.size

    fun setItems(newData: List<String>) {
        items.clear()
        items.addAll(newData)
        notifyDataSetChanged()
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = ItemRoomFunTypeNameBinding.bind(itemView)
    }
}
