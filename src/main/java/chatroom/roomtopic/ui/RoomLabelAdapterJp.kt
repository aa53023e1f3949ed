/*
 * Shows room topic labels in a RecyclerView, backed by an AsyncDiffer that holds the current
 * RoomLabelUpdateData (a label list plus the selected label type name). submitUpdateData hands a
 * new snapshot to the differ, and DiffCallback compares old and new items together with their
 * snapshots. Counting and binding always read differ.newUpdateData. Each bind draws the selected
 * or unselected style and the icon and delete button for the label type. A row click calls
 * onItemClick, and a delete click removes the custom tag through RoomTopicManager.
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

/**
 * 房间标签列表适配器（Jp 版本）
 */
class RoomLabelAdapterJp(
    initialUpdateData: RoomLabelUpdateData,
    private val onItemClick: (RoomLabel) -> Unit
) : RecyclerView.Adapter<RoomLabelAdapterJp.ViewHolder>() {

    private val diffCallback = DiffCallback()
    /**
     * The differ owns the current snapshot and starts from initialUpdateData, so the list is
     * filled before any submit.
     */
    private val differ = AsyncDiffer(this, initialUpdateData, diffCallback)

    class DiffCallback : DiffItemCallback {
        // Both callbacks cast items to RoomLabel and providers to RoomLabelUpdateData, so any
        // other type submitted to the differ throws ClassCastException.
        override fun areItemsTheSame(
            oldItem: Any?,
            newItem: Any?,
            oldUpdateData: DataProvider,
            newUpdateData: DataProvider
        ) = isSameLabelType(
            oldItem as RoomLabel,
            newItem as RoomLabel,
            oldUpdateData as RoomLabelUpdateData,
            newUpdateData as RoomLabelUpdateData
        )

        override fun areContentsTheSame(
            oldItem: Any?,
            newItem: Any?,
            oldUpdateData: DataProvider,
            newUpdateData: DataProvider
        ) = isSameContent(
            oldItem as RoomLabel,
            newItem as RoomLabel,
            oldUpdateData as RoomLabelUpdateData,
            newUpdateData as RoomLabelUpdateData
        )

        fun isSameContent(
            oldItem: RoomLabel,
            newItem: RoomLabel,
            oldUpdateData: RoomLabelUpdateData,
            newUpdateData: RoomLabelUpdateData
        ): Boolean {
            // Selection is checked against each item's own snapshot, so moving the selection from
            // "A" to "B" changes content only for A (true to false) and B (false to true). A third
            // label "C" stays false in both snapshots and is not rebound.
            val isOldSelected = oldItem.labelTypeName() == oldUpdateData.selectedLabelTypeName
            val isNewSelected = newItem.labelTypeName() == newUpdateData.selectedLabelTypeName
            return oldItem.labelTypeName() == newItem.labelTypeName()
                    && oldItem.colorString == newItem.colorString
                    && isOldSelected == isNewSelected
        }

        fun isSameLabelType(
            oldItem: RoomLabel,
            newItem: RoomLabel,
            oldUpdateData: RoomLabelUpdateData,
            newUpdateData: RoomLabelUpdateData
        ): Boolean {
            // Item identity is only the label type name, so two labels with the same type name in
            // one list are treated as the same item.
            return oldItem.labelTypeName() == newItem.labelTypeName()
        }
    }

    // 创建ViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.custom_room_topic_label, parent, false)
        )
    }

    // 获取项目总数
    override fun getItemCount(): Int {
        // Reads the differ's newest snapshot so the count matches the data onBindViewHolder
        // indexes into.
        val updateData = differ.newUpdateData as RoomLabelUpdateData
        return updateData.data.count()
    }

    /**
     * 绑定视图持有者和数据
     * 这是适配器的核心方法，负责将数据与UI组件关联起来
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val updateData = differ.newUpdateData as RoomLabelUpdateData
        val item = updateData.data[position]
        val isSelect = (item.labelTypeName() == updateData.selectedLabelTypeName)
        // 绑定数据到ViewHolder
        holder.bind7(isSelect, item)
        // 设置点击事件
        holder.binding.rootLayout.setOnClickListener {
            onItemClick.invoke(item)
        }
    }

    /**
     * 提交更新数据到差异工具
     */
    fun submitUpdateData(newUpdateData: RoomLabelUpdateData) {
        // The diff is computed by AsyncDiffer, and rows update once it dispatches the result.
        differ.submitUpdate(newUpdateData)
    }

    /**
     * 更新数据类
     * 封装了可见数据和当前选中状态
     */
    data class RoomLabelUpdateData(
        override val data: List<RoomLabel>,
        val selectedLabelTypeName: String
    ) : DataProvider

    /**
     * 自定义ViewHolder类
     * 通过 View Binding 访问视图组件
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // 通过View Binding访问视图组件
        val binding: CustomRoomTopicLabelBinding = CustomRoomTopicLabelBinding.bind(itemView)
        /**
         * Built once per holder and reused for every unselected bind, while a selected bind builds
         * a new drawable from the label's colors each time.
         */
        private val defaultBackground = LabelColors.createGradient(
            intArrayOf(
                AppContext.getColorOfTop(R.color.vst_background_1),
                AppContext.getColorOfTop(R.color.vst_background_1)
            ),
            15f
        )

        /**
         * 绑定标签数据到视图
         * @param isSelect 是否被选中
         * @param label 标签数据
         */
        fun bind7(isSelect: Boolean, label: RoomLabel) {
            // 类型为 1 的标签显示官方图标
            if (label.labelType == 1) {
                // Other types clear the compound drawables below, so a recycled holder that showed
                // a type 1 label does not keep its icon.
                RtlUtils.rtlIconChange(binding.topicLabel,R.drawable.icon_room_list_official_label)
            } else {
                binding.topicLabel.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
            }
            // Hidden first on every bind so a recycled holder from a type 2 label does not keep a
            // visible delete button.
            binding.deleteView.visibility = View.GONE
            // 类型为 2 的标签中，除"添加"按钮外都显示删除按钮
            if (label.labelType == 2 && !label.isAddButton) {
                binding.deleteView.visibility = View.VISIBLE
            }
            // 根据是否选中设置不同的样式
            if (isSelect) {
                // The selected background uses the label's colorString when it has one, otherwise
                // the type-based defaults from LabelColors.
                binding.rootLayout.background = LabelColors.createLabelBackground(
                    label.labelType,
                    label.colorString,
                    15f
                )
                binding.topicLabel.setTextColor(
                    AppContext.getColorOfTop(R.color.vst_background_2)
                )
            } else {
                binding.rootLayout.background = defaultBackground
                binding.topicLabel.setTextColor(AppContext.getColorOfTop(R.color.vst_content))
            }
            // 设置删除按钮点击事件，用于删除自定义标签
            binding.deleteView.setOnClickListener {
                // Deletes by label name, then posts message 40120325 through MessageProxy with
                // zero and an empty string.
                RoomTopicManager.deleteCustomTag(label.labelName)
                MessageProxy.sendMessage(
                    40120325,
                    0,
                    ""
                )
            }
            // The text is always set last, after the icon, background and text color for this
            // bind.
            binding.topicLabel.text = label.labelName
        }
    }
}
