/*
 * Lists thank-text options as selectable items and marks the one whose text equals the current
 * name. setItems and setCurrentName replace state and rebind everything. A click reports the
 * tapped option, or an empty config when that option is already selected, which clears the choice.
 * Custom entries carry a delete button that removes them through GiftPraiseManager.
 */
package chatroom.core.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.chatroom.room.GiftPraiseManager
import app.context.AppContext

import chatroom.core.model.ThankTextConfig

import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.CustomRoomThankWordBinding

class RoomInfoPraiseAdapter (private val onItemClick: (ThankTextConfig) -> Unit) : RecyclerView.Adapter<RoomInfoPraiseAdapter.ViewHolder>() {

    private val items = mutableListOf<ThankTextConfig>()
    /**
     * Selection is matched by text, so several items with equal text all show as selected.
     */
    private var currentName = ""

    fun setCurrentName(name:String){
        currentName = name
        notifyDataSetChanged()
    }

    fun setItems(list : List<ThankTextConfig>){
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.custom_room_thank_word, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item.text == currentName, item)
        holder.binding.rootLayout.setOnClickListener {
            // Tapping the selected item sends a zeroed ThankTextConfig with empty text instead of
            // the item, which acts as a deselect.
            if (item.text == currentName) {
                onItemClick.invoke(ThankTextConfig(0, 0, "", false))
            } else
                onItemClick.invoke(item)
        }
    }

    override fun getItemCount(): Int = items.size
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding : CustomRoomThankWordBinding = CustomRoomThankWordBinding.bind(itemView)

        fun bind(isSelected: Boolean, data: ThankTextConfig) {
            binding.deleteView.visibility = View.GONE
            // The delete view is hidden first because holders are reused. Only non-add entries
            // with thankType 1 show it.
            if (!data.isAddBtn && data.thankType == 1) {
                binding.deleteView.visibility = View.VISIBLE
            }
            // The listener is replaced on every bind so it always acts on the config bound last.
            // After the removal it posts a message through MessageProxy.
            binding.deleteView.setOnClickListener {
                GiftPraiseManager.removeCustomThankText(data)
                MessageProxy.sendMessage(40120395, 0, "")
            }
            if (isSelected) {
                binding.rootLayout.background = AppContext.getDrawable(R.drawable.room_praise_edit_thank_selected_bg)
                binding.topicLabel.setTextColor(
                    AppContext.getColorOfTop(R.color.v5_font_level_1_color)
                )
            } else {
                binding.rootLayout.background = AppContext.getDrawable(R.drawable.room_praise_edit_thank_normal_bg)
                binding.topicLabel.setTextColor(
                    AppContext.getColorOfTop(R.color.vst_content)
                )
            }
            binding.topicLabel.text = data.text
        }
    }
}
