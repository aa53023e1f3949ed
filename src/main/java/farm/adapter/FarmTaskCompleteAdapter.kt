/*
 * Fills a RecyclerView with limited-time farm tasks, one row per task, showing its name and a
 * status text. setTasks replaces the whole list. Every row tap calls the same listener and passes
 * no row data.
 */
package farm.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemFarmTaskCompleteBinding
import farm.model.task.FarmLimitTask

/**
 * The rows of the "farm task done" popup: each limited-time task by name, with whether it is done.
 * A tap on a row goes to the listener.
 */
class FarmTaskCompleteAdapter(private val listener: OnTaskClickListener?) :
    RecyclerView.Adapter<FarmTaskCompleteAdapter.Holder>() {

    /**
     * The callback gets no position or task, so a tap on any row reports the same event.
     */
    interface OnTaskClickListener {
        fun onClick()
    }

    private var tasks: List<FarmLimitTask> = emptyList()

    /**
     * A null list is stored as empty, so getItemCount returns 0. notifyDataSetChanged redraws
     * every row because no diff is computed.
     */
    fun setTasks(tasks: List<FarmLimitTask>?) {
        this.tasks = tasks ?: emptyList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemFarmTaskCompleteBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = tasks.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val task = tasks[position]
        holder.binding.farmItemTaskName.text = task.name
        // Only a status equal to Undone's field shows the "not finished" text. Any other value,
        // including unknown ones, shows "done".
        holder.binding.farmItemTaskStatusName.setText(
            if (task.taskStatus == FarmLimitTask.State.Undone.field) {
                R.string.vst_string_task_growth_task_no_finished
            } else {
                R.string.vst_string_common_done
            }
        )
        // The listener may be null, and then taps do nothing.
        holder.binding.root.setOnClickListener { listener?.onClick() }
    }

    class Holder(val binding: ItemFarmTaskCompleteBinding) : RecyclerView.ViewHolder(binding.root)
}
