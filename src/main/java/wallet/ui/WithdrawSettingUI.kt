/*
 * Lets the user bind a withdrawal account. The launching intent supplies an account type and a
 * channel id, and two text fields fill account and userName. For account types 0 and 5, a bank
 * channel must also be picked; it arrives as a WithdrawChannelInfo in message 40010020. Every
 * input change runs checkCanSave, which turns the header's right text button on or off. Pressing
 * that button sends the values through CreatorPlanUserProfileViewModel.setAccountInfo behind a
 * waiting dialog. resultLiveData then either finishes the screen or shows a network error toast.
 */
package wallet.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.context.AppContext
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.UiSettingCreatorPlanWithdrawBinding
import common.ui.BaseActivity
import common.ui.HeaderViewMode
import home.manager.AbTestConfig
import account.AccountService
import numberformat.CoinShop
import toast.ToastUtils
import wallet.model.WithdrawChannelInfo
import wallet.ui.dialog.SelectBankDialog
import wallet.viewmodel.CreatorPlanUserProfileViewModel
import logging.Logger2

/**
 * 提现账号绑定
 */
class WithdrawSettingUI : BaseActivity() {
    /**
     * Assigned in onInflateContentView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: UiSettingCreatorPlanWithdrawBinding
    /**
     * Stays null until message 40010020 delivers a channel; while it is null, bank types cannot
     * save.
     */
    private var mSelectBank: WithdrawChannelInfo? = null
    /**
     * account and userName mirror the two text fields through afterTextChanged; an empty value in
     * either keeps saving disabled.
     */
    private var account = ""
    private var userName = ""
    /**
     * -1 means the intent lacked the currencyAccount extra, and onInitView then closes the screen.
     */
    private var mAccountType: Int = -1
    /**
     * -1 means no channel; for non-bank types saving stays disabled and bindChannelAccount does
     * nothing.
     */
    private var channelId: Int = -1

    /**
     * Registered in onCreate so that handleMessage receives these ids.
     */
    private val messages =
        intArrayOf(40010020)

    /**
     * Created on first use and scoped to this activity, so the resultLiveData observer and the
     * save calls share one instance.
     */
    private val viewModel: CreatorPlanUserProfileViewModel by lazy {
        ViewModelProvider(this)[CreatorPlanUserProfileViewModel::class.java]
    }


    companion object {
        private const val TAG = "WithdrawSettingUI"

        @JvmStatic
        fun startActivity(activity: Context, type: Int, channelId: Int) {
            val intent = Intent(activity, WithdrawSettingUI::class.java).apply {
                putExtra("currencyAccount", type)
                putExtra("channelId", channelId)
            }
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerMessages(*messages)
        setContentView(R.layout.ui_setting_creator_plan_withdraw)
    }

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)
        binding = UiSettingCreatorPlanWithdrawBinding.bind(contentView)
    }

    override fun onInitData() {
        super.onInitData()
        // The waiting dialog is dismissed in both branches. A non-null result sends message
        // 40010022 and closes the screen. A null result leaves the screen open with a toast so the
        // user can press save again.
        viewModel.resultLiveData.observe(this, {
            dismissWaitingDialog()
            if (it != null) {
                MessageProxy.sendEmptyMessage(40010022)
                finish()
            } else {
                ToastUtils.showResourceDefault(R.string.common_network_error)
            }
        })
    }

    override fun onInitView() {
        super.onInitView()
        // A null intent or a missing extra both yield -1.
        mAccountType = intent?.getIntExtra("currencyAccount", -1) ?: -1
        channelId = intent?.getIntExtra("channelId", -1) ?: -1
        if (mAccountType == -1) {
            finish()
            return
        }

        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.TEXT)
        header.titleText.setText(R.string.vst_string_withdraw_account_bind)
        header.rightTextButton.apply {
            setText(R.string.vst_string_new_save)
            setTextColor(AppContext.getColorOfTop(R.color.vst_sub_content))
        }

        binding.tvWithdrawTips.text = CoinShop.getGuardWithdrawConfig()?.guardPullSettingTips

        // Starts with the save button disabled; checkCanSave then recomputes it, and it stays
        // disabled while the fields are empty.
        showInputUI()
        checkCanSave()

        if (isBank()) {
            showBankUI()
        } else {
            hideBankUI()
        }

        initListeners()
    }

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            40010020 -> {
                // Keeps the delivered channel and refreshes the bank label and save state; the
                // method always returns false.
                mSelectBank = msg.obj as WithdrawChannelInfo
                if (mSelectBank != null) {
                    refreshBankUI()
                }
            }
        }
        return false
    }

    /**
     * Only account types 0 and 5 take the bank-selection path.
     */
    private fun isBank() = mAccountType == 0 || mAccountType == 5
    private fun refreshBankUI() {
        binding.tvBankName.apply {
            setTextColor(resources.getColor(R.color.vst_title))
            // The non-null assertion relies on handleMessage calling this only after its null
            // check.
            text = mSelectBank!!.channelName
        }
        checkCanSave()
    }

    private fun showBankUI() {
        binding.flSelectBankRoot.visibility = View.VISIBLE
        binding.tvWithdrawBankDesc.visibility = View.VISIBLE
        // Type 5 under AbTestConfig.isRegion1 gets a fixed literal hint; every other bank case
        // uses the string resource.
        if (mAccountType == 5 && AbTestConfig.isRegion1()) {
            binding.etWithdrawInputAccount.hint = "Nhập số thẻ ngân hàng bắt đầu bằng 9704"
        } else {
            binding.etWithdrawInputAccount.hint =
                getString(R.string.vst_string_withdraw_input_account_hint)
        }
        binding.flSelectBankRoot.setOnSingleClickListener {
            // Type 0 reads the primary account info and type 5 the secondary; missing config or
            // empty channelInfo makes the click do nothing.
            val configModel = (if (mAccountType == 0) AccountService.getPrimaryAccountInfo()
                else AccountService.getSecondaryAccountInfo()) ?: return@setOnSingleClickListener
            val channelInfo = configModel.channelInfo ?: return@setOnSingleClickListener
            if (channelInfo.isNullOrEmpty()
            ) {
                return@setOnSingleClickListener
            }
            val selectAccountDialog = SelectBankDialog()
            val bundle = Bundle().apply {
                // The dialog learns which account type it is listing under infoType.
                putInt("infoType", mAccountType)
            }
            selectAccountDialog.arguments = bundle
            selectAccountDialog.show(this, "SelectAccountDialog")
        }
    }

    private fun hideBankUI() {
        binding.flSelectBankRoot.visibility = View.GONE
        binding.tvWithdrawBankDesc.visibility = View.GONE
        // Removing the listener keeps the hidden row from opening the bank dialog.
        binding.flSelectBankRoot.setOnClickListener(null)
    }

    private fun bindBankAccount() {
        if (mSelectBank == null) {
            Logger2.warn(TAG, "select bank is null")
            return
        }
        mSelectBank?.let {
            // Sends the selected bank's own accountType and channelId, not the values from the
            // intent.
            viewModel.setAccountInfo(
                it.accountType,
                account,
                it.channelId,
                userName,
            )
        }
        showWaitingDialog(R.string.common_data_loading)
    }

    private fun initListeners() {
        binding.etWithdrawInputAccount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                account = s?.toString() ?: ""
                checkCanSave()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        binding.etWithdrawInputName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                userName = s?.toString() ?: ""
                checkCanSave()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    private fun showInputUI() {
        changeSaveBtnStatus(false)
    }

    private fun checkCanSave() {
        // For example, type 3 with both fields filled but channelId -1 stays disabled, while type
        // 0 additionally needs mSelectBank.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(userName)) {
            changeSaveBtnStatus(false)
        } else {
            if (isBank() && mSelectBank == null) {
                changeSaveBtnStatus(false)
            } else if (!isBank() && channelId == -1) {
                changeSaveBtnStatus(false)
            } else {
                changeSaveBtnStatus(true)
            }
        }
    }

    private fun changeSaveBtnStatus(enable: Boolean) {
        if (!enable) {
            header.rightTextButton.apply {
                setTextColor(AppContext.getColorOfTop(R.color.vst_sub_content))
                setOnClickListener(null)
            }
        } else {
            header.rightTextButton.apply {
                setTextColor(AppContext.getColorOfTop(R.color.vst_title))
                // A new listener replaces the old one each time valid input re-enables the button;
                // disabling clears it, so a greyed button ignores taps.
                setOnClickListener {
                    if (isBank()) {
                        bindBankAccount()
                    } else {
                        bindChannelAccount()
                    }
                }
            }
        }
    }

    private fun bindChannelAccount() {
        // Repeats the channelId check, so a direct call without a channel neither sends a request
        // nor shows a waiting dialog.
        if (channelId != -1){
            viewModel.setAccountInfo(
                mAccountType,
                account,
                channelId,
                userName,
            )
            showWaitingDialog(R.string.common_data_loading)
        }

    }
}
