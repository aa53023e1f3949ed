/*
 * Base for card holders that keep an item view and its Context. Subclasses bind a MeetCard, react
 * to position changes, and handle recycling.
 */
package meet.card

import android.content.Context
import android.view.View
import meet.model.MeetCard

abstract class CardViewHolder(itemView: View) {
    val itemView: View
    /** The item view's context (Kotlin: `context`, Java: `getContext()`). */
    val context: Context

    init {
        this.itemView = itemView
        // Captured once, at construction, from the item view.
        context = itemView.context
    }

    abstract fun bindData(card: MeetCard)
    abstract fun onItemChanged(position: Int)
    abstract fun recycle()
}
