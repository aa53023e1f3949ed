/*
 * Runs the wallet screen, with a balance label, a tabbed pager of currency fragments and buttons
 * for coin exchange, withdrawal and an invite dialog. onInitView builds the header and pager and
 * attaches the click handlers. onInitData writes the balance and, for one test region, may offer
 * an active-lottery dialog. It also ties the reward panel's visibility to a countdown LiveData. A
 * withdrawal click opens no page here; it calls refresh on a CurrencyInfoViewModel obtained from
 * vita for this activity.
 */
package wallet.ui



import app.vita.vita
import app.vita.LifecycleOwnerScope
import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.lifecycle.Observer
import api.web.GuardWebApi
import api.web.HttpResult
import app.context.AppContext
import app.wallet.CoinUtils
import lottery.LotteryDrawManager
import app.lottery.LotteryDrawWebApi
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.lmkit.ui.ActivityHelper
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityWalletLayoutBinding
import common.ui.BaseActivity
import common.adapters.YWFragmentPagerAdapter
import common.ui.BrowserUI
import common.ui.HeaderViewMode
import farm.dialog.FarmGetRpDialog
import invite.InviteDialog
import home.manager.AbTestConfig
import numberformat.CoinShop
import reward.model.ActiveLotteryResult
import wallet.adapter.CurrencyFragmentFactory
import wallet.viewmodel.CurrencyInfoViewModel

class WalletActivity : BaseActivity() {
    companion object {
    }

    /**
     * Resolved lazily, so it is first created when a withdrawal click needs it.
     */
    private val viewModel by lazy {
        vita.with(LifecycleOwnerScope.ActivityOwnerScope(this)).getViewModel<CurrencyInfoViewModel>()
    }

    lateinit var binding: ActivityWalletLayoutBinding

    private fun initListener() {
        // The 500 passed with each handler is the single-click interval, so repeated taps within
        // it do not launch twice.
        binding.tvExchangeGold.setOnSingleClickListener({
            ExchangeCoinUI.launch(it.context)
        }, 500)
        // The withdrawal label comes from the guard withdraw config; a null config leaves the text
        // null.
        val config = CoinShop.getGuardWithdrawConfig()
        binding.tvWithdrawal.text = config?.guardPullTitle
        binding.tvWithdrawal.setOnSingleClickListener({
            // Offline clicks end here after the network notice, so the view model is not
            // refreshed.
            if (NetworkHelper.showNetworkUnavailableIfNeed(AppContext.getApplication()))
                return@setOnSingleClickListener

            viewModel.refresh()
        }, 500)
        binding.clRewardRpRoot.setOnClickListener(object : OnSingleClickListener() {

            override fun onSingleClick(v: View) {
                // Any exception while building or showing the invite dialog is swallowed, and the
                // click then has no effect.
                try {
                    InviteDialog(this@WalletActivity, "path", true).show(false)
                } catch (e: Exception) {
                }
            }
        })
    }

    private fun initViewPager() {
        binding.vpViewpager.adapter =
            YWFragmentPagerAdapter(supportFragmentManager, CurrencyFragmentFactory(this))
        // Opens on the first page without a scroll animation; the tab layout is bound after the
        // adapter so it can read the pages.
        binding.vpViewpager.setCurrentItem(0, false)
        binding.tabLayout.tabLayout.setViewPager(binding.vpViewpager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallet_layout)
    }

    /**
     * header 图标点击事件
     */
    override fun onHeaderRightButtonClick(view: View) {
        super.onHeaderRightButtonClick(view)
        BrowserUI.startActivity(
            view.context,
            GuardWebApi.creatorPlanMoneyUrl,
            BrowserUI.BrowserLaunchOptions()
        )
    }

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)
        binding = ActivityWalletLayoutBinding.bind(contentView)
    }

    private fun setData() {
        val master = MasterManager.getMaster()
        val totalCurrency = master.totalCurrency
        // A totalCurrency of 120, for example, shows as PR 120.
        binding.tvCount.text = "PR $totalCurrency"
        if (AbTestConfig.isRegion9()) {
            // The dialog is shown only if the activity is still running, the call succeeded, the
            // result is non-null and its code is 0.
            LotteryDrawWebApi.fetchActiveLottery(3) {
                val result = it.getObject() as ActiveLotteryResult?
                if (ActivityHelper.isActivityRunning(this) && it.isSuccess && result != null) {
                    if (result.code == 0) {
                        FarmGetRpDialog.newInstance(result).show(this, "activeLottery")
                    }
                }
            }
        }
    }

    override fun onInitData() {
        super.onInitData()
        setData()
        val countdownLiveData = LotteryDrawManager.getCountdownLiveData()
        // The observer is tied to this activity's lifecycle, so updates stop when it is destroyed.
        countdownLiveData.observe(this@WalletActivity, Observer {

            // A positive value such as 90 shows the panel and writes CoinUtils.formatDuration(90)
            // into it; zero or less hides it.
            if (it > 0) {
                if (binding.clRewardRpRoot.visibility == View.GONE) {
                    binding.clRewardRpRoot.visibility = View.VISIBLE
                }
                binding.tvRpTime.text = CoinUtils.formatDuration(it)
            } else {
                binding.clRewardRpRoot.visibility = View.GONE
            }
        })

    }

    override fun onInitView() {
        super.onInitView()
        // The right slot is an icon showing the help drawable, and onHeaderRightButtonClick opens
        // the creator plan money URL in BrowserUI.
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.ICON)
        header.getTitleText().setText(R.string.vst_string_wallet)
        header.getRightIconButton().setImageResource(R.drawable.expect_record_help)
        header.getRightIconButton().visibility = View.VISIBLE
        initViewPager()
        initListener()
    }

    /**
     * Returns false, so no handler message is handled here.
     */
    override fun handleMessage(msg: Message?): Boolean {
        return false
    }

}
