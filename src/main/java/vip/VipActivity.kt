/*
 * Shows a VIP centre screen: a two-column grid of privileges that open help pages, a tab pager of
 * purchase types, a price label and an open button that leads to a purchase confirmation dialog.
 * The view model is shared state: its selectedOption holds the current tab index, which doubles as
 * the index into the first VIP item's payOptions, and its vipList, price and upgrade values drive
 * the screen through observers. The binding must be assigned in onInflateContentView before
 * onInitView or onInitData touch it. Purchase results arrive as message 40090032 and are handled
 * in handleMessage.
 */
package vip



import app.vita.vita
import app.vita.LifecycleOwnerScope
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.ViewPager
import app.context.AppContext
import app.crypto.GooglePayManager
import app.crypto.PayManagerHolder
import app.device.TabStyleHelper
import app.events2.ApiUrls
import app.request.PaymentApi
import app.analytics.VersionUtils
import analytics2.StatisticsReporter
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityVipBinding
import com.duolingo.open.rtlviewpager.RtlViewPager
import common.adapters.YWFragmentPagerAdapter
import common.ui.BaseActivity
import common.ui.BrowserUI
import common.ui.HeaderViewMode
import common.widget.dialog.CustomDialog
import common.widget.dialog.CustomDialogController
import numberformat.CoinShop
import vip.adapter.PrivilegeAdapter
import vip.model.Privilege
import vip.viewmodel.VipViewModel

class VipActivity : BaseActivity() {


    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, VipActivity::class.java))
        }

        // 特权
        private const val ENDPOINT_PRIVILEGE_CHECK_VISITOR = "vip_visitor_record"
        /**
         * Each endpoint string is both appended to the help URL when its privilege is tapped and
         * matched against the statistics list in privilegeAdapter.
         */
        private const val ENDPOINT_PRIVILEGE_CLEAR_FOOTPRINT = "vip_clear_foot"
        private const val ENDPOINT_PRIVILEGE_ENTER_ROOM_EFFECT = "vip_room_effect"
        private const val ENDPOINT_PRIVILEGE_SING_IN_REBATE = "vip_attendance_reward"
        private const val ENDPOINT_PRIVILEGE_STEALTH = "vip_stealth"
        private const val ENDPOINT_PRIVILEGE_STORE_DISCOUNT = "vip_shop_discount"
    }

    // Resolves the view model through the single or multiple provider of the owner
    private val vipViewModel: VipViewModel by lazy {
        // Lazy, so the view model is resolved on first access and tied to this activity's owner
        // scope.
        vita.with(LifecycleOwnerScope.ActivityOwnerScope(this)).getViewModel<VipViewModel>()
    }

    /**
     * Assigned in onInflateContentView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityVipBinding
    private val privilegeAdapter by lazy {
        val helpWebBaseUrl = "${ApiUrls.getRootUrl()}/help/"
        // Only four of the six endpoints have report codes, so tapping the room effect or stealth
        // privilege opens its page without reporting. Example: tapping store discount reports 129,
        // then opens the root URL plus "/help/vip_shop_discount".
        val privilegeEndpointLogs = listOf(
            ENDPOINT_PRIVILEGE_CHECK_VISITOR to 128,
            ENDPOINT_PRIVILEGE_STORE_DISCOUNT to 129,
            ENDPOINT_PRIVILEGE_CLEAR_FOOTPRINT to 130,
            ENDPOINT_PRIVILEGE_SING_IN_REBATE to 142
        )
        PrivilegeAdapter {
            // A privilege whose endpoint is not in the list gives null here, and the report is
            // skipped.
            privilegeEndpointLogs.firstOrNull { log -> it.endPoint == log.first }
                ?.let { log -> StatisticsReporter.report(log.second) }
            val masterId = MasterManager.getMasterId()
            BrowserUI.startActivity(
                this@VipActivity,
                helpWebBaseUrl + it.endPoint,
                false,
                true,
                VersionUtils.getVersionMinor(),
                masterId,
                false
            )
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vip)
    }

    override fun onInflateContentView(contentView: View) {
        // Binds the vipRoot view already inflated by setContentView; only if that yields null is
        // the layout set again through DataBindingUtil, which replaces the content view.
        val bound = DataBindingUtil.bind<ActivityVipBinding>(contentView.findViewById<View>(R.id.vipRoot))
        binding = bound ?: DataBindingUtil.setContentView<ActivityVipBinding>(this, R.layout.activity_vip)
        // The binding is assigned before the super call, so anything the base class triggers from
        // here finds it set.
        super.onInflateContentView(contentView)
    }

    override fun onInitData() {
        // List order is grid order: with two columns these six items fill three rows.
        val privileges = listOf(
            Privilege(
                R.drawable.icon_check_visitor,
                getString(R.string.vst_string_vip_view_visitors),
                getString(R.string.vst_string_vip_view_visitors_count),
                ENDPOINT_PRIVILEGE_CHECK_VISITOR,
            ),
            Privilege(
                R.drawable.icon_clear_footprint,
                getString(R.string.vst_string_clear_footprint),
                getString(R.string.vst_string_vip_clear_footprint_unlimited_an),
                ENDPOINT_PRIVILEGE_CLEAR_FOOTPRINT,
            ),
            Privilege(
                R.drawable.icon_enter_room_effect,
                getString(R.string.vst_string_special_effect_of_entering_room_an),
                getString(R.string.vst_string_vip_power_into_room_detail),
                ENDPOINT_PRIVILEGE_ENTER_ROOM_EFFECT,
            ),
            Privilege(
                R.drawable.icon_vip_sign_in_rebate,
                getString(R.string.vst_string_vip_power_signin),
                getString(R.string.vst_string_vip_signin_get_coins),
                ENDPOINT_PRIVILEGE_SING_IN_REBATE,
            ),
            Privilege(
                R.drawable.icon_stroe_discount,
                getString(R.string.vst_string_vip_store_discount),
                getString(R.string.vst_string_vip_store_buy_discount),
                ENDPOINT_PRIVILEGE_STORE_DISCOUNT,
            ),
            Privilege(
                R.drawable.icon_vip_invisible,
                getString(R.string.vst_string_vip_online_invisible),
                getString(R.string.vst_string_frined_seamless_browsing),
                ENDPOINT_PRIVILEGE_STEALTH
            ),
        )

        // The adapter is given the full list, then told to redraw all rows.
        privilegeAdapter.setItems2(privileges)
        privilegeAdapter.notifyDataSetChanged()
        vipViewModel.upgradeEvent.observe(this) {
            // take() consumes the event value; only 1 shows the success toast, and any other value
            // is ignored.
            when (it.take()) {
                1 -> {
                    showToast(R.string.vst_string_vip_open_success)
                }
            }
        }

        // isVipActive is read only when a price arrives, not observed, so the label is written
        // only while the user is not a VIP at that moment; a later change of isVipActive does not
        // rewrite it.
        vipViewModel.selectedPriceText.observe(this) { priceText ->
            val vipActive = vipViewModel.isVipActive.value == true
            if (!vipActive) {
                binding.tvPrice.text = getString(R.string.vst_string_vip_price_monthly, priceText)
            }
        }

        // Called after all observers are registered, so whatever values the reload publishes reach
        // them.
        vipViewModel.refresh()
    }


    override fun onInitView() {
        // Routes message id 40090032 to handleMessage, where purchase outcomes are shown.
        registerMessages(40090032)
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE)

        binding.textTitle = getString(R.string.vst_string_common_vip_center)
        binding.vipViewModel = vipViewModel
        // Configuration.locales exists from API 24; older devices use the single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.locale = resources.configuration.locales[0]
        } else {
            binding.locale = resources.configuration.locale
        }

        val lifecycleOwner = this
        binding.lifecycleOwner = lifecycleOwner
        // A var captured by the click listener below, so the button always uses the adapter most
        // recently assigned by the vipList observer. The first pager has only the coins tab, and
        // selectedOption is set to 1 so that single tab maps to payOptions index 1.
        var pagerAdapter = VipPagerAdapter(listOf(getString(R.string.vst_string_vip_purchase_type_coins)))
        setupViewPager(pagerAdapter)
        vipViewModel.selectedOption.value = 1
        // Styles tab 0 as selected with -1 as the previously selected tab, matching how
        // onPageSelected passes the old index.
        TabStyleHelper.setTabTextStyle(binding.tabLayout, 0, -1, 16f, 13f)

        vipViewModel.vipList.observe(lifecycleOwner) {
            // A null list throws here; an empty list returns on the next line and the single coins
            // tab stays.
            val vipList = it!!

            val vipItem = vipList.firstOrNull() ?: return@observe

            // With no option at index 0 there is nothing to sell for money, so the coins-only
            // pager is kept.
            if (vipItem.payOptions[0] == null) {
                return@observe
            }

            val optionNames = listOf(
                getString(R.string.vst_string_vip_purchase_type_shop),
                getString(R.string.vst_string_vip_purchase_type_coins),
            )
            pagerAdapter = VipPagerAdapter(optionNames)
            setupViewPager(pagerAdapter)
            // The two-tab pager puts the money tab at index 0, so the selection resets to it. The
            // value is set synchronously, so the read on the next line returns 0.
            vipViewModel.selectedOption.value = 0
            val selectedOption = vipViewModel.selectedOption.value
            TabStyleHelper.setTabTextStyle(binding.tabLayout, selectedOption ?: 0, -1, 16f, 13f)
        }


        binding.tabLayout.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Restyles only when the page differs from the stored selection, passing the old
                // index so its style can be cleared. Example: moving from tab 0 to 1 styles 1 as
                // selected and 0 as previous, then posts 1. postValue updates later on the main
                // thread, so selectedOption.value still holds 0 right after this call.
                if (vipViewModel.selectedOption.value == null || vipViewModel.selectedOption.value != position) {
                    val selectedOption = vipViewModel.selectedOption.value
                    TabStyleHelper.setTabTextStyle(binding.tabLayout, position, selectedOption ?: 0, 16f, 13f)
                    vipViewModel.selectedOption.postValue(position)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })

        binding.vipPrivilegeRecyclerView.run {
            this.layoutManager = GridLayoutManager(this@VipActivity, 2)
            adapter = privilegeAdapter
            // Adds a 1dp divider in the divide-line colour between grid cells.
            addItemDecoration(PrevilegeItemDecoration(ViewHelper.dp2px(1f), AppContext.getColorOfTop(R.color.vst_divide_line)))
        }

        binding.btnVipOpen.setOnClickListener(OnSingleClickListener.wrap {
            // Nothing happens when the list is not loaded, is empty, or has no option at the
            // selected index.
            val vipItem = vipViewModel.vipList.value?.firstOrNull() ?: return@wrap
            val selectedOption = vipViewModel.selectedOption.value
            val payOption = vipItem.payOptions.get(selectedOption ?: 0) ?: return@wrap
            // For payType 1, the confirmation opens only when CoinShop.checkTotalCoinsOrShowDialog
            // returns false for the option's payValue.
            if (payOption.payType == 1) {
                if (!CoinShop.checkTotalCoinsOrShowDialog(context, payOption.payValue.toInt())) {
                    // The option's payType, not the tab index, is what the dialog branches on.
                    showPayConfirmDialog(payOption.payType, pagerAdapter)
                }
            } else {
                showPayConfirmDialog(payOption.payType, pagerAdapter)
            }
        })
    }

    private fun setupViewPager(pagerAdapter: VipPagerAdapter) {
        // A fresh RtlViewPager is inflated on each call and replaces the previous one in the
        // container, so the new fragment adapter is never attached to a pager that already had
        // one.
        val adapter = YWFragmentPagerAdapter(supportFragmentManager, pagerAdapter)
        val inflater = LayoutInflater.from(context)
        val pagerView = inflater.inflate(R.layout.vip_view_pager, binding.viewPagerContainer, false) as RtlViewPager
        binding.viewPagerContainer.removeAllViews()
        binding.viewPagerContainer.addView(pagerView)
        pagerView.adapter = adapter
        binding.tabLayout.setViewPager(pagerView)
    }

    /**
     * For message 40090032, arg1 0 shows the success toast and 1020017 opens the buy-coins dialog;
     * any other code is ignored. Always returns false.
     */
    override fun handleMessage(msg: Message?): Boolean {
        when (msg?.what) {
            40090032 -> {
                when (msg?.arg1) {
                    0 -> {
                        showToast(R.string.vst_string_buying_tips_success)
                    }

                    1020017 -> {
                        CoinShop.showBuyCoinDialog(this)
                    }
                }
            }
        }

        return false
    }

    /**
     * The parameter is a pay type: 0 buys the tab-0 VIP type through Google Pay, 1 buys the tab-1
     * type with coins through PaymentApi.buyMemberShip; other values only dismiss the dialog. Both
     * branches report 132 for an active VIP and 131 otherwise, and skip the report while
     * isVipActive is still null. The dialog can't be cancelled by back or an outside touch, only
     * by its buttons.
     */
    private fun showPayConfirmDialog(selectedOption: Int, pagerAdapter: VipPagerAdapter) {
        val builder = CustomDialog.Builder(context).apply {
            setExitBtnVisible2(true)
            setHideSoftInputOnDismiss(true)
            setCancelable6(false)
            addTextView(
                getString(R.string.vst_string_vip_purchase_confirm_alert_message), true,
                CustomDialogController.TextViewElement(this@VipActivity.context)
                    .setTextColor(ContextCompat.getColor(AppContext.getApplication(), R.color.vst_title))
                    .setMargins(0, ViewHelper.dp2px(AppContext.getApplication(), 16f), 0, 0)
                    .setTextSize(18f)
            )
            setPositiveButton(R.string.vst_string_new_common_confirmation) { builder ->
                builder.dismiss()
                when (selectedOption) {
                    0 -> {
                        val vipActive = vipViewModel.isVipActive.value
                        if (vipActive != null) {
                            StatisticsReporter.report(
                                if (vipActive == true) 132
                                else 131

                            )
                        }
                        // The cast throws ClassCastException if the holder returns a different
                        // manager type.
                        val payManager = PayManagerHolder.getInstance() as GooglePayManager
                        // If the pager has no VIP type at index 0, no purchase starts and the
                        // dismissed dialog is the only effect.
                        val optionAt = pagerAdapter.getVipTypeAt(0)?.toCoinInfo()
                        if (optionAt != null) {
                            GooglePayManager.log("buy ${optionAt.productId} with money")
                            payManager.purchase(this@VipActivity, optionAt, 1)
                        }
                    }

                    1 -> {
                        val vipActive = vipViewModel.isVipActive.value
                        if (vipActive != null) {
                            StatisticsReporter.report(
                                if (vipActive == true) 132
                                else 131

                            )
                        }
                        // The coin purchase uses the tab-1 entry; if that index has no VIP type,
                        // nothing is bought.
                        val optionAt = pagerAdapter.getVipTypeAt(1)?.toCoinInfo()
                        if (optionAt != null) {
                            GooglePayManager.log("buy ${optionAt.productId} with coins")
                            PaymentApi.buyMemberShip(optionAt.productId)
                        }
                    }
                }
            }

            setNeutralButton(R.string.common_cancel) { builder ->
                builder.dismiss()
            }
            setCanceledOnTouchOutside6(false)
        }
        builder.show(this, "")
    }
}
