/*
 * Collects a bank name, card number and account holder name for withdrawing a given amount, then
 * asks for confirmation in a WithdrawConfirmDialog. The amount and any known card fields arrive as
 * intent extras and prefill the form in onInitData. The bank picker starts from a bundled string
 * array, and those names are replaced by ones fetched on an IO thread. Messages with what 40400017
 * carry a BankCard that overwrites the form. Text watchers keep Next enabled only while all three
 * fields are non-empty, and a confirmed withdrawal shows a toast and closes the screen.
 */
package talvivan.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.coroutine.launchOrNull
import app.request.InviteRequests
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.UiBankInfoBinding
import common.ui.BaseActivity
import common.ui.HeaderViewMode
import invitation.money.BankListRepository
import talvivan.model.BankCard
import talvivan.widget.WithdrawConfirmDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import toast.ToastUtils

class BankInfoUI : BaseActivity(), View.OnClickListener {
    companion object {
        private const val EXTRA_MONEY = "extra_money"
        private const val EXTRA_BANK_NAME = "extra_bank_name"
        private const val EXTRA_CARD_ID = "extra_card_id"
        private const val EXTRA_ACCOUNT_NAME = "extra_account_name"

        /**
         * A null context starts nothing. Card extras are written only when bankCard is non-null,
         * and onInitData reads missing ones as empty strings.
         */
        fun launch(context: Context?, money: Int, bankCard: BankCard?) {
            context?.apply {
                startActivity(Intent(this, BankInfoUI::class.java).apply {
                    putExtra(EXTRA_MONEY, money)
                    if (bankCard != null) {
                        putExtra(EXTRA_BANK_NAME, bankCard.bankName)
                        putExtra(EXTRA_CARD_ID, bankCard.cardId)
                        putExtra(EXTRA_ACCOUNT_NAME, bankCard.accountName)
                    }
                })
            }
        }

        /**
         * Exposed as a static method for Java callers. It behaves exactly like launch.
         */
        @JvmStatic
        fun startActivity(context: Context?, money: Int, bankCard: BankCard?) {
            launch(context, money, bankCard)
        }
    }

    /**
     * Assigned in onInflateContentView, so reading it before that point throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: UiBankInfoBinding
    private var money: Int = 0
    private var bankCard: BankCard? = null

    /**
     * Holds the names offered by bankListView. Every change to it runs on the main thread: either
     * in onInitData or inside runOnUiThread.
     */
    private val bankList = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_bank_info)
    }

    override fun onInflateContentView(view: View) {
        binding = UiBankInfoBinding.bind(view)
        super.onInflateContentView(view)
    }

    override fun onInitData() {
        intent?.extras?.also {
            // Requires an Int under EXTRA_MONEY whenever extras exist; launch always puts one.
            money = it.get(EXTRA_MONEY) as Int
            // Missing card extras become empty strings, so a BankCard is always built when extras
            // exist. updateBankInfo then writes those values, possibly blank, into the fields.
            val cardId = it.get(EXTRA_CARD_ID) as String? ?: ""
            val accountName = it.get(EXTRA_ACCOUNT_NAME) as String? ?: ""
            val bankName = it.get(EXTRA_BANK_NAME) as String? ?: ""
            bankCard = BankCard(cardId, accountName, bankName)
            updateBankInfo(bankCard)
        }
        // Runs even without extras, so the Next button matches whatever the fields currently
        // contain.
        updateBtnNextState()

        bankList.addAll(resources.getStringArray(R.array.bank_list))

        // Replace the bundled bank names with the list loaded by the repository
        launchOrNull(GlobalScope, Dispatchers.IO) {
            // The fetch runs on the IO dispatcher. The list is cleared and refilled on the UI
            // thread, so it is never modified off the main thread.
            val names = BankListRepository.fetchBankNames()
            runOnUiThread {
                bankList.clear()
                bankList.addAll(names)
            }
        }

        InviteRequests.queryBankInfo()
    }

    /**
     * A null card leaves the fields untouched. Each setText fires the field's watcher, which
     * recomputes the Next button state.
     */
    private fun updateBankInfo(bankCard: BankCard?) {
        if (bankCard != null) {
            binding.editBankName.setText(bankCard.bankName)
            binding.editCardId.setText(bankCard.cardId)
            binding.editAccountName.setText(bankCard.accountName)
        }
    }

    override fun onInitView() {
        // Subscribes this screen to message 40400017, which handleMessage processes.
        registerMessages(40400017)

        initHeader(
            HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE
        )
        header.getTitleText().setText(R.string.vst_string_invite_newcomer_bank_info)

        binding.btnNext.setOnClickListener(this)
        binding.btnShowBankList.setOnClickListener(this)
        binding.rootLayout.setOnClickListener(this)

        // Next starts enabled here, but any text change re-evaluates it, and onClick checks again
        // for empty fields.
        binding.btnNext.isEnabled = true
        binding.bankListView.visibility = View.GONE

        binding.editBankName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                updateBtnNextState()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
        })
        binding.editCardId.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                updateBtnNextState()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
        })
        binding.editAccountName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                updateBtnNextState()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
        })
        // Focusing the account name or card number field closes the bank list and deactivates its
        // toggle button. The bank name field has no such listener.
        binding.editAccountName.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    binding.bankListView.visibility = View.GONE
                    binding.btnShowBankList.isActivated = false
                }
            }
        binding.editCardId.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.bankListView.visibility = View.GONE
                binding.btnShowBankList.isActivated = false
            }
        }

        binding.clickableViewBankName.setOnClickListener(this)
    }

    /**
     * Enabled only when all three fields have text. For example, "ABC", "6222" and "" give false.
     */
    private fun updateBtnNextState() {
        val bankName = binding.editBankName.text.toString()
        val cardId = binding.editCardId.text.toString()
        val accountName = binding.editAccountName.text.toString()
        binding.btnNext.isEnabled = (bankName.isNotEmpty() && cardId.isNotEmpty() && accountName.isNotEmpty())
    }

    /**
     * A null obj sets bankCard to null but leaves the fields unchanged, because updateBankInfo
     * ignores null. Every message returns false.
     */
    override fun handleMessage(message: Message?): Boolean {
        when(message?.what) {
            40400017 -> {
                bankCard = message.obj as BankCard?
                updateBankInfo(bankCard)
            }
        }
        return false
    }


    override fun onClick(v: View?) {
        // Every click hides the keyboard before dispatching on the view id.
        hideSoftKeyBoard()
        when (v?.id) {
            R.id.btnShowBankList, R.id.clickableViewBankName -> {
                if (binding.bankListView.visibility != View.VISIBLE) {
                    hideSoftKeyBoard()
                    // Marks the current card's bank as selected. Picking a bank writes its name
                    // into editBankName, whose watcher updates Next, and deactivates the toggle
                    // button.
                    binding.bankListView.selectBank = bankCard?.bankName
                    binding.bankListView.setBankList(bankList)
                    binding.bankListView.onBankSelected = {
                        binding.editBankName.setText(it)
                        binding.btnShowBankList.isActivated = false
                    }
                    binding.bankListView.visibility = View.VISIBLE
                    binding.btnShowBankList.isActivated = true
                } else {
                    binding.bankListView.visibility = View.GONE
                    binding.btnShowBankList.isActivated = false
                }
            }
            R.id.btnNext -> {
                binding.bankListView.visibility = View.GONE
                binding.btnShowBankList.isActivated = false
                val bankName = binding.editBankName.text.toString()
                val cardId = binding.editCardId.text.toString()
                val accountName = binding.editAccountName.text.toString()
                // These checks stop the dialog if Next was pressed while enabled with an empty
                // field.
                if (bankName.isEmpty()) {
                    return
                }
                if (cardId.isEmpty()) {
                    return
                }
                if (accountName.isEmpty()) {
                    return
                }
                // The card is rebuilt from the current text, so manual edits replace any card that
                // came from extras or a message.
                bankCard = BankCard(cardId, accountName, bankName)
                val confirmDialog = WithdrawConfirmDialog()
                confirmDialog.bankCard = bankCard
                confirmDialog.money = this.money
                // Only confirmation shows the success toast and finishes the screen. Dismissing
                // the dialog any other way leaves the form open.
                confirmDialog.onConfirmListener = {
                    ToastUtils.showResourceDefault(R.string.vst_string_invite_newcomer_withdraw_apply_success)
                    finish()
                }
                confirmDialog.show(this, "withdraw_confirm")
                return
            }
            else -> {
                // Clicks on the root layout land here and close the bank list.
                binding.bankListView.visibility = View.GONE
                binding.btnShowBankList.isActivated = false
            }
        }
    }
}
