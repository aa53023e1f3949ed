/*
 * A tappable bet-amount chip. setData stores the amount, shows it as text and refreshes the chip's
 * look. A tap writes money into BetAmountManager, then passes the same amount to
 * mOnItemClickListener. When money equals the manager's current amount, updateSelectedState
 * disables the background and the label, so the chosen chip is drawn in its disabled state.
 */
package chatroom.selvovex.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.BetAmountManager
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemHorseSelectMoneyBinding
import listener.OnItemClickListener

class HorseSelectMoneyView : ConstraintLayout {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var binding: ItemHorseSelectMoneyBinding? = null

    var money: Int = 0

    init {
        init()
    }

    private fun init() {
        initViews()
    }

    private fun initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_horse_select_money, this, true)
        // inflate has already attached the layout to this view, so the binding is made from this.
        binding = ItemHorseSelectMoneyBinding.bind(this)
        binding?.root?.setOnClickListener { v: View? -> this.onItemClick(this, v) }
    }

    var mOnItemClickListener: OnItemClickListener? = null

    private fun onItemClick(moneyView: HorseSelectMoneyView, view: View?) {

        // The shared amount is updated before the listener runs, so the listener reads the new
        // value. This chip does not refresh itself or any other chip; callers must call
        // updateSelectedState on each chip.
        BetAmountManager.updateBetAmount(moneyView.money)
        moneyView.mOnItemClickListener?.onItemClick(moneyView.money)
    }

    fun updateSelectedState() {
        if (money == BetAmountManager.getBetAmount()) {
            binding?.itemHorseMoneyBg?.isEnabled = false
            binding?.itemHorseMoneyName?.isEnabled = false
        } else {
            binding?.itemHorseMoneyBg?.isEnabled = true
            binding?.itemHorseMoneyName?.isEnabled = true
        }
    }

    fun setData(value: Int) {
        this.money = value
        binding?.itemHorseMoneyName?.setText(value.toString())
        // Runs after money changes so the enabled state matches the new amount.
        updateSelectedState()
    }
}
