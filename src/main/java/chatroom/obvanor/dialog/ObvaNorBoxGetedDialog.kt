/*
 * Shows the result of opening a box: a coin amount when the reward type is 1, otherwise a gift
 * whose image and name are filled in. The caller hands over the model through setData (or the
 * public property) before the view is created, because onViewCreated reads it once to build the
 * view. For gift rewards the image is drawn right away from the reward ID. The product details
 * then arrive through GiftCache's callback and are posted back to the UI thread to finish the name
 * and image.
 */
package chatroom.obvanor.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.context.AppContext
import app.gift.ImageLoader2
import chatroom.obvanor.model.ObvaNorBoxOpenModel
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.utils.CallbackCache
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.LayoutObvaNorBoxGettedDialogBinding
import farm.dialog.FarmBaseDialog
import gift.model.GiftProduct
import gift2.GiftCache
import image.view.WebImageProxyView

class ObvaNorBoxGetedDialog : FarmBaseDialog() {

    /**
     * Backing view binding, set in onCreateView; the non-null accessor below throws if it is read
     * before that.
     */
    private var _binding: LayoutObvaNorBoxGettedDialogBinding? = null
    private val binding get() = _binding!!

    /**
     * Reward to display; when it is still null at onViewCreated, neither the coin nor the gift
     * section gets filled in.
     */
    var obvaNorBoxOpenModel: ObvaNorBoxOpenModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = LayoutObvaNorBoxGettedDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        setStyle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initListener()
        initDialogView()
    }

    private fun initDialogView() {
        // Type 1 shows only the coin row with rewardCnt; any other type shows the gift group, e.g.
        // type 2 with ID 57 first draws image 57, then waits for product 57's details.
        obvaNorBoxOpenModel?.let {
            if (it.rewardType == 1) {
                binding.gGift.visibility = View.GONE
                binding.llCoin.visibility = View.VISIBLE
                binding.tvCoin.text = it.rewardCnt.toString()
            } else {
                binding.gGift.visibility = View.VISIBLE
                binding.llCoin.visibility = View.GONE
                GiftCache.loadProduct(it.rewardID, CallbackCache.Callback<GiftProduct> { isSuccess, product ->
                    if (isSuccess && product != null) {
                        // The cache callback may arrive off the main thread, so view updates are
                        // posted to the UI thread.
                        Dispatcher.runOnUiThread {
                            bindProductInfo(product)
                        }
                    }
                })
                showImage(it.rewardID, binding.ivImage)
            }
        }
    }

    private fun bindProductInfo(giftProduct: GiftProduct) {
        // Redraws the image with the product's own ID once details exist, then sets the label from
        // the product name and the reward count.
        showImage(giftProduct.productId, binding.ivImage)
        obvaNorBoxOpenModel?.let {
            binding.tvName.text = AppContext.getFormattedString(
                R.string.vst_string_common_s_x_d,
                giftProduct.productName,
                it.rewardCnt.toString()
            )
        }
    }

    private fun initListener() {
        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    private fun setStyle() {
        // Applied in onStart so both back-press and outside-touch dismissal stay enabled each time
        // the dialog starts.
        isCancelable = true
        setCanceledOnTouchOutside(true)
    }

    fun setData(obvaNorBoxOpenModel: ObvaNorBoxOpenModel) {
        this@ObvaNorBoxGetedDialog.obvaNorBoxOpenModel = obvaNorBoxOpenModel
    }

    private fun showImage(imageId: Int, imageProxyView: WebImageProxyView?) {
        ImageLoader2.ImageManagerHolder.getManager().loadImage(imageId, "m", imageProxyView)
    }
}
