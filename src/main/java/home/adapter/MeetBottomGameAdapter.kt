/*
 * Binds a mutable list of MeetGameItemData to a RecyclerView, one MeetBottomGameItemView per row,
 * and forwards row taps to an OnGameClickListener. The list passed in is stored as is, so
 * getGameData returns that same list object. updateGameItem writes into that list and refreshes
 * only the changed row.
 */
package home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.pengpeng.R

import home.bean.MeetGameItemData
import home.widget.MeetBottomGameItemView

class MeetBottomGameAdapter(
    private val mContext: Context,
    private val mListener: OnGameClickListener,
    private val gameData: MutableList<MeetGameItemData>,
) :
    RecyclerView.Adapter<MeetBottomGameAdapter.ViewHolder>() {

    override fun getItemCount(): Int = gameData.size

    fun getGameData() = gameData

    /**
     * position must be inside the list; an index past the end throws from the list assignment
     * before any notify happens.
     */
    fun updateGameItem(position: Int, gameItemData: MeetGameItemData) {
        this.gameData[position] = gameItemData
        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val root = LayoutInflater.from(mContext).inflate(R.layout.item_meet_game_frame, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val gameItem = gameData[position]
        holder.getGameItemView().bindItem(gameItem)
        // A new OnSingleClickListener is set on every bind, replacing the one left on a recycled
        // view. The position and item it reports are those captured at this bind.
        holder.getGameItemView().setOnClickListener(object :OnSingleClickListener(){
            override fun onSingleClick(v: View) {
                mListener.onGameClick(position, gameItem)
            }

        })
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Looked up once per holder, so each bind reuses the same view reference.
         */
        private val gameItemView: MeetBottomGameItemView = itemView.findViewById(R.id.item_gameitemview)

        fun getGameItemView(): MeetBottomGameItemView {
            return gameItemView
        }

    }

     interface OnGameClickListener {
        fun onGameClick(position: Int, gameItemData: MeetGameItemData)
    }
}
