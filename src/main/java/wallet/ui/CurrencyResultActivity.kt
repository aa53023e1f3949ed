/*
 * Shows the result page of a currency payout. start packs the amounts, pay type and account text
 * into the intent, and onInitView reads them back to fill the header and labels. On creation, a
 * popup chain may run: it first asks for an active lottery and shows FarmGetRpDialog when the
 * result code is 0. If there is no such lottery, it asks for invite info instead, which can show
 * InviteDialog or a toast. The binding exists only between onInflateContentView and onDestroy.
 */
package wallet.ui

import invite.InviteDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import api.web.GuardWebApi
import app.format.CurrencyFormatter
import app.lottery.LotteryDrawWebApi
import analytics2.StatisticsReporter
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.ui.ActivityHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityCurrencyResultBinding
import common.ui.BaseActivity
import common.ui.HeaderViewMode
import farm.dialog.FarmGetRpDialog
import home.manager.AbTestConfig
import numberformat.CoinShop
import reward.model.ActiveLotteryResult
import toast.ToastUtils
import wallet.model.InviteInfoResult
import java.math.BigDecimal
import java.math.RoundingMode

class CurrencyResultActivity : BaseActivity() {

    private var _binding: ActivityCurrencyResultBinding? = null
    /**
     * The non-null assertion throws if the binding is read before inflation or after onDestroy.
     */
    private val binding get() = _binding!!

    companion object {
        /**
         * 打开结果页面
         */
        @JvmStatic
        fun start(
            context: Context,
            amount: Long,
            totalAmount: Long,
            payType: Int,
            payContent: String
        ) {
            // These extra keys must match the ones read in onInitView, where missing longs default
            // to 0.
            val intent = Intent(context, CurrencyResultActivity::class.java)
            intent.putExtra("amount", amount)
            intent.putExtra("totalAmount", totalAmount)
            intent.putExtra("payType", payType)
            intent.putExtra("payContent", payContent)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_currency_result)
        checkShowPop()
    }


    /**
     * 检查是否弹窗
     */
    private fun checkShowPop() {

        // The whole popup chain runs only when regRegion is 4 or the AB flag is on; otherwise
        // neither the lottery nor the invite query is made.
        if(MasterManager.getMaster().regRegion == 4 || AbTestConfig.isCurrencyAfterAmount()){
            LotteryDrawWebApi.fetchActiveLottery(2) {
                // The result is handled on the UI thread after a 500 ms delay.
                Dispatcher.delayRunOnUiThread({
                    if (it.isSuccess && it.`object` != null) {
                        if ((it.`object` as ActiveLotteryResult).code == 0) {
                            // Because of the delay, the activity may have finished, so it is
                            // checked again before the dialog is shown. A code of 0 ends the chain
                            // even when no dialog is shown.
                            if (ActivityHelper.isActivityRunning(this) &&  it.isSuccess && it.`object` != null) {
                                if ((it.`object` as ActiveLotteryResult).code == 0) {
                                    FarmGetRpDialog.newInstance(it.`object` as ActiveLotteryResult)
                                    .show(this, "activeLottery")
                                }
                            }
                            return@delayRunOnUiThread
                        }
                    }
                    // Reached when the lottery call failed, returned no object, or returned a code
                    // other than 0.
                    getInviteInfoFcn()
                }, 500)
            }
        }

    }

    private fun getInviteInfoFcn(){
        GuardWebApi.getInviteInfo(0) {
            Dispatcher.delayRunOnUiThread(
                {
                    // Any exception, such as a failed cast, is swallowed. State 0 shows the invite
                    // dialog and reports event 236, state 1 shows the error toast, and any other
                    // state does nothing.
                    try {
                        if (it.isSuccess) {
                            if ((it.`object` as InviteInfoResult?)?.state == 0 ){
                                InviteDialog(this, "path", true).show(false)
                                StatisticsReporter.report(236)
                            } else if ((it.`object` as InviteInfoResult?)?.state == 1){
                                ToastUtils.showResourceDefault(R.string.vst_string_invitation_error_tip)
                            }

                        }
                    } catch (e: Exception) {
                    }
                },
                500
            )
        }
    }

    /**
     * 除以 100 并保留两位小数，空或 "0" 时返回 "0.00"
     */
    private fun getSettledValue(value: String): String {
        // Examples: "12345" gives "123.45", "5" gives "0.05", and "0.5" gives "0.005", which
        // HALF_DOWN rounds to "0.00". A non-numeric string makes BigDecimal throw.
        var result = "0.00"
        if (!TextUtils.isEmpty(value) && "0" != value) {
            val currentValue = BigDecimal(value)
            result = currentValue.divide(BigDecimal(100), 2, RoundingMode.HALF_DOWN).toString()
        }
        return result
    }

    override fun handleMessage(msg: Message): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)
        _binding = ActivityCurrencyResultBinding.bind(contentView)
    }

    override fun onInitView() {
        super.onInitView()
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE)
        // When there is no withdraw config, an empty string fills the placeholder in both the
        // title and the tip.
        getHeader().getTitleText().text =  String.format(getString(R.string.vst_string_currency_result), CoinShop.getGuardWithdrawConfig()?.guardPullTitle ?: "")
        binding.tvWithdrawTipTitle.text = String.format(getString(R.string.vst_string_currency_result_success_hint), CoinShop.getGuardWithdrawConfig()?.guardPullTitle ?: "")

        intent?.let {
            val amount = it.getLongExtra("amount", 0)
            val totalAmount = it.getLongExtra("totalAmount", 0)

            // The AB flag puts the currency label after the formatted amount; otherwise it goes
            // before. A space separates them in both cases.
            if(AbTestConfig.isCurrencyAfterAmount()){
                binding.tvCount.text = "${CurrencyFormatter.formatLong(totalAmount)} ${CurrencyFormatter.getCurrencyLabel()}"
                binding.tvAmount.text = "${CurrencyFormatter.formatLong( amount)} ${CurrencyFormatter.getCurrencyLabel()}"
            }else{
                binding.tvCount.text = "${CurrencyFormatter.getCurrencyLabel()} ${CurrencyFormatter.formatLong(totalAmount)}"
                binding.tvAmount.text = "${CurrencyFormatter.getCurrencyLabel()} ${CurrencyFormatter.formatLong( amount)}"
            }
            val withdrawAccount =
                it.getStringExtra("payContent").toString()
            binding.tvAccount.text = "$withdrawAccount"

        }
    }
}
