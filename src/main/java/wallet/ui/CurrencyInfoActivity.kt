/*
 * Shows the wallet screen: the user's currency balance and coin type, settlement and withdrawal
 * totals, a pager of currency tabs, exchange and withdrawal buttons, an invite banner and a reward
 * countdown. The binding exists from onInflateContentView until onDestroy. onInitView registers
 * the message ids, builds the tabs and wires the buttons, and onInitData fills the views and
 * starts the network requests. Registered messages reach handleMessage, which refreshes the
 * matching part of the screen. fromType, read from the launching intent, decides which
 * source-specific analytics events accompany clicks and tab changes.
 */
package wallet.ui



import app.vita.vita
import app.vita.LifecycleOwnerScope
import account.AccountService
import lottery.LotteryDrawManager
import invite.InviteDialog
import app.context.AppContext
import app.device.TabStyleHelper
import app.gift.ImageLoader2
import app.lottery.LotteryDrawWebApi
import app.prefs.UserSettings
import app.request.TaskRequest
import app.task2.TaskManager
import analytics2.StatisticsReporter
import api.web.GuardWebApi
import common.adapters.YWFragmentPagerAdapter
import common.ui.BaseActivity
import common.ui.BrowserUI
import common.ui.HeaderViewMode
import config.ConfigManager2
import farm.dialog.FarmGetRpDialog
import home.manager.AbTestConfig
import numberformat.CoinShop
import app.wallet.CoinUtils
import toast.ToastUtils
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.format.DateUtils
import android.view.View
import androidx.viewpager.widget.ViewPager
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.common.torvedor.webimage.framework.view.RoundMethod
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.lmkit.ui.ActivityHelper
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityCurrencyInfoBinding
import com.torvedor.smallest_width.R.dimen
import reward.model.ActiveLotteryResult
import wallet.adapter.CurrencyFragmentFactory
import wallet.model.GuardTotalInfo
import wallet.model.InviteInfoResult
import wallet.viewmodel.CurrencyInfoViewModel

class CurrencyInfoActivity : BaseActivity() {

    /**
     * Nullable backing field for the view binding. Asynchronous callbacks read this field directly
     * so they can tell that the views are gone.
     */
    private var _binding: ActivityCurrencyInfoBinding? = null
    /**
     * Non-null accessor that throws when _binding is null, so it is only for code that runs while
     * the content view is bound.
     */
    private val binding
        get() = _binding!!

    /**
     * Created lazily on first access and scoped to this activity through the vita owner scope.
     */
    private val viewModel: CurrencyInfoViewModel by lazy {
        vita.with(LifecycleOwnerScope.ActivityOwnerScope(this)).getViewModel<CurrencyInfoViewModel>()
    }

    /**
     * Registered in onInitView, and every id here has its own branch in handleMessage.
     */
    private val messages = intArrayOf(
        40090034,
        40090003,
        40780020,
        40010021,
    )

    /**
     * Computed in onInitView before initListener runs. initListener reads it only once, so
     * changing it later does not rewire the buttons.
     */
    private var isVnRecharge = false

    /**
     * The same drawable serves as both placeholder and failure image for the invite banner.
     */
    private var mImageOpt = DisplayOptions().apply {
        placeholderImageResID = R.drawable.banner_ad_failed
        failureImageResID = R.drawable.banner_ad_failed
        autoPlayAnimation = true
        scaleType = DisplayScaleType.CENTER_CROP
    }

    /**
     * Defaults to FROM_OTHER, for which neither isFromFarm nor isFromWallet holds, so only the
     * generic analytics events fire.
     */
    var fromType: String = FROM_OTHER

    /**
     * Fetches the invite info and, on the UI thread, shows or hides the banner, loads its image
     * with rounded corners and sets its click action.
     */
    private fun getInviteInfoFcn() {

        // Returns unless regRegion is 4 or isRegion3 holds. In that case the banner keeps whatever
        // visibility the layout gives it.
        if (MasterManager.getMaster().regRegion != 4
            && !AbTestConfig.isRegion3()
        ) {
            return
        }

        GuardWebApi.getInviteInfo(0) { result ->
            Dispatcher.runOnUiThread {
                // The reply can arrive after onDestroy has cleared the binding, and
                // initInvitationIv would then throw through the non-null accessor.
                _binding ?: return@runOnUiThread

                initInvitationIv(result.isSuccess)

                if (result.isSuccess) {

                    // All four corners use the same dimen.m radius.
                    val params = RoundParams()
                    val cornerRadiusLowerM =
                        resources.getDimensionPixelOffset(dimen.m).toFloat()
                    params.topLeftCornerRadius = cornerRadiusLowerM
                    params.topRightCornerRadius = cornerRadiusLowerM
                    params.bottomLeftCornerRadius = cornerRadiusLowerM
                    params.bottomRightCornerRadius = cornerRadiusLowerM
                    params.method = RoundMethod.BITMAP_ONLY
                    _binding?.invitationIv?.let {

                        it.setRoundParams(params)

                        // A null result object or a null bannerUrl is passed on as an empty
                        // string.
                        ImageLoader2.getImageDisplayHelper().displayProxyUrlWithRound(
                            (result.getObject() as InviteInfoResult?)?.bannerUrl.orEmpty(),
                            it,
                            mImageOpt
                        )
                    }

                    _binding?.invitationIv?.setOnClickListener {

                        if (result.isSuccess) {

                            // State 0 opens the invite dialog and reports event 235. State 1 shows
                            // an error toast. Any other state, or a null object, makes the click
                            // do nothing.
                            if ((result.getObject() as InviteInfoResult?)?.state == 0) {
                                InviteDialog(
                                    this@CurrencyInfoActivity,
                                    "path",
                                    false
                                )
                                    .show(false)

                                StatisticsReporter.report(235)
                            } else if ((result.getObject() as InviteInfoResult?)?.state == 1) {
                                ToastUtils.showResourceDefault(R.string.vst_string_invitation_error_tip)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The banner and viewLine3 take opposite states. When the banner shows, the line becomes
     * INVISIBLE and still holds its space. When the banner is GONE, the line shows.
     */
    private fun initInvitationIv(showInvitation: Boolean) {
        if (showInvitation) {
            binding.invitationIv.visibility = View.VISIBLE
            binding.viewLine3.visibility = View.INVISIBLE

        } else {
            binding.invitationIv.visibility = View.GONE
            binding.viewLine3.visibility = View.VISIBLE
        }
    }

    private fun initListener() {

        // The small exchange button appears only in VN recharge mode, because there the main
        // button opens phone fee recharge instead of the exchange.
        if (isVnRecharge) {
            binding.tvExchangeGoldSmall.visibility = View.VISIBLE
            binding.tvExchangeGoldSmall.setOnSingleClickListener({ view ->
                StatisticsReporter.report(245)

                // Sent in addition to event 245. For FROM_OTHER, only 245 is reported.
                if (isFromFarm()) {
                    StatisticsReporter.report(97)
                } else if (isFromWallet()) {
                    StatisticsReporter.report(102)
                }
                ExchangeCoinUI.startActivity(view.context)
            }, 500)
        }

        // When not in VN recharge mode, this runs the same exchange flow and events as the small
        // button. In VN recharge mode it reports 253 and opens PhoneFeeUI.
        binding.tvExchangeGold.setOnSingleClickListener({ view ->
            if (isVnRecharge) {
                StatisticsReporter.report(253)
                PhoneFeeUI.start(this@CurrencyInfoActivity)
            } else {
                StatisticsReporter.report(245)

                if (isFromFarm()) {
                    StatisticsReporter.report(97)
                } else if (isFromWallet()) {
                    StatisticsReporter.report(102)
                }
                ExchangeCoinUI.startActivity(view.context)
            }
        }, 500)

        // The label matches the action chosen in the click handler above.
        binding.tvExchangeGold.text =
            getString(if (isVnRecharge) R.string.vst_string_recharge_record_title else R.string.vst_string_currency_exchange_gold)
        // handleMessage calls this again when message 40010021 arrives, so the label can change
        // after this first fill.
        updateNeedConfigView()

        binding.tvWithdrawal.setOnSingleClickListener({ view ->
            if (NetworkHelper.showNetworkUnavailableIfNeed(AppContext.getApplication())) {
                return@setOnSingleClickListener
            }
            StatisticsReporter.report(246)

            if (isFromFarm()) {
                StatisticsReporter.report(98)
            } else if (isFromWallet()) {
                StatisticsReporter.report(103)
            }
            WithdrawActivity.start(this)

        }, 500)

        // Exceptions thrown while reporting event 243 or showing the dialog are swallowed by the
        // catch below.
        binding.clRewardRpRoot.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                try {
                    StatisticsReporter.report(243)
                    val farmGetRpDialog =
                        InviteDialog(this@CurrencyInfoActivity, "path", true)
                    farmGetRpDialog.show(false)

                } catch (e: Exception) {
                    // A failure to open the dialog is ignored
                }
            }
        })
    }

    /**
     * Fills the pager with fragments from CurrencyFragmentFactory. The new-user tasks tab is
     * included only if the rookie task list is already non-empty when this runs. Otherwise, under
     * the same region condition as the invite banner, it only requests the list, and this method
     * does not add the tab later.
     */
    private fun initTabs() {
        val currencyFragmentFactory = CurrencyFragmentFactory(this)
        if (TaskManager.getRookieTaskResult() != null && TaskManager.getRookieTaskResult()
                .taskList != null && !TaskManager.getRookieTaskResult().taskList
                .isEmpty()
        ) {
            currencyFragmentFactory.showNewUserTasks()
        } else {
            if (MasterManager.getMaster().regRegion == 4
                || AbTestConfig.isRegion3()
            ) {
                TaskRequest.getRookieTaskList()
            }
        }

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Titles come from the factory. A null list or a position past its end is ignored.
            // Events fire only when the title equals one of the two localized strings compared
            // below.
            override fun onPageSelected(position: Int) {
                val titles = currencyFragmentFactory.getItems()
                titles ?: return
                if (titles.size <= position) {
                    return
                }
                val title = titles[position]

                if (isFromFarm()) {
                    when (title) {
                        AppContext.getString2(R.string.vst_string_gift_recv_record) -> {
                            StatisticsReporter.report(99)
                        }

                        AppContext.getString2(R.string.vst_string_gift_recv_coin_chg_detail) -> {
                            StatisticsReporter.report(100)
                        }
                    }
                } else if (isFromWallet()) {
                    when (title) {
                        AppContext.getString2(R.string.vst_string_gift_recv_record) -> {
                            StatisticsReporter.report(104)
                        }

                        AppContext.getString2(R.string.vst_string_gift_recv_coin_chg_detail) -> {
                            StatisticsReporter.report(105)
                        }
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
        // The adapter is set after the listener is added, the tab layout is bound to the pager,
        // and the first page is selected.
        binding.viewPager.adapter =
            YWFragmentPagerAdapter(supportFragmentManager, currencyFragmentFactory)
        binding.tabLayout.setViewPager(binding.viewPager)
        binding.viewPager.currentItem = 0
    }

    fun isFromFarm() = fromType == FROM_FARM

    fun isFromWallet() = fromType == FROM_WALLET

    /**
     * Runs on message 40780020, and only when the pager has more than two pages. The badge on tab
     * 0 shows only if rookie tasks exist and the stored timestamp is not today, and showing it
     * saves the current time. For example, if the badge shows at 9:00 and the message arrives
     * again at 15:00 the same day, isToday is true and the badge is hidden.
     */
    private fun notifyInTaskRed() {
        // Any failure while updating the badge is ignored
        runCatching {
            val adapter = binding.viewPager.adapter
            val integer = adapter?.count
            if (integer!! > 2) {
                val inNewUserTaskRed = UserSettings.getInNewUserTaskRed()
                val today = DateUtils.isToday(inNewUserTaskRed!!);
                if (TaskManager.getRookieTaskResult() != null && TaskManager.getRookieTaskResult()
                        .taskList != null && TaskManager.getRookieTaskResult()
                        .taskList.isNotEmpty() && !today
                ) {
                    UserSettings.setInNewUserTaskRed(System.currentTimeMillis());
                    TabStyleHelper.setBadgeVisible(binding.tabLayout, 0, true)
                } else {
                    TabStyleHelper.setBadgeVisible(binding.tabLayout, 0, false)
                }
            }
        }
    }

    /**
     * Shows the balance and places the coin type label after the count under isRegion3, or before
     * it otherwise. Exactly one of the two labels is visible. This runs from onInitData and again
     * on message 40090003.
     */
    private fun setData() {
        val master = MasterManager.getMaster()
        binding.tvCount.text = master.creatorPlanCurrencyValue
        if (AbTestConfig.isRegion3()) {
            binding.tvCoinTypeStart.visibility = View.GONE
            binding.tvCoinTypeEnd.visibility = View.VISIBLE
            binding.tvCoinTypeEnd.text = master.coinType
        } else {
            binding.tvCoinTypeStart.visibility = View.VISIBLE
            binding.tvCoinTypeEnd.visibility = View.GONE
            binding.tvCoinTypeStart.text = master.coinType
        }
    }

    /**
     * A missing withdraw config leaves the TextView empty, since setText treats null as an empty
     * string.
     */
    private fun updateNeedConfigView() {
        binding.tvWithdrawal.text = CoinShop.getGuardWithdrawConfig()?.guardPullTitle
    }

    /**
     * Dispatches on msg.what. A null message matches no branch. The method returns false in every
     * case.
     */
    override fun handleMessage(msg: Message?): Boolean {
        if (msg?.what == 40090034) {
            // Message 40090034 is expected to carry a GuardTotalInfo in obj, and a null obj leaves
            // both totals unchanged.
            msg.obj?.let {
                val info = msg.obj as GuardTotalInfo
                binding.tvTotalAccounts.text = "¥ ${info.guardSettlement}"
                binding.tvTotalWithdrawal.text = "¥ ${info.guardOut}"
            }
        } else if (msg?.what == 40090003) {
            setData()
        } else if (msg?.what == 40780020) {
            notifyInTaskRed()
        } else if (msg?.what == 40010021) {
            updateNeedConfigView()
        }
        return false
    }

    companion object {
        const val FROM_TYPE = "from_type"
        const val FROM_FARM = "from_farm"
        const val FROM_WALLET = "from_wallet"
        const val FROM_OTHER = "from_other"

        /**
         * The default source is FROM_WALLET, not FROM_OTHER, so callers that give no source get
         * the wallet analytics events.
         */
        @JvmStatic
        fun start(context: Context) {
            start(context, FROM_WALLET)
        }

        @JvmStatic
        fun start(context: Context, from: String) {
            val intent = Intent(context, CurrencyInfoActivity::class.java)
            intent.putExtra(FROM_TYPE, from)
            context.startActivity(intent)
        }
    }

    override fun onPreInitView() {
        super.onPreInitView()
        // Falls back to FROM_OTHER when the intent carries no source extra.
        fromType = intent.getStringExtra(FROM_TYPE) ?: FROM_OTHER

    }

    /**
     * In the region9 case, it asks for an active lottery and shows FarmGetRpDialog only if the
     * activity is still running, the request succeeded, the result object is non-null and its code
     * is 0. It then fetches the guard config without forcing a refresh.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_currency_info)
        if (AbTestConfig.isRegion9()) {
            LotteryDrawWebApi.fetchActiveLottery(3) { result ->
                if (!ActivityHelper.isActivityRunning(this@CurrencyInfoActivity)) {
                    return@fetchActiveLottery
                }

                if (result.isSuccess && (result.getObject() as ActiveLotteryResult?) != null && (result.getObject() as ActiveLotteryResult?)
                        ?.code == 0
                ) {
                    FarmGetRpDialog.newInstance((result.getObject() as ActiveLotteryResult?)!!)
                        .show(this@CurrencyInfoActivity, "activeLottery")
                }
            }
        }
        CoinShop.fetchGuardConfig(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared after super.onDestroy, so callbacks that arrive later find null and return.
        _binding = null
    }

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)
        // The binding wraps the view that the base class inflated and stays valid until onDestroy.
        _binding = ActivityCurrencyInfoBinding.bind(contentView)
    }

    /**
     * Registers for the message ids before building views, and computes isVnRecharge before
     * initListener reads it.
     */
    override fun onInitView() {
        super.onInitView()
        registerMessages(*messages)
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.ICON)
        header.getTitleText().setText(R.string.vst_string_wallet)
        header.getRightIconButton().setImageResource(R.drawable.icon_currency_ask)

        // Both conditions are required. For example, VN_RECHARGE set to "1" without isRegion3
        // gives false, and a missing config value defaults to "0" and also gives false.
        isVnRecharge =
            ConfigManager2.getString(ConfigManager2.VN_RECHARGE, "0") == "1" && AbTestConfig.isRegion3()
        initTabs()
        initListener()
    }

    /**
     * Fills the balance, requests invite info, refreshes the account and starts observing the
     * reward countdown.
     */
    override fun onInitData() {
        super.onInitData()
        setData()
        getInviteInfoFcn()
        AccountService.refreshAccount(true)
        val countdownLiveData = LotteryDrawManager.getCountdownLiveData()
        // The observer is bound to this activity's lifecycle. A positive value shows the reward
        // row with the formatted remaining time, and zero or a negative value hides the row.
        countdownLiveData.observe(this@CurrencyInfoActivity) {

            if (it > 0) {

                if (binding.clRewardRpRoot.visibility == View.GONE) {
                    binding.clRewardRpRoot.visibility = View.VISIBLE
                }
                binding.tvRpTime.text = CoinUtils.formatDuration(it)
            } else {
                binding.clRewardRpRoot.visibility = View.GONE
            }
        }

        if (AbTestConfig.isRegion9()) {
            // In the region9 case, it requests lottery info with a null callback, so nothing here
            // handles the reply.
            LotteryDrawWebApi.fetchLotteryInfo(null)
        }
    }

    /**
     * The right header icon opens creatorPlanMoneyUrl in BrowserUI with default launch options.
     */
    override fun onHeaderRightButtonClick(view: View) {
        super.onHeaderRightButtonClick(view)
        BrowserUI.startActivity(
            view.context,
            GuardWebApi.creatorPlanMoneyUrl,
            BrowserUI.BrowserLaunchOptions()
        )
    }

}
