/*
 * Shows a new-user task reward in a dialog. When giftType is 1, it shows a padded coin image and a
 * label built from the coin text and count. Otherwise it shows the gift or skin image for giftID
 * right away, then asks GiftCache for the product and fills in its name and count on the UI
 * thread. setData has to run before the view is created, because initDialogView reads the fields
 * only once, in onViewCreated.
 */
package wallet.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.context.AppContext
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.LayoutFamilyGettedGiftDialogBinding

import farm.dialog.FarmBaseDialog

import gift.model.GiftProduct
import gift2.GiftCache

import image.view.WebImageProxyView
import app.gift.ImageLoader2

import cn.velmeria.lmkit.ui.ViewHelper

class NewUserTaskDialog : FarmBaseDialog() {

    /**
     * Only the value 1 selects the coin branch in initDialogView; any other value is treated as a
     * gift or skin.
     */
    var giftType: Int = 0   // 0-礼物/皮肤 , 1-金币
    var giftID: Int = 0     // 礼物ID/皮肤ID
    var count = 0           // 数量

    /**
     * Set in onCreateView. Reading binding before that throws, because its getter uses !!.
     */
    private var _binding: LayoutFamilyGettedGiftDialogBinding? = null
    private val binding
        get() = _binding!!

    /**
     * All three parameters default to 0, so calling setData() with no arguments resets the dialog
     * to gift ID 0 with count 0.
     */
    fun setData(giftType: Int = 0, giftID: Int = 0, count: Int = 0) {
        this.giftType = giftType
        this.giftID = giftID
        this.count = count
    }

    override fun onStart() {
        super.onStart()
        // Applied on every onStart, so the cancel settings are set again each time the dialog
        // becomes visible.
        setStyle()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = LayoutFamilyGettedGiftDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        initDialogView()
    }

    /**
     * 设置弹窗样式
     */
    private fun setStyle() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    private fun initDialogView(){

        val dp6 = ViewHelper.dp2px(6f)

        // 新人任务金币
        if (this.giftType == 1) {
            // 新人任务金币
            ImageLoader2.getResourceDisplayHelper().displayProxyResourceWithRound(R.drawable.ic_family_coin_big, binding.ivImage)
            // Adds 6dp of padding on each side around the coin art. The gift branch sets the
            // padding back to 0.
            binding.ivImage.setPadding(dp6, dp6, dp6, dp6)
            binding.tvName.text = AppContext.getFormattedString(
                R.string.vst_string_common_s_x_d,
                AppContext.getString2(R.string.vst_string_my_wallet_coin_gold_num),
                this.count.toString()
            )
        } else {
            // 新人任务礼物/皮肤
            binding.ivImage.setPadding(0, 0, 0, 0)

            // The callback goes through the UI-thread dispatcher before touching views. If the
            // load fails or returns a null product, the name label is never set and only the image
            // from showImage below appears.
            GiftCache.loadProduct(giftID) { success, giftProduct ->
                if (success) {
                    giftProduct?.apply {
                        Dispatcher.runOnUiThread {
                            bindProductInfo(this)
                        }
                    }
                }
            }

            // Runs at once, without waiting for the load, so an image is on screen before the
            // product arrives. bindProductInfo later shows it again using productId.
            showImage(this.giftID, binding.ivImage)
        }
    }

    private fun bindProductInfo(giftProduct: GiftProduct) {
        val id: Int = giftProduct.productId
        showImage(id, binding.ivImage)
        // For example, a product name plus a count of 3 goes into the shared name-and-count format
        // string.
        binding.tvName.text = AppContext.getFormattedString(
            R.string.vst_string_common_s_x_d,
            giftProduct.productName,
            this.count.toString()
        )
    }

    /**
     * 显示礼物/皮肤Icon
     */
    private fun showImage(id: Int, webImageProxyView: WebImageProxyView) {
        // The id is passed with the fixed tag "m" to the proxy display helper.
        with(ImageLoader2.getProxyDisplayHelper()) { displayProxyResourceWithTag(id, "m", webImageProxyView) }
    }

    private fun initListener(){
        // dismissAllowingStateLoss lets the dialog close even after the host has saved its state,
        // without throwing.
        binding.ivClose.setOnClickListener { dismissAllowingStateLoss() }
    }
}
