/*
 * RecyclerView adapter for the user's sale listings. setItems replaces the whole list and rebinds
 * every row. Ornament rows (rewardType 1) show a duration and fill their type and name once the
 * ornament cache answers. Gift rows (rewardType 0) are filled at once from GiftCache. Each row's
 * layout gets the activity's shared view model and lifecycle owner. Each row's timer view is
 * tagged with a runnable that asks the activity to reload.
 */
package trading

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContext
import app.events2.LiveEventBus
import app.gift.ImageLoader2
import binding.BindingAdapters
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemTradingInfoMineBinding
import gift2.GiftCache
import ornament.cache.OrnamentCache2
import trading.model.TransItem

/**
 * 我的出售记录Adapter
 */
class TradingDetailsMineAdapter(private val activity: FragmentActivity) :
    RecyclerView.Adapter<TradingDetailsMineAdapter.MineItemAdapter>() {

    /**
     * Gets the same view model instance the activity uses, because the provider is keyed on the
     * same activity.
     */
    private val viewModelDelegate by lazy {
        ViewModelProvider(activity).get(TradingDetailsMineViewModel::class.java)
    }
    private var items: List<TransItem> = emptyList()

    fun getViewModel(): TradingDetailsMineViewModel = viewModelDelegate

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: MineItemAdapter, position: Int) {
        // Guards against positions outside the current list.
        if (position == RecyclerView.NO_POSITION || position >= itemCount) return
        // Setting lifecycleOwner lets LiveData expressions in the item layout update while the
        // activity is active.
        holder.binding.viewmodel = getViewModel()
        holder.binding.lifecycleOwner = activity
        val item = items[position]
        holder.binding.entity = item
        if (item.rewardType == 1) {
            //云朵道具
            holder.binding.tvTradingType.text = ""
            holder.binding.tvTradingDay.visibility = View.VISIBLE
            holder.binding.tvTradingPrice.text = item.price.toString()
            // Each count is worth 30 days. For example, productCnt 2 shows "60" followed by the
            // day string.
            holder.binding.tvTradingDay.text =
                (item.productCnt * 30).toString() + AppContext.getString2(R.string.common_day)

            ImageLoader2.ornamentLoader().load(item.productID, holder.binding.productAvatar)
            // The callback writes to this holder only while it is still bound to this item.
            OrnamentCache2.loadOrnamentWithCallback(item.productID) { success, load, ornament ->
                if (success && ornament != null) {
                    Dispatcher.runOnUiThread {
                        // This is a reference comparison. After setItems supplies new objects,
                        // even an equal item counts as different, and the late result is dropped.
                        if (holder.binding.entity !== item) return@runOnUiThread
                        // Ornaments that are neither home effects nor type 9 keep an empty type
                        // label, but their name is still set.
                        when {
                            ornament.isHomeEffect -> {
                                holder.binding.tvTradingType.text =
                                    AppContext.getString2(R.string.vst_string_ornament_profile_effect)
                            }
                            ornament.ornamentType == 9 -> {
                                // 0: single profile show, 1: double profile show
                                when (ornament.specialEffectType) {
                                    0 -> {
                                        holder.binding.tvTradingType.text =
                                            AppContext.getString2(R.string.vst_string_ornament_profile_show_single)
                                    }
                                    1 -> {
                                        holder.binding.tvTradingType.text =
                                            AppContext.getString2(R.string.vst_string_ornament_profile_show_double)
                                    }
                                    else -> {
                                        holder.binding.tvTradingType.text =
                                            AppContext.getString2(R.string.vst_string_profile_show_text)
                                    }
                                }
                            }

                        }
                        holder.binding.productName.text = ornament.name
                    }

                }
            }
        } else if (item.rewardType == 0) {
            holder.binding.tvTradingDay.visibility = View.GONE
            holder.binding.tvTradingType.text =
                AppContext.getString2(R.string.vst_string_gift_default_gift_name)
            holder.binding.tvTradingPrice.text = item.price.toString()
            BindingAdapters.loadGiftImage(holder.binding.productAvatar, item.productID)
            val product = GiftCache.getProduct(item.productID)
            // When GiftCache has no product, the name shows as empty text.
            holder.binding.productName.text = product?.productName ?: ""
        }
        // Running this tagged runnable posts 1L on the refresh bus. The activity's observer turns
        // that into a list reload 500 ms later.
        holder.binding.timer.setTag(R.id.del, RefreshTransItemRunnable())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MineItemAdapter {
        // attachToParent is false because RecyclerView adds the row view itself.
        val binding = DataBindingUtil.inflate<ItemTradingInfoMineBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_trading_info_mine,
            parent,
            false
        )
        return MineItemAdapter(binding)
    }

    /**
     * A null list becomes empty. notifyDataSetChanged rebinds every visible row.
     */
    fun setItems(items: List<TransItem>?) {
        this.items = items ?: emptyList()
        notifyDataSetChanged()
    }


    inner class MineItemAdapter(val binding: ItemTradingInfoMineBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Posts 1L because the activity only reacts to Long values other than 0.
     */
    class RefreshTransItemRunnable : Runnable {
        override fun run() {
            LiveEventBus.getInstance().get<Any>("refreshTransItemBus").postValue(1L)
        }
    }
}
