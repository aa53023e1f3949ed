/*
 * Feeds ranking rows into a RecyclerView through ListAdapter, which diffs each submitted list with
 * SlotRankDiffCallback by userId and by full equality. onCreateViewHolder inflates a row binding,
 * and the ViewHolder init styles that view's avatar once. onBindViewHolder passes each entry and
 * the adapter's click callback to bind. bind sets the coins text, loads the avatar, and enables
 * clicks only on rows that do not belong to the current master.
 */
package chatroom.reel.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import chatroom.reel.model.SlotRankEntry
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.SlotReelRankItemBinding
import com.torvedor.smallest_width.R.dimen
import app.gift.ImageLoader2

/** 拉霸房間排行榜 Adapter，每行：圓形頭像 + 金幣數 */
class SlotReelRankAdapter(
    private val onItemClick: (Int) -> Unit,
) : ListAdapter<SlotRankEntry, SlotReelRankAdapter.ViewHolder>(SlotRankDiffCallback) {


    /**
     * Rows are matched by userId. A matched row whose data differs by equality is rebound in place
     * rather than removed and inserted.
     */
    private object SlotRankDiffCallback : DiffUtil.ItemCallback<SlotRankEntry>() {
        override fun areItemsTheSame(oldItem: SlotRankEntry, newItem: SlotRankEntry): Boolean =
            oldItem.userId == newItem.userId

        override fun areContentsTheSame(oldItem: SlotRankEntry, newItem: SlotRankEntry): Boolean =
            oldItem == newItem
    }

    class ViewHolder(private val binding: SlotReelRankItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Runs once per created view, so the white round border and the placeholder are not
         * reapplied on every rebind.
         */
        init {
            with(binding.slotRankAvatar) {
                setRoundParamsExtra(
                    RoundParams(true).apply {
                        borderColor = Color.WHITE
                        borderWidth = resources.getDimension(dimen.avatar_border_width)
                    },
                )
                hierarchy.setPlaceholderImage(R.drawable.default_avatar_failed)
            }
        }

        fun bind(item: SlotRankEntry, onItemClick: (Int) -> Unit) = with(binding) {
            slotRankCoins.text = item.coins
            ImageLoader2.getAvatarLoader().displayAvatarDefaults(item.userId, slotRankAvatar, "xxs")
            // 自己的那一行不可點擊
            val isClickable = item.userId != MasterManager.getMasterId()
            // The listener and the clickable and focusable flags are all reset on every bind,
            // because a recycled view may last have shown the master's own row or another user's
            // row.
            root.setOnClickListener(
                if (isClickable) {
                    View.OnClickListener { onItemClick(item.userId) }
                } else {
                    null
                },
            )
            root.isClickable = isClickable
            root.isFocusable = isClickable
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position), onItemClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = SlotReelRankItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }
}
