/*
 * Shows family tasks in a list, choosing a holder class from the task id: -1 gets the gold-coin
 * holder, 1 the sign-in holder and every other id the common holder. Only the common holder
 * receives the onReceiveReward callback. submitData replaces the whole list and redraws every row.
 */
package family.adapter


import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.velmeria.pengpeng.R

import family.adapter.viewholder.AbsFamilyTaskViewHolder
import family.adapter.viewholder.FamilyTaskViewHolderCommon
import family.adapter.viewholder.FamilyTaskViewHolderGoldCoin
import family.adapter.viewholder.FamilyTaskViewHolderSignIn
import family.model.FamilyTask

class FamilyTaskAdapter(
    private val onReceiveReward: Function1<FamilyTask, Unit>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = mutableListOf<FamilyTask>()
    override fun getItemCount(): Int = items.size

    /**
     * Because the task id is the view type, RecyclerView pools holders per task id, so rows share
     * recycled holders only when their ids match.
     */
    override fun getItemViewType(position: Int) = items[position].taskID

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is AbsFamilyTaskViewHolder) return
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_family_task, parent, false)
        // The view type is the task id
        return when(viewType) {
            -1 -> FamilyTaskViewHolderGoldCoin(view)
            1 -> FamilyTaskViewHolderSignIn(view)
            else -> FamilyTaskViewHolderCommon(view, onReceiveReward)
        }
    }

    /**
     * Clears and refills the list in place, then redraws all rows with no diffing.
     */
    fun submitData(newData: List<FamilyTask>) {
        items.clear()
        items.addAll(newData)
        notifyDataSetChanged()
    }
}
