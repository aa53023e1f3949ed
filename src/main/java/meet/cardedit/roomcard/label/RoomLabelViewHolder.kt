/*
 * Binds one selectable room label row. It reads the wrapper at its position from the snapshot and
 * treats the row as selected when its unique key equals that of the snapshot's selectedLabel. Then
 * it sets the name, the compound icon, and the background and text colour for that state.
 */
package meet.cardedit.roomcard.label

import androidx.recyclerview.widget.RecyclerView

import cn.velmeria.lmkit.utils.RtlUtils
import cn.velmeria.pengpeng.databinding.ItemRoomLabelBinding

import app.roomlabel.RoomLabelUpdateData
import app.roomlabel.RoomLabelWrap

class RoomLabelViewHolder(viewBinding: ItemRoomLabelBinding) :
    RecyclerView.ViewHolder(viewBinding.root) {
    private val binding = viewBinding

    fun bind(updateData: RoomLabelUpdateData, position: Int) {
        val labelWrap = updateData.data[position] as RoomLabelWrap
        bindLabelName(labelWrap)
        val isSelected = labelWrap.getUniqueKey() == updateData.selectedLabel.getUniqueKey()
        bindIcon(labelWrap, isSelected)
        bindColors(labelWrap, isSelected)
    }

    private fun bindLabelName(item: RoomLabelWrap) {
        binding.tvLabelName.text = item.actualLabel.labelName
    }

    /**
     * A selected row uses selectedLabelIcon when one exists, and otherwise falls back to
     * labelIcon.
     */
    private fun bindIcon(item: RoomLabelWrap, isSelectedItem: Boolean) {
        if (item.labelIcon != null) {
            if (isSelectedItem && item.selectedLabelIcon != null) {
                RtlUtils.rtlIconChange(binding.tvLabelName, item.selectedLabelIcon)
            } else {
                RtlUtils.rtlIconChange(binding.tvLabelName, item.labelIcon)
            }
        } else {
            if (isSelectedItem && item.selectedLabelIcon != null) {
                RtlUtils.rtlIconChange(binding.tvLabelName, item.selectedLabelIcon)
            } else {
                // With no icon to show, the drawables are cleared so that a recycled view does not
                // keep the icon from an earlier row.
                binding.tvLabelName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }
    }

    /**
     * Both branches set the background and the text colour, so a recycled view never keeps the
     * other state's look.
     */
    private fun bindColors(item: RoomLabelWrap, isSelectedItem: Boolean) {
        if (isSelectedItem) {
            binding.tvLabelName.background = item.selectedLabelBg
            binding.tvLabelName.setTextColor(item.selectedTextColor)
        } else {
            binding.tvLabelName.background = item.labelBg
            binding.tvLabelName.setTextColor(item.labelTextColor)
        }
    }
}
