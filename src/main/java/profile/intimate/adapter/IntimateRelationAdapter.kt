/*
 * Shows relation names as a list of selectable labels and reports taps to the listener given at
 * construction. setDataList replaces all items and redraws the list. A tap stores the tapped
 * position, passes it to the listener, then redraws every row, so only the row whose position
 * equals selectedPosition has its label selected.
 */
package profile.intimate.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.pengpeng.databinding.LayoutItemIntimateRelationBinding

class IntimateRelationAdapter(private val itemClickListener: ItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = arrayListOf<String>()
    /**
     * Starts at 0, so the first row appears selected before any tap.
     */
    private var selectedPosition: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LayoutItemIntimateRelationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    @SuppressLint("NotifyDataSetChanged")
    fun setDataList(dataList: List<String>) {
        items.clear()
        items.addAll(dataList)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val relation = items[position]
        (holder as ViewHolder).binding.run {
            root.setOnClickListener {
                selectedPosition = position
                itemClickListener.onItemClick(position)
                // A full redraw clears the highlight on the previously selected row; redrawing
                // only the tapped row would leave two labels selected.
                notifyDataSetChanged()
            }
            relationTv.text = relation
            relationTv.isSelected = position == selectedPosition
        }
    }

    class ViewHolder(
        val binding: LayoutItemIntimateRelationBinding
    ) : RecyclerView.ViewHolder(binding.root)

    interface ItemClickListener {
        fun onItemClick(position: Int)
    }
}
