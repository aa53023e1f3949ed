/*
 * Lists a series of gift products that are unlocked in order, with connector bars between items
 * and a progress badge on each unfinished one. setProducts stores the list and finds the first
 * unfinished index, which onBindViewHolder uses to color the connectors. Calling setProducts or
 * toggleSelection, or setting readOnly, does not refresh the list, so the caller must notify the
 * adapter afterwards. Only finished products reach ProductClickListener; tapping an unfinished
 * product after the first shows a toast instead.
 */
package gift.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContext
import app.gift.ImageLoader2
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemSendGiftSeriesGridBinding
import gift.model.GiftProduct
import toast.ToastUtils

/**
 * 发送礼物系列图列表
 */
class GiftSeriesSelectAdapter(private val listener: ProductClickListener) :
    RecyclerView.Adapter<GiftSeriesSelectAdapter.ViewHolder>() {

    private val products: MutableList<GiftProduct> = ArrayList()
    /**
     * Holds the index of the first unfinished product, or of the last product when all are
     * finished. With products finished, finished, unfinished, unfinished, it is 2.
     */
    private var lastCompletedIndex = 0
    /**
     * Compared with each bound product to set the selected state of its background;
     * toggleSelection changes it.
     */
    var selectedProduct: GiftProduct? = null

    class ViewHolder(val binding: ItemSendGiftSeriesGridBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSendGiftSeriesGridBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return products.size;
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val product = products[position]
        // Colors and visibilities are reset on every bind because holders are reused and the
        // branches below change only some of them.
        holder.binding.vProgressLeft.setBackgroundColor(AppContext.getColorOfTop(R.color.white25))
        holder.binding.vProgressRight.setBackgroundColor(AppContext.getColorOfTop(R.color.white25))
        holder.binding.sendGiftName.text = product.productName;
        holder.binding.sendGiftPrice.text = product.productPrice.toString() + ""
        holder.binding.sendGiftBg.isSelected = product == selectedProduct
        ImageLoader2.giftImageLoader().display(product.productId, "m", holder.binding.sendGiftIcon)

        // 礼物进度样式
        holder.binding.vProgressRight.visibility = View.VISIBLE
        holder.binding.vProgressLeft.visibility = View.VISIBLE
        if (readOnly) {
            // 只读状态，不显示进度样式
            holder.binding.vProgressLeft.visibility = View.INVISIBLE
            holder.binding.vProgressRight.visibility = View.INVISIBLE
        } else {
            // 完成的进度样式
            if (position <= lastCompletedIndex) {
                // Worked with lastCompletedIndex 2: item 0 hides its left bar and colors its right
                // bar, item 1 colors both bars, item 2 colors only its left bar, and item 3 keeps
                // the default colors. Item 0 is checked first, so it colors its right bar even
                // when it is itself the first unfinished item.
                if (position == 0) {
                    // 左侧进度为隐藏，右侧显示黄色
                    holder.binding.vProgressLeft.visibility = View.INVISIBLE
                    holder.binding.vProgressRight.setBackgroundColor(Color.parseColor("#FFE248"))
                } else if (position == lastCompletedIndex) {
                    // 左侧进度为黄色，右侧保持默认颜色
                    holder.binding.vProgressLeft.setBackgroundColor(Color.parseColor("#FFE248"))
                } else {
                    // 左右进度都为黄色
                    holder.binding.vProgressLeft.setBackgroundColor(Color.parseColor("#FFE248"))
                    holder.binding.vProgressRight.setBackgroundColor(Color.parseColor("#FFE248"))
                }
            }
        }
        // Runs after the branches above, so the last item never shows a right bar, even when every
        // product is finished.
        if (position == products.size - 1) {
            // 最后一项，右侧进度条隐藏
            holder.binding.vProgressRight.visibility = View.INVISIBLE
        }
        if (readOnly) {
            holder.binding.progressRl.visibility = View.GONE
        } else {
            // A finished product shows no badge and gray text. An unfinished one gets the selected
            // price state and a badge.
            if ((product.curProgress >= product.totalProgress)) {
                holder.binding.progressRl.visibility = View.GONE
                holder.binding.progressCircular.visibility = View.GONE
                holder.binding.sendGiftPrice.setTextColor(AppContext.getColorOfTop(R.color.gray_white))
                holder.binding.sendGiftPrice.isSelected = false
                holder.binding.sendGiftName.setTextColor(AppContext.getColorOfTop(R.color.gray_white))
            } else {
                holder.binding.sendGiftName.setTextColor(AppContext.getColorOfTop(R.color.white40))
                holder.binding.sendGiftPrice.setTextColor(AppContext.getColorOfTop(R.color.white40))
                holder.binding.sendGiftPrice.isSelected = true
                if (product.curProgress == 0) {
                    holder.binding.progressRl.visibility = View.VISIBLE
                    holder.binding.progressCircularTv.text = AppContext.getString2(R.string.vst_string_cp_not_unlock)
                    holder.binding.progressCircular.visibility = View.GONE
                } else {
                    // Integer math drops the fraction, so 3 of 8 gives 300 / 8 = 37 and the badge
                    // shows 37%.
                    val progress: Int = (product.curProgress * 100 / product.totalProgress)
                    holder.binding.progressRl.visibility = View.VISIBLE
                    holder.binding.progressCircularTv.text = progress.toString() + "%"
                    holder.binding.progressCircular.visibility = View.VISIBLE
                    holder.binding.progressCircular.setProgressAnimTime(progress.toFloat())
                }
            }
        }
        holder.binding.root.setOnClickListener {
            // This check does not depend on readOnly, so finished products can still be clicked in
            // read-only mode.
            if (product.curProgress >= product.totalProgress) {
                listener.onProductClick(product)
            } else if (position != 0 && products.size > 0) {
                // The toast names the previous product and the remaining progress, which is
                // totalProgress minus curProgress. An unfinished first item has no previous
                // product, so tapping it does nothing.
                val productName: String = products[position - 1].productName
                ToastUtils.showTextDefault(
                    AppContext.getFormattedString(
                        R.string.vst_string_room_require_send_series_gift_an,
                        (product.totalProgress - product.curProgress).toString(), productName
                    )
                )
            }
        }
    }

    // 是否只读
    var readOnly: Boolean = false

    fun interface ProductClickListener {
        fun onProductClick(product: GiftProduct)
    }

    fun setProducts(giftProducts: List<GiftProduct>) {
        products.clear()
        products.addAll(giftProducts)
        // Each index is written in turn and the loop stops at the first unfinished product, so
        // lastCompletedIndex ends at that product or at the last one. An empty list leaves the
        // previous value in place.
        for ((index, item) in giftProducts.withIndex()) {
            val isCompleted = item.curProgress >= item.totalProgress
            if (isCompleted) {
                lastCompletedIndex = index
            } else {
                lastCompletedIndex = index
                break
            }
        }
    }

    /**
     * 选择商品
     */
    fun toggleSelection(selectedProduct: GiftProduct) {
        // 当前已选中的商品再次点击取消选择
        if (selectedProduct == this.selectedProduct) {
            this.selectedProduct = null
        } else {
            this.selectedProduct = selectedProduct
        }
    }

}
