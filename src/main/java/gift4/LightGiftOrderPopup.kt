/*
 * Shows a small sort-order popup whose two options report a numeric order to the caller's listener
 * and then close the popup.
 */
package gift4

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import cn.velmeria.pengpeng.databinding.LayoutLightGiftOrderViewBinding

/**
 * 礼物区的排序弹框
 */
class LightGiftOrderPopup(private var context: Context?, private val listener: OrderListener) :
    PopupWindow() {

    /**
     * The content view and click handlers are set up at construction, so the popup can be shown as
     * soon as it is created.
     */
    init {
        initView()
    }

    /**
     * Receives 1 for low-to-high and 0 for high-to-low, as sent by the click handlers below.
     */
    interface OrderListener {
        fun onOrderSelected(order: Int)
    }

    fun initView() {
        val binding = LayoutLightGiftOrderViewBinding.inflate(LayoutInflater.from(context))
        contentView = binding.root

        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focusable together with outside-touchable lets a touch outside the popup dismiss it.
        isFocusable = true
        isOutsideTouchable = true

        binding.orderLowToHighTv.setOnClickListener {
            onLowToHighClick(it)
        }
        binding.orderHighToLowTv.setOnClickListener {
            onHighToLowClick(it)
        }
    }

    private fun onLowToHighClick(v: View?) {
        listener.onOrderSelected(1)
        dismiss()
    }

    private fun onHighToLowClick(v: View?) {
        listener.onOrderSelected(0)
        dismiss()
    }
}
