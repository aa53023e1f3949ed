/*
 * Shows the NFTs fetched for MasterManager's master id in a two-column grid with pull-to-refresh
 * and an empty-state view. The view model posts loaded lists to nftListLive, and the adapter
 * applies them with submitData. After that, and also from the fetch callback, onCompleted and
 * setExtractBtnState set the status view, grid visibility and extract button from the adapter's
 * item count. Pulling to refresh re-runs getData, and each eventLive emission starts an automatic
 * refresh. The adapter is created in initRV and read by getData, so initRV must run before
 * onInitData fetches.
 */
package nft.ui

import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContext
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.lmkit.widget.StatusView
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityMyNftuiBinding
import common.ui.BaseActivity
import common.ui.HeaderViewMode
import nft.adapter.MyNftAdapter
import nft.viewModel.MyNftViewModel
import nft.widget.NftEmptyStatus
import nft.widget.NftExtractDialog
import nft.widget.NftSaveDialog

class MyNFTUI : BaseActivity() {

    companion object {

    }

    private lateinit var mViewBinding: ActivityMyNftuiBinding
    private lateinit var adapter: MyNftAdapter
    /**
     * Created on first access and scoped to this activity through ViewModelProvider, so the same
     * view model and its live data are reused while the activity is alive.
     */
    private val mViewModel: MyNftViewModel by lazy { ViewModelProvider(this)[MyNftViewModel::class.java] }

    /**
     * Built once and reused for every empty result. It uses the application context rather than
     * the activity.
     */
    private val emptyStatus: NftEmptyStatus by lazy {
        val nftEmpty = NftEmptyStatus(AppContext.getContext())
        nftEmpty.drawableResId = R.drawable.ic_family_empty
        nftEmpty
    }

    override fun handleMessage(msg: Message): Boolean {
        TODO("Not yet implemented")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_nftui)
    }

    override fun onInflateContentView(contentView: View) {
        mViewBinding = ActivityMyNftuiBinding.bind(contentView)
    }

    override fun onInitData() {
        super.onInitData()
        // Only a successful load reaches nftListLive (a failed one hands the fetch callback an
        // empty list too), so an empty list here clears the adapter. The status view and button
        // follow once the differ has applied the list.
        mViewModel.nftListLive.observe(this) { list ->
            adapter.submitData(list) {
                onCompleted()
                setExtractBtnState()
            }
        }
        getData()
        // Each event shows the refresh layout's automatic refresh instead of calling getData
        // directly.
        mViewModel.eventLive.observe(this) {
            mViewBinding.refreshLayout.autoRefresh()
        }
    }

    override fun onInitView() {
        super.onInitView()
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE)
        header.getTitleText().text = AppContext.getString2(R.string.vst_string_nft_my_nft)

        initRV()
        initRefresh()

        mViewBinding.tvExtractMyNft.setOnClickListener { showExtractDialog() }
        mViewBinding.tvSaveMyNft.setOnClickListener { showSaveNtfDialog() }
    }

    /**
     * 获取数据
     */
    private fun getData() {
        setExtractBtnState()
        // When the network is unavailable, the refresh indicator is stopped and the status follows
        // whatever the adapter already holds; no fetch is made.
        if (NetworkHelper.showNetworkUnavailableIfNeed(context)) {
            onCompleted()
            return
        }

        // Requests page 0 for the master id, so each refresh reloads from the start.
        mViewModel.fetchUserNfts(MasterManager.getMasterId(), 0) {
            // The list itself arrives through nftListLive. This runs whatever the result, so the
            // refresh ends and the status view and button follow the adapter's current item count.
            onCompleted()
            setExtractBtnState()
        }
    }

    /**
     * 初始化
     */
    private fun initRV() {
        // Two columns laid out vertically, so, for example, 5 items fill three rows with one cell
        // in the last.
        mViewBinding.rvMyNft.layoutManager = GridLayoutManager(this, 2, RecyclerView.VERTICAL, false)
        adapter = MyNftAdapter(MyNftAdapter.UserCase.MY_NFT)
        mViewBinding.rvMyNft.adapter = adapter
    }

    /**
     * 初始化 refreshLayout
     */
    private fun initRefresh() {
        mViewBinding.refreshLayout.setOnRefreshListener { getData() }
    }

    /**
     * 获取数据完成
     */
    private fun onCompleted() {
        mViewBinding.refreshLayout.finishRefresh(0)
        mViewBinding.refreshLayout.finishLoadMore(0)
        // With 0 items the empty status replaces the hidden grid; with 3 items the status view is
        // cleared and the grid shown.
        if (adapter.itemCount > 0) {
            mViewBinding.statusView.setStatus(StatusView.None)
            mViewBinding.rvMyNft.visibility = View.VISIBLE
        } else {
            mViewBinding.statusView.setStatus(emptyStatus)
            mViewBinding.rvMyNft.visibility = View.GONE
        }
    }

    /**
     * 提取按钮状态设定
     */
    private fun setExtractBtnState() {
        // Enabled only when the adapter holds at least one item.
        mViewBinding.tvExtractMyNft.isEnabled = adapter.itemCount > 0
    }

    /**
     * 显示提取对话框
     */
    private fun showExtractDialog() {
        NftExtractDialog.show(this)
    }

    /**
     * 显示保存对话框
     */
    private fun showSaveNtfDialog() {
        NftSaveDialog.show(this)
    }
}
