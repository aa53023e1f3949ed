/*
 * Shows a roll dice ranking list sorted by ascending order. updateItems replaces and sorts the
 * list. The click listener is stored on the adapter and handed to each holder when it binds. A
 * holder shows the rank, a signed coin amount and a round avatar with a white border. The current
 * user's row is highlighted and cannot be clicked, while other rows report taps through the
 * listener.
 */
package chatroom.rolldice.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContext
import chatroom.rolldice.model.RollDiceRanking
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.extend.dimensPo
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemRollDiceRankingBinding
import app.gift.ImageLoader2

class RollDiceRankingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = mutableListOf<RollDiceRanking>()
    private var listener: OnItemClickListener? = null

    override fun getItemCount(): Int = items.size

    fun updateItems(items: List<RollDiceRanking>) {
        this.items.clear()
        this.items.addAll(items)

        if (this.items.size > 1) {
            // Sorts ascending, so orders 3, 1 and 2 become 1, 2 and 3.
            this.items.sortWith { o1, o2 -> o1.order.compareTo(o2.order) }
        }

        notifyDataSetChanged()
    }

    /**
     * Passing null keeps rows clickable, but a tap then does nothing because the click lambda
     * checks for a null listener.
     */
    fun setOnItemClickListener(l: OnItemClickListener?) {
        this.listener = l
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val ranking = items[position]
        if (holder is RankingViewHolder) {
            holder.bind(ranking, position, listener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rootView = LayoutInflater.from(parent.context).inflate(R.layout.item_roll_dice_ranking, parent, false)
        return RankingViewHolder(rootView)
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, ranking: RollDiceRanking, position: Int)
    }

    private class RankingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ItemRollDiceRankingBinding.bind(itemView)

        fun bind(ranking: RollDiceRanking, position: Int, listener: OnItemClickListener?) {
            // The own entry is highlighted and not clickable
            if (ranking.userId == MasterManager.getMasterId()) {
                binding.ivItemRollDiceRankingMeBg.visibility = View.VISIBLE
                // Holders are recycled, so a listener left over from another user's row has to be
                // cleared here.
                binding.root.setOnClickListener(null)
            } else {
                binding.ivItemRollDiceRankingMeBg.visibility = View.GONE
                // The ranking, position and listener are captured when the row is bound. Setting
                // a new listener rebinds every row.
                binding.root.setOnClickListener {
                    // When the listener is null, the elvis return makes the tap a no-op.
                    listener?.onItemClick(binding.root, ranking, position) ?: return@setOnClickListener
                }
            }
            binding.tvItemRouletteRankingOrder.text = ranking.order.toString()

            // A result of 0 adds a minus sign, so coin 50 shows "-50"; any other result shows
            // "50".
            if (ranking.result == 0) {
                binding.tvItemRollDiceNote.text = "-" + ranking.coin
            } else {
                binding.tvItemRollDiceNote.text = ranking.coin.toString()
            }

            // A new RoundParams is built on each bind, with a white border whose width comes from
            // the avatar_border_width dimension.
            val roundParams = RoundParams(true)
            roundParams.borderColor = Color.WHITE
            roundParams.borderWidth = AppContext.getContext().dimensPo(com.torvedor.smallest_width.R.dimen.avatar_border_width).toFloat()
            binding.ivItemRollDiceRankingAvatar.setRoundParams(roundParams)
            // The avatar is loaded by the ranking's userId into the bordered view.
            ImageLoader2.avatarImageLoader().displayAvatarForUser(ranking.userId, binding.ivItemRollDiceRankingAvatar)
        }
    }
}
