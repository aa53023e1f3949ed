/*
 * Shows a paged list of recharge records with pull-to-refresh and load-more. onInitView gives the
 * list an empty RechargeRecordAdapter and creates a RechargeRecordLoader that reports back to this
 * activity, then starts a refresh. refresh and loadMore both end the list's pending state through
 * handler posts. When the network is down they stop there; otherwise they ask the loader for data.
 * onLoadComplete puts a refresh result into the adapter and tells the list whether more pages
 * exist.
 */
package wallet.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.widget.loadmore.LoadMoreDelegate
import cn.velmeria.lmkit.widget.ultraptr.OnRefreshListener
import cn.velmeria.lmkit.widget.ultraptr.PtrFrameLayout
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.UiRechargeRecordBinding
import common.ui.BaseActivity
import common.ui.HeaderViewMode
import exchange.ui.RechargeRecordAdapter
import recharge.RechargeRecordLoader
import wallet.model.RechargeRecordInfo

class RechargeRecordUI : BaseActivity(), OnRefreshListener, RechargeRecordLoader.LoadListener {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, RechargeRecordUI::class.java)
            context.startActivity(intent)
        }
    }

    private lateinit var mBinding: UiRechargeRecordBinding
    private lateinit var mLoader: RechargeRecordLoader
    private lateinit var mAdapter: RechargeRecordAdapter

    /**
     * Requests the next page; its two false flags differ from the true, true that refresh passes.
     */
    private fun loadMore() {

        // 延迟结束PullListView的加载更多状态
        handler.post { mBinding.rechargeRecord.ptrListview.onRefreshComplete(mAdapter.isEmpty) }
        // When offline, a second post ends the list's state with an error and no request is sent.
        if (showNetworkUnavailableIfNeed()) {
            handler.post {
                mBinding.rechargeRecord.ptrListview.onRefreshCompleteError(mAdapter.isEmpty,
                    false)
            }
            return
        }

        mLoader.loadData(false, false)
    }

    private fun refresh() {
        // 延迟结束PullListView的刷新状态
        handler.post { mBinding.rechargeRecord.ptrListview.onRefreshComplete(mAdapter.isEmpty) }
        if (showNetworkUnavailableIfNeed()) {
            handler.post {
                mBinding.rechargeRecord.ptrListview.onRefreshCompleteError(mAdapter.isEmpty,
                    false)
            }
            return
        }
        // Both flags are true here, and only results delivered with isRefresh set are applied in
        // onLoadComplete.
        mLoader.loadData(true, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_recharge_record)
    }

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)
        mBinding = UiRechargeRecordBinding.bind(contentView)
    }

    /**
     * Uses mBinding, so it needs onInflateContentView to have bound it first; the adapter starts
     * empty until the first refresh fills it.
     */
    override fun onInitView() {
        super.onInitView()
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE)
        header.getTitleText().text = getString(R.string.vst_string_recharge_record)
        mLoader = RechargeRecordLoader(this)
        mAdapter = RechargeRecordAdapter(this, ArrayList<RechargeRecordInfo>())
        mBinding.rechargeRecord.ptrListview.setOnRefreshListener(this)
        mBinding.rechargeRecord.ptrListview.setEmptyText(R.string.vst_string_mobile_recharge_no_record)
        val listView = mBinding.rechargeRecord.ptrListview.listView
        listView.adapter = mAdapter
        refresh()
    }

    /**
     * Returning false reports that no handler message is handled here.
     */
    override fun handleMessage(msg: Message?): Boolean {
        return false
    }

    override fun onPullToRefresh(view: PtrFrameLayout) {
        refresh()
    }

    override fun onLoadMore(delegate: LoadMoreDelegate) {
        loadMore()
    }

    override fun onLoadComplete(isRefresh: Boolean,
                                hasMore: Boolean,
                                rechargeRecords: List<Any>) {
        // Adapter and list changes are made inside Dispatcher.runOnUiThread, not directly on the
        // thread that called onLoadComplete.
        Dispatcher.runOnUiThread {
            if (isRefresh) {
                mAdapter.items.clear()
                // Entries of other types are dropped, so two RechargeRecordInfo objects and one
                // other value give two rows.
                mAdapter.items.addAll(rechargeRecords.filterIsInstance<RechargeRecordInfo>())
                mAdapter.notifyDataSetChanged()
                // hasMore is passed to the list along with the empty state, telling it whether
                // more pages can follow.
                mBinding.rechargeRecord.ptrListview.onRefreshComplete(mAdapter.isEmpty,
                    hasMore)
            }
        }
    }
}
