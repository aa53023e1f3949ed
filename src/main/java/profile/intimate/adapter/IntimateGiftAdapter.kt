/*
 * Shows a list of gift options, each an IntimateTitleCfg, and highlights the row whose productID
 * equals selectedProductId. Clicking a row stores its productID, reports the position and item to
 * GiftSelectListener, and rebinds every row so the highlight moves. Each holder loads the gift
 * image and fills in the price and name from GiftCache. On a cache miss it loads the product
 * asynchronously and applies the result on the UI thread only if the holder still shows that
 * product.
 */
package profile.intimate.adapter

import app.gift.ImageLoader2
import gift2.GiftCache
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.utils.CallbackCache
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.LayoutItemIntimateGiftBinding
import profile.model.IntimateTitleCfg

class IntimateGiftAdapter(
    private val itemClickListener: GiftSelectListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val dataList: ArrayList<IntimateTitleCfg> = arrayListOf()

    /**
     * Starts at 0, so no row is highlighted unless some item's productID is 0.
     */
    private var selectedProductId = 0

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Does not notify the adapter, so the highlight changes only on the next bind, such as after
     * submitData.
     */
    fun setSelectedProductId(productId: Int) {
        selectedProductId = productId
    }

    fun submitData(list: List<IntimateTitleCfg>) {
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = dataList[position]
        (holder as ViewHolder).bindModel(data)
        // The listener is set again on each bind and captures this bind's position;
        // notifyDataSetChanged after a click rebinds all rows, which refreshes those captured
        // positions.
        holder.binding.root.setOnClickListener {
            selectedProductId = data.productID
            itemClickListener.onGiftSelected(position, data)
            notifyDataSetChanged()
        }
        // Both branches set the background, so a recycled holder never keeps a previous row's
        // highlight.
        if (selectedProductId == data.productID)
            holder.binding.intimateGiftCl.setBackgroundResource(R.drawable.bg_intimate_gift)
        else holder.binding.intimateGiftCl.background = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            LayoutItemIntimateGiftBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    interface GiftSelectListener {
        fun onGiftSelected(position: Int, data: IntimateTitleCfg)
    }

    class ViewHolder(val binding: LayoutItemIntimateGiftBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Records the product this holder currently shows, so a late cache callback can tell
         * whether it is stale.
         */
        private var boundProductId = 0

        fun bindModel(data: IntimateTitleCfg) {
            boundProductId = data.productID

            ImageLoader2.giftLoader().loadWithOptions(
                data.productID, "m",
                binding.giftIv, ImageLoader2.giftLoader().getDisplayOptions(data.productID)
            )
            val product = GiftCache.getProduct(data.productID)
            if (product != null) {
                binding.giftPrice.text = product.productPrice.toString()
                binding.giftNameTv.text = product.productName
            } else {
                GiftCache.loadProduct(
                    data.productID,
                    CallbackCache.Callback { result, product1 ->
                        if (result && product1 != null) {
                            Dispatcher.runOnUiThread {
                                // For example, if a holder bound to product 5 is rebound to
                                // product 7 before product 5 loads, boundProductId is 7, so
                                // product 5's result is dropped.
                                if (boundProductId == data.productID) {
                                    binding.giftPrice.text = product1.productPrice.toString()
                                    binding.giftNameTv.text = product1.productName
                                }
                            }
                        }
                    })
            }
        }
    }
}
