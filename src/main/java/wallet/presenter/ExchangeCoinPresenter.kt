/*
 * Shows a two-column grid of coin products that the user can exchange their currency balance for,
 * and sends the exchange request. The init block fills one shared ExchangeCoinsDataSource from the
 * master record. It registers a top section and a coin-list section on a single
 * SectionedRecyclerViewAdapter, and both column span and spacing depend on the section item view
 * type. Product loading, the balance LiveData and a bound message each write to the data source
 * and then notify the adapter. A coin click checks the network and the balance, then opens a
 * confirm dialog whose positive button sends the exchange call.
 */
package wallet.presenter

import android.graphics.Rect
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.web.GuardWebApi
import api.web.HttpResult
import app.context.AppContext
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.lmkit.utils.NumUtils
import cn.velmeria.pengpeng.R
import common.ui.BasePresenter
import common.ui.MessageHandlerList
import common.widget.dialog.YWAlertDialog
import common.widget.dialog.YWDialog
import exchange.ui.ExchangeCoinsAdapter
import exchange.ui.MyCoinsSectionAdapter
import home.manager.AbTestConfig
import numberformat.CoinShop
import shop.model.CoinInfo
import toast.ToastUtils
import ui.recyclerview.section.SectionedRecyclerViewAdapter
import wallet.model.ExchangeCoinsDataSource
import wallet.model.FirstRechargeStatus
import wallet.ui.ExchangeCoinUI

class ExchangeCoinPresenter(private val presenterContainer: ExchangeCoinUI) :
    BasePresenter<ExchangeCoinUI>(presenterContainer),
    ExchangeCoinsAdapter.OnCoinClickListener {

    private val recyclerView: RecyclerView = presenterContainer.findViewById(R.id.recyclerView)
    /**
     * Set by onCoinClick just before showConfirmDialog reads it; while it is null, no dialog is
     * shown.
     */
    private var currentCoin: CoinInfo? = null

    private val sectionAdapter by lazy {
        SectionedRecyclerViewAdapter()
    }

    private val dataSource by lazy {
        ExchangeCoinsDataSource()
    }

    init {
        dataSource.allSupportCoins = MasterManager.getMaster().creatorPlanCurrencyValue
        dataSource.allCoins = MasterManager.getMaster().showTotalCoinCount
        dataSource.decUnsettledValue = MasterManager.getMaster().decUnsettledValue
        // The top section is added first, so its rows take the lowest adapter positions, ahead of
        // the coin list.
        sectionAdapter.addSection(SECTION_TOP, MyCoinsSectionAdapter(dataSource, presenterContainer))
        sectionAdapter.addSection(SECTION_COINS_LIST, ExchangeCoinsAdapter(dataSource, this))
        val layoutManager = GridLayoutManager(presenterContainer, 2)
        // Rows of view type 0 fill both columns and every other row fills one. If the lookup
        // throws, the row falls back to one column, so a bad position never stops layout.
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                try {
                    val type = sectionAdapter.getSectionItemViewType(position)
                    return if (type == 0) {
                        2
                    } else {
                        1
                    }
                } catch (ignored: Exception) {
                }
                return 1
            }
        })
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = sectionAdapter
        recyclerView.addItemDecoration(
            SectionSpacingDecoration(
                sectionAdapter,
                ViewHelper.dp2px(8F),
                ViewHelper.dp2px(16F)
            )
        )
        // Products load only when the network check reports no problem. The reload is posted to
        // the UI thread because it changes the adapter.
        if (!presenterContainer.showNetworkUnavailableIfNeed()) {
            CoinShop.loadAllProducts {
                Dispatcher.runOnUiThread {
                    reloadCoins()
                }
            }
        }
        // The observer follows the lifecycle of presenterContainer. isCharged is only ever set to
        // true here and never cleared.
        CoinShop.getBalanceLiveData()
            .observe(presenterContainer) { status ->
                val pingHuoStatus = status as FirstRechargeStatus
                if (pingHuoStatus.isAllHasBeenRecharged) {
                    dataSource.isCharged = true
                }
                dataSource.rechargeStatus = pingHuoStatus
                sectionAdapter.notifySectionChanged(SECTION_TOP)
            }
    }

    override fun collectSubPresenters(builder: MessageHandlerList): List<Any?> {
        // Re-reads the same three master values as init and refreshes every section, not just the
        // top one.
        return builder.bind(40090003) {
            dataSource.allSupportCoins = MasterManager.getMaster().creatorPlanCurrencyValue
            dataSource.allCoins = MasterManager.getMaster().showTotalCoinCount
            dataSource.decUnsettledValue = MasterManager.getMaster().decUnsettledValue
            sectionAdapter.notifyDataSetChanged()
        }.getBindings()
    }

    private fun reloadCoins() {
        // Clearing before addAll replaces the list instead of adding duplicates. The cast is
        // unchecked, so element types are not verified here.
        dataSource.buyCoinsList.clear()
        @Suppress("UNCHECKED_CAST")
        dataSource.buyCoinsList.addAll(CoinShop.getAllProducts() as List<CoinInfo>)
        sectionAdapter.notifySectionItemsChanged(SECTION_COINS_LIST)
    }

    override fun onCoinClick(
        coinInfo: CoinInfo
    ) {
        if (presenterContainer.showNetworkUnavailableIfNeed()) {
            return
        }
        currentCoin = coinInfo
        // The comparison is done in Float and is inclusive: a balance of 50 and a price of 50
        // opens the dialog, while 49 shows the not-enough toast.
        if (MasterManager.getMaster().totalCurrency.toFloat() >= coinInfo.price) {
            showConfirmDialog()
        } else {
            ToastUtils.showTextDefault(AppContext.getString(R.string.exchange_coin_support_not_enough_prompt))
        }
    }

    private fun showConfirmDialog() {
        // The local copy lets the button lambda keep this coin even if a later click changes
        // currentCoin.
        val coinInfo = currentCoin
        if (coinInfo != null) {
            val builder = YWAlertDialog.Builder()
            // The AB flag only sets where the coin type sits relative to the formatted price,
            // either after it or before it.
            val price: String = if (AbTestConfig.isCurrencyAfterAmount()) {
                val formatCoin = NumUtils.formatCoin(coinInfo.price)
                formatCoin + MasterManager.getMaster().coinType
            } else {
                val formatCoin = NumUtils.formatCoin(coinInfo.price)
                MasterManager.getMaster().coinType + formatCoin
            }
            builder.setTitleText(
                AppContext.getFormattedString(
                    R.string.exchange_coin_confirm_title,
                    price
                )
            )
            builder.setPositiveButton(R.string.vst_string_common_collect) { view, b ->
                onConfirmClick(
                    coinInfo,
                    view,
                    b
                )
            }
            builder.setNegativeButton(R.string.common_cancel, null)
            val dialog: YWDialog = builder.create(true)
            // The context must be a FragmentActivity for the dialog to be shown; the tag names the
            // dialog.
            dialog.show(getContext() as FragmentActivity, "alert_exchange_coin_confirm")
        }
    }

    private fun onConfirmClick(
        coinInfo: CoinInfo,
        view: View,
        closeAfterClick: Boolean
    ) {
        // A null productId is sent as an empty string.
        GuardWebApi.exchangeGold(
            coinInfo.productId.orEmpty()
        ) { k: HttpResult? ->
            if (k != null && k.isSuccess) {
                ToastUtils.showTextDefault(
                    AppContext
                        .getString(R.string.exchange_coin_success_prompt)
                )
                MessageProxy.sendEmptyMessage(40090033)
            } else if (k?.code == -1002 || k?.code == -1001) {
                ToastUtils.showResourceDefault(R.string.common_user_black)
            } else {
                ToastUtils.showTextDefault(
                    AppContext
                        .getString(R.string.exchange_coin_fail_prompt)
                )
            }
        }
    }

    /**
     * Sets the item offsets for the grid from the view type of each adapter position.
     */
    private class SectionSpacingDecoration(
        private val adapter: SectionedRecyclerViewAdapter,
        private val horizontalSpacing: Int,
        private val verticalSpacing: Int
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            // Type-0 rows get no left, right or bottom offset, so they span the full width.
            val type = adapter.getSectionItemViewType(position)
            if (type == 0) {
                outRect.bottom = 0
                outRect.right = 0
                outRect.left = 0
            } else {
                // Parity counts adapter positions across all sections, so which side gets the
                // wider gap depends on how many rows come before. With horizontalSpacing h, even
                // positions get left h and right 2h, and odd positions get left 2h and right h.
                if (position % 2 == 0) {
                    outRect.right = horizontalSpacing * 2
                    outRect.left = horizontalSpacing
                } else {
                    outRect.left = horizontalSpacing * 2
                    outRect.right = horizontalSpacing
                }
                outRect.bottom = verticalSpacing
            }
        }
    }

    companion object {
        /**
         * These keys join addSection to the later notifySectionChanged and
         * notifySectionItemsChanged calls.
         */
        private const val SECTION_TOP = "TopSection"
        private const val SECTION_COINS_LIST = "CoinsListSection"
    }
}
