/*
 * Lets the user drag items to reorder a RecyclerView list, keeping a shared mutable list in step
 * with the adapter. Each move swaps entries in that list and notifies the adapter. When the drag
 * ends, the whole list is posted back to the adapter through submitData. Starting a drag or swipe
 * gives a short vibration when the ringer is audible. Swipe movement is never allowed, because its
 * flags are zero.
 */
package game.callback

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContext
import common.audio.AudioHelper
import game.adapter.GameCardSettingItemAdapter
import java.util.Collections

class ItemTouchHelperCallBack<GameCardModel>(
    private val context: Context,
    private val listData: MutableList<GameCardModel>,
    private val adapter: GameCardSettingItemAdapter,
    private val longPressDragEnabled: Boolean,
    private val swipeEnabled: Boolean
) :
    ItemTouchHelper.Callback() {

    /**
     * 当Item被拖拽的时候被回调
     * @param recyclerView RecyclerView
     * @param viewHolder ViewHolder      拖拽的ViewHolder
     * @return Int 如果你不想上下拖动的话只设置左右ItemTouchHelper.LEFT和ItemTouchHelper.RIGHT，反之同理
     */
    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // GridLayoutManager is tested first because it extends LinearLayoutManager. Grids can drag
        // in all four directions, linear lists only vertically, and any other layout manager gets
        // 0, which turns dragging off.
        val dragFlags: Int = when (recyclerView.layoutManager) {
            is GridLayoutManager -> {
                ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            }
            is LinearLayoutManager -> {
                ItemTouchHelper.UP or ItemTouchHelper.DOWN
            }
            else -> {
                0
            }
        }
        // The swipe flags are 0, so items cannot be swiped even when swipeEnabled is true.
        return makeMovementFlags(dragFlags, 0)
    }

    override fun isLongPressDragEnabled() = longPressDragEnabled

    override fun isItemViewSwipeEnabled() = swipeEnabled

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Moving from 1 to 4 swaps (1,2), (2,3) and (3,4). The dragged item lands at index 4 and
        // the items between shift back by one, keeping their order.
        val fromPosition = viewHolder.absoluteAdapterPosition
        val toPosition = target.absoluteAdapterPosition

        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(listData, i, i + 1)
            }
        } else {
            // Moving from 4 to 1 swaps (4,3), (3,2) and (2,1), shifting the items between forward
            // by one.
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(listData, i, i - 1)
            }
        }
        adapter.notifyItemMoved(fromPosition, toPosition)

        // Returning true tells ItemTouchHelper the move was accepted, so it tracks the item at its
        // new position.
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // This runs once the drag has settled. Posting to the main looper defers submitData until
        // the current callback returns. The cast changes only the static type; the same list
        // instance is passed.
        @Suppress("UNCHECKED_CAST")
        Handler(Looper.getMainLooper()).post { adapter.submitData(listData as List<Int>) }
    }

    /**
     * Fetched lazily on the first selection from the application context and reused after that.
     */
    private var vibrator: Vibrator? = null

    override fun onSelectedChanged(holder: RecyclerView.ViewHolder?, actionState: Int) {
        // Feedback is given only when an item leaves the idle state, meaning a drag or swipe
        // starts, and only if the ringer is audible.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && AudioHelper.isRingerAudible(
                context
            )
        ) {
            try {
                if (vibrator == null)
                    vibrator =
                        AppContext.getApplication()
                            .getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                vibrator?.run {
                    if (!hasVibrator()) return
                    // API 26 and above use a 50 ms one-shot VibrationEffect; older versions use
                    // the plain duration overload.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
                    } else {
                        vibrate(50)
                    }
                }
            } catch (e: Throwable) {
                // Vibration feedback is optional; failures are ignored.
            }
            super.onSelectedChanged(holder, actionState)
            return
        }
        super.onSelectedChanged(holder, actionState)
    }
}
