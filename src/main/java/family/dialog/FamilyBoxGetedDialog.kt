/*
 * Shows the reward just taken from a family box: either a coin amount or a gift with its count.
 * The caller stores the type, id and count through setData before the view is created, because
 * onViewCreated reads them once to fill the view. A type of 1 means coins; every other value is
 * treated as a gift id. For gifts the image is requested at once, while the name arrives later
 * from the gift cache callback, which is posted back to the UI thread before it touches any view.
 */
package family.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.context.AppContext
import app.gift.ImageLoader2
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.LayoutFamilyGettedGiftDialogBinding
import farm.dialog.FarmBaseDialog
import gift.model.GiftProduct
import gift2.GiftCache
import image.view.WebImageProxyView
import cn.velmeria.lmkit.ui.ViewHelper

class FamilyBoxGetedDialog : FarmBaseDialog() {

    /**
     * Set in onCreateView and read through binding; nothing in this class sets it back to null.
     */
    private var _binding: LayoutFamilyGettedGiftDialogBinding? = null
    private val binding: LayoutFamilyGettedGiftDialogBinding get() = _binding!!
    var giftType = 0
    var giftID = 0
    var count = 0


    private fun initDialogView() {
        val padding = ViewHelper.dp2px(6f)
        // Coins use a local drawable padded by 6 dp on every side. The name line fills the
        // format's second slot with the count, so a count of 50 puts "50" there.
        if (giftType == 1) {
            ImageLoader2.ImageManagerHolder.getDisplayHelper().displayProxyResourceWithRound(
                R.drawable.ic_family_coin_big, binding.ivImage
            )
            binding.ivImage.setPadding(padding, padding, padding, padding)
            binding.tvName.text = AppContext.getFormattedString(
                R.string.vst_string_common_s_x_d,
                AppContext.getString2(R.string.vst_string_my_wallet_coin_gold_num),
                count.toString()
            )

        } else {
            // Clears the padding so the gift image fills the view instead of keeping the coin
            // inset.
            binding.ivImage.setPadding(0, 0, 0, 0)
            // The result is bound through Dispatcher because the callback is not assumed to be on
            // the UI thread. A failed or null load leaves the name line as it is and only the
            // giftID image shown.
            GiftCache.loadProduct(giftID) { b, giftProduct ->
                if (b && giftProduct != null) {
                    Dispatcher.runOnUiThread {
                        bindProductInfo(giftProduct)
                    }
                }
            }
            showImage(giftID, binding.ivImage)
        }
    }

    private fun bindProductInfo(product: GiftProduct) {
        val badgeID: Int = product.productId
        showImage(badgeID, binding.ivImage)
        binding.tvName.text = AppContext.getFormattedString(
            R.string.vst_string_common_s_x_d,
            product.productName,
            count.toString()
        )
    }

    private fun showImage(id: Int, imageView: WebImageProxyView) {
        val helper = ImageLoader2.ImageManagerHolder.getProxyDisplayHelper()
        helper.display(id, "m", imageView)
    }

    private fun initListener() {
        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    private fun setStyle() {
        // Back press and an outside tap both close this dialog; this is applied again each time
        // onStart runs.
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LayoutFamilyGettedGiftDialogBinding.inflate(inflater)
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

    /**
     * Must run before the view is created, since initDialogView reads these values only once and
     * nothing redraws when they change later.
     */
    fun setData(giftType: Int = 0, giftID: Int = 0, count: Int = 0) {
        this.giftType = giftType
        this.giftID = giftID
        this.count = count
    }


}
