/*
 * Shows the trade listings for one product, picked by a product id and a reward type from the
 * launch intent, and lets the user buy an entry after a confirmation dialog. onCreate reads both
 * extras, binds the layout and subscribes to the view model's live data. The list, the buy
 * request, the buy result, the balance message, the buy status and the query state each drive one
 * part of the screen. Reward type 1 looks up names through the ornament cache with a callback, and
 * any other type reads the gift cache directly. Coin labels are redrawn at setup and whenever the
 * message registered in onCreate reaches handleMessage, and the list is queried again on every
 * resume.
 */
package trading

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.LevelListDrawable
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityTradingDetailLayoutBinding
import app.context.AppContext
import app.context.SpanBuilder
import app.chat.message.ChatMessageManager
import app.events2.LiveEventBus
import common.dialog.SimpleDialog
import common.ui.BaseActivity
import common.ui.HeaderViewMode
import common.ui.UserDisplayUtils
import dialog.config.SimpleDialogConfig
import gift2.GiftCache
import ornament.cache.OrnamentCache2
import ornament.model.beans.Ornament
import shop.BuyCoinActUI
import theme.ThemeHelper
import trading.model.TransItem

class TradingDetailsActivity : BaseActivity() {
    /**
     * Created lazily, on first use after the activity exists, so the provider returns the view
     * model kept for this activity.
     */
    private val viewModel: TradingDetailsViewModel by lazy { ViewModelProvider(this)[TradingDetailsViewModel::class.java] }
    private val adapter: TradingDetailsAdapter by lazy { TradingDetailsAdapter(this) }

    /**
     * Both stay 0 when the launch intent lacks the extra; rewardType 1 selects the ornament paths
     * everywhere below, and any other value selects the gift paths.
     */
    private var productID: Int = 0
    private var rewardType: Int = 0

    /**
     * Set only in onInflateContentView, so it must have run by the time onCreate touches the
     * binding after setContentView, or access throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityTradingDetailLayoutBinding

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)
        binding = ActivityTradingDetailLayoutBinding.bind(contentView)
    }

    companion object {
        /**
         * Stores the ids under the keys "productID" and "rewardType", the same keys onCreate reads
         * back.
         */
        fun start(context: Context, productID: Int, rewardType: Int) {
            context.startActivity(Intent(context, TradingDetailsActivity::class.java)
                    .putExtra("productID", productID)
                    .putExtra("rewardType", rewardType))
        }

        /**
         * JvmStatic lets Java callers reach this through the class name without naming the
         * companion.
         */
        @JvmStatic
        fun startActivity(context: Context, productID: Int, rewardType: Int) {
            start(context, productID, rewardType)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        productID = intent.getIntExtra("productID", 0)
        rewardType = intent.getIntExtra("rewardType", 0)
        setContentView(R.layout.activity_trading_detail_layout)
        // 金币变动通知
        registerMessages(40090003)

        // 数据绑定
        binding.content.adapter = adapter
        // A null list is shown as empty, and the empty view appears for null or size 0; the sort
        // indicator is then synced to the adapter's current span count.
        viewModel.transListLive.observe(this) { list ->
            adapter.submitItems(list ?: emptyList())
            binding.emptyView.visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
            // 顺便更新下排序
            setSortIndicatorLevel(adapter.spanCount)
        }
        viewModel.buyItemLive.observe(this) { item ->
            item?.let { notifyBuySuccess(it) }
        }
        // Only a request with a nonzero transID opens the dialog, so a null item or id 0 is
        // ignored; the !! cannot fail, because a null item maps to 0L first.
        viewModel.buyRequestLive.observe(this) { item ->
            if ((item?.transID ?: 0L) != 0L) {
                showConfirmDialog(item!!)
            }
        }
        // The holder's take() result acts only when it is true; false or null does nothing.
        viewModel.messageLive.observe(this) { holder ->
            holder?.take()?.let { insufficient ->
                if (insufficient) {
                    createChargeDialog()
                }
            }
        }
        // The progress bar shows only for buy status 2, and the refresh spinner only for query
        // state 1.
        viewModel.buyStatusLive.observe(this) { status ->
            binding.waitingProgressbar.isVisible = status == 2
        }
        viewModel.queryStateLive.observe(this) { status ->
            binding.swipeRefreshLayout.isRefreshing = status == 1
        }

        // Handles only nonzero Long payloads. The removal and the empty check are both posted to
        // the UI thread, and the removal is queued first, so the check sees the list after the
        // item is gone.
        LiveEventBus.get().with("deleteSellTransItemBus").observe(this) {
            if (it is Long && it != 0L) {
                binding.content.post {
                    adapter.removeItem(it)
                }
                emptyView()
            }
        }

        viewModel.page = productID
        viewModel.pageSize = rewardType
    }

    override fun onInitView() {
        // The header title depends on productID and rewardType, so both must already be read from
        // the intent.
        setupActionBar()
        setSortIndicatorLevel(1)
        // Spinner scales while it moves from -20 px to 100 px below the top.
        binding.swipeRefreshLayout.setProgressViewOffset(true, -20, 100)
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.refresh_circle_color)
        binding.swipeRefreshLayout.setOnRefreshListener {
            // Pull-to-refresh uses queryTransList, while onResume uses queryTransListCoroutine.
            viewModel.queryTransList()
        }
        binding.sell.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                startActivity(Intent(this@TradingDetailsActivity, TradingDetailsMineActivity::class.java))
            }
        })
        // Each tap toggles the adapter's span count and copies the new count onto the price
        // indicator's level.
        findViewById<View>(R.id.price).setOnClickListener {
            adapter.toggleSpanCount()
            setSortIndicatorLevel(adapter.spanCount)
        }
        updateCoin()
    }

    override fun onInitData() {

    }

    /**
     * Both labels put the count into a formatted string and pass the count text as the part to
     * colour, so only the number turns yellow; the first shows the total coin count and the second
     * the gold coin count.
     */
    private fun updateCoin() {
        val coin = MasterManager.getMaster().showTotalCoinCount.toString()
        val coinText = getString(R.string.vst_string_trading_coin_new, coin)
        binding.currentCoin.text = SpanBuilder
            .makeColorSpan(Color.parseColor("#EBB600"), coinText, coin)
        val coinPay = MasterManager.getMaster().goldCoinCount.toString()
        val coinPayText = getString(R.string.vst_string_trading_coin_pay_new, coinPay)
        binding.currentCoinPay.text = SpanBuilder
            .makeColorSpan(Color.parseColor("#EBB600"), coinPayText, coinPay)
    }

    override fun onResume() {
        super.onResume()
        // Queries on every resume, so the list is fresh again after returning from the sell
        // screens.
        viewModel.queryTransListCoroutine()
    }

    /**
     * Posting waits until earlier queued UI work has run, then shows the empty view when the
     * adapter holds 0 items.
     */
    private fun emptyView() {
        binding.emptyView.post {
            binding.emptyView.isVisible = adapter.itemCount <= 0
        }
    }

    /**
     * Loads the seller's card with type 2 and sends a system notice only when a card comes back.
     * Format arguments are always price, seller name, seller id, product name and count. Ornaments
     * with a home effect use the custom2 string, ornament type 9 uses the profile-show string,
     * other ornaments use the custom string, and non-ornament rewards take their name from the
     * gift cache.
     */
    private fun notifyBuySuccess(item: TransItem) {
        UserDisplayUtils.queryUserCardByType(item.sellerID, { result: UserCard?, _: UserHonor? ->
            try {
                if (result != null) {
                    if (item.rewardType == 1) {
                        OrnamentCache2.loadOrnamentWithCallback(item.productID) { success, _, fullOrnament: Ornament? ->
                            if (success && fullOrnament != null) {
                                if (fullOrnament.isHomeEffect) {
                                    ChatMessageManager.sendSystemNotice(AppContext.getFormattedString(R.string.vst_string_trading_notify_custom2,
                                        item.price,
                                        result.userName,
                                        item.sellerID,
                                        fullOrnament.name,
                                        item.productCnt))
                                } else {
                                    if (fullOrnament.ornamentType == 9) {
                                        // 头像展示主题
                                        ChatMessageManager.sendSystemNotice(AppContext.getFormattedString(
                                            R.string.vst_string_farm_trading_pay_profile_show_notice, item.price, result.userName, item.sellerID, fullOrnament.getName(),
                                            item.productCnt))
                                    } else {
                                        ChatMessageManager.sendSystemNotice(AppContext.getFormattedString(R.string.vst_string_trading_notify_custom,
                                            item.price,
                                            result.userName,
                                            item.sellerID,
                                            fullOrnament.name,
                                            item.productCnt))
                                    }
                                }
                            }
                        }
                    } else {
                        ChatMessageManager.sendSystemNotice(AppContext.getFormattedString(R.string.vst_string_trading_notify_custom, item.price,
                            result.userName,
                            item.sellerID,
                            GiftCache.getProduct(item.productID).productName,
                            item.productCnt))
                    }
                }
            } catch (ex: Exception) {
                // Exceptions thrown while building or sending the notice are printed and not
                // rethrown.
                ex.printStackTrace()
            }
        }, 2)
    }

    private fun setupActionBar() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE)
        val headerView = header.container
        // Header background is #222222 in dark mode and #FFFFFF otherwise.
        headerView.setBackgroundColor(if (ThemeHelper.checkDarkMode(context)) {
            Color.parseColor("#222222")
        } else {
            Color.parseColor("#FFFFFF")
        })
        // An ornament title arrives through a callback and is set on the UI thread; a gift title
        // is set at once and becomes an empty string when the cache has no such product.
        if (rewardType == 1) {
            OrnamentCache2.loadOrnamentWithCallback(productID) { success, _, fullOrnament: Ornament? ->
                if (success && fullOrnament != null) {
                    Dispatcher.runOnUiThread {
                        header.titleText.text = fullOrnament.name
                    }
                }
            }
        } else {
            val entry = GiftCache.getProduct(productID)
            val title = entry?.productName ?: ""
            header.titleText.text = title
        }
        // The variable named rightIcon holds header.leftIconButton; it gets the back icon, turned
        // by the angle_rtl_180 integer resource, and finishes the activity on tap.
        val rightIcon = header.leftIconButton
        rightIcon.setImageResource(R.drawable.ic_back)
        rightIcon.rotation = rightIcon.resources.getInteger(R.integer.angle_rtl_180).toFloat()
        rightIcon.setOnClickListener { finish() }
        // The header's right text is styled as a pill button: 28 dp tall, 14 sp black text,
        // centred, 13.3 dp end margin, no press animator and a yellow rounded background; a tap
        // opens SellActivity.
        val rightText = findViewById<TextView>(R.id.tv_common_header_right_text)
        rightText.visibility = View.VISIBLE
        val lp = rightText.layoutParams
        lp.height = ViewHelper.dp2px(28F)
        rightText.textSize = 14F
        rightText.setTextColor(Color.parseColor("#FF000000"))
        rightText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        rightText.gravity = Gravity.CENTER
        (rightText.layoutParams as ViewGroup.MarginLayoutParams).marginEnd = ViewHelper.dp2px(13.3F)
        rightText.stateListAnimator = null
        rightText.setBackgroundResource(R.drawable.shape_rectangle_yellow_r15dp)
        rightText.setText(R.string.vst_string_farm_trading_sell_title)
        rightText.setOnClickListener {
            startActivity(Intent(this@TradingDetailsActivity, SellActivity::class.java))
        }
    }

    /**
     * 购买确认对话框
     */
    private fun showConfirmDialog(item: TransItem) {
        // For ornaments, a home effect uses the ornament title, and ornament type 9 with special
        // effect type 0 or 1 uses the profile-show title with the single or double word. Any other
        // case leaves msg empty, so the generic confirm text at the fallback is used; for example,
        // type 9 with effect type 2 ends there.
        if (item.rewardType == 1) {
            OrnamentCache2.loadOrnamentWithCallback(item.productID) { success, _, fullOrnament: Ornament? ->
                if (success && fullOrnament != null) {
                    Dispatcher.runOnUiThread {
                        var msg = ""
                        if (fullOrnament.isHomeEffect) {
                            msg = getString(R.string.vst_string_farm_trading_pay_confirm_ornament_title,
                                item.price.toString(),
                                fullOrnament.name,
                                item.productCnt.toString())
                        } else {
                            if (fullOrnament.ornamentType == 9) {
                                // 头像展示主题
                                if (fullOrnament.specialEffectType == 0) {
                                    msg = getString(R.string.vst_string_farm_trading_pay_confirm_profile_show_title,
                                        item.price.toString(),
                                        AppContext.getString2(R.string.vst_string_ornament_profile_show_single),
                                        fullOrnament.name,
                                        item.productCnt.toString())
                                } else if (fullOrnament.specialEffectType == 1) {
                                    msg = getString(R.string.vst_string_farm_trading_pay_confirm_profile_show_title,
                                        item.price.toString(),
                                        AppContext.getString2(R.string.vst_string_ornament_profile_show_double),
                                        fullOrnament.name,
                                        item.productCnt.toString())
                                }
                            }
                        }
                        if (TextUtils.isEmpty(msg)) {
                            msg = getString(R.string.vst_string_trading_buy_confirm,
                                item.price.toString(),
                                fullOrnament.name,
                                item.productCnt.toString())
                        }
                        // Confirming buys by transID; cancelling calls resetBuyRequest instead of
                        // buying.
                        val dialog = SimpleDialog.create(false, SimpleDialogConfig(msg)) { isConfirm, _ ->
                            if (isConfirm) {
                                viewModel.buyTransItem(item.transID)
                            } else {
                                viewModel.resetBuyRequest()
                            }
                        }
                        dialog.showAllowStateLoss(supportFragmentManager, "ConfirmDialog")
                    }
                }
            }
        } else {
            // For gifts the message is built at once, and the product name is also passed as
            // lightStr; if the cache lacks the product, both receive null.
            val msg = getString(R.string.vst_string_trading_buy_confirm,
                item.price.toString(),
                GiftCache.getProduct(item.productID)?.productName,
                item.productCnt.toString())
            val dialog = SimpleDialog.create(false, SimpleDialogConfig(msg,
                lightStr = GiftCache.getProduct(item.productID)?.productName)) { isConfirm, _ ->
                if (isConfirm) {
                    viewModel.buyTransItem(item.transID)
                } else {
                    viewModel.resetBuyRequest()
                }
            }
            dialog.showAllowStateLoss(supportFragmentManager, "ConfirmDialog")
        }
    }

    /**
     * 余额不足，请您充值
     */
    private fun createChargeDialog() {
        // Cancel does nothing more; the buy-coin button opens the coin purchase screen.
        val dialog = SimpleDialog.create(false, SimpleDialogConfig(getString(R.string.vst_string_gift_lack_gold_message),
            negResId = R.string.common_cancel, posResId = R.string.vst_string_go_buy_coin)) { isConfirmed: Boolean, _ ->
            if (isConfirmed) {
                BuyCoinActUI.startActivity(context)
            }
        }
        dialog.showAllowStateLoss(supportFragmentManager, "ChargeDialog")
    }

    /**
     * 设置价格排序指示器的级别
     */
    private fun setSortIndicatorLevel(level: Int) {
        val priceView = findViewById<TextView>(R.id.price)
        // Index 2 of compoundDrawables is the right-side drawable; its level changes only when it
        // is a LevelListDrawable, so levels 1 and 2 can show different arrow images.
        val drawable = priceView.compoundDrawables[2]
        if (drawable is LevelListDrawable) {
            drawable.level = level
        }
    }

    /**
     * Only the message registered in onCreate triggers a coin label refresh, and false is returned
     * for every message.
     */
    override fun handleMessage(msg: Message?): Boolean {
        when (msg?.what) {
            40090003 ->
                updateCoin()
        }
        return false
    }

}
