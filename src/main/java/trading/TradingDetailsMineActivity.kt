/*
 * Shows the user's own sale listings and lets them cancel one. onCreate connects LiveData from the
 * shared view model to the screen. List updates go to the adapter and set the empty view. A cancel
 * request opens a confirmation dialog. A cancel result sends a system chat notice and rechecks the
 * empty view. The cancelling flag shows or hides a progress bar. A non-zero Long on
 * "refreshTransItemBus" reloads the list after 500 ms. binding is only assigned in
 * onInflateContentView, and onCreate reads it right after setContentView.
 */
package trading

import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.chat.message.ChatMessageManager
import app.context.AppContext
import app.events2.LiveEventBus
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityMyTradeDetailsBinding
import common.dialog.SimpleDialog
import common.ui.BaseActivity
import common.ui.HeaderViewMode
import dialog.config.SimpleDialogConfig
import gift2.GiftCache
import ornament.cache.OrnamentCache2
import theme.ThemeHelper
import trading.model.TransItem
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit

/**
 * 我的出售记录界面
 */
class TradingDetailsMineActivity : BaseActivity() {

    /**
     * lateinit, so any read before onInflateContentView assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityMyTradeDetailsBinding

    /**
     * This is scoped to this activity. The adapter asks ViewModelProvider for the same class with
     * the same activity, so both share one instance and its state.
     */
    private val viewModel: TradingDetailsMineViewModel by lazy { ViewModelProvider(this).get(TradingDetailsMineViewModel::class.java) }
    private val adapter: TradingDetailsMineAdapter by lazy { TradingDetailsMineAdapter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_trade_details)

        binding.content.adapter = adapter
        // FunctionObserver delivers Any?, so the value is cast. A null list clears the adapter and
        // shows the empty view.
        viewModel.mineTransItemsLive.observe(this, FunctionObserver {
            val list = it as List<TransItem>?
            adapter.setItems(list)
            binding.emptyView.visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
        })
        // Null values are ignored, so only a pending item opens the dialog.
        viewModel.cancelRequestLive.observe(this, FunctionObserver {
            val item = it as TransItem?
            if (item != null) {
                showConfirmDialog(item)
            }
        })
        viewModel.cancelResultLive.observe(this, FunctionObserver {
            val resultData = it as TransItem?
            if (resultData != null) {
                notifyCancelSuccess(resultData)
                // This runs after the notice is started. The empty-view check itself is posted, so
                // it reads the adapter count on a later main-loop pass.
                emptyView()
            }
        })

        // true shows the spinner while a cancel is in progress, and false hides it.
        viewModel.cancellingLive.observe(this, FunctionObserver {
            val sign = it as Boolean
            binding.waitingProgressbar.visibility = if (sign) View.VISIBLE else View.GONE
        })

        // Only a Long other than 0 triggers a reload. The adapter's RefreshTransItemRunnable posts
        // 1L, which passes this filter. The 500 ms delay is posted on the list view.
        LiveEventBus.getInstance().get<Any>("refreshTransItemBus").observe(this, Observer {
            if (it is Long && it != 0L) {
                binding.content.postDelayed({
                    viewModel.queryMineTransList()
                }, 500)
            }
        })
    }

    /**
     * Shows the empty view exactly when the adapter holds no rows. The check is deferred with
     * post.
     */
    private fun emptyView() {
        binding.emptyView.post {
            binding.emptyView.visibility = if (adapter.itemCount > 0) View.GONE else View.VISIBLE
        }
    }

    /**
     * Sends a system chat notice describing the cancelled sale. The time is in seconds: sendDT, or
     * the current time when sendDT is 0. Example: a clock of 1234567 ms gives 1234 s, which is
     * formatted as 1234000 ms, so sub-second precision is dropped.
     */
    private fun notifyCancelSuccess(resultData: TransItem) {
        val time = if (resultData.sendDT == 0) {
            TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        } else {
            resultData.sendDT
        }
        // rewardType 1 items are ornaments, and their data arrives through an asynchronous
        // callback. If that load fails or yields null, no notice is sent. Other reward types look
        // the name up in GiftCache directly.
        if (resultData.rewardType == 1) {
            OrnamentCache2.loadOrnamentWithCallback(resultData.productID) { success, load, ornament ->
                if (success && ornament != null) {
                    //取消选择的物品
                    var content = ""
                    // Home-effect ornaments and ornamentType 9 each get their own message. Any
                    // other ornament leaves content empty and falls through to the generic cancel
                    // text below. These branches use a fixed date pattern.
                    if (ornament.isHomeEffect) {
                        content = AppContext.getFormattedString(
                            R.string.vst_string_trading_notify_sell_cancel2,
                            SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(TimeUnit.SECONDS.toMillis(time.toLong())),
                            ornament.name, resultData.productCnt.toString()
                        )
                    } else if (ornament.ornamentType == 9) {
                        content = AppContext.getFormattedString(
                            R.string.vst_string_farm_trading_sell_cancle_profile_ornament_notice,
                            SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(TimeUnit.SECONDS.toMillis(time.toLong())),
                            ornament.name, resultData.productCnt.toString()
                        )
                    }
                    ChatMessageManager.sendSystemNotice(
                        if (TextUtils.isEmpty(content)) {
                            AppContext.getFormattedString(
                                R.string.vst_string_trading_notify_sell_cancel,
                                SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(TimeUnit.SECONDS.toMillis(time.toLong())),
                                ornament.name, resultData.productCnt.toString()
                            )
                        } else {
                            content
                        }
                    )
                }
            }
        } else {
            // Unlike the ornament branch, the date pattern here comes from a string resource.
            ChatMessageManager.sendSystemNotice(
                AppContext.getFormattedString(
                    R.string.vst_string_trading_notify_sell_cancel,
                    SimpleDateFormat(AppContext.getString2(R.string.vst_string_notice_time_format_y_s2)).format(TimeUnit.SECONDS.toMillis(time.toLong())),
                    GiftCache.getProduct(resultData.productID).productName,
                    resultData.productCnt.toString()
                )
            )
        }
    }

    /**
     * Creates the view binding from the inflated content view; every other binding access depends
     * on this.
     */
    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)
        binding = ActivityMyTradeDetailsBinding.bind(contentView)
    }

    /**
     * Starts the first load of the user's listings. The results arrive through mineTransItemsLive.
     */
    override fun onInitData() {
        viewModel.queryMineTransList()
    }

    override fun onInitView() {
        setupActionBar()
    }

    private fun setupActionBar() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE)
        // The header background is chosen per theme: dark grey in dark mode, white otherwise.
        header.container.setBackgroundColor(
            if (ThemeHelper.checkDarkMode(context)) Color.parseColor("#FF222222") else Color.parseColor(
                "#FFFFFFFF"
            )
        )

        header.titleText.setText(R.string.vst_string_farm_trading_my_sell_button_title)

        //back
        val backButton = header.leftIconButton
        backButton.setImageResource(R.drawable.ic_back)
        // The rotation angle is read from an integer resource rather than fixed in code.
        backButton.rotation = backButton.resources.getInteger(R.integer.angle_rtl_180).toFloat()
        backButton.setOnClickListener { finish() }
    }

    /**
     * Builds the confirmation text for the item and shows a dialog. Confirming calls
     * cancelTransItem with the item's transID. Dismissing calls resetCancelRequest. Ornament items
     * wait for the cache callback, and if that load fails no dialog appears.
     */
    private fun showConfirmDialog(item: TransItem) {
        if (item.rewardType == 1) {
            //云朵道具
            OrnamentCache2.loadOrnamentWithCallback(item.productID) { success, load, ornament ->
                if (success && ornament != null) {
                    // The dialog is built and shown on the UI thread because the cache callback
                    // may arrive on another thread.
                    Dispatcher.runOnUiThread {
                        var hintString = ""
                        if (ornament.isHomeEffect) {
                            hintString = getString(
                                R.string.vst_string_farm_trading_cancle_sell_ornament_title,
                                ornament.name, item.productCnt.toString()
                            )
                        } else if (ornament.ornamentType == 9) {
                            // 0: single profile show, 1: double profile show
                            when (ornament.specialEffectType) {
                                // A specialEffectType other than 0 or 1 leaves hintString empty,
                                // so the generic confirmation text below is used.
                                0 -> {
                                    hintString = getString(
                                        R.string.vst_string_farm_trading_cancle_sell_profile_show_title,
                                        AppContext.getString2(R.string.vst_string_ornament_profile_show_single),
                                        ornament.name, item.productCnt.toString()
                                    )
                                }
                                1 -> {
                                    hintString = getString(
                                        R.string.vst_string_farm_trading_cancle_sell_profile_show_title,
                                        AppContext.getString2(R.string.vst_string_ornament_profile_show_double),
                                        ornament.name, item.productCnt.toString()
                                    )
                                }
                            }
                        }
                        // This covers ornaments that are neither home effects nor type 9, and type
                        // 9 with an unmatched effect type.
                        if (TextUtils.isEmpty(hintString)) {
                            hintString = getString(
                                R.string.vst_string_trading_sell_cancel_confirm,
                                ornament.name, item.productCnt.toString()
                            )
                        }
                        val config = SimpleDialogConfig(hintString)
                        val dialog =
                            SimpleDialog.create(false, config) { result, u ->
                                if (result) {
                                    viewModel.cancelTransItem(item.transID)
                                } else {
                                    viewModel.resetCancelRequest()
                                }
                            }
                        // Uses the tag "ConfirmDialog" and shows the dialog even if the activity
                        // state has already been saved.
                        dialog.showAllowStateLoss(supportFragmentManager, "ConfirmDialog")
                    }

                }
            }

        } else {
            //礼物
            val name = GiftCache.getProduct(item.productID)?.productName
            // The gift name can be null when GiftCache has no entry. The count is passed as a
            // number here, while the ornament branch passes a string.
            val hintString = getString(
                R.string.vst_string_trading_sell_cancel_confirm,
                name,
                item.productCnt
            )
            val config = SimpleDialogConfig(hintString)
            val dialog = SimpleDialog.create(false, config) { result, u ->
                if (result) {
                    viewModel.cancelTransItem(item.transID)
                } else {
                    viewModel.resetCancelRequest()
                }
            }
            dialog.showAllowStateLoss(supportFragmentManager, "ConfirmDialog")

        }
    }

    /**
     * Always returns false, so no message is handled here.
     */
    override fun handleMessage(msg: Message): Boolean {
        return false
    }

    /**
     * Wraps a lambda as an Observer<Any?>. Because of this, each observer above casts its value to
     * the expected type.
     */
    private class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
        override fun onChanged(t: Any?) {
            function(t)
        }
    }

}
