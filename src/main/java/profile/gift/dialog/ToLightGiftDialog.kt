/*
 * Shows a gift's image, name and price in a dismissible, centered dialog. Depending on how it was
 * opened, it also shows either a light button that hands the gift back to the caller, or a static
 * activity label. Callers go through show, which sets the public fields directly on a new instance
 * before showing it. onViewCreated reads those fields once to choose the layout, and onStart
 * reapplies the window styling each time the dialog starts.
 */
package profile.gift.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.context.AppContext
import app.gift.ImageLoader2
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogToLightGiftBinding
import common.widget.dialog.YWDialogFragment
import gift.model.GiftProduct

/**
 * 去点亮礼物的弹框
 */
class ToLightGiftDialog : YWDialogFragment() {
    /**
     * Called from the light button before the dialog dismisses; when it is null, the click only
     * closes the dialog.
     */
    var lightListener: LightListener? = null
    var giftproduct: GiftProduct? = null
    private lateinit var viewBinding: DialogToLightGiftBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogNoBorder)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = DialogToLightGiftBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onStart() {
        super.onStart()
        setupDialogStyle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no product, the image, name and price keep whatever the layout inflated.
        giftproduct?.run {
            ImageLoader2.giftImageManager.displayGiftDefault(productId, "m", viewBinding.imgGift)
            viewBinding.tvGiftName.text = productName
            viewBinding.sendGiftPrice.text = productPrice.toString()
        }
        // The activity label shows when the gift is not a back gift and giftFrom is not 0, which
        // includes a null product; e.g. isBackGift false with giftFrom 0 falls to the button
        // branch. The label gets no click listener, and the hidden button is INVISIBLE so it keeps
        // its space.
        if (!isBackGift && giftproduct?.giftFrom != 0) {
            viewBinding.toLightGiftTv.visibility = View.INVISIBLE
            viewBinding.toLightGiftActivityTv.visibility = View.VISIBLE
        } else {
            viewBinding.toLightGiftTv.visibility = View.VISIBLE
            viewBinding.toLightGiftActivityTv.visibility = View.GONE
            // The master id is compared after toInt; a peer equal to the current user gets the
            // self-worded text.
            if (curPeerId == MasterManager.getMasterId().toInt()) {
                viewBinding.toLightGiftTv.text = AppContext.getFormattedString(R.string.vst_string_gift_to_light_me)
            } else {
                viewBinding.toLightGiftTv.text = AppContext.getFormattedString(R.string.vst_string_gift_to_light)
            }
            viewBinding.toLightGiftTv.setOnClickListener {
                lightListener?.onLight(giftproduct)
                dismissAllowingStateLoss()
            }
        }
        viewBinding.dialogClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    private fun setupDialogStyle() {
        dialog?.let { dialog ->
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            val window = dialog.window
            if (window != null) {
                // A transparent background lets the layout's own shape show instead of the default
                // dialog frame.
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Full width, content height, centered, with the content behind dimmed at 0.6.
                val params = window.attributes.apply {
                    this.width = LinearLayout.LayoutParams.MATCH_PARENT
                    this.height = LinearLayout.LayoutParams.WRAP_CONTENT
                    gravity = Gravity.CENTER
                    dimAmount = 0.6f
                }
                window.attributes = params
            }
        }
    }

    /**
     * Like curPeerId, this is set by show before the dialog is shown and is read only in
     * onViewCreated.
     */
    var isBackGift = false
    var curPeerId: Int = 0

    interface LightListener {
        fun onLight(product: GiftProduct?)
    }

    companion object {
        fun show(context: Context, backGift: Boolean, peedId: Int,
                 product: GiftProduct?,  listener: LightListener) {
            // Any other Context type shows nothing, so the listener is never called.
            if (context is FragmentActivity) {
                val dialog = ToLightGiftDialog()
                dialog.isBackGift = backGift
                dialog.curPeerId = peedId
                dialog.giftproduct = product
                dialog.lightListener = listener
                dialog.show(context, "ToLightGiftDialog")
            }
        }
    }
}
