/*
 * Shows room labels in a RecyclerView, with AsyncDiffer computing changes between successive
 * UpdateData snapshots. Each snapshot pairs a label list with the key of the selected label; a
 * label whose type_name key equals it is drawn with its own colour and white text. Clicking a row
 * hands the label to the caller, and the delete icon of a custom label asks RoomTopicManager to
 * remove it and posts a message.
 */
package chatroom.roomtopic.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContext
import chatroom.roomtopic.RoomTopicManager
import chatroom.roomtopic.model.RoomLabel
import chatroom.roomtopic.model.labelTypeName
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.utils.RtlUtils
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.CustomRoomTopicLabelBinding
import diff2.DataProvider
import diff2.DiffItemCallback
import ui.recyclerview.diffutil.AsyncDiffer

class RoomLabelAdapter(
    initialUpdateData: UpdateData,
    private val onItemClick: (RoomLabel) -> Unit
) : RecyclerView.Adapter<RoomLabelAdapter.ViewHolder>() {
    private val diffCallback = ItemDiffCallback()
    /**
     * The differ keeps the latest submitted snapshot; binding and item count both read it through
     * newUpdateData.
     */
    private val differ = AsyncDiffer(this, initialUpdateData, diffCallback)

    fun submitUpdateData(newUpdateData: UpdateData) {
        differ.submitUpdate(newUpdateData)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.custom_room_topic_label,
            parent,
            false
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Selection is decided by comparing keys, so a label with an empty name never counts as
        // selected unless the selected key is also empty.
        val updateData = differ.newUpdateData as UpdateData
        val data = updateData.data[position]
        holder.bindLabel(data.labelTypeName() == updateData.selectedLabelTypeName, data)
        // Set on every bind so a recycled row reports the label it now shows.
        holder.binding.rootLayout.setOnClickListener {
            onItemClick(data)
        }
    }

    override fun getItemCount(): Int = differ.newUpdateData.data.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: CustomRoomTopicLabelBinding = CustomRoomTopicLabelBinding.bind(itemView)

        /**
         * Both gradient stops use the same colour, giving a flat rounded background with radius 15
         * for unselected rows.
         */
        private val defaultBackground = LabelColors.createGradient(
            intArrayOf(AppContext.getColorOfTop(R.color.vst_background_1), AppContext.getColorOfTop(R.color.vst_background_1)),
            15f
        )

        fun bindLabel(selected: Boolean, data: RoomLabel) {
            // Rows are reused, so the icon is cleared for every type other than 1 instead of being
            // left from an earlier label.
            if (data.labelType == 1) {
                RtlUtils.rtlIconChange(binding.topicLabel, R.drawable.icon_room_list_official_label)
            } else {
                binding.topicLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
            // Hidden first, then shown only for type 2 labels that are not the add button.
            binding.deleteView.visibility = View.GONE
            if (data.labelType == 2 && !data.isAddButton) {
                binding.deleteView.visibility = View.VISIBLE
            }
            if (selected) {
                binding.rootLayout.background =
                    LabelColors.createLabelBackground(data.labelType, data.colorString, 15f)
                binding.topicLabel.setTextColor(AppContext.getColorOfTop(R.color.white))
            } else {
                binding.rootLayout.background = defaultBackground
                binding.topicLabel.setTextColor(AppContext.getColorOfTop(R.color.vst_content))
            }
            // Deletion goes by name only, while the message carries the full type_name key.
            binding.deleteView.setOnClickListener {
                RoomTopicManager.deleteCustomTag(data.labelName)
                MessageProxy.sendMessage(
                    40120325,
                    0,
                    data.labelTypeName()
                )
            }
            binding.topicLabel.text = data.labelName
        }
    }

    /**
     * DataProvider snapshot; the differ reads data from it and the adapter casts it back to reach
     * the selected key.
     */
    data class UpdateData(
        override val data: List<RoomLabel>,
        val selectedLabelTypeName: String = ""
    ) : DataProvider {
        override fun toString(): String {
            return "RoomLabelUpdateData(data=$data, selectedLabelTypeName=$selectedLabelTypeName)"
        }
    }

    class ItemDiffCallback : DiffItemCallback {
        override fun areItemsTheSame(
            oldItem: Any?,
            newItem: Any?,
            oldUpdateData: DataProvider,
            newUpdateData: DataProvider
        ) = isSameItem(
            oldItem as RoomLabel,
            newItem as RoomLabel,
            oldUpdateData as UpdateData,
            newUpdateData as UpdateData
        )

        override fun areContentsTheSame(
            oldItem: Any?,
            newItem: Any?,
            oldUpdateData: DataProvider,
            newUpdateData: DataProvider
        ) = isSameContent(
            oldItem as RoomLabel,
            newItem as RoomLabel,
            oldUpdateData as UpdateData,
            newUpdateData as UpdateData
        )

        /**
         * Rows count as the same item when their type_name keys match, so a recoloured label is
         * updated in place rather than replaced.
         */
        fun isSameItem(
            oldItem: RoomLabel,
            newItem: RoomLabel,
            oldUpdateData: UpdateData,
            newUpdateData: UpdateData
        ): Boolean = oldItem.labelTypeName() == newItem.labelTypeName()

        /**
         * Content also includes whether the row is selected in each snapshot, so moving the
         * selection from 2_A to 2_B rebinds just those two rows.
         */
        fun isSameContent(
            oldItem: RoomLabel,
            newItem: RoomLabel,
            oldUpdateData: UpdateData,
            newUpdateData: UpdateData
        ): Boolean {
            fun RoomLabel.matchesSelectedType(data: UpdateData): Boolean =
                labelTypeName() == data.selectedLabelTypeName
            val oldSelected = oldItem.matchesSelectedType(oldUpdateData)
            val newSelected = newItem.matchesSelectedType(newUpdateData)
            return oldItem.labelTypeName() == newItem.labelTypeName() &&
                    oldItem.colorString == newItem.colorString &&
                    oldSelected == newSelected
        }
    }
}
