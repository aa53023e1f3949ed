/*
 * Base holder for new-user task rows; subclasses implement bindTask and reach the Context through
 * the row's view.
 */
package wallet.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import wallet.model.NewUserTask

abstract class AbsNewUserTaskViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bindTask(model: NewUserTask)

    protected val context: Context
        get() = itemView.context
}
