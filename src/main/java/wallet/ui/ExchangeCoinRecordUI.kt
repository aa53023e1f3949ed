/*
 * Shows a paged list of coin-exchange records with pull-to-refresh and an empty-state view.
 * onInflateContentView binds the views first, then onInitView wires the header, list, refresh and
 * scroll listeners, subscribes to recordsLiveData and starts the first load with
 * loadRecords(false). Each emission carries the full list for the adapter and decides whether the
 * list or the empty view is shown. Refresh and load-more only call the view model and wait for the
 * next emission.
 */
package wallet.ui



import app.vita.vita
import app.vita.LifecycleOwnerScope
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContext
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.UiExchangeCoinRecordBinding
import common.ui.BaseActivity
import common.ui.HeaderViewMode
import wallet.adapter.ExchangeCoinRecordAdapter
import wallet.viewmodel.ExchangeCoinRecordViewModel

class ExchangeCoinRecordUI : BaseActivity() {
    /**
     * Lateinit and assigned in onInflateContentView, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: UiExchangeCoinRecordBinding

    private val viewModel by lazy {
        vita.with(LifecycleOwnerScope.FragmentOwnerScope(this)).getViewModel<ExchangeCoinRecordViewModel>()
    }
    private val adapter by lazy { ExchangeCoinRecordAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_exchange_coin_record)
    }

    override fun onInitView() {
        super.onInitView()

        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.TEXT)
        header.titleText.setText(R.string.vst_string_guard_record_title)

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter

        viewModel.recordsLiveData.observe(this) {
            // Cleared on every emission, null included, so the spinner stops whether or not data
            // arrived.
            binding.swipeRefreshLayout.isRefreshing = false
            if (it != null) {
                adapter.submitData(it)

                // An empty result disables pull-to-refresh while the empty view replaces the list;
                // a later non-empty emission turns it back on.
                binding.swipeRefreshLayout.isEnabled = it.isNotEmpty()
                if (it.isEmpty()) {
                    binding.searchEmptyView.visibility = View.VISIBLE
                    binding.swipeRefreshLayout.visibility = View.GONE
                    binding.searchEmptyView.showEmptyWithText(
                        AppContext.getString(R.string.gift_shard_record_null_prompt)
                    )
                } else {
                    binding.searchEmptyView.visibility = View.GONE
                    binding.swipeRefreshLayout.visibility = View.VISIBLE
                }
            }
        }

        binding.swipeRefreshLayout.setProgressViewOffset(true, -20, 100)
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.refresh_circle_color)
        // Stays off until the observer above receives a non-empty list.
        binding.swipeRefreshLayout.isEnabled = false
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.loadRecords(false)
        }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !viewModel.hasMore) {
                    loadMoreIfNeed()
                }
            }
        })

        viewModel.loadRecords(false)
    }

    // Requests the next page once the last item is (nearly) visible
    private fun loadMoreIfNeed() {
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        // With 20 items, a last visible position of 19 gives 1 and loads, while 18 gives 2 and
        // does not. With no items, findLastVisibleItemPosition returns -1, so 0 - (-1) = 1 also
        // loads.
        if (adapter.itemCount - lastVisibleItem <= 1) {
            viewModel.loadRecords(true)
        }
    }

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)
        binding = UiExchangeCoinRecordBinding.bind(contentView)
    }

    override fun handleMessage(msg: Message?): Boolean {
        return false
    }

    companion object {
        fun launch(context: Context?) {
            // A null context starts nothing.
            context?.startActivity(Intent(context, ExchangeCoinRecordUI::class.java))
        }
    }
}
