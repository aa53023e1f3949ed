/*
 * Binds trade listings to grid cells and fills each cell according to its rewardType. Type 1 loads
 * ornament details through a callback, and type 0 shows a gift whose name comes from the cache or
 * a load. Each cell stores a (rewardType, productID) pair as the preview view's tag, and the
 * callbacks check it before writing, so a recycled cell is not overwritten with its previous item.
 * Previewable ornaments get a preview button that opens one of two dialogs, and tapping a cell
 * opens its detail screen. The list is replaced through updateList, which dispatches DiffUtil
 * changes.
 */
package trading

import app.context.AppContext
import app.gift.ImageLoader2
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.lmkit.utils.RtlUtils
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemTradingClassifyBinding
import gift2.GiftCache
import ornament.cache.OrnamentCache2
import ornament.dialog.HomeShowPreviewDialog
import ornament.dialog.OrnamentHomePreviewDialog
import ornament.model.beans.Ornament
import trading.model.TransClassifies
import ui.recyclerview.diffutil.SimpleDiffCallback
import binding.BindingAdapters
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

class TradingClassifiesAdapter : RecyclerView.Adapter<TradingClassifiesAdapter.TradingClassifiesHolder>() {

    /**
     * Replaced as a whole in updateList and never changed in place.
     */
    private var items: List<TransClassifies> = emptyList()

    private val spacingPx = ViewHelper.dp2px(16f)

    /**
     * 判断需要展示预览的商品
     */
    private fun Ornament.isPreviewable(): Boolean {
        // Type 9 ornaments and home effects in MP4 form count as previewable, and showPreview
        // branches on the same two conditions, so both must change together.
        return ornamentType == 9 || (isHomeEffect && isMP4)
    }

    inner class TradingClassifiesHolder(val binding: ItemTradingClassifyBinding) : RecyclerView.ViewHolder(binding.root)

    fun updateList(list: List<TransClassifies>) {
        /**
         * The diff is computed against the old items, so items must be swapped after calculateDiff
         * and before dispatchUpdatesTo, which makes the adapter read the new list.
         */
        val diffCallback = SimpleDiffCallback(false, items, list)
        val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(diffCallback)
        items = list
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: TradingClassifiesHolder, position: Int) {
        // Guards against a position RecyclerView marks as invalid before indexing items.
        if (position == RecyclerView.NO_POSITION) return
        val item = items[position]
        holder.binding.entity = item

        val productPreview = holder.binding.productPreview
        // Resets the preview's visibility and click listener first so a recycled cell keeps
        // neither from its previous item, and only a successful ornament load turns them back on.
        productPreview.isVisible = false
        // This pair is the identity the load callbacks compare against, and rebinding the cell to
        // another item changes it so pending callbacks stop without writing.
        productPreview.setTag(Pair(item.rewardType, item.productID))
        productPreview.setOnSingleClickListener(null)

        // Items whose rewardType is neither 1 nor 0 get only the data-binding entity and the reset
        // preview.
        if (item.rewardType == 1) {
            bindOrnamentItem(holder.binding, item)
        } else if (item.rewardType == 0) {
            bindGiftItem(holder.binding, item.productID)
        }

        // The item is looked up by layoutPosition at click time, with a bounds check, instead of
        // being captured, so the click follows the current list after diffs move cells.
        holder.binding.root.setOnClickListener {
            if (holder.layoutPosition != RecyclerView.NO_POSITION && holder.layoutPosition < items.size) {
                TradingDetailsActivity.start(it.context, items[holder.layoutPosition].productID, items[holder.layoutPosition].rewardType)
            }
        }
    }

    private fun bindOrnamentItem(binding: ItemTradingClassifyBinding, item: TransClassifies) {
        // Both tags start invisible, keeping their space, until the ornament is known.
        binding.ivTradingTag.isInvisible = true
        binding.ivSpecialTag.isInvisible = true

        val tag = Pair(item.rewardType, item.productID)
        // A failed load or a null ornament changes nothing, and otherwise the view updates are
        // posted to the UI thread.
        OrnamentCache2.loadOrnamentWithCallback(item.productID) { success, productId, ornament ->
            if (success && ornament!=null) {
                Dispatcher.runOnUiThread {
                    // 验证 tag 是否一致
                    if (binding.productPreview.tag != tag) {
                        return@runOnUiThread
                    }

                    // The name shown is the loaded ornament's name.
                    binding.name.text = ornament.name

                    // Type 9 shows a profile-show tag plus a single- or double-person tag chosen
                    // by specialEffectType 0 or 1, type 3 shows a profile-effect tag, and any
                    // other type hides the tag.
                    when (ornament.ornamentType) {
                        9 -> {
                            binding.ivTradingTag.text = AppContext.getString2(R.string.vst_string_profile_show_text)
                            binding.ivTradingTag.isVisible = true

                            when (ornament.specialEffectType) {
                                0 -> {
                                    binding.ivSpecialTag.isVisible = true
                                    binding.ivSpecialTag.text = AppContext.getString2(R.string.vst_string_single_person_text)
                                }
                                1 -> {
                                    binding.ivSpecialTag.isVisible = true
                                    binding.ivSpecialTag.text = AppContext.getString2(R.string.vst_string_double_person_text)
                                }

                                else -> {
                                    binding.ivSpecialTag.isInvisible = true
                                }
                            }
                        }

                        3 -> {
                            binding.ivTradingTag.text = AppContext.getString2(R.string.vst_string_ornament_profile_effect)
                            binding.ivTradingTag.isVisible = true
                        }

                        else -> {
                            binding.ivTradingTag.isInvisible = true
                        }
                    }

                    // The icon is loaded by the listing's productID rather than by the ornament's
                    // id.
                    ImageLoader2.getOrnamentLoader()
                        .load(item.productID, binding.icon)

                    // 功能图
                    binding.productPreview.apply {
                        isVisible = ornament.isPreviewable()
                        // The listener is set whether or not the button is visible, with 500
                        // passed as the second argument to setOnSingleClickListener.
                        setOnSingleClickListener(
                            {
                                showPreview(ornament)
                            },
                            500
                        )
                    }
                }
            }
        }
    }

    private fun bindGiftItem(binding: ItemTradingClassifyBinding, productId: Int) {
        // Gift cells always show the gift tag, hide the special tag, and never get a preview
        // button.
        binding.ivTradingTag.text = AppContext.getString2(R.string.gift)
        binding.ivTradingTag.isVisible = true
        binding.ivSpecialTag.isInvisible = true
        BindingAdapters.setGiftIcon(binding.icon, productId)
        // Reads back the tag that onBindViewHolder set just before, so it can be compared once a
        // load finishes.
        val tag = binding.productPreview.tag

        // A cached product sets the name at once on the calling thread; otherwise the product is
        // loaded and the name is set on the UI thread only if the cell still shows the same item.
        GiftCache.getProduct(productId).also {
            if (it == null) {
                GiftCache.loadProduct(productId) { success, data ->
                    if (success && data != null) {
                        Dispatcher.runOnUiThread {
                            if (binding.productPreview.tag != tag) {
                                return@runOnUiThread
                            }
                            binding.name.text = data.productName
                        }
                    }
                }
            } else {
                binding.name.text = it.productName
            }
        }
    }

    /**
     * 展示商品的预览
     */
    private fun showPreview(ornament: Ornament) {
        if (ornament.ornamentType == 9) {
            // The preview start timestamp depends on layout direction, using the left timestamp
            // for left-to-right layouts and the right one otherwise.
            val timestamp = if (RtlUtils.isLTR()) ornament.videoLeftPreviewTimestamp else ornament.videoRightPreviewTimestamp
            // The dialog is shown on the current top activity rather than on a context taken from
            // the cell.
            val topActivity = AppContext.getTopActivity()
            HomeShowPreviewDialog.showDialog(topActivity, ornament.ornamentId, timestamp)
        } else if (ornament.isHomeEffect && ornament.isMP4) {
            val topActivity = AppContext.getTopActivity()
            OrnamentHomePreviewDialog.show(topActivity, ornament.ornamentId, ornament.mediaType, ornament.mp4Timestamp)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TradingClassifiesHolder {
        // attachToParent is false because RecyclerView adds the item view itself.
        val binding = DataBindingUtil.inflate<ItemTradingClassifyBinding>(
            LayoutInflater.from(parent.context), R.layout.item_trading_classify, parent, false)
        return TradingClassifiesHolder(binding)
    }
}
