/*
 * Shows a row of game type tabs and highlights the selected one. The selection starts as a
 * sentinel entry, so the first item to be bound becomes selected by default. A click selects that
 * type, redraws every row and passes the type's id to the listener, while setSelectedGame changes
 * the selection without telling the listener.
 */
package game.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemGameRankTypeBinding
import game.model.GameCommodityInfo
import logging.Logger2

class GameRankTypeAdapter(private val listener: TypeClickListener) :
    RecyclerView.Adapter<GameRankTypeAdapter.ViewHolder>() {

    private val items = ArrayList<GameCommodityInfo>()
    /**
     * The gameType -10086 marks that nothing has been selected yet; onBindViewHolder checks for
     * it.
     */
    private var selectedGame = GameCommodityInfo(-10086, "")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemGameRankTypeBinding
            .inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val type = items[position]
        // Whichever item is bound first while the sentinel is still in place becomes the
        // selection.
        if (selectedGame.gameType == -10086) {
            selectedGame = type
        }
        holder.binding.typeName.text = type.gameTypeName
        // Matching is by gameType, so a different instance with the same type still counts as
        // selected.
        if (selectedGame.gameType == type.gameType) {
            holder.binding.typeName.setBackgroundResource(R.drawable.game_rank_type_item_select_bg)
        } else {
            holder.binding.typeName.setBackgroundResource(R.drawable.game_rank_type_item_normal_bg)
        }
        holder.binding.typeName.setOnClickListener {
            onTypeClick(type, it)
        }
    }

    private fun onTypeClick(type: GameCommodityInfo, it: View) {
        Logger2.log("click game type:${type.gameTypeName}")
        selectedGame = type
        // A full refresh is needed so that the row selected before also goes back to the normal
        // background.
        notifyDataSetChanged()
        listener.onTypeClick(type.gameType)
    }

    class ViewHolder(val binding: ItemGameRankTypeBinding) : RecyclerView.ViewHolder(binding.root)

    fun submitData(list: List<GameCommodityInfo>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Unlike a click, this updates the highlight only and does not call the listener.
     */
    fun setSelectedGame(it: GameCommodityInfo) {
        this.selectedGame = it
        notifyDataSetChanged()
    }

    interface TypeClickListener {
        fun onTypeClick(typeId: Int)
    }

}
