/*
 * Shows each LabelChooseGroup as a row with its name and, when the group has selected labels, a
 * tinted count badge; a tap reports the row's position to OnItemClickListener2. The adapter only
 * reads itemList, so code that changes the list must notify the adapter itself.
 */
package profile.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.pengpeng.databinding.ItemLabelGroupBinding
import profile.label.model.LabelChooseGroup

class LabelGroupAdapter(
    private val itemList: MutableList<LabelChooseGroup>,
    private val listener: OnItemClickListener2
) : RecyclerView.Adapter<LabelGroupAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemLabelGroupBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(itemList[position])
        holder.itemView.setOnClickListener {
            listener.onItemSelected(position)
        }

    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    class ViewHolder(private val binding: ItemLabelGroupBinding) : RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(groupInfo: LabelChooseGroup) {
            binding.tvGroupName.text = groupInfo.groupName
            // Hidden first because holders are recycled; without this, a row reused from a group
            // with selections would keep showing the old badge.
            binding.labelCntGroup.visibility = View.GONE
            if (groupInfo.selectedCnt > 0) {
                // groupInfo.color must be a string Color.parseColor accepts, or it throws; for
                // example, selectedCnt 3 shows "+3" over that tint.
                binding.imgLabelCntBg.setColorFilter(Color.parseColor(groupInfo.color))
                binding.tvLabelCnt.text = "+${groupInfo.selectedCnt}"
                binding.labelCntGroup.visibility = View.VISIBLE
            }
        }
    }

    // 定义回调接口
    interface OnItemClickListener2 {
        fun onItemSelected(position: Int)
    }

}
