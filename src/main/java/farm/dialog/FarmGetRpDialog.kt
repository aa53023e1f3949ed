/*
 * Shows a lottery result taken from the fragment arguments: the amount, and the time left as
 * formatted by CoinUtils. newInstance must be used so that the arguments exist. The window fills
 * the screen, an outside touch does not close it, and "go join" opens an InviteDialog before
 * dismissing.
 */
package farm.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.wallet.CoinUtils
import cn.velmeria.pengpeng.databinding.LayoutGetRpDialogBinding
import common.ui.BaseActivity
import invite.InviteDialog
import reward.model.ActiveLotteryResult

/**
 * The red packet the user won by activating a gift-voucher lottery: its amount and how long is
 * left to join. "Go join" opens the invite share sheet, through which the lottery goes on.
 */
class FarmGetRpDialog : FarmBaseDialog() {

    companion object {
        private const val KEY_RESULT = "key_active_lottery_result"

        @JvmStatic
        fun newInstance(result: ActiveLotteryResult): FarmGetRpDialog {
            return FarmGetRpDialog().apply {
                arguments = Bundle().apply { putSerializable(KEY_RESULT, result) }
            }
        }
    }

    private var binding: LayoutGetRpDialogBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LayoutGetRpDialogBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // FarmBaseDialog keeps this flag and applies it again at every onStart, so a touch outside
        // never closes this dialog.
        setCanceledOnTouchOutside(false)
        val binding = binding ?: return
        // Without arguments the result is null, and both texts keep their layout defaults.
        val result = arguments?.getSerializable(KEY_RESULT) as ActiveLotteryResult?
        if (result != null) {
            binding.tvRpCount.text = result.amount.toString()
            binding.tvGetRpJoinTips.text = CoinUtils.formatDuration(result.leftTime)
        }
        binding.btnClose.setOnClickListener { dismissAllowingStateLoss() }
        binding.btnGoJoin.setOnClickListener {
            (activity as? BaseActivity)?.let { InviteDialog(it, "", true).show(false) }
            dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // MATCH_PARENT in both directions makes the window cover the screen, so the layout
            // places its own content.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
