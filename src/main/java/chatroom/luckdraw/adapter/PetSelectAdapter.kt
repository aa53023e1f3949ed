/*
 * Shows a list of pet shards (name, image and count) and keeps one row marked as the selection.
 * setItems replaces the list and rebinds every row, while setSelectedShard and setSourceType
 * preset state that onBindViewHolder reads on the next bind. Each bind matches the stored
 * selection against the list by petId. If there is no selection, or its petId is Int.MIN_VALUE,
 * the row being bound becomes the selection. Every time a row is drawn as selected, message
 * 40150032 is sent with the source type and that shard. A click on an unselected row makes it the
 * selection and rebinds all rows, and every click is passed to the listener.
 */
package chatroom.luckdraw.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.events2.ApiUrls
import cn.velmeria.common.torvedor.base.model.PetShard
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemPetSelectBinding
import app.context.AppContext
import app.gift.ImageLoader2
import app.chatroom.manager.PetShardManager

class PetSelectAdapter(private val listener: OnPetClickListener) : RecyclerView.Adapter<PetSelectAdapter.ViewHolder>() {

    /**
     * Passed as the second argument of every 40150032 message. It stays 0 until setSourceType is
     * called.
     */
    private var sourceType = 0
    /**
     * Null means nothing is selected yet, so the next row to be bound claims the selection. A
     * shard whose petId is Int.MIN_VALUE is handled the same way.
     */
    private var selectedShard: PetShard? = null
    private val items: MutableList<PetShard> = ArrayList()

    interface OnPetClickListener {
        fun onPetClick(view: View?, item: PetShard?)
    }

    class ViewHolder(val binding: ItemPetSelectBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(model: PetShard) {
            binding.tvGiftName.text = PetShardManager.getShardName(model.petId)
            // The path is the avatar base URL plus "/monster_reward/1/" plus the shard file name;
            // the %d is always filled with 1. For a file name "a.png" the URL ends in
            // "/monster_reward/1/a.png".
            val url = String.format(
                ApiUrls.getAvatarUrl() + "/monster_reward/%d/%s", 1,
                PetShardManager.getShardFileName(model.petId)
            )
            ImageLoader2.ImageManagerHolder.getImageManager().displayUrlWithOptions(
                url,
                binding.imgGift,
                PetShardManager.createDisplayOptions()
            )
            // Both branches set the visibility, so a recycled row never keeps the previous row's
            // label. A count of zero or less hides the label; a count of 3 shows "3" followed by
            // the unit string.
            if (model.petShardCount > 0) {
                binding.tvPetShardCnt.visibility = View.VISIBLE
                binding.tvPetShardCnt.text =
                    model.petShardCount.toString() + AppContext.getString(R.string.vst_string_gift_send_count_unit)
            } else {
                binding.tvPetShardCnt.visibility = View.GONE
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemPetSelectBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = items[position]
        holder.bind(model)

        // Đồng bộ mục đã chọn với phần tử cùng petId trong danh sách
        for (i in items.indices) {
            // Swaps the stored selection for the list's own instance with the same petId, so a
            // shard handed to setSelectedShard from another list is replaced by the current item
            // object. A message is sent for each match, on every bind of any row.
            if (selectedShard != null && selectedShard!!.petId == items[i].petId) {
                selectedShard = items[i]
                MessageProxy.sendMessage(
                    40150032,
                    sourceType,
                    selectedShard
                )
            }
        }

        // Gán click listener
        holder.binding.root.setOnClickListener {
            // Only an unselected row marks itself and refreshes all rows. The listener
            // runs on every click, even when the row was already selected.
            if (!holder.binding.layoutTop.isSelected) {
                holder.binding.layoutTop.isSelected = true
                // notifyDataSetChanged rebinds every row, so the previously marked row reaches the
                // final else branch and is unmarked.
                selectedShard = model
                notifyDataSetChanged()
            }
            // The image view, not the whole row, is passed to the listener.
            listener.onPetClick(holder.binding.imgGift, model)
        }

        // Highlight default nếu cần
        if (selectedShard == null) {
            // With no selection, whichever row is bound first is marked and becomes the selection.
            // Rows bound after it are then compared by petId.
            selectedShard = model
            holder.binding.layoutTop.isSelected = true
            MessageProxy.sendMessage(
                40150032,
                sourceType,
                selectedShard
            )
        } else if (selectedShard != null && selectedShard!!.petId == Int.MIN_VALUE) {
            // An Int.MIN_VALUE petId never matches a real row, so it is replaced by the row being
            // bound.
            selectedShard = model
            holder.binding.layoutTop.isSelected = true
            MessageProxy.sendMessage(
                40150032,
                sourceType,
                selectedShard
            )
        } else if (selectedShard != null && selectedShard!!.petId == model.petId) {
            // The matching row is marked, and the message is sent again on every rebind of this
            // row.
            holder.binding.layoutTop.isSelected = true
            MessageProxy.sendMessage(
                40150032,
                sourceType,
                selectedShard
            )
        } else {
            // Explicit unmarking is needed because isSelected stays set on a recycled view.
            holder.binding.layoutTop.isSelected = false
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list do
     * not change what is shown.
     */
    fun setItems(list: List<PetShard>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Does not trigger a rebind; the value is used on the next bind. Passing null lets the first
     * bound row take the selection.
     */
    fun setSelectedShard(shard: PetShard?) {
        selectedShard = shard
    }

    fun setSourceType(sourceType: Int) {
        this.sourceType = sourceType
    }

}
