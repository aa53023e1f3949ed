/*
 * Shows a pull-to-refresh list of NFT bids backed by NFTTradingBankViewModel and keeps it in step
 * with bid results and app-wide messages. Each emission of the ViewModel's bid list ends the
 * refresh spinner, toggles the empty status, and hands the items to both the shared
 * CountdownManager and the adapter. onDestroy resets that CountdownManager. Results of bid calls
 * come back through getBidOtherResult and getStartBidResult. Their response codes choose a toast,
 * a broadcast message and a further refresh. Message codes registered in onCreate trigger a list
 * reload or a coin-balance redraw, but only while the activity is running.
 */
package nft.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.UserCardManager
import app.analytics.VersionUtils
import app.context.AppContext
import app.device.StatusBarPadding
import app.events2.ApiUrls
import app.wallet.CountdownManager
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.lmkit.ui.ActivityHelper
import cn.velmeria.lmkit.widget.StatusView
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityNftTradingBankBinding
import common.ui.BaseActivity
import common.ui.BrowserUI
import nft.adapter.NFTBidsAdapter
import nft.model.NFTBidViewInfo
import nft.model.NftBidResponse
import nft.viewModel.NFTTradingBankViewModel
import nft.widget.NftBidDialog
import nft.widget.NftEmptyStatus
import toast.ToastUtils
import java.util.Locale

/**
 * NFT 交易银行页面
 */
class NftTradingBankUI : BaseActivity(), View.OnClickListener {

    /**
     * Built on first use and then reused, so showEmptyView only restyles the same status object
     * each time it runs.
     */
    private val emptyStatus by lazy { NftEmptyStatus(this) }

    /**
     * Set in onInflateContentView and null until then, which is why every view access goes through
     * safe calls.
     */
    private var mBinding: ActivityNftTradingBankBinding? = null

    // 注册所测Message
    private val msgs = intArrayOf(
        40860102,
        40090003, // 金币刷新
    )

    /**
     * Both are lazy, so whichever is read first creates the ViewModel scoped to this activity
     * through ViewModelProvider, and the adapter shares that same instance.
     */
    private val mAdapter by lazy { NFTBidsAdapter(this, mModel) }
    private val mModel by lazy { ViewModelProvider(this)[NFTTradingBankViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers the codes in msgs so that handleMessage receives them.
        registerMessages(*msgs)
        setContentView(R.layout.activity_nft_trading_bank)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The CountdownManager singleton receives each bid list in refreshListUI, so it is reset
        // when this page goes away.
        CountdownManager.getInstance().reset()
    }

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)
        mBinding = ActivityNftTradingBankBinding.bind(contentView)
        StatusBarPadding.setStatusBarPadding(mBinding?.tradingBankTitleContainer)
    }

    private fun hideEmptyView() {
        mBinding?.statusView?.setStatus(StatusView.None)
    }

    private fun showEmptyView() {
        emptyStatus.drawableResId = R.drawable.ic_family_empty
        emptyStatus.textColorInt = Color.parseColor("#CCCCCC")
        mBinding?.statusView?.setStatus(emptyStatus)
    }

    private fun refreshCoin() {
        // Formats the master's gold coin count into the localized tip string; Locale.ENGLISH keeps
        // the number's digits independent of the device locale.
        mBinding?.nftBidMyCoin?.text = String.format(
            Locale.ENGLISH,
            AppContext.getApplication().getString(R.string.vst_string_winner_game_coin_tip),
            MasterManager.getMaster().goldCoinCount)
    }

    override fun onInitView() {
        super.onInitView()
        refreshCoin()
        mBinding?.btnTradingBidMyNft?.setOnSingleClickListener(this)

        mBinding?.btnMyNft?.setOnSingleClickListener(this)
        mBinding?.btnBidCloseTradingPage?.setOnSingleClickListener(this)
        mBinding?.btnNftHelp?.setOnSingleClickListener(this)

        // 先隐藏空状态
        mBinding?.statusView?.setStatus(StatusView.None)
        // Paging is off; every reload goes through loadBidsList and the result replaces the whole
        // list.
        mBinding?.refreshLayout?.setEnableLoadMore(false)
        // 支持下拉刷新
        mBinding?.refreshLayout?.setOnRefreshListener {
            mModel.loadBidsList()
        }

        mBinding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        mBinding?.recyclerView?.adapter = mAdapter
    }

    override fun onInitData() {
        super.onInitData()
        // Every emission ends the spinner started by autoRefresh. A null or empty list shows the
        // empty status and still submits an empty list, so the adapter and CountdownManager drop
        // the old items.
        mModel.getBidsList().observe(this) { bidsList ->
            mBinding?.refreshLayout?.finishRefresh()
            if (bidsList.isNullOrEmpty()) {
                showEmptyView()
                refreshListUI(emptyList())
            } else {
                hideEmptyView()
                refreshListUI(bidsList)
            }
        }

        mModel.getBidOtherResult().observe(this) { data ->
            if (data != null) {
                // Values are cast to NftBidResponse; general bid results go to handleBidResult,
                // and results of bidding the user's own NFT go to handleBidMyNftResult.
                handleBidResult(data as NftBidResponse)
            }
        }

        mModel.getStartBidResult().observe(this) { data ->
            if (data != null) {
                handleBidMyNftResult(data as NftBidResponse)
            }
        }

        // 第一次进入页面刷新
        mBinding?.refreshLayout?.autoRefresh()
    }

    override fun setStatusBar() {
        setStatusBarDarkFontAndKeyboard(true, true)
    }

    /**
     * Dispatches by view id; a click on any other view does nothing.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.btn_trading_bid_my_nft) {
            showBidMyNFTDialog()
        } else if (id == R.id.btn_my_nft) {
            goMyNftPage()
        } else if (id == R.id.btn_bid_close_trading_page) {
            finish()
        } else if (id == R.id.btn_nft_help) {
            goNFTTradingHelpPage()
        }
    }

    private fun goMyNftPage() {
        startActivity(Intent(this, MyNFTUI::class.java))
    }

    private fun goNFTTradingHelpPage() {
        // The help page address is the API root URL with /help/nft appended, opened in BrowserUI
        // together with the version minor, the master id and whether that id is large.
        var url = ApiUrls.getRootUrl()
        url = String.format(Locale.ENGLISH, url + "/help/nft")
        BrowserUI.startActivity(
            this, url, false, true,
            VersionUtils.getVersionMinor(), MasterManager.getMasterId(),
            UserCardManager.isLargeId(MasterManager.getMasterId())
        )
    }

    private fun showBidMyNFTDialog() {
        // The bid dialog needs a network connection; when offline, only a toast is shown.
        if (!NetworkHelper.isConnected(context)) {
            ToastUtils.showResourceDefault(R.string.vst_string_common_network_unavailable)
        } else {
            NftBidDialog.show(this, mModel)
        }
    }

    override fun handleMessage(msg: Message?): Boolean {
        // Messages that arrive when the activity is not running are ignored, and the method
        // returns false in every case.
        if (!ActivityHelper.isActivityRunning(this)) {
            return false
        }
        if (msg != null && msg.what == 40860102) {
            // 刷新出价榜单
            mBinding?.refreshLayout?.autoRefresh()
        } else if (msg != null && msg.what == 40090003) {
            refreshCoin()
        }
        return false
    }

    /**
     * 刷新列表UI
     */
    private fun refreshListUI(bidList: List<NFTBidViewInfo>) {
        // 设置回调引用
        CountdownManager.getInstance().setObservers(bidList)

        mAdapter.submitList(bidList)
    }

    /**
     * 处理提交竞价后返回的数据
     */
    private fun handleBidResult(data: NftBidResponse) {
        // For example, code 1020054 shows the minimum-price toast, broadcasts 40860103 and
        // refreshes. Codes 0, 1020063, 1020054 and 1020055 all broadcast 40860103, while 1020056
        // and unknown codes only show the busy toast; every path then reaches the refresh after
        // the when block.
        when(data.code) {
            0 -> {
                mBinding?.refreshLayout?.autoRefresh()
                MessageProxy.sendEmptyMessage(40860103)
                ToastUtils.showResourceDefault(R.string.vst_string_nft_trading_bid_successs)
            }
            1020063 -> {
                MessageProxy.sendEmptyMessage(40860103)
                ToastUtils.showResourceDefault(R.string.vst_string_nft_trading_good_expired)
            }
            // 比最低价低
            1020054 -> {
                MessageProxy.sendEmptyMessage(40860103)
                ToastUtils.showResourceDefault(R.string.vst_string_nft_trading_input_price_min_than_current_an)
            }
            // 拍自己的
            1020055 -> {
                MessageProxy.sendEmptyMessage(40860103)
                ToastUtils.showResourceDefault(R.string.vst_string_nft_trading_cant_auction_to_self)
            }
            1020056 -> {
                ToastUtils.showResourceDefault(R.string.vst_string_nft_trading_system_busy)
            }
            else -> {
                ToastUtils.showResourceDefault(R.string.vst_string_nft_trading_system_busy)
            }
        }
        mBinding?.refreshLayout?.autoRefresh()
    }

    /**
     * 出价我的NFT的返回结果
     */
    private fun handleBidMyNftResult(data: NftBidResponse) {
        // Only codes 0, 1020054, 1020055 and 1020063 cause a reaction: each refreshes the list,
        // and the last three also show the busy toast; any other code leaves the page unchanged.
        when(data.code) {
            0 -> {
                mBinding?.refreshLayout?.autoRefresh()
            }
            1020054, 1020055 -> {
                ToastUtils.showResourceDefault(R.string.vst_string_nft_trading_system_busy)
                mBinding?.refreshLayout?.autoRefresh()
            }
            1020063 -> {
                ToastUtils.showResourceDefault(R.string.vst_string_nft_trading_system_busy)
                mBinding?.refreshLayout?.autoRefresh()
            }
        }
    }

    companion object {

        /**
         * Used by TradingBankUI to open this page with an explicit Intent from the given context.
         */
        fun start(context: Context) {
            val starter = Intent().apply { setClass(context, NftTradingBankUI::class.java) }
            context.startActivity(starter)
        }
    }
}
