package meet.cardedit.roomcard.label

import app.context.AppContext

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.roomlabel.RoomLabelUpdateData
import app.roomlabel.RoomLabelWrap

import cn.velmeria.pengpeng.databinding.ItemRoomLabelBinding
import cn.velmeria.pengpeng.databinding.ItemRoomLabelTitleBinding

import diff2.DiffItemCallback

import ui.recyclerview.diffutil.AsyncDiffer

/**
 * When itemClickListener is null, label taps do nothing.
 */
class RoomLabelAdapter(initialUpdateData: RoomLabelUpdateData, private val itemClickListener: ((View, RoomLabelWrap) -> Unit)?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val diffCallback = DiffCallback()
    /**
     * Every read goes through differ.getCurrentData(), so positions always match the snapshot last
     * sent to the RecyclerView.
     */
    private val differ = AsyncDiffer(this, initialUpdateData, diffCallback)
    private val inflater = LayoutInflater.from(AppContext.getApplication())

    override fun getItemViewType(position: Int): Int {
        val currentData = differ.getCurrentData().data[position]
        return currentData.getLabelViewType()
    }

    override fun getItemCount(): Int {
        return differ.getCurrentData().data.size
    }

    fun submitData(newData: RoomLabelUpdateData) {
        differ.submitUpdate(newData)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is RoomLabelViewHolder -> {
                holder.bind(differ.getCurrentData(), position)
            }
            is RoomLabelTitleViewHolder -> {
                val currentData = differ.getCurrentData().data[position]
                holder.bind(currentData)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        // View type 0 is a group title. Every other type is built as a selectable label.
        return if (viewType == 0) {
            val binding = ItemRoomLabelTitleBinding.inflate(inflater, parent, false)
            // The title width is set to the parent's inner width so it fills a whole row. For
            // example, a 1080 px parent with 24 px padding on each side gives 1032.
            binding.root.layoutParams = binding.root.layoutParams.also {
                if (it is RecyclerView.LayoutParams) { // span全屏
                    it.width = parent.width - parent.paddingStart - parent.paddingEnd
                }
            }
            RoomLabelTitleViewHolder(binding)
        } else {
            val binding = ItemRoomLabelBinding.inflate(inflater, parent, false)
            val viewHolder = RoomLabelViewHolder(binding)
            viewHolder.apply {
                // The listener is attached once per holder. Its position is read when the tap
                // happens, because the holder is rebound to other items.
                binding.root.setOnClickListener { view ->
                    handleItemClick(this@RoomLabelAdapter, this, view)
                }
            }
        }
    }

    private fun handleItemClick(
        adapter: RoomLabelAdapter, viewHolder: RoomLabelViewHolder, view: View
    ) {
        val data = adapter.differ.getCurrentData()
        val filteredData = data.data
        adapter.itemClickListener?.invoke(view, filteredData[viewHolder.adapterPosition])
    }

    class DiffCallback : DiffItemCallback<RoomLabelWrap, RoomLabelUpdateData> {
        override fun areItemsSame(
            oldItem: RoomLabelWrap,
            newItem: RoomLabelWrap,
            oldUpdateData: RoomLabelUpdateData,
            newUpdateData: RoomLabelUpdateData
        ): Boolean {
            // Identity needs both the view type and the key, so a title and a label that share a
            // key are never matched.
            return oldItem.getLabelViewType() == newItem.getLabelViewType() &&
                    oldItem.getUniqueKey() == newItem.getUniqueKey()
        }

        override fun areContentsSame(
            oldItem: RoomLabelWrap,
            newItem: RoomLabelWrap,
            oldUpdateData: RoomLabelUpdateData,
            newUpdateData: RoomLabelUpdateData
        ): Boolean {
            // Selection is checked against each snapshot's own selected label. Moving the
            // selection rebinds both the old and the new selected item.
            val oldIsSelectedItem =
                isSameSelection(oldItem, oldUpdateData)
            val newIsSelectedItem =
                isSameSelection(newItem, newUpdateData)
            return oldItem.getActualLabel().getLabelName() ==
                    newItem.getActualLabel().getLabelName() &&
                    oldIsSelectedItem == newIsSelectedItem
        }

        /**
         * This returns true when the item is the selected label of the given update data.
         */
        private fun isSameSelection(
            item: RoomLabelWrap, updateData: RoomLabelUpdateData
        ): Boolean {
            val selectedItem = updateData.getSelectedLabel()
            return item.getUniqueKey() == selectedItem.getUniqueKey()
        }
    }
}
