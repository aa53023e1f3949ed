/*
 * Lists emoji images, using each pair's first value as the drawable resource. It highlights the
 * entry whose first value equals selectedPosition and passes the clicked pair to onItemClick.
 */
package lbs.map_find_person.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemMapEditEmojiBinding

class MapEditEmojiAdapter(
    val data: List<Pair<Int, String>>,
    private val onItemClick: (Pair<Int, String>) -> Unit
) : RecyclerView.Adapter<MapEditEmojiAdapter.ViewHolder>() {

    /**
     * Nothing here changes it on click, so after the caller updates it the rows must be notified
     * to redraw the highlight.
     */
    var selectedPosition = -1

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemMapEditEmojiBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_map_edit_emoji,
            parent,
            false
        )
        return ViewHolder(binding.root, binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        // Selection is compared with item.first, the same value used as the image resource, not
        // with the adapter position; -1 marks no selection.
        holder.binding.isSelected = selectedPosition == item.first
        holder.binding.ivEmoji.setImageResource(item.first)
        holder.binding.executePendingBindings()

        // The listener captures the bound pair rather than the position, so the callback receives
        // the item that was bound to this row.
        holder.itemView.setOnClickListener { onItemClick(item) }
    }

    class ViewHolder(itemView: View, val binding: ItemMapEditEmojiBinding) : RecyclerView.ViewHolder(itemView)
}
