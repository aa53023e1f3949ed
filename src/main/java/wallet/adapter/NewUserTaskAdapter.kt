/*
 * Shows new-user tasks and hands the reward listener to each row holder it creates.
 */
package wallet.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import callback.OnReceiveRewardListener
import cn.velmeria.pengpeng.R
import wallet.model.NewUserTask

class NewUserTaskAdapter(private val onReceiveReward: OnReceiveRewardListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<NewUserTask>()

    fun submitData(newData: List<NewUserTask>) {
        items.clear()
        items.addAll(newData)
        notifyDataSetChanged()
    }

    /**
     * Each task ID becomes its own view type, yet onCreateViewHolder builds the same holder for
     * every type.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].taskID
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return NewUserTaskViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_new_user_task, parent, false), onReceiveReward)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // bindTask runs only for holders of the base task type; any other holder is left unbound.
        if (holder is AbsNewUserTaskViewHolder) {
            holder.bindTask(items[position])
        }
    }
}
