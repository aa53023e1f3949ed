/*
 * Shows a flat list of GiftProduct rows, each with its image, name and price. The adapter owns a
 * private list that only setProducts fills, and each call replaces the whole list and rebinds
 * everything. Tapping a row passes the view and that row's product to the ProductClickListener
 * given at construction. The bottomView spacer is visible only on the last row.
 */
package profile.gift.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.gift.ImageLoader2
import cn.velmeria.pengpeng.databinding.ItemGiftNoLightBinding
import gift.model.GiftProduct

// 适配器，用于展示礼物禮物
class GiftNoLightAdapter(private val listener: ProductClickListener) :
    RecyclerView.Adapter<GiftNoLightAdapter.ViewHolder>() {
    /**
     * Owned by the adapter and changed only through setProducts, so later edits to the caller's
     * list have no effect until the next call.
     */
    private val products: MutableList<GiftProduct> = ArrayList<GiftProduct>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemGiftNoLightBinding.inflate(
            LayoutInflater.from(parent.getContext()), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val product = products.get(position)

        ImageLoader2.getProductImageLoader()
            .showProductImage(product.getProductId(), "m", holder.binding.imgGift)
        holder.binding.tvGiftName.setText(product.getProductName())
        holder.binding.sendGiftPrice.setText(product.getProductPrice().toString())

        // A new listener is set on every bind, capturing the product at this position, so a
        // recycled row reports the product it now shows.
        holder.binding.getRoot()
            .setOnClickListener(View.OnClickListener { v -> listener.onProductClick(v, product) })

        // Shows the spacer only on the final row: with 5 products, position 4 gets VISIBLE and
        // positions 0 to 3 get GONE. Every bind sets one of the two states, so a recycled view
        // never keeps a stale value.
        if (products.size == position + 1) {
            holder.binding.bottomView.setVisibility(View.VISIBLE)
        } else {
            holder.binding.bottomView.setVisibility(View.GONE)
        }
    }

    override fun getItemCount(): Int {
        return products.size
    }

    /**
     * Copies the given list rather than keeping it. The full notifyDataSetChanged rebinds every
     * row, which also moves the last-row spacer when the size changes.
     */
    fun setProducts(productList: List<GiftProduct>) {
        this.products.clear()
        this.products.addAll(productList)
        notifyDataSetChanged()
    }

    // ViewHolder 类
    class ViewHolder(val binding: ItemGiftNoLightBinding) : RecyclerView.ViewHolder(binding.getRoot())

    // 定义点击监听接口
    interface ProductClickListener {
        fun onProductClick(view: View, product: GiftProduct)
    }
}
