/*
 * Base for family task rows; subclasses fill their views in bind, and context is read from the row
 * view on each access.
 */
package family.adapter.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import family.model.FamilyTask

abstract class AbsFamilyTaskViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    protected val context: Context
        get() = itemView.context

    abstract fun bind(task: FamilyTask)
}
