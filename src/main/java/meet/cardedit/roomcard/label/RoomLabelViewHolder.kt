package meet.cardedit.roomcard.label

import androidx.recyclerview.widget.RecyclerView

import cn.velmeria.lmkit.utils.RtlUtils
import cn.velmeria.pengpeng.databinding.ItemRoomLabelBinding

import app.roomlabel.RoomLabelUpdateData
import app.roomlabel.RoomLabelWrap

class RoomLabelViewHolder(viewBinding: ItemRoomLabelBinding) :
    RecyclerView.ViewHolder(viewBinding.root) {
    private val binding = viewBinding

    /**
     * The whole update data is passed in because the selection lives there, not on the item.
     */
    fun bind(updateData: RoomLabelUpdateData, position: Int) {
        val labelWrap = updateData.data[position]
        bindLabelName(labelWrap)
        val isSelected = labelWrap.getUniqueKey() == updateData.getSelectedLabel().getUniqueKey()
        bindIcon(labelWrap, isSelected)
        bindColors(labelWrap, isSelected)
    }

    private fun bindLabelName(item: RoomLabelWrap) {
        binding.tvLabelName.text = item.getActualLabel().getLabelName()
    }

    /**
     * The selected icon is used only when the item is selected and that icon exists. Otherwise the
     * normal icon is used, and if there is none the drawables are cleared.
     */
    private fun bindIcon(item: RoomLabelWrap, isSelectedItem: Boolean) {
        if (item.getLabelIcon() != null) {
            if (isSelectedItem && item.getSelectedLabelIcon() != null) {
                RtlUtils.rtlIconChange(binding.tvLabelName, item.getSelectedLabelIcon())
            } else {
                RtlUtils.rtlIconChange(binding.tvLabelName, item.getLabelIcon())
            }
        } else {
            if (isSelectedItem && item.getSelectedLabelIcon() != null) {
                RtlUtils.rtlIconChange(binding.tvLabelName, item.getSelectedLabelIcon())
            } else {
                // This clears the icon so a recycled view does not keep one from its previous
                // item.
                binding.tvLabelName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }
    }

    /**
     * Both branches set the background and the text color, so a recycled view never keeps the
     * previous item's state.
     */
    private fun bindColors(item: RoomLabelWrap, isSelectedItem: Boolean) {
        if (isSelectedItem) {
            binding.tvLabelName.background = item.getSelectedLabelBg()
            binding.tvLabelName.setTextColor(item.getSelectedTextColor())
        } else {
            binding.tvLabelName.background = item.getLabelBg()
            binding.tvLabelName.setTextColor(item.getLabelTextColor())
        }
    }
}
