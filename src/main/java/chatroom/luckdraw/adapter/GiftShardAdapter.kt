/*
 * Lists gift products as selectable cards showing price, name, required shard count, an optional
 * tag and an image, with at most one product marked as selected at a time. setProducts replaces
 * the data. A tap records the product in selectedProduct, reports it to the OnShardSelectListener
 * and rebinds every row. onBindViewHolder then marks a row selected only if its productId matches
 * the stored product.
 */
package chatroom.luckdraw.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.pengpeng.databinding.ItemGiftShardBinding
import gift.model.GiftProduct
import app.gift.ImageLoader2

class GiftShardAdapter(private val listener: OnShardSelectListener) :
    RecyclerView.Adapter<GiftShardAdapter.ViewHolder>() {
    /**
     * The adapter's own copy: setProducts clears and refills it, so later changes to the caller's
     * list do not show.
     */
    private val products: MutableList<GiftProduct>
    private var selectedProduct: GiftProduct? = null

    init {
        products = ArrayList<GiftProduct>()
    }

    fun setProducts(giftProduct: List<GiftProduct>) {
        products.clear()
        products.addAll(giftProduct)
        notifyDataSetChanged()
    }


    class ViewHolder
        (private val binding: ItemGiftShardBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(giftProduct: GiftProduct) {
            binding.tvCoinValue.setText(giftProduct.productPrice.toString())
            binding.tvGiftName.setText(giftProduct.productName)
            binding.giftShardCntTv.setText(giftProduct.requireShardCnt.toString())
            // The tag label shows only for a non-null, non-empty tag, and it is hidden again on
            // reused rows.
            if (!TextUtils.isEmpty(giftProduct.productTag)) {
                binding.tvProductTag.text = giftProduct.productTag
                binding.tvProductTag.visibility = View.VISIBLE
            } else {
                binding.tvProductTag.visibility = View.GONE
            }
            ImageLoader2.productImageLoader()
                .display(
                    giftProduct.productId,
                    "m",
                    binding.imgGift,
                    ImageLoader2.productImageLoader().placeholder(giftProduct.productId)
                )
        }

        fun getBinding(): ItemGiftShardBinding {
            return binding
        }
    }

    fun getSelectedProduct(): GiftProduct? {
        return selectedProduct
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemGiftShardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val product: GiftProduct = products.get(position)
        holder.bind(product)
        // A tap on an already selected card does nothing. Otherwise the full refresh after the
        // listener call clears the highlight on the previously selected row.
        holder.getBinding().root.setOnClickListener(View.OnClickListener { view: View? ->
            if (!holder.getBinding().layoutTop.isSelected) {
                holder.getBinding().layoutTop.setSelected(true)
                selectedProduct = product
                listener.onShardClick(holder.getBinding().imgGift, product)
                notifyDataSetChanged()
            }
        })
        // Matching is by productId, so two products with the same id would both appear selected.
        // With no selection, every row is cleared.
        val selectId: Int? = if (selectedProduct != null) selectedProduct!!.productId else null
        if (selectId != null && selectId == product.productId) {
            holder.getBinding().layoutTop.setSelected(true)
        } else {
            holder.getBinding().layoutTop.setSelected(false)
        }
    }

    /**
     * Does not notify the adapter, so the new selection appears only when rows are next bound.
     */
    fun setSelectedProduct(c: GiftProduct?) {
        selectedProduct = c
    }

    override fun getItemCount(): Int {
        return products.size
    }

    interface OnShardSelectListener {
        fun onShardClick(v: View?, product: GiftProduct?)
    }
}
