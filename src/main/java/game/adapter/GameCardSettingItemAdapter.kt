/*
 * Lists game ids in the game card settings screen, one row per id, from a list that submitData
 * replaces as a whole. Binding a row first asks GameCardManager for that game's card, to show a
 * "no data" marker, and then fetches the room config asynchronously to fill in the title and icon.
 * Each holder records the id it was bound to, so a late callback for a recycled row is dropped.
 * Long presses are handed to an optional listener together with the holder.
 */
package game.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.gift.ImageLoader2
import app.game.GameRoomConfigCache
import chatroom.game.model.GameRoomConfigDetail
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemGameCardSettingBinding
import game.card.GameCardManager
import game.web.GameRoomWebApi

class GameCardSettingItemAdapter : RecyclerView.Adapter<GameCardSettingItemAdapter.ViewHolder>() {

    /**
     * Game ids in display order; submitData clears this list and refills it rather than swapping
     * in a new one.
     */
    private val items: ArrayList<Int> = ArrayList()
    private var listener: ItemLongClickListener? = null

    fun submitData(newData: List<Int>) {
        items.clear()
        items.addAll(newData)
        notifyDataSetChanged()
    }

    /**
     * Returns the backing list itself, so a caller holding it sees every later submitData change.
     */
    fun getItems(): List<Int> {
        return items
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = ItemGameCardSettingBinding
            .inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return ViewHolder(itemBinding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val gameId = items[position]
        val gameCard = GameCardManager.getGameCard(gameId)
        // The marker shows when there is no card for the game or its total game count is zero or
        // less.
        holder.binding.noData.visibility = if (gameCard == null || gameCard.totalGameCnt <= 0) View.VISIBLE else View.GONE
        // The id is recorded before the async request so that the callback can check it still
        // belongs to this holder.
        holder.boundGameId = gameId
        GameRoomConfigCache.getConfigAsync(gameId) {
            // For example, if a holder is bound to game 5 and then rebound to game 8 before game
            // 5's config arrives, the late callback sees 8 here and does nothing.
            if (holder.boundGameId == gameId) {
                bindDetail(holder, it)
            }
        }
        holder.binding.clGameCardSetting.setOnLongClickListener {
            onItemLongClick(holder, it)
        }
    }

    private fun onItemLongClick(holder: ViewHolder, view: View?): Boolean {
        listener?.onItemLongClick(holder)
        // Returning true consumes the long press even when no listener is set.
        return true
    }

    private fun bindDetail(holder: ViewHolder, detail: GameRoomConfigDetail?) {
        // A missing config shows the default select logo and the "choose game" text instead of a
        // title.
        if (detail == null) {
            showEmpty(holder)
            return
        }

        holder.binding.nameTv.text = detail.gameTitle
        ImageLoader2.ImageManagerHolder.imageDisplayHelper()
            .displayProxyUrl(
                GameRoomWebApi.getRoomGameUrl2(detail.gameIcon),
                holder.binding.avatarIv
            )
    }

    private fun showEmpty(holder: ViewHolder) {
        ImageLoader2.ImageManagerHolder.imageDisplayHelper()
            .displayProxyResource(
                R.drawable.icon_game_select_logo,
                holder.binding.avatarIv
            )
        holder.binding.nameTv.setText(R.string.vst_string_choose_game)
    }

    class ViewHolder(val binding: ItemGameCardSettingBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Null until the holder's first bind, and after that always the last game id bound to it.
         */
        var boundGameId: Int? = null
    }

    fun setLongClickListener(listener: ItemLongClickListener?) {
        this.listener = listener
    }

    interface ItemLongClickListener {
        fun onItemLongClick(holder: ViewHolder)
    }
}
