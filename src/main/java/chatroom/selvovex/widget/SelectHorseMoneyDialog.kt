/*
 * Shows a dialog of six bet amount options. onViewCreated maps slots 1 to 6 to the layout's option
 * views and gives each one entry of BetAmountManager.getBetAmountOptions. All six share one
 * listener, so a click on any of them makes every view recompute its selected state. The binding
 * is held only between onCreateView and onDestroyView.
 */
package chatroom.selvovex.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.context.AppContext
import chatroom.selvovex.HorseBaseDialog
import cn.velmeria.pengpeng.databinding.DialogSelectHorseMoneyBinding
import app.ui.BetAmountManager
import listener.OnItemClickListener

class SelectHorseMoneyDialog : HorseBaseDialog() {
    private var binding: DialogSelectHorseMoneyBinding? = null
    private val horseSelectMoneyViewMap: MutableMap<Int, HorseSelectMoneyView> = mutableMapOf()

    companion object {
        @JvmStatic
        fun showDialog() {
            AppContext.getTopActivity()?.let {
                SelectHorseMoneyDialog().show(it, "SelectHorseMoneyDialog")
            }
        }
    }

    /**
     * dialog must be non-null when this runs, or the !! throws.
     */
    override fun setCancel() {
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)
    }

    private fun refreshEnable() {
        horseSelectMoneyViewMap.forEach {
            it.value.updateSelectedState()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return DialogSelectHorseMoneyBinding.inflate(inflater).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { binding ->
            horseSelectMoneyViewMap.clear()
            horseSelectMoneyViewMap[1] = binding.hsvSelectMoney1
            horseSelectMoneyViewMap[2] = binding.hsvSelectMoney2
            horseSelectMoneyViewMap[3] = binding.hsvSelectMoney3
            horseSelectMoneyViewMap[4] = binding.hsvSelectMoney4
            horseSelectMoneyViewMap[5] = binding.hsvSelectMoney5
            horseSelectMoneyViewMap[6] = binding.hsvSelectMoney6
            val listener = OnItemClickListener { refreshEnable() }
            for (index in 1..6) {
                // Slot index maps to option index minus 1, so the options must hold at least six
                // entries.
                horseSelectMoneyViewMap[index]?.setData(BetAmountManager.getBetAmountOptions()[index - 1])
                horseSelectMoneyViewMap[index]?.mOnItemClickListener = listener
            }

            binding.ivClose.setOnClickListener { dismissAllowingStateLoss() }
        }
    }
}
