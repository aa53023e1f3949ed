/*
 * RecyclerView adapter that lists trade items and binds each row to the activity-scoped
 * TradingDetailsViewModel. submitItems sorts incoming items by price and diffs them against the
 * current list. The sort is ascending when spanCount is 2 and descending otherwise.
 * toggleSpanCount flips spanCount between 2 and 1 and reverses the held list in place, so the
 * order follows the new direction. Rows with reward type 1 show a day count and take their name
 * from the ornament cache. Rows with reward type 0 take their name from the gift cache.
 */
package trading

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContext
import binding.BindingAdapters
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemTradingInfoBinding
import gift2.GiftCache
import app.gift.ImageLoader2
import ornament.cache.OrnamentCache2
import trading.model.TransItem
import ui.recyclerview.diffutil.SimpleDiffCallback

class TradingDetailsAdapter(private val context: FragmentActivity) :
    RecyclerView.Adapter<TradingDetailsAdapter.TradingItemHolder>() {

    private var items = emptyList<TransItem>()
    /**
     * Resolved lazily from the activity, so it is the same instance the activity and its other
     * users hold.
     */
    val viewModel by lazy { ViewModelProvider(context).get(TradingDetailsViewModel::class.java) }
    /**
     * Takes only the values 2 and 1, it can be changed only through toggleSpanCount, and it
     * decides the sort direction in submitItems.
     */
    var spanCount = 2
        private set

    override fun getItemCount(): Int {
        return items.size
    }

    fun removeItem(itemId: Long) {
        // Removal works only when the held list is mutable at runtime; otherwise the call does
        // nothing.
        if (items !is MutableList<TransItem>) {
            return
        }

        // indexOfFirst returns -1 when no item matches, which equals NO_POSITION, so an unknown id
        // changes nothing.
        val removePosition = items.indexOfFirst { it.transID == itemId }
        if (removePosition != RecyclerView.NO_POSITION) {
            (items as MutableList).removeAt(removePosition)
            notifyItemRemoved(removePosition)
        }
    }

    override fun onBindViewHolder(holder: TradingItemHolder, position: Int) {
        if (position == RecyclerView.NO_POSITION || position >= itemCount) {
            return
        }

        holder.binding.viewmodel = viewModel
        holder.binding.lifecycleOwner = context
        val item = items[position]
        holder.binding.entity = item

        // Type 1 shows a duration of productCnt × 30 days, for example productCnt 2 gives "60"
        // plus the day label.
        if (item.rewardType == 1) {
            holder.binding.tvTradingDay.isVisible = true
            holder.binding.productPrice.text = item.price.toString()
            holder.binding.tvTradingDay.text =
                "${item.productCnt * 30}${AppContext.getString2(R.string.common_day)}"
            ImageLoader2.getImageManager()
                .loadProductAvatar(item.productID, holder.binding.productAvatar)
            OrnamentCache2.loadOrnamentWithCallback(item.productID) { isLoad, _, ornament ->
                if (isLoad && ornament != null) {
                    Dispatcher.runOnUiThread {
                        // The holder may have been rebound to another item before the async
                        // callback fires, so the name is written only if it still shows this item.
                        if (holder.binding.entity === item) {
                            holder.binding.productName.text = ornament.name
                        }
                    }
                }
            }
        } else if (item.rewardType == 0) {
            // Type 0 reads its name synchronously and shows an empty name when the product is not
            // cached. Other reward types set none of these views here.
            holder.binding.tvTradingDay.isVisible = false
            holder.binding.productPrice.text = item.price.toString()
            BindingAdapters.setProductAvatar(holder.binding.productAvatar, item.productID)
            holder.binding.productName.text = GiftCache.getProduct(item.productID)?.productName ?: ""
        }
    }

    inner class TradingItemHolder(val binding: ItemTradingInfoBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TradingItemHolder {
        /**
         * The layout must generate ItemTradingInfoBinding, or this cast throws.
         */
        val view = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_trading_info,
            parent,
            false
        ) as ItemTradingInfoBinding

        return TradingItemHolder(view)
    }

    fun toggleSpanCount() {
        if (items !is MutableList<TransItem>) {
            return
        }
        // 3 − 2 gives 1 and 3 − 1 gives 2, so the value alternates between 2 and 1.
        spanCount = 3 - spanCount
        val list = items as MutableList
        // Reversing in place turns the ascending order into descending, and back again.
        list.reverse()
        val diffUtil = DiffUtil.calculateDiff(SimpleDiffCallback(true, items, list))
        items = list
        diffUtil.dispatchUpdatesTo(this)
    }

    fun submitItems(list: List<TransItem>) {
        // Every submission is re-sorted, so callers need not pre-sort.
        val sortedList = if (spanCount == 2) {
            list.sortedWith(PriceAscComparator())
        } else {
            list.sortedWith(PriceDescComparator())
        }

        // The diff is computed against the old list before items is replaced, so the adapter gets
        // the moves, inserts and removals between the two lists.
        val diffUtil = DiffUtil.calculateDiff(SimpleDiffCallback(false, items, sortedList))
        items = sortedList
        diffUtil.dispatchUpdatesTo(this)
    }
}
