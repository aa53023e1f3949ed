/*
 * Shows room labels from a RoomLabelUpdateData snapshot that an AsyncDiffer holds and replaces
 * through submitData. Item count, view type and binding all read the differ's current snapshot, so
 * they agree with the updates it has dispatched. View type 0 makes a title row stretched to the
 * parent's inner width. Any other type makes a clickable label row that passes the clicked wrapper
 * to the optional listener. DiffCallback matches rows by view type plus unique key and treats a
 * row as changed when its name or its selected state differs.
 */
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

import diff2.DataProvider
import diff2.DiffItemCallback

import ui.recyclerview.diffutil.AsyncDiffer

class RoomLabelAdapter(initialUpdateData: RoomLabelUpdateData, private val itemClickListener: ((View, RoomLabelWrap) -> Unit)?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val diffCallback = DiffCallback()
    private val differ = AsyncDiffer(this, initialUpdateData, diffCallback)
    /**
     * Built from the application context rather than from the parent view's context.
     */
    private val inflater = LayoutInflater.from(AppContext.getApplication())

    /** The snapshot last sent to the RecyclerView. */
    private fun currentData(): RoomLabelUpdateData = differ.newUpdateData as RoomLabelUpdateData

    /**
     * Every entry in the snapshot is cast to RoomLabelWrap, so any other element type throws here.
     */
    private fun itemAt(position: Int): RoomLabelWrap = currentData().data[position] as RoomLabelWrap

    override fun getItemViewType(position: Int): Int {
        return itemAt(position).labelViewType
    }

    override fun getItemCount(): Int {
        return currentData().data.size
    }

    fun submitData(newData: RoomLabelUpdateData) {
        differ.submitUpdate(newData)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is RoomLabelViewHolder -> {
                // Label rows get the whole snapshot because they also need its selectedLabel to
                // decide their selected look.
                holder.bind(currentData(), position)
            }
            is RoomLabelTitleViewHolder -> {
                holder.bind(itemAt(position))
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        // Only 0 means a title, and every other view type produces a label row.
        return if (viewType == 0) {
            val binding = ItemRoomLabelTitleBinding.inflate(inflater, parent, false)
            binding.root.layoutParams = binding.root.layoutParams.also {
                if (it is RecyclerView.LayoutParams) { // span全屏
                    // Gives the title the parent's width minus its horizontal padding, so it fills
                    // a whole row. For example, a 1080 px parent with 24 px padding on each side
                    // gives 1032.
                    it.width = parent.width - parent.paddingStart - parent.paddingEnd
                }
            }
            RoomLabelTitleViewHolder(binding)
        } else {
            val binding = ItemRoomLabelBinding.inflate(inflater, parent, false)
            val viewHolder = RoomLabelViewHolder(binding)
            viewHolder.apply {
                binding.root.setOnClickListener { view ->
                    handleItemClick(this@RoomLabelAdapter, this, view)
                }
            }
        }
    }

    private fun handleItemClick(
        adapter: RoomLabelAdapter, viewHolder: RoomLabelViewHolder, view: View
    ) {
        // The position can be NO_POSITION while an update is pending or after the row is removed,
        // and indexing with it would fail.
        val position = viewHolder.adapterPosition
        if (position == RecyclerView.NO_POSITION) return
        adapter.itemClickListener?.invoke(view, adapter.itemAt(position))
    }

    class DiffCallback : DiffItemCallback {
        override fun areItemsTheSame(
            oldItem: Any?,
            newItem: Any?,
            oldUpdateData: DataProvider,
            newUpdateData: DataProvider
        ): Boolean {
            val old = oldItem as RoomLabelWrap
            val new = newItem as RoomLabelWrap
            return old.labelViewType == new.labelViewType && old.getUniqueKey() == new.getUniqueKey()
        }

        override fun areContentsTheSame(
            oldItem: Any?,
            newItem: Any?,
            oldUpdateData: DataProvider,
            newUpdateData: DataProvider
        ): Boolean {
            val old = oldItem as RoomLabelWrap
            val new = newItem as RoomLabelWrap
            // Selection is judged against each item's own snapshot. When the selection moves from
            // A to B, both A and B count as changed and rebind, while other rows stay untouched.
            val oldIsSelectedItem = isSameSelection(old, oldUpdateData as RoomLabelUpdateData)
            val newIsSelectedItem = isSameSelection(new, newUpdateData as RoomLabelUpdateData)
            return old.actualLabel.labelName == new.actualLabel.labelName &&
                    oldIsSelectedItem == newIsSelectedItem
        }

        private fun isSameSelection(item: RoomLabelWrap, updateData: RoomLabelUpdateData): Boolean {
            return item.getUniqueKey() == updateData.selectedLabel.getUniqueKey()
        }
    }
}
