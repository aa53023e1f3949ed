/*
 * Plays a level-specific box-opening animation over a spinning background, then reveals the
 * reward: either coins, or a gift with its name, price, count and an optional duration in days.
 * setData has to run before the view is created, because onViewCreated builds the animation path
 * from level and the finish callback reads the other fields. When the one-loop SVGA finishes,
 * SvgaCallback hides it, shows the value area and calls initDialogView. Back and outside taps
 * cannot cancel the dialog, so the confirm button closes it and also stops the rotation.
 */
package family.dialog

import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import app.context.AppContext
import app.gift.ImageLoader2
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogFamilyOpenBoxBinding
import common.svga.SvgaManager
import common.widget.dialog.YWDialogFragment
import gift.model.GiftProduct
import gift2.GiftCache
import gift2.GiftProductCache
import image.svga.GiftAnimationCallback
import image.view.WebImageProxyView

class FamilyBoxOpenDialog : YWDialogFragment() {


    private var binding: DialogFamilyOpenBoxBinding? = null
    private var bgAnimator: ObjectAnimator? = null
    /**
     * Receives the binding and the dialog explicitly; initDialogView is internal so that this
     * class can call it.
     */
    class SvgaCallback(
        private val binding: DialogFamilyOpenBoxBinding,
        private val dialog: FamilyBoxOpenDialog
    ) : GiftAnimationCallback() {
        override fun onFinished() {
            binding.familySVGA.visibility = View.GONE
            binding.gValue.visibility = View.VISIBLE
            dialog.initDialogView()
        }
    }

    companion object {
        private const val EXTRA_LEVEL = "extra_level"
    }

    val TAG = "FamilyUpgradeDialog"

    var giftType = 0
    var giftID = 0
    var mCount = 0 // 奖励数量
    var valueType = 0
    var dataDuration = 0
    var level = 1


    internal fun initDialogView() {
        binding?.apply {
            // Type 1 is coins: a fixed icon and label are shown, and the price text and its coin
            // icon are hidden.
            if (giftType == 1) {
                ImageLoader2.ImageManagerHolder.getDisplayHelper().displayProxyResource(R.drawable.ic_family_coin_big, badgeIv)
                tvName.text = AppContext.getString2(R.string.vst_string_vip_coin)
                // 数量
                count.text = mCount.toString()
                tvValue.visibility = View.GONE
                ivCoin.visibility = View.GONE
            } else {
                // 数量
                count.text = mCount.toString()
                // Tries the synchronous product cache first. Only on a miss does it fall back to
                // GiftCache.loadProduct, whose result is posted to the UI thread. A failed load
                // leaves the name and price as the layout has them.
                val product = GiftProductCache.getGiftProduct(giftID)
                if (product == null) {
                    GiftCache.loadProduct(giftID) { b, giftProduct ->
                        if (b && giftProduct != null) {
                            Dispatcher.runOnUiThread {
                                bindProductInfo(giftProduct)
                            }
                        }
                    }
                } else {
                    bindProductInfo(product)
                }

                // The image is requested by giftID whatever the cache outcome. When the product
                // was cached, bindProductInfo has already requested productId just before this
                // call.
                showImage(giftID, badgeIv)
                if (dataDuration > 0) {
                    valueTime.visibility = View.VISIBLE
                    // 时长为秒
                    val day: Int = dataDuration / 60 / 60 / 24
                    valueTime.text = AppContext.getFormattedString(R.string.vst_string_number_day, day)
                } else {
                    valueTime.visibility = View.GONE
                }
            }
            // The info line is only ever made visible here and never hidden, so for other values
            // it keeps whatever visibility the layout gives it.
            if (valueType == 2) {
                tvInfo.visibility = View.VISIBLE
            }
        }
    }

    private fun bindProductInfo(product: GiftProduct) {
        binding?.apply {
            val badgeID: Int = product.productId
            showImage(badgeID, badgeIv)
            tvName.text = product.productName
            tvValue.text = product.productPrice.toString()
        }
    }

    /**
     * Makes the dialog transparent, undimmed and full screen so the animation covers the whole
     * window. Back and outside taps do not cancel it.
     */
    private fun setDialogStyle() {
        setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        val window = dialog?.window
        if (window != null) {
            window.setDimAmount(0f)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    private fun showImage(id: Int, imageView: WebImageProxyView) {
        val helper = ImageLoader2.ImageManagerHolder.getProxyDisplayHelper()
        helper.display(id, "m", imageView)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFamilyOpenBoxBinding.inflate(inflater)
        return binding!!.root
    }

    /**
     * Stops the endless rotation when the view goes away. The binding itself is left in place.
     */
    override fun onDestroyView() {
        bgAnimator?.cancel()
        bgAnimator = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        setDialogStyle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            familySVGA.loops = 1
            familySVGA.setCallback(SvgaCallback(this, this@FamilyBoxOpenDialog))
            // The path depends on level; for example, level 3 loads
            // svga/family/family_open_box_3.svga.
            SvgaManager.getInstance().playInto(familySVGA, "svga/family/family_open_box_${level}.svga")
            // The background spins one turn every 4 s with no end. It is cancelled when confirm is
            // tapped or the view is destroyed.
            val animator: ObjectAnimator = ObjectAnimator.ofFloat(bgImage, "rotation", 0f, 360f)
            animator.setDuration(4000)
            animator.interpolator = LinearInterpolator()
            animator.repeatCount = ObjectAnimator.INFINITE
            animator.start()
            bgAnimator = animator
            // Cancels the rotation before dismissing. onDestroyView cancels the same animator
            // again through bgAnimator, which has no further effect on an animator that has
            // already ended.
            confirmTv.setOnSingleClickListener({
                animator.cancel()
                dismissAllowingStateLoss()
            })

        }

    }

    /**
     * Stores every field that onViewCreated and initDialogView read. level, valueType and
     * dataDuration have no defaults and must be passed.
     */
    fun setData(giftType: Int = 0, giftID: Int = 0, mCount: Int = 0, level: Int, valueType: Int, dataDuration: Int) {
        this.giftType = giftType
        this.giftID = giftID
        this.mCount = mCount
        this.level = level
        this.valueType = valueType
        this.dataDuration = dataDuration
    }


}
