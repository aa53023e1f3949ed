/*
 * Lists shard records from a GiftShardViewModel, with pull-to-refresh and paging as the user
 * scrolls. onViewCreated attaches the liveItems observer, then starts the first load with
 * loadRecords(false). Pull-to-refresh repeats that call. Reaching the end of the list calls
 * loadRecords(true) while the view model reports hasMore. Each emission stops the refresh spinner
 * and switches between the empty view and the list.
 */
package chatroom.luckdraw

import app.context.AppContext
import app.vita.LifecycleOwnerScope
import app.vita.vita
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import chatroom.luckdraw.adapter.GiftShardRecordAdapter
import chatroom.luckdraw.manager.GiftShardViewModel
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.FragmentGiftShardRecordBinding
import common.ui.BaseFragment

/**
 * 碎片记录
 */
class GiftShardRecordFragment : BaseFragment() {

    private lateinit var viewBinding: FragmentGiftShardRecordBinding

    /**
     * One instance shared by every fragment that asks (FragmentOwnerScope).
     */
    private val viewModel: GiftShardViewModel by lazy {
        vita.with(LifecycleOwnerScope.FragmentOwnerScope(this)).getViewModel<GiftShardViewModel>()
    }

    private val adapter: GiftShardRecordAdapter by lazy {
        GiftShardRecordAdapter()
    }

    /**
     * Loads more when the last visible item is the final one. For example, with 20 items, last
     * visible position 19 gives 1 and loads, while 18 gives 2 and does not. An empty list also
     * loads, since the position is -1 and 0 minus -1 is 1.
     */
    private fun loadMoreIfNeed() {
        val itemPosition =
            (viewBinding.recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        if (adapter.itemCount - itemPosition <= 1) {
            viewModel.loadRecords(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentGiftShardRecordBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        viewBinding.recyclerView.adapter = adapter
        // A null emission only stops the spinner and leaves the list and empty view as they were.
        // Refresh is enabled only when there are items, so an empty list cannot be pulled to
        // reload.
        viewModel.liveItems.observe(viewLifecycleOwner) {
            viewBinding.swipeRefreshLayout.isRefreshing = false
            it?.let {
                adapter.submitRecords(it)
                viewBinding.swipeRefreshLayout.isEnabled = it.isNotEmpty()
                if (it.isEmpty()) {
                    // 显示空布局
                    viewBinding.searchEmptyView.visibility = View.VISIBLE
                    viewBinding.swipeRefreshLayout.visibility = View.GONE
                    viewBinding.searchEmptyView.showEmptyWithText(AppContext.getString2(R.string.vst_string_luck_draw_shard_detail_nodata))
                } else {
                    // 显示碎片列表
                    viewBinding.searchEmptyView.visibility = View.GONE
                    viewBinding.swipeRefreshLayout.visibility = View.VISIBLE
                }
            }
        }
        viewBinding.swipeRefreshLayout.setProgressViewOffset(true, -20, 100)
        viewBinding.swipeRefreshLayout.setColorSchemeResources(R.color.refresh_circle_color)
        // Stays off until the first non-empty emission turns it on.
        viewBinding.swipeRefreshLayout.isEnabled = false
        viewBinding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.loadRecords(false)
        }
        viewBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The end check runs only when scrolling settles, so each stop makes at most one
                // page request.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && viewModel.hasMore) {
                    loadMoreIfNeed()
                }
            }
        })
        // The observer is already attached above, so the result of this first page load is drawn.
        viewModel.loadRecords(false)
    }

    override fun handleMessage(msg: Message?): Boolean = false
}
