/*
 * Holds a title row of the label list and shows the labelTypeName of the wrapper that the adapter
 * passes for view type 0.
 */
package meet.cardedit.roomcard.label

import androidx.recyclerview.widget.RecyclerView

import app.roomlabel.RoomLabelWrap

import cn.velmeria.pengpeng.databinding.ItemRoomLabelTitleBinding

class RoomLabelTitleViewHolder(viewBinding: ItemRoomLabelTitleBinding) :
    RecyclerView.ViewHolder(viewBinding.root) {
    private val binding = viewBinding

    fun bind(itemData: RoomLabelWrap) {
        binding.tvLabelTitle.setText(itemData.labelTypeName)
    }
}
