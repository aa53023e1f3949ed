/*
 * Shows pet types as a row of selectable labels and reports the chosen type to an
 * OnPetTypeClickListener. The selection is matched by petType and starts as an "all" entry with
 * type -1, so a listed item with type -1 is highlighted before any click. A click stores the item
 * and rebinds every row, which repaints both the old and the new label. It then passes the item's
 * petType to the listener.
 */
package pet.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContext
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemPetRankTypeBinding
import pet.model.PetCommodityInfo

class PetRankTypeAdapter(private val clickListener: OnPetTypeClickListener) : RecyclerView.Adapter<PetRankTypeAdapter.ViewHolder>() {
    class ViewHolder(val binding: ItemPetRankTypeBinding) : RecyclerView.ViewHolder(binding.root)

    private val list: MutableList<PetCommodityInfo> = mutableListOf()
    /**
     * Only its petType is compared, so this adapter never displays the starting entry's name.
     */
    private var selected: PetCommodityInfo? = PetCommodityInfo(-1, AppContext.getString(R.string.vst_string_cp_pet_all_title))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val petInfo = list[position]
        holder.binding.typeName.text = petInfo.petTypeName
        if (selected != null && selected!!.petType == petInfo.petType) {
            holder.binding.typeName.setBackgroundResource(R.drawable.pet_rank_type_item_select_bg)
            holder.binding.typeName.setTextColor(Color.parseColor("#323232"))
        } else {
            holder.binding.typeName.setBackgroundResource(R.drawable.pet_rank_type_item_normal_bg)
            holder.binding.typeName.setTextColor(AppContext.getColorOfTop(R.color.vst_title))
        }
        /**
         * The click listener captures this row's item, so it is set again on each bind to follow
         * recycled holders.
         */
        holder.binding.typeName.setOnClickListener { view ->
            selected = petInfo
            notifyDataSetChanged()
            clickListener.onTypeSelected(petInfo.petType)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPetRankTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * Keeps the current selection, so a new list holding the same petType stays highlighted.
     */
    fun submitList(list: List<PetCommodityInfo>) {
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    interface OnPetTypeClickListener {
        fun onTypeSelected(petType: Int)
    }
}
