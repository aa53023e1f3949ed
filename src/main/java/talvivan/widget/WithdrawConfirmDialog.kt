/*
 * Confirmation dialog that shows the amount and, when bankCard is set, the card's bank name,
 * number and account holder. The caller sets money, bankCard and onConfirmListener before the
 * dialog starts, because initData reads them in onStart. Confirming sends
 * InviteRequests.moneyRedemption only when bankCard is non-null, then dismisses and calls
 * onConfirmListener in every case. Cancel only dismisses.
 */
package talvivan.widget

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogWithdrawConfirmBinding
import common.widget.dialog.YWDialog
import talvivan.model.BankCard
import app.request.InviteRequests

/**
 * 激励兑现：确认弹窗
 */
class WithdrawConfirmDialog : YWDialog() {
    // region【控件】
    private var _binding: DialogWithdrawConfirmBinding? = null
    private val binding: DialogWithdrawConfirmBinding
        get() = _binding ?: throw IllegalArgumentException("Failed requirement.")
    // endregion

    // region【数据】
    var money = 0
    var bankCard: BankCard? = null
    // endregion

    // region【事件】
    var onConfirmListener: () -> Unit = {}
    // endregion

    // region【内部方法】
    @SuppressLint("SetTextI18n")
    private fun initData() {
        binding.btnConfirm.isActivated = true
        // money is passed as the format argument of the string resource.
        binding.tvMoney.text = getString(R.string.vst_string_invite_newcomer_bank_withdraw_tip_an, money)
        // Without a card, the three labels keep their layout text.
        bankCard?.let { bankCard ->
            binding.tvBankName.text = "${getString(R.string.vst_string_invite_newcomer_bank_number)}：" + bankCard.bankName
            binding.tvCardId.text = "${getString(R.string.vst_string_invite_newcomer_bank_number)}：" + bankCard.cardId
            binding.tvAccountName.text = "${getString(R.string.vst_string_invite_newcomer_bank_user_name)}：" + bankCard.accountName
        }
        binding.btnConfirm.setOnClickListener {
            bankCard?.let { bankCard ->
                InviteRequests.moneyRedemption(money, bankCard)
            }
            dismissAllowingStateLoss()
            onConfirmListener()
        }
        binding.btnCancel.setOnClickListener { dismissAllowingStateLoss() }
    }
    // endregion

    // region【生命周期】
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogWithdrawConfirmBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so no view references outlive the view.
        _binding = null
    }
    // endregion

    // region【生命周期】
    override fun onStart() {
        super.onStart()
        // Runs on each onStart, so values changed while the dialog was stopped are shown again,
        // and the click listeners are reassigned each time.
        initData()
    }
    // endregion
}
