/*
 * Enables long-press drag reordering of items in the picture editing list, with swiping turned
 * off. Each item's itemView.tag must hold a Boolean marking it as a picture; a missing or
 * non-Boolean tag makes the casts here throw. Items tagged false can neither be dragged nor act as
 * drop targets. Each accepted move is handed to the adapter's movePicture with the two binding
 * positions.
 */
package moment.listener

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import moment.adapter.MomentEditPictureAdapter

class ItemMoveCallback(
    private val adapter: MomentEditPictureAdapter
) : ItemTouchHelper.Callback() {

    override fun isLongPressDragEnabled(): Boolean = true

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Zero drag flags for non-picture items stop ItemTouchHelper from picking them up at all.
        val isPictureItem = viewHolder.itemView.tag as Boolean
        if (!isPictureItem) {
            return makeMovementFlags(0, 0)
        }

        // All four directions, since pictures may sit in a grid and move sideways as well as
        // between rows.
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or
                ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val isFromPictureItem = viewHolder.itemView.tag as Boolean
        if (!isFromPictureItem) {
            return false
        }

        val isToPictureItem = target.itemView.tag as Boolean
        // Returning false refuses the swap, so a dragged picture cannot land on a non-picture
        // slot.
        if (!isToPictureItem) {
            return false
        }

        val fromPosition = viewHolder.bindingAdapterPosition
        val toPosition = target.bindingAdapterPosition
        adapter.movePicture(fromPosition, toPosition)
        return true
    }

    /**
     * Left empty because isItemViewSwipeEnabled returns false and no swipe flags are ever set.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }
}
