/*
 * Shows selectable fun-room themes, each with a thumbnail, a name, a lock icon and a
 * remaining-days label, and tracks the chosen theme by id, not by position. setItems replaces the
 * list and picks the first item if nothing is chosen yet. A tap on a different item updates
 * selectedId, passes its position to the callback and redraws all rows. getItem and
 * findSelectedItem let callers read any listed bean or the chosen one.
 */
package chatroom.core.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContext
import chatroom.core.model.FunRoomTypeListBean
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.common.torvedor.webimage.framework.view.RoundMethod
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemRoomFunTypeSelectBinding
import app.gift.ImageManagerHolder
import app.chatroom.room.FunRoomManager
import app.common.util.TimeFormatter

class FunRoomTypeSelectAdapter(private val itemClickListener: (Int) -> Unit): RecyclerView.Adapter<FunRoomTypeSelectAdapter.ViewHolder>() {

    private val items = mutableListOf<FunRoomTypeListBean>()
    /**
     * An id of 0 means nothing is chosen yet.
     */
    var selectedId = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_room_fun_type_select, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding

        // INVISIBLE rather than GONE keeps each row's layout the same whether or not the mark
        // shows.
        binding.vMark.visibility = if (item.id != selectedId) View.INVISIBLE else View.VISIBLE
        binding.ivLock.visibility = if (item.isLocked()) View.VISIBLE else View.GONE
        // Locked rows show the lock icon in place of the days label.
        binding.tvTime.visibility = if (item.isLocked()) View.GONE else View.VISIBLE
        // The item's id is passed to getSceneRemainingTime, and TimeFormatter.toDays turns the
        // result into the number placed in the day-unit string.
        binding.tvTime.text = AppContext.getFormattedString(R.string.vst_string_common_day_unit, formatDays(item.id))
        binding.tvName.text = item.name
        binding.ivWebPV.setRoundParams(
            RoundParams(
                false,
                RoundMethod.BITMAP_ONLY,
                ViewHelper.dp2px(14f)
            )
        )
        ImageManagerHolder.getImageManager().displayProxyUrlWithRound(
            toImageUrl(item.thumbNailFileName), binding.ivWebPV, DisplayOptions().also {
                it.scaleType = DisplayScaleType.CENTER_CROP
                it.placeholderImageResID = R.drawable.default_avatar_failed
                it.failureImageResID = R.drawable.default_avatar_failed
                it.autoPlayAnimation = true
            }
        )

        holder.itemView.setOnClickListener(object: OnSingleClickListener(1000) {
            override fun onSingleClick(v: View?) {
                // Tapping the item that is already chosen does nothing, so the callback fires only
                // on a change.
                if (selectedId == item.id) return
                selectedId = item.id
                itemClickListener.invoke(position)
                // A full redraw moves the mark from the old row to the new one.
                notifyDataSetChanged()
            }
        })
    }

    private fun formatDays(day: Int): String {
        return TimeFormatter.toDays(FunRoomManager.getSceneRemainingTime(day)).toString()
    }

    private fun toImageUrl(relativePath: String): String {
        return FunRoomManager.getThemeResUrl(relativePath)
    }

    override fun getItemCount(): Int = items.size

    fun getItem(position: Int): FunRoomTypeListBean {
        return items[position]
    }

    fun findSelectedItem(): FunRoomTypeListBean? {
        items.forEach {
            // Returns the first item whose id matches; if the current list lacks selectedId, the
            // method returns null.
            if (it.id == selectedId) return it
        }
        return null
    }

    fun setItems(newData: List<FunRoomTypeListBean>) {
        items.clear()
        items.addAll(newData)
        // For example, with selectedId 0 and new items with ids 5 and 7, the choice becomes 5. A
        // later setItems keeps 5 even if no item with id 5 remains.
        if(!newData.isNullOrEmpty() && selectedId == 0) {
            selectedId = newData[0].id
        }
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = ItemRoomFunTypeSelectBinding.bind(itemView)
    }
}
