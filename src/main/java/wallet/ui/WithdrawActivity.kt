/*
 * Runs a withdrawal screen where the user enters an amount, picks a payout account and submits the
 * request once it passes a chain of checks and an image verification. Account changes arrive
 * through the view model's account LiveData and through registered messages. Both paths relabel
 * the account row and fetch GuardInfo for the selected account type. The stored GuardInfo supplies
 * the minimum used before submitting and the limits shown in tvHint3, while the master's
 * totalCurrency caps the amount as the user types. A successful apply clears the input, refreshes
 * accounts and opens CurrencyResultActivity. Throughout, AbTestConfig.isCurrencyAfterAmount
 * decides whether the currency label goes before or after each amount.
 */
package wallet.ui

import app.format.CurrencyFormatter
import app.format.DecimalInputFilter
import account.AccountService
import toast.ToastUtils
import app.context.AppContext
import analytics2.StatisticsReporter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.TranslateAnimation
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import api.web.GuardWebApi
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.lmkit.text.SimpleTextWatcher
import cn.velmeria.lmkit.ui.ActivityHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityTakeAmountBinding
import common.ui.BaseActivity
import common.ui.HeaderViewMode
import common.widget.dialog.YWAlertDialog
import home.manager.AbTestConfig
import numberformat.CoinShop
import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.Locale
import verifyimage.dialog.VerifyImageDialog
import wallet.model.GuardApply
import wallet.model.GuardInfo
import wallet.model.WithdrawAccountUIInfo
import wallet.ui.dialog.SelectAccountDialog
import wallet.ui.dialog.WithdrawBindPhoneDialog
import wallet.ui.dialog.WithdrawPhoneDiffDialog
import wallet.viewmodel.TakeAmountViewModel

/**
 * 取钱页面
 */
class WithdrawActivity : BaseActivity() {

    /**
     * Null until onInflateContentView binds the inflated view, and cleared again in onDestroy;
     * every use goes through safe calls, so network callbacks that return after destruction leave
     * the views untouched.
     */
    private var _binding: ActivityTakeAmountBinding? = null
    /**
     * Created on first access and scoped to this activity through ViewModelProvider, so the same
     * instance survives configuration changes.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(TakeAmountViewModel::class.java) }
    /**
     * Last GuardInfo returned by a successful getGuardInfo call; the apply button does nothing
     * while it is still null, and its limitMinAmount is the minimum checked before submitting.
     */
    private var guardInfo: GuardInfo? = null

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // Launches the screen with no extras; all of its data is loaded from AccountService,
            // MasterManager and the web API.
            context.startActivity(Intent(context, WithdrawActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view inflated here is what onInflateContentView receives and binds.
        setContentView(R.layout.activity_take_amount)
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)
        // Binds the views from the already inflated content view instead of inflating a second
        // copy.
        _binding = ActivityTakeAmountBinding.bind(contentView)
    }

    override fun onInitData() {
        super.onInitData()
        // A non-null emission updates the account row: with no selected account it shows "please
        // select" and clears the icon and limits hint; otherwise it shows "account-[TYPE]" and
        // reloads guard limits for that type. A null emission is treated as a failed load and
        // shows a network error toast.
        viewModel.accountInfoLiveData.observe(this) {
            if (it != null) {
                val currentInfo = AccountService.getSelectedAccount()
                if (currentInfo == null) {
                    _binding?.run {
                        tvAccountContent.setText(R.string.common_please_select)
                        tvAccountContent.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0, 0, 0
                        )
                        tvHint3.text = ""
                    }
                } else {
                    // getAccountTypeName indexes an array by account type and may throw; the
                    // exception is printed and the screen keeps its previous text.
                    try {
                        _binding?.run {
                            tvAccountContent.text = AccountService.getSelectedAccount()?.bindAccount?.account + "-" + "[" + getAccountTypeName(AccountService.getSelectedAccount()) + "]"
                        }

                        getGuardInfo((AccountService.getSelectedAccount())?.accountType ?: 0)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            if (it == null) {
                ToastUtils.showResourceDefault(R.string.common_network_error)
            }
        }
        // Two requests start here: the account load, whose observer fetches guard info again for
        // the selected type, and a guard info fetch for type 255, so guardInfo ends up holding
        // whichever response arrives last.
        viewModel.loadAccountInfo(true)
        getGuardInfo(255)
    }

    override fun onInitView() {
        super.onInitView()
        // messages is a property initialized at construction, so it already holds its values when
        // this call runs.
        registerMessages(*messages)
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.TEXT)
        initServerText()
        initListener()
        // Opens the keyboard on the amount field so the user can type straight away.
        ActivityHelper.showSoftInput(this, _binding?.tvCount)
    }


    /**
     * Message ids this screen subscribes to; handleMessage reacts to three of them, two by
     * reloading the account row and one by reapplying the server-configured texts.
     */
    private val messages = intArrayOf(
        40010019,
        40010018,
        40010017,
        40010021,
        40010022,
    )

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            40010019 -> {
                refreshAccountInfo()
            }

            40010017 -> {
                refreshAccountInfo()
            }

            40010021 -> {
                initServerText()
            }
        }
        // Returns false for every message, including the ones it handled.
        return false
    }

    override fun onResume() {
        super.onResume()
        // Rebuilt on every resume so the hint shows the balance as it is after returning from
        // another screen.
        setHint()
    }

    /**
     * Writes "hint + balance + label" or "hint + label + balance", depending on the
     * currency-position flag; the balance is truncated to a whole number before formatting.
     */
    private fun setHint() {
        if (AbTestConfig.isCurrencyAfterAmount()) {
            _binding?.tvCountHint?.text = "${AppContext.getString2(R.string.vst_string_take_amount_hint)} ${CurrencyFormatter.formatLong(MasterManager.getMaster().totalCurrency.toLong())} ${CurrencyFormatter.getCurrencyLabel()}"
        } else {
            _binding?.tvCountHint?.text = "${AppContext.getString2(R.string.vst_string_take_amount_hint)} ${CurrencyFormatter.getCurrencyLabel()} ${CurrencyFormatter.formatLong(MasterManager.getMaster().totalCurrency.toLong())}"
        }
    }

    /**
     * Formats the typed amount for the read-only label, with CurrencyFormatter under the
     * Indonesian locale and with comma grouping otherwise, e.g. "1234567" becomes "1,234,567"; any
     * text that doesn't parse as a whole number yields an empty string.
     */
    private fun getInputText(): String {
        return try {
            val amount = _binding?.tvCount?.text.toString()
            if (CurrencyFormatter.isIndonesianLocale()) {
                CurrencyFormatter.formatLong(amount.toLong())
            } else {
                DecimalFormat("#,###").format(Integer.parseInt(amount))
            }
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Swaps the read-only amount label back to the editable field, focuses it and reopens the
     * keyboard.
     */
    private fun showCountInput(view: View) {
        view.visibility = View.GONE
        _binding?.tvCount?.visibility = View.VISIBLE
        _binding?.tvCount?.requestFocus()
        ActivityHelper.showSoftInput(this, _binding?.tvCount)
    }

    private fun initListener() {
        // Every IME action is consumed by returning true; only the four listed actions also try to
        // collapse the input.
        _binding?.tvCount?.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH,
                EditorInfo.IME_ACTION_DONE,
                EditorInfo.IME_ACTION_SEND,
                EditorInfo.IME_ACTION_GO -> {
                    val content = _binding?.tvCount?.text.toString()
                    try {
                        // For a whole non-negative number, the field is hidden and the formatted
                        // label is shown in its place, and tapping the label brings the field
                        // back. Text that toLong can't parse, such as "12.5", lands in the catch
                        // and clears the field.
                        if (!TextUtils.isEmpty(content) && content.toLong() >= 0) {
                            _binding?.tvCount?.visibility = View.GONE
                            _binding?.tvWithdrawMoneyStr?.run {
                                visibility = View.VISIBLE
                                text = getInputText()
                                setOnClickListener {
                                    showCountInput(it)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        _binding?.tvCount?.setText("")
                    }
                    // The keyboard is hidden for each handled action, whether or not the input was
                    // accepted.
                    ActivityHelper.hideSoftInput(this@WithdrawActivity, _binding?.tvCount)
                    true
                }
                else -> true
            }

        }
        _binding?.tvCount?.filters = arrayOf(DecimalInputFilter())
        _binding?.tvCount?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                // Strips one leading zero unless the text is a decimal like "0.5", and leaves a
                // lone "0" alone. setText fires this watcher again, so "007" becomes "07" and then
                // "7", with the cursor moved to the end each time.
                var content = _binding?.tvCount?.text.toString().trim()
                if (!TextUtils.isEmpty(content)) {
                    if (!content.startsWith("0.")) {
                        if (content.startsWith("0")) {
                            if (content.length > 1) {
                                content = content.substring(1, content.length)
                                _binding?.tvCount?.setText(content)
                                _binding?.tvCount?.setSelection(_binding?.tvCount?.length() ?: 0)
                            }
                        }
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                super.beforeTextChanged(s, start, count, after)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                super.onTextChanged(s, start, count, after)
                // Turns the hint red and hides the "all" button when the amount exceeds the
                // balance. Empty or non-numeric text makes BigDecimal throw, and the catch
                // restores the default hint.
                try {
                    if (checkInput()) {
                        showHintError()
                    } else {
                        showHintDefault()
                    }
                } catch (e: Exception) {
                    showHintDefault()
                }
            }
        })
        _binding?.tvCountAll?.setOnSingleClickListener({
            // Fills the field with the whole balance, unless it is zero or empty. Amounts above
            // 9999999 are capped, e.g. a balance of 12345678.5 fills in "9999999".
            var money = MasterManager.getMaster().totalCurrency.toString()
            if (!TextUtils.isEmpty(money) && money != "0.00" && money != "0") {
                if (BigDecimal(money).compareTo(BigDecimal(9999999)) > 0) {
                    money = "9999999"
                }
                _binding?.tvCount?.setText(money)
                _binding?.tvCount?.setSelection(_binding?.tvCount?.length() ?: 0)
            }

        }, 500)
        _binding?.layoutAccount?.setOnSingleClickListener({
            StatisticsReporter.report(247)
            SelectAccountDialog.showDialog(this)
        }, 1000)
        // Checks run in this order, each stopping the click: guardInfo and the creator plan
        // account must exist, an account must be selected, the amount must be at least
        // limitMinAmount, it must not exceed the balance, and the account must have a bindAccount.
        // Only then is the image verification shown.
        _binding?.tvApply?.setOnSingleClickListener({
            StatisticsReporter.report(249)
            val accountNumber = AccountService.getCreatorPlanAccountInfo()
            if (guardInfo == null || accountNumber == null) return@setOnSingleClickListener
            // 最低取款限制
            val minTakeMoney = guardInfo!!.limitMinAmount.toString()

            ActivityHelper.hideSoftInput(_binding?.tvCount)
            val account = AccountService.getSelectedAccount()
            if (account == null) {
                ToastUtils.showResourceDefault(R.string.vst_string_withdraw_select_account)
                return@setOnSingleClickListener
            }
            val inputText = _binding?.tvCount?.text.toString().trim()
            if (!TextUtils.isEmpty(inputText)) {
                StatisticsReporter.report(248)
            }
            // An empty amount is treated like one below the minimum; e.g. with limitMinAmount 50,
            // typing "30" shows the minimum toast with the label placed by the currency-position
            // flag.
            if (TextUtils.isEmpty(inputText) || BigDecimal(inputText).compareTo(BigDecimal(minTakeMoney)) < 0) {  // 取款金额小于最小
                StatisticsReporter.report(250)
                if (AbTestConfig.isCurrencyAfterAmount()){
                    ToastUtils.showTextDefault(AppContext.getFormattedString(R.string.vst_string_currency_result_hint2, minTakeMoney + CurrencyFormatter.getCurrencyLabel()))
                } else {
                    ToastUtils.showTextDefault(AppContext.getFormattedString(R.string.vst_string_currency_result_hint2, CurrencyFormatter.getCurrencyLabel() + minTakeMoney))
                }
                return@setOnSingleClickListener
            }
            // checkInput only runs after the amount is known to be non-empty, so BigDecimal gets a
            // number here.
            if (checkInput()) {
                ToastUtils.showTextDefault(String.format(getString(R.string.vst_string_take_amount_input_max_hint), CoinShop.getGuardWithdrawConfig()?.guardPullTitle ?: ""))
                return@setOnSingleClickListener
            }
            val selectedAccount = AccountService.getSelectedAccount()
            if (selectedAccount?.bindAccount == null) {
                ToastUtils.showResourceDefault(R.string.vst_string_withdraw_select_account)
                return@setOnSingleClickListener
            }
            // The amount and account are submitted only from onVerified; retry, cancel, close and
            // load failure leave the screen as it is.
            VerifyImageDialog.show(2, this, object : VerifyImageDialog.Listener {
                override fun onVerified() {
                    // Any fractional part is dropped by toLong, so "100.9" is submitted as 100.
                    applyGuard(BigDecimal(inputText).toLong(), selectedAccount.bindAccount!!.accountID)
                }

                override fun onRetry() {
                }

                override fun onCancelled() {
                }

                override fun onClosed() {
                }

                override fun onLoadFailed() {
                }

            })
        }, 500)
    }

    /**
     * Does the same account-row update as the LiveData observer, but reads AccountService
     * directly; it runs when one of the subscribed messages arrives.
     */
    private fun refreshAccountInfo() {
        val info = AccountService.getSelectedAccount()
         if (info != null) {
             try {
                 _binding?.run {
                     tvAccountContent.text = AccountService.getSelectedAccount()?.bindAccount?.account + "-" + "[" + getAccountTypeName(AccountService.getSelectedAccount()) + "]"
                 }

                 getGuardInfo((AccountService.getSelectedAccount())?.accountType ?: 0)
             } catch (e: Exception) {
                 e.printStackTrace()
             }
        } else {
            _binding?.tvAccountContent?.setText(R.string.common_please_select)
            _binding?.tvAccountContent?.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                0,
                0
            )
            _binding?.tvHint3?.text = ""
        }
    }

    // 获取默认图标
    private fun getIcon(accountType: Int): Int {
        return 0
    }

    private fun getAccountTypeName(accountInfo: WithdrawAccountUIInfo?): String {
        // The lookup runs before the special cases, so it can throw for an out-of-range type; both
        // callers catch that.
        val withdrawAccountUIInfo = AccountService.getWithdrawAccountUIInfoArray()[accountInfo?.accountType ?: 0]
        val name = withdrawAccountUIInfo?.channelName ?: ""

        // Types 0 and 5 get fixed labels; every other type uses its channel name in upper case, or
        // an empty string when none is found.
        if (accountInfo?.accountType == 0) {
            return "BANK"
        } else if (accountInfo?.accountType == 5) {
            return "ATMCard"
        }
        return name.uppercase(Locale.ROOT)
    }

    // 获取守护池信息
    private fun getGuardInfo(accountType: Int) {
        // The waiting dialog is dismissed as soon as the callback arrives. A failed request opens
        // the blocking error dialog, while a successful response with no object keeps the previous
        // guardInfo and hint.
        showWaitingDialog(R.string.common_data_loading)
        GuardWebApi.getGuardInfo(accountType) { result ->
            dismissWaitingDialog()
            if (result.isSuccess) {
                val info = result.`object` as GuardInfo?
                if (info != null) {
                    guardInfo = info
                    val tipMsg = getString(R.string.vst_string_currency_hint)
                    val tipMsg2 = if (AbTestConfig.isCurrencyAfterAmount()) {
                        // The format arguments are, in order, the configured withdrawal title, the
                        // limit count, the minimum and the maximum, each amount with its currency
                        // label placed by the flag.
                        String.format(
                            tipMsg,
                            CoinShop.getGuardWithdrawConfig()?.guardPullTitle ?: "",
                            info.limitCount,
                            "${CurrencyFormatter.formatInt(
                                info.limitMinAmount
                            )} ${CurrencyFormatter.getCurrencyLabel()}",
                            "${CurrencyFormatter.formatInt(
                                info.limitMaxAmount
                            )} ${CurrencyFormatter.getCurrencyLabel()}"
                        )
                    } else {
                        String.format(
                            tipMsg,
                            CoinShop.getGuardWithdrawConfig()?.guardPullTitle ?: "",
                            info.limitCount,
                            "${CurrencyFormatter.getCurrencyLabel()} ${CurrencyFormatter.formatInt(
                                info.limitMinAmount
                            )}",
                            "${CurrencyFormatter.getCurrencyLabel()} ${CurrencyFormatter.formatInt(
                                info.limitMaxAmount
                            )}"
                        )
                    }
                    _binding?.tvHint3?.text = tipMsg2
                }

            } else {
                showLoadErrorDialog()
            }
        }
    }

    /**
     * show wrong dialog
     */
    private fun showPhoneNumWrongDialog() {
        // The tag passed to show identifies this dialog in the fragment manager.
        WithdrawPhoneDiffDialog.create()
            .show(supportFragmentManager, "withdrawActivity_showPhoneNumWrongDialog")
    }

    /**
     * show bindPhoneDialog
     */
    private fun showBindPhoneDialog() {
        WithdrawBindPhoneDialog.create().show(supportFragmentManager, "withdrawActivity_showBindPhoneDialog")

    }

    // 检查输入金额是否大于最大值
    private fun checkInput(): Boolean {
        // Compares the raw field text, without trimming, against the balance; it throws on empty
        // or non-numeric text, so callers either catch that or check for text first.
        val totalCurrency = MasterManager.getMaster().totalCurrency
        val inputText = _binding?.tvCount?.text.toString()
        val inputTextDecimal = BigDecimal(inputText)
        return inputTextDecimal > totalCurrency
    }

    // 申请守护
    private fun applyGuard(amount: Long, accountId: Long) {
        showWaitingDialog(R.string.loading)
        // A response without a GuardApply object does nothing beyond dismissing the waiting
        // dialog; otherwise its code picks exactly one of the branches below.
        GuardWebApi.applyGuard(amount, accountId) {
            dismissWaitingDialog()
            var code = 0
            (it.`object` as GuardApply?)?.let { guardApply ->
                code = guardApply.code
                when (code) {
                    0 -> {
                        // On success, the input is cleared and accounts are refreshed, a message
                        // is broadcast, and the result screen opens. The screen receives the net
                        // amount, gross amount, type and an "account-[channel]" label, e.g. amount
                        // 100 with fee 5 passes 95 and 100.
                        runOnUiThread {
                            _binding?.tvCount?.setText("")
                            AccountService.refreshAccount(true)
                            MessageProxy.sendEmptyMessage(40090033)
                            val channelNameStr: String?
                            if (guardApply.accountType == 0) {
                                channelNameStr = "[Internet Banking]"
                            } else {
                                channelNameStr = "[" + guardApply.channelName + "]"
                            }
                            CurrencyResultActivity.start(
                                context,
                                guardApply.amount - guardApply.fee,
                                guardApply.amount,
                                guardApply.accountType,
                                guardApply.account + "-" + channelNameStr
                            )
                        }
                    }

                    -1002 -> {
                        ToastUtils.showResourceDefault(R.string.common_user_black)
                    }

                    -2 -> {
                        ToastUtils.showTextDefault(getString(R.string.vst_string_withdraw_select_account))
                    }

                    -5 -> {
                        ToastUtils.showTextDefault(
                            String.format(
                                getString(R.string.vst_string_currency_result_hint1),
                                CoinShop.getGuardWithdrawConfig()?.guardPullTitle ?: ""
                            )
                        )
                    }
                    -6 -> {
                        // The limit toasts for -6 and -7 need a loaded guardInfo; without one,
                        // these codes show nothing. Unlike the check before submitting, they
                        // always put the currency label first.
                        if (guardInfo != null) {
                            ToastUtils.showTextDefault(
                                String.format(
                                    getString(R.string.vst_string_currency_result_hint2),
                                    CurrencyFormatter.getCurrencyLabel() + (guardInfo?.limitMinAmount?.toString() ?: "")
                                )
                            )
                        }

                    }

                    -7 -> {
                        if (guardInfo != null) {
                            ToastUtils.showTextDefault(
                                String.format(
                                    getString(R.string.vst_string_currency_result_hint3),
                                    CurrencyFormatter.getCurrencyLabel() + (guardInfo?.limitMaxAmount?.toString() ?: ""))
                            )
                        }

                    }
                    -11 -> {
                        ToastUtils.showResourceDefault(R.string.common_operate_fail)
                    }
                    -12 -> {
                        showBindPhoneDialog()
                    }

                    -13 -> {
                        showPhoneNumWrongDialog()
                    }

                    else -> {
                        ToastUtils.showResourceDefault(R.string.vst_string_chat_room_status_error_tip)
                    }
                }
            }
        }
    }

    private fun initServerText() {
        // Header title, button texts and hints come from the server-side withdrawal config, so
        // this runs at startup and again on its message; a missing config leaves those texts null.
        getHeader().getTitleText().text = CoinShop.getGuardWithdrawConfig()?.guardPullTitle
        getHeader().getRightTextButton().text = getString(R.string.vst_string_guard_record_title)
        getHeader().getRightTextButton().setOnSingleClickListener({
            GuardOutRecordUI.start(context)
        })
        getHeader().getRightTextButton().setTextColor(AppContext.getColorOfTop(R.color.vst_title))
        // tvHintStart's visibility follows the region flag, while tvHintEnd and tvHint4 follow the
        // currency-position flag; both currency labels get their text even while hidden.
        _binding?.tvHintStart?.visibility = if (AbTestConfig.isRegion9()) View.VISIBLE else View.GONE
        _binding?.tvHintEnd?.visibility = if (AbTestConfig.isCurrencyAfterAmount()) View.VISIBLE else View.GONE
        _binding?.tvHint4?.visibility = if (AbTestConfig.isCurrencyAfterAmount()) View.VISIBLE else View.GONE

        _binding?.tvHintStart?.text = CurrencyFormatter.getCurrencyLabel()
        _binding?.tvHintEnd?.text = CurrencyFormatter.getCurrencyLabel()

        _binding?.tvApply?.text = CoinShop.getGuardWithdrawConfig()?.guardPullUseSure
        _binding?.tvHint?.text = CoinShop.getGuardWithdrawConfig()?.guardPullCount
        _binding?.tvCountAll?.text = CoinShop.getGuardWithdrawConfig()?.guardPullAll
    }

    /**
     * Restores the normal hint colour and text and shows the "all" button again; this reverses
     * showHintError.
     */
    private fun showHintDefault() {
        _binding?.tvCountAll?.visibility = View.VISIBLE
        _binding?.tvCountHint?.setTextColor(AppContext.getColorOfTop(R.color.vst_sub_content))
        setHint()
    }

    private fun showHintError() {
        _binding?.tvCountAll?.visibility = View.GONE
        if (AbTestConfig.isCurrencyAfterAmount()) {
            // The error hint uses its own string with the balance as its argument, placed before
            // or after the label by the same flag as setHint.
            _binding?.tvCountHint?.text = AppContext.getFormattedString(R.string.vst_string_take_amount_hint2, "${CurrencyFormatter.formatLong(MasterManager.getMaster().totalCurrency.toLong())} ${CurrencyFormatter.getCurrencyLabel()}")
        } else {
            _binding?.tvCountHint?.text = AppContext.getFormattedString(R.string.vst_string_take_amount_hint2, "${CurrencyFormatter.getCurrencyLabel()} ${CurrencyFormatter.formatLong(MasterManager.getMaster().totalCurrency.toLong())}")
        }

        _binding?.tvCountHint?.setTextColor(AppContext.getColorOfTop(R.color.withdraw_color_more_than_limit_color))
    }
    /**
     * 加载失败显示大弹窗
     */
    private fun showLoadErrorDialog() {
        // The dialog's only button finishes the activity. showAllowingStateLoss lets it appear
        // even when the response arrives after the activity's state has been saved.
        YWAlertDialog.Builder()
            .setExitBtnShow2(false)
            .setTitleRes(R.string.vst_string_common_toast_dowload_failed)
            .setPositiveButton(R.string.vst_string_common_determine) { _, _ ->
                finish()
            }
            .create(false)
            .showAllowingStateLoss(supportFragmentManager, "showLoadErrorDialog")
    }

    /**
     * 做晃动动画
     */
    private fun playMoveXAnimation(target: View) {
        // Shakes the view horizontally between -20 and 20 pixels. Each pass takes 60 ms, and with
        // three reversing repeats there are four passes, about 240 ms in all.
        val translateAnimation: Animation =
            TranslateAnimation(-20f, 20f, 0f, 0f)
        translateAnimation.interpolator = OvershootInterpolator()
        translateAnimation.duration = 60
        translateAnimation.repeatCount = 3
        translateAnimation.repeatMode = Animation.REVERSE
        target.startAnimation(translateAnimation)
    }
}
