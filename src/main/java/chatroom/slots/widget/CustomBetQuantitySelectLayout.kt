/*
 * Inflates the bet-quantity layout into this LinearLayout and exposes its eight
 * SlotsBtnFourStateView buttons so callers can wire up their state and clicks. It holds no state
 * or logic of its own.
 */
package chatroom.slots.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import cn.velmeria.pengpeng.databinding.CustomBetQuantitySelectBinding

class CustomBetQuantitySelectLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * attachToRoot is true, so the inflated children become children of this layout. The binding
     * is built during construction, so every getter below is valid as soon as the view exists.
     */
    private val binding = CustomBetQuantitySelectBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Each getter reads the binding on every call and returns the same view instance each time.
     */
    val slotsSelectBtn1: SlotsBtnFourStateView
        get() = binding.slotsSelectBtn1

    val slotsSelectBtn2: SlotsBtnFourStateView
        get() = binding.slotsSelectBtn2

    val slotsSelectBtn3: SlotsBtnFourStateView
        get() = binding.slotsSelectBtn3

    val slotsSelectBtn4: SlotsBtnFourStateView
        get() = binding.slotsSelectBtn4

    val slotsSelectBtn5: SlotsBtnFourStateView
        get() = binding.slotsSelectBtn5

    val slotsSelectBtn6: SlotsBtnFourStateView
        get() = binding.slotsSelectBtn6

    val slotsSelectBtn7: SlotsBtnFourStateView
        get() = binding.slotsSelectBtn7

    val slotsSelectBtn8: SlotsBtnFourStateView
        get() = binding.slotsSelectBtn8
}
