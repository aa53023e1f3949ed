/*
 * Lists phone-fee amount products, with the same row layout and click routing as the channel list.
 * Unlike that list, this adapter sets selection itself. selectFirstItem and
 * setProductsAndSelectFirst mark index 0 as selected, clear every other flag and report the first
 * item to the listener at once. A row tap only reports its product; any change of selection after
 * that is up to the listener and a later refresh.
 */
package wallet.adapter

import android.graphics.Color
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.context.AppContext

import android.view.LayoutInflater
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemPhoneFeeLevelBinding

import wallet.model.PhoneFeeProductUIInfo

class PhoneFeeLevelAdapter(
    private val onClickListener: OnProductClickListener
) : RecyclerView.Adapter<PhoneFeeLevelAdapter.PhoneChannelHolder>() {

    private val products = ArrayList<PhoneFeeProductUIInfo>()

    interface OnProductClickListener {
        fun onProductSelected(productInfo: PhoneFeeProductUIInfo)
    }

    override fun onBindViewHolder(holder: PhoneChannelHolder, position: Int) {
        holder.bindData(products[position], this)
    }

    override fun getItemCount(): Int {
        return products.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhoneChannelHolder {
        val binding = ItemPhoneFeeLevelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PhoneChannelHolder(binding)
    }

    fun getOnClick(): OnProductClickListener {
        return onClickListener
    }

    /**
     * For products [a, b, c], a becomes selected, b and c are cleared and onProductSelected(a)
     * fires once. An empty list fires nothing and redraws a range of 0.
     */
    fun selectFirstItem() {
        products.forEachIndexed { index, info ->
            info.isSelect = index == 0
            // 手动触发回调通知外部第一项已选中
            if (index == 0) {
                // The callback runs inside the loop, before notifyItemRangeChanged, so the
                // listener sees the flags already set while the rows are not yet redrawn.
                onClickListener.onProductSelected(info)
            }
        }
        notifyItemRangeChanged(0, products.size)
    }

    /**
     * Same selection rule as selectFirstItem, but it first replaces the list and then does a full
     * redraw.
     */
    fun setProductsAndSelectFirst(list: List<PhoneFeeProductUIInfo>) {
        products.clear()
        products.addAll(list)
        products.forEachIndexed { index, info ->
            info.isSelect = index == 0
            if (index == 0) {
                onClickListener.onProductSelected(info)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Replaces the list without touching isSelect, so items keep whatever flags they already
     * carry.
     */
    fun setProducts(list: List<PhoneFeeProductUIInfo>) {
        products.clear()
        products.addAll(list)
        notifyDataSetChanged()
    }

    class PhoneChannelHolder(
        private val binding: ItemPhoneFeeLevelBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        private var adapter: PhoneFeeLevelAdapter? = null

        fun bindData(data: PhoneFeeProductUIInfo, adapter: PhoneFeeLevelAdapter) {
            // The label is the amount immediately followed by the currency symbol, so amount 10000
            // with symbol "₫" shows "10000₫". A null product shows an empty label.
            this.adapter = adapter

            // 设置金额
            binding.tvPhoneChannel.text = "${data.product?.amount ?: ""}${data.product?.currencySymbol ?: ""}"

            // 设置选中状态
            if (data.isSelect) {
                binding.ivSelectIcon.visibility = View.VISIBLE
                // Selected rows use the same fixed border colour as the channel list, and
                // unselected rows use the theme divider colour.
                binding.phoneFeelLevelRoot.helper.setBorderColorNormal(Color.parseColor("#FCC21C"))
            } else {
                binding.ivSelectIcon.visibility = View.GONE
                binding.phoneFeelLevelRoot.helper.setBorderColorNormal(AppContext.getColorOfTop(R.color.vst_divide_line))
            }

            // 点击事件
            binding.root.setOnClickListener {
                // A tap only reports the product; the flags and the redraw are not changed here.
                this.adapter?.getOnClick()?.onProductSelected(data)
            }
        }
    }
}
