/*
 * Shows the tradeable items in a two-column grid split between two tabs, along with the user's two
 * coin balances and a header with back and sell buttons. The view model's mItems list is observed,
 * and each new value, like each tab click, goes through checkData. checkData filters the list by
 * rewardType and hands the chosen half to the adapter. The view model's loading state drives the
 * swipe-refresh spinner, a pull calls refresh, and every onResume reloads quietly. Message
 * 40090003 redraws the coin balances.
 */
package trading

import analytics2.StatisticsReporter
import app.context.AppContext
import app.context.SpanBuilder
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityTradingLayoutBinding
import theme.ThemeHelper
import common.ui.BaseActivity
import common.ui.HeaderViewMode
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Message
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import trading.model.TransClassifies

class TradingClassifiesActivity : BaseActivity() {

    /**
     * Assigned in onInflateContentView, and onCreate reads it right after setContentView, so that
     * callback must have run by then or the lateinit access throws.
     */
    private lateinit var binding: ActivityTradingLayoutBinding

    /**
     * Obtained through ViewModelProvider for this activity, so it survives configuration changes
     * and the observers below reattach to the same data.
     */
    private val viewModel by lazy { ViewModelProvider(this)[TradingClassifiesViewModel::class.java] }

    private val adapter by lazy { TradingClassifiesAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trading_layout)

        // message that triggers a refresh of the coin display
        registerMessages(40090003)

        // Start on the first tab, because checkData reads isSelected to decide which half of the
        // list to show.
        binding.giftTab.setSelected(true)
        binding.ornamentTab.setSelected(false)

        binding.giftTab.setOnClickListener {
            binding.giftTab.setSelected(true)
            binding.ornamentTab.setSelected(false)
            // Re-filters the last loaded list instead of fetching again, and a null value leaves
            // the grid as it was.
            checkData(viewModel.mItems.value)
        }

        binding.ornamentTab.setOnClickListener {
            // Only this tab's click reports a statistic (event 85) before switching.
            StatisticsReporter.report(85)
            binding.giftTab.setSelected(false)
            binding.ornamentTab.setSelected(true)
            checkData(viewModel.mItems.value)
        }

        binding.content.layoutManager = GridLayoutManager(this, 2)
        binding.content.adapter = adapter

        viewModel.isLoading.observe(this) {
            binding.swipeRefreshLayout.isRefreshing = it
        }

        // Each new list is split using whichever tab is selected at that moment.
        viewModel.mItems.observe(this) {
            checkData(it)
        }
    }

    /**
     * Only message 40090003 is acted on, and the return value is false for every message,
     * including that one.
     */
    override fun handleMessage(msg: Message?): Boolean {
        when (msg?.what) {
            40090003 -> {
                updateCoin()
            }
        }

        return false
    }

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)
        binding = ActivityTradingLayoutBinding.bind(contentView)
    }

    override fun onInitView() {
        setupActionBar()

        binding.root.findViewById<View>(R.id.trading_header).isVisible = false

        // A pull calls viewModel.refresh, and the spinner is stopped by the isLoading observer
        // rather than here.
        binding.swipeRefreshLayout.setProgressViewOffset(true, -20, 100)
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.refresh_circle_color)
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }

        // Opens TradingDetailsMineActivity, while the header's right-hand text button opens
        // SellActivity instead.
        binding.sell.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                startActivity(Intent(this@TradingClassifiesActivity, TradingDetailsMineActivity::class.java))
            }
        })

        // Draws the balances once at start-up, and later redraws arrive through message 40090003.
        updateCoin()
    }

    override fun onInitData() {

    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, including the first start, so the list is reloaded
        // after coming back from the detail or sell screens.
        viewModel.reloadQuietly()
    }

    private fun checkData(data: List<TransClassifies>?) {
        // A null list leaves the adapter and the empty view as they were.
        if (data != null) {
            // Example: rewardType values [1, 0, 1] give giftProducts two items and
            // ornamentProducts one, because the second group holds every item whose rewardType is
            // not 1, not only 0.
            val giftProducts = data.filter { item -> item.rewardType == 1 }.toMutableList()
            val ornamentProducts = data.filter { item -> item.rewardType != 1 }.toMutableList()

            // With giftTab selected the grid shows ornamentProducts (rewardType not 1), and with
            // ornamentTab selected it shows giftProducts (rewardType equal to 1).
            if (binding.giftTab.isSelected) {
                adapter.updateList(ornamentProducts)
            } else {
                adapter.updateList(giftProducts)
            }

            // The empty view follows the same list that was just handed to the adapter.
            binding.emptyView.isVisible = (if (binding.giftTab.isSelected) ornamentProducts else giftProducts).isEmpty()
        }
    }

    private fun setupActionBar() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE)

        header.getContainer().apply {

            // The header background follows the theme, dark gray in dark mode and white otherwise.
            val color = if (ThemeHelper.checkDarkMode(this@TradingClassifiesActivity)) {
                Color.parseColor("#FF222222")
            } else {
                Color.parseColor("#FFFFFFFF")
            }

            setBackgroundColor(color)
        }

        header.getTitleText().apply {
            setText(R.string.vst_string_trading_title)
        }

        // back button, rotated for right-to-left layouts
        header.getLeftIconButton().apply {
            setImageResource(R.drawable.ic_back)
            setOnClickListener {
                finish()
            }
            // The rotation comes from an integer resource, so a right-to-left resource set can
            // flip the arrow.
            rotation = AppContext.getApplication().resources.getInteger(R.integer.angle_rtl_180).toFloat()
        }

        findViewById<TextView>(R.id.tv_common_header_right_text).apply {
            visibility = View.VISIBLE

            // Height and end margin are edited in place on the existing params and take effect
            // only once the params are assigned back below.
            layoutParams.height = ViewHelper.dp2px(28f)

            typeface = Typeface.defaultFromStyle(Typeface.NORMAL)

            setTextColor(Color.parseColor("#FF000000"))

            gravity = Gravity.CENTER

            (layoutParams as ViewGroup.MarginLayoutParams).marginEnd = ViewHelper.dp2px(13.3f)
            stateListAnimator = null

            // Reassigning the same params object makes the view request a new layout with the
            // edited height and margin.
            layoutParams = layoutParams

            setBackgroundResource(R.drawable.shape_rectangle_yellow_r15dp)

            setText(R.string.vst_string_farm_trading_sell_title)

            setOnClickListener {
                StatisticsReporter.report(86)
                val intent = Intent(this@TradingClassifiesActivity, SellActivity::class.java)
                startActivity(intent)
            }
        }
    }

    private fun updateCoin() {
        var coinStr = MasterManager.getMaster().showTotalCoinCount.toString()
        var coin = getString(R.string.vst_string_trading_coin_new, coinStr)
        // makeColorSpan colors the number inside the formatted sentence, e.g. a balance of 120 is
        // highlighted wherever "120" appears in the template's text.
        binding.currentCoin.text = SpanBuilder.makeColorSpan(Color.parseColor("#EBB600"), coin, coinStr)

        // The second line shows goldCoinCount with the same highlight color.
        coinStr = MasterManager.getMaster().goldCoinCount.toString()
        coin = getString(R.string.vst_string_trading_coin_pay_new, coinStr)
        binding.currentCoinPay.text = SpanBuilder.makeColorSpan(Color.parseColor("#EBB600"), coin, coinStr)
    }
}
