/*
 * Shows backpack gift lockers in a RecyclerView, keeping only lockers whose reward type and
 * product id match an entry in the sellable products list. Either setter rebuilds that filtered
 * list and redraws every row. Each bound holder is tracked by locker id through a weak reference,
 * so updateLeftDuration can push elapsed time to rows on screen without a rebind. When flags has
 * the bit with value 4 set, rows become selectable and also get a sell label, a cover and an
 * enabled state. Product and ornament details load asynchronously and are applied on the UI thread
 * only if the holder still shows a matching locker.
 */
package backpack

import android.annotation.SuppressLint
import app.context.AppContext
import app.gift.ImageLoader2
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backpack.model.SellableProduct
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemFarmBackpackGiftBinding
import gift.model.GiftLocker
import gift.model.GiftProduct
import gift2.GiftCache
import java.lang.ref.WeakReference
import ornament.cache.OrnamentCache2
import ornament.model.beans.Ornament

class BackpackGiftAdapter(
    private val flags: Int,
    private val onItemClickListener: (View, GiftLocker) -> Unit
) :
    RecyclerView.Adapter<BackpackGiftAdapter.ViewHolder>() {
    /**
     * Full list as last set; visibleLockers, not this list, backs adapter positions.
     */
    private var lockers: List<GiftLocker> = emptyList()
    private var visibleLockers: List<GiftLocker> = emptyList()
    private var sellableProducts: List<SellableProduct> = listOf()
    /**
     * Maps a locker id to the holder that currently shows it; a reference cleared by the garbage
     * collector returns null and is skipped.
     */
    private val holderByLockerId = LinkedHashMap<Long, WeakReference<ViewHolder>?>()
    /**
     * NO_POSITION means no row selected.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    // [公共方法]设置背包礼物列表
    fun setLockers(lockers: List<GiftLocker>?) {
        // Null and empty input both become an empty list, so the loops below never see null.
        this.lockers = if (lockers.isNullOrEmpty()) emptyList() else lockers
        refreshVisibleLockers()
    }

    // [公共方法]设置可出售的礼品列表
    fun setSellableProducts(sellableProducts: List<SellableProduct>?) {
        this.sellableProducts = if (sellableProducts.isNullOrEmpty()) emptyList() else sellableProducts
        refreshVisibleLockers()
    }

    // [私有方法]根据可出售的礼物列表刷新出已经拥有的可以贩卖的背包礼物列表
    private fun refreshVisibleLockers() {
        // Keeps locker order and checks every locker against every product, with a break so a
        // locker is added once even when several products match. Example: lockers (type 0, id 5)
        // and (type 1, id 7) with the single product (type 0, id 5) leave only the first locker.
        val result: MutableList<GiftLocker> = ArrayList()
        for (locker in lockers) {
            for (product in sellableProducts) {
                if (locker.rewardType == product.rewardType && locker.productId == product.rewardId) {
                    result.add(locker)
                    break
                }
            }
        }
        visibleLockers = result
        // The whole list is rebuilt, so every row is redrawn; selectedPosition is left as it is
        // and keeps its index into the new list.
        notifyDataSetChanged()
    }

    /**
     * Only the old and the new row are redrawn. Example: moving from 2 to 5 notifies rows 2 and 5,
     * while setting 5 again does nothing.
     */
    fun setSelectedPosition(position: Int) {
        if (selectedPosition != position) {
            val oldSelectedPosition = selectedPosition
            selectedPosition = position
            if (oldSelectedPosition != RecyclerView.NO_POSITION) {
                notifyItemChanged(oldSelectedPosition)
            }
            if (selectedPosition != RecyclerView.NO_POSITION) {
                notifyItemChanged(selectedPosition)
            }
        }
    }

    // [公共方法]刷新每个背包礼物选项剩余时间
    fun updateLeftDuration(time: Int) {
        // Every tracked holder gets the same elapsed time and subtracts it from its own bound
        // leftDuration.
        for ((_, value) in holderByLockerId) {
            val holder = value?.get()
            holder?.updateLeftTime(time)

        }
    }

    // [系统回调]系统的方法，获取itemView数量
    override fun getItemCount(): Int {
        return visibleLockers.size
    }

    // [系统回调]系统的方法，创建itemView，创建Holder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemFarmBackpackGiftBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    // [系统回调]把item对应的礼物数据填充出来
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val locker = visibleLockers[position]
        // A product id of 0 is drawn as an empty slot that ignores clicks; see the else branch.
        if (locker.productId != 0) {
            // Drops the entry for the locker this recycled holder showed before, so an old id does
            // not keep pointing at a holder that now shows another locker.
            holderByLockerId.remove(holder.lockerId)

            holder.binding.layoutTop.visibility = View.VISIBLE
            holder.binding.tvGiftName.visibility = View.VISIBLE

            // Type 1 is bound as an effects item and type 0 as a gift; for any other type neither
            // bind method runs.
            if (locker.rewardType == 1) {
                holder.bindEffectsGift(locker)
            } else if (locker.rewardType == 0) {
                holder.bindGift(locker)
            }
            holderByLockerId[locker.lockerId] = WeakReference(holder)
            // The listener captures the bind-time position and locker, and selection uses that
            // captured position.
            holder.binding.root.setOnClickListener { view ->
                if (flags and 4 != 0) {
                    setSelectedPosition(position)
                }
                onItemClickListener.invoke(view, locker)
            }
            if (flags and 4 != 0) {
                var product: SellableProduct? = null
                for (sellable in sellableProducts) {
                    if (locker.productId == sellable.rewardId && locker.rewardType == sellable.rewardType) {
                        product = sellable
                        break
                    }
                }
                // Sell label and cover show only when no sellable product matches this locker.
                holder.binding.sellLabel.visibility = if (product == null) View.VISIBLE else View.GONE
                holder.binding.cover.visibility = if (product == null) View.VISIBLE else View.GONE
                holder.binding.root.isEnabled = sellableProducts.find {
                    locker.productId == it.rewardId && locker.rewardType == it.rewardType
                } != null
                // The selected look follows selectedPosition, which setSelectedPosition updates by
                // notifying the affected rows.
                holder.binding.root.isSelected = selectedPosition == position
            } else {
                // Holders are recycled, so every state that selection mode changes is reset here.
                holder.binding.sellLabel.visibility = View.GONE
                holder.binding.cover.visibility = View.GONE
                holder.binding.root.isEnabled = true
                holder.binding.root.isSelected = false
            }
        } else {
            holder.binding.sellLabel.visibility = View.GONE
            holder.binding.cover.visibility = View.GONE
            holder.binding.root.setOnClickListener(null)
            holder.binding.root.isEnabled = true
            holder.binding.root.isSelected = false

            // INVISIBLE rather than GONE keeps the slot's layout size while hiding its content.
            holder.binding.layoutTop.visibility = View.INVISIBLE
            holder.binding.tvGiftName.visibility = View.INVISIBLE
        }
    }

    // [公共方法]清除贩卖选中选项
    fun clearSelection() {
        setSelectedPosition(RecyclerView.NO_POSITION)
    }


    /**
     * Holds the last bound locker and its leftDuration, so timer ticks and late async results can
     * be matched to what the row shows now.
     */
    class ViewHolder(val binding: ItemFarmBackpackGiftBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private var leftDuration = 0
        private var locker: GiftLocker? = null
        var lockerId: Long = 0
            private set

        // [公共方法][通用]绑定礼物数据
        fun bindGift(giftLocker: GiftLocker) {
            this.locker = giftLocker
            leftDuration = giftLocker.leftDuration
            lockerId = giftLocker.lockerId
            binding.tvGiftLeftTime.visibility = View.VISIBLE
            binding.tvProductTag.visibility = View.VISIBLE
            binding.tvEffectsTime.visibility = View.GONE
            binding.tvEffectsTag.visibility = View.GONE
            // Without a cached product, it is fetched through GiftCache and bound later on the UI
            // thread; otherwise it is bound right away.
            if (giftLocker.product == null) {
                val holder = this
                GiftCache.loadProduct(giftLocker.productId) { success, data ->
                    onProductLoaded(giftLocker, holder, success, data)
                }
            } else {
                bindProductInfo(giftLocker)
            }
            // Localized word for seconds, used only to spot a seconds-based label: such a label
            // gets a fixed width of 32 dp, while any other label or no label gets WRAP_CONTENT.
            val time = AppContext.getString2(R.string.vst_string_common_seconds)
            binding.tvGiftCount.text =
                giftLocker.productCount.toString() + " " + AppContext.getString2(R.string.vst_string_profile_accompany_foot_an)
            val expirationDateLabel = giftLocker.leftDur
            if (expirationDateLabel != null) {
                if (expirationDateLabel.contains(time)) {
                    val layoutParams = binding.tvGiftLeftTime.layoutParams
                    layoutParams.width = ViewHelper.dp2px(32f)
                    binding.tvGiftLeftTime.layoutParams = layoutParams
                } else {
                    val layoutParams = binding.tvGiftLeftTime.layoutParams
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    binding.tvGiftLeftTime.layoutParams = layoutParams
                }
            } else {
                val layoutParams = binding.tvGiftLeftTime.layoutParams
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                binding.tvGiftLeftTime.layoutParams = layoutParams
            }
            // A stored label text is shown as is; only when none exists is one built from
            // leftDuration, and formatLeftTime stores that text back on the locker.
            if (giftLocker.leftDur == null) {
                formatLeftTime(binding.tvGiftLeftTime, leftDuration)
            } else {
                binding.tvGiftLeftTime.text = giftLocker.leftDur
            }
            ImageLoader2.productLoader().load(giftLocker.productId, "m", binding.imgGift)
        }

        // [私有方法]绑定礼物信息
        private fun bindProductInfo(locker: GiftLocker) {
            // Skips the bind when the holder has moved to another locker since the load started,
            // so a late result cannot land on the wrong row.
            if (this.locker == null || locker.lockerId != this.locker!!.lockerId) {
                return
            }
            val product = locker.product
            binding.tvCoinValue.text = product?.productPrice.toString()
            binding.tvGiftName.text = product?.productName
            // A null or empty tag hides the tag view.
            if (!TextUtils.isEmpty(product?.productTag)) {
                binding.tvProductTag.text = product?.productTag
                binding.tvProductTag.visibility = View.VISIBLE
            } else {
                binding.tvProductTag.visibility = View.GONE
            }
        }

        // [私有方法]刷新单格背包礼物时间
        private fun formatLeftTime(view: TextView, time: Int) {
            val text: String
            // 剩余时长为0表示永久
            if (leftDuration == 0) {
                text = AppContext.getString2(R.string.ornament_permanent)
            } else if (time < 60) {
                text = AppContext.getFormattedString(
                    R.string.vst_string_common_second_unit,
                    time)
            } else if (time < 3600) {
                text =
                    AppContext.getFormattedString(R.string.vst_string_common_min_unit, time / 60)
            } else if (time < 86400) {
                text =
                    AppContext.getFormattedString(R.string.vst_string_common_hour_unit, time / 3600)
            } else {
                text =
                    AppContext.getFormattedString(R.string.vst_string_common_day_unit, time / 86400)
            }
            // The view is changed only when the text differs, and only a switch into a seconds
            // label sets the 32 dp width here.
            if (text != view.text.toString()) {
                val time = AppContext.getString2(R.string.vst_string_common_seconds)
                if (!view.text.toString().contains(time) && text.contains(time)) {
                    val layoutParams = view.layoutParams
                    layoutParams.width = ViewHelper.dp2px(32f)
                    view.layoutParams = layoutParams
                }
                // The new text is stored on the locker, so a later rebind shows it without
                // formatting again.
                this.locker?.leftDur = text
                view.text = text
            }
        }

        // [私有方法]通过礼物缓存回调礼物数据
        private fun onProductLoaded(locker: GiftLocker,
            holder: ViewHolder,
            success: Boolean, data: GiftProduct?
        ) {
            // A failed or empty load leaves the row as it is.
            if (!success || data == null) {
                return
            }
            // The product is stored on the locker, so later binds skip the load; view work is
            // posted to the UI thread.
            locker.product = data
            Dispatcher.runOnUiThread { onProductLoadedOnUi(holder, locker) }
        }


        // [私有方法]在UI线程绑定出礼物数据
        private fun onProductLoadedOnUi(holder: ViewHolder,
            locker: GiftLocker
        ) {
            holder.bindProductInfo(locker)
        }

        @SuppressLint("SetTextI18n")
        fun bindEffectsGift(giftLocker: GiftLocker) {
            this.locker = giftLocker
            leftDuration = giftLocker.leftDuration
            lockerId = giftLocker.lockerId
            binding.tvGiftLeftTime.visibility = View.GONE
            binding.tvProductTag.visibility = View.GONE
            // The effects duration shown is a fixed 30 days; the locker's own leftDuration is not
            // used for this label.
            val days = 30
            binding.tvEffectsTime.text =
                AppContext.getFormattedString(R.string.vst_string_common_day_unit, days)
            binding.tvEffectsTime.visibility = View.VISIBLE
            binding.tvEffectsTag.visibility = View.VISIBLE
            loadOrnamentIcon(binding, giftLocker.productId)
            binding.tvGiftCount.text =
                giftLocker.productCount.toString() + " " + AppContext.getString2(R.string.vst_string_flower_default_unit)
        }

        // [私有方法]获取装扮图标
        private fun loadOrnamentIcon(binding: ItemFarmBackpackGiftBinding,
            productId: Int
        ) {
            // The ornament lookup finishes through a callback, and view work is posted to the UI
            // thread in onOrnamentLoaded.
            OrnamentCache2.loadOrnamentWithCallback(productId) { success, id, ornament ->
                onOrnamentLoaded(
                    binding, productId, success, id, ornament
                )
            }
        }

        // [私有方法]回调装扮数据
        private fun onOrnamentLoaded(binding: ItemFarmBackpackGiftBinding,
            productId: Int,
            success: Boolean,
            id: Int, ornament: Ornament?
        ) {
            if (!success || ornament == null) {
                return
            }
            Dispatcher.runOnUiThread { bindOrnament(binding, ornament, productId) }
        }

        // [私有方法]绑定出装扮数据
        private fun bindOrnament(binding: ItemFarmBackpackGiftBinding,
            data: Ornament,
            productId: Int
        ) {
            val current = this.locker
            // Drops the result if the holder now shows a non-effects locker or a different product
            // id; the check uses product id, not locker id.
            if (current == null || current.rewardType != 1 || current.productId != productId) {
                return
            }
            binding.tvGiftName.text = data.name
            ImageLoader2.ornamentLoader().load(productId, binding.imgGift)
            binding.tvCoinValue.text = data.goldValue.toString()
        }


        // [公共方法]刷新剩余时间
        fun updateLeftTime(time: Int) {
            // When elapsed time exceeds leftDuration, the label is not touched. Example:
            // leftDuration 3700 with time 100 gives 3600, shown as 1 hour, while time 3800 changes
            // nothing.
            if (leftDuration >= time) {
                formatLeftTime(binding.tvGiftLeftTime, leftDuration - time)
            }
        }

    }
}
