/*
 * Holder for cards without a user. Binding only logs a message, and position changes and recycling
 * do nothing.
 */
package meet.card

import android.util.Log
import android.view.View
import meet.model.MeetCard

internal class EmptyCardHolder(itemView: View) : CardViewHolder(itemView) {
    override fun bindData(card: MeetCard) {
        Log.i("card-bindData", "MeetEmptyViewHolder")
    }

    override fun onItemChanged(position: Int) {}
    override fun recycle() {}
}
