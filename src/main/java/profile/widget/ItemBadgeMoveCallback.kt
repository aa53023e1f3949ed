/*
 * Lets users long-press and drag badges in a RecyclerView to reorder them, with swiping turned
 * off. Each item view's tag must hold a Boolean that says whether the item may move. A false tag
 * keeps the item fixed, both as the dragged item and as a drop target. Accepted moves are
 * forwarded to ProfileBadgeEditAdapter.moveItem.
 */
package profile.widget

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import profile.adapter.ProfileBadgeEditAdapter

class ItemBadgeMoveCallback(private val mAdapter: ProfileBadgeEditAdapter) : ItemTouchHelper.Callback() {

    override fun isLongPressDragEnabled(): Boolean = true

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // The cast throws if the tag is null or not a Boolean, so every item view needs this tag
        // set.
        val dragFlags = if (viewHolder.itemView.tag as Boolean) {
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        } else {
            0
        }
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        if (!(viewHolder.itemView.tag as Boolean)) {
            return false
        }

        if (!(target.itemView.tag as Boolean)) {
            return false
        }

        // Both holders' binding-adapter positions are passed on unchanged; returning true tells
        // ItemTouchHelper the move was applied.
        val mSourceAdapterPosition = viewHolder.bindingAdapterPosition
        val mTargetAdapterPosition = target.bindingAdapterPosition

        mAdapter.moveItem(
            mSourceAdapterPosition,
            mTargetAdapterPosition
        )
        return true
    }

    // 实际上没有使用到拖动消失，因此这里不作处理
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }
}
