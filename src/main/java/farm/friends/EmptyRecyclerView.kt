/*
 * A RecyclerView that watches its adapter and switches a separate empty view. With no items, the
 * empty view is shown and the list becomes INVISIBLE. Otherwise the list is shown and the empty
 * view is GONE.
 */
package farm.friends

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView that shows another view (the friends list's "no friends yet") in its place while
 * its adapter has no items.
 */
class EmptyRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var emptyView: View? = null

    /**
     * Only change, insert and remove are handled. Moves and item-range changes keep the item
     * count, so they need no update.
     */
    private val observer = object : AdapterDataObserver() {
        override fun onChanged() = updateEmptyView()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = updateEmptyView()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = updateEmptyView()
    }

    fun setEmptyView(view: View?) {
        emptyView = view
        updateEmptyView()
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        // The observer leaves the old adapter before the new one is set, so the former adapter's
        // changes can no longer switch the views.
        getAdapter()?.unregisterAdapterDataObserver(observer)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(observer)
        updateEmptyView()
    }

    private fun updateEmptyView() {
        val empty = (adapter?.itemCount ?: 0) == 0
        emptyView?.visibility = if (empty) View.VISIBLE else View.GONE
        // Without an empty view the list stays visible even when it is empty. INVISIBLE, rather
        // than GONE, keeps the list's layout space.
        visibility = if (empty && emptyView != null) View.INVISIBLE else View.VISIBLE
    }
}
