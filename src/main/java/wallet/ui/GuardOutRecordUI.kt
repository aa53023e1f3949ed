/*
 * Shows a list of guard out-records in a RecyclerView, fed by a view model's LiveData. onCreate
 * sets the layout, onInflateContentView binds it, and onInitView then wires up the header,
 * adapter, observer and listeners before requesting the first records. onInitView uses the
 * lateinit binding, so it must run after onInflateContentView. Each emission replaces the adapter
 * data and switches between the list and an empty prompt. Pull-to-refresh calls
 * loadRecords(false), and scroll-idle events can call loadRecords(true) through loadMoreIfNeed.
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
import cn.velmeria.pengpeng.databinding.UiOutCoinRecordBinding
import common.ui.BaseActivity
import common.ui.HeaderViewMode
import wallet.adapter.GuardOutRecordAdapter
import wallet.viewmodel.GuardOutRecordViewModel

class GuardOutRecordUI : BaseActivity() {

    // obtain the view model through the vita provider of this activity
    private val viewModel by lazy {
        vita.with(LifecycleOwnerScope.FragmentOwnerScope(this)).getViewModel<GuardOutRecordViewModel>()
    }
    private val adapter by lazy { GuardOutRecordAdapter() }
    /**
     * Assigned in onInflateContentView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: UiOutCoinRecordBinding

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.ui_out_coin_record)
    }

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)
        binding = UiOutCoinRecordBinding.bind(contentView)
    }

    override fun onInitView() {
        super.onInitView()

        initHeader(
            HeaderViewMode.ICON,
            HeaderViewMode.TEXT,
            HeaderViewMode.TEXT
        )
        header.titleText.text = getString(R.string.vst_string_guard_record_title)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter

        viewModel.getRecordsLiveData().observe(this@GuardOutRecordUI) {
            // The spinner is stopped on every emission, including a null one, so a refresh cannot
            // keep spinning when no list arrives.
            binding.swipeRefreshLayout.isRefreshing = false
            it?.let { result ->
                adapter.submitData(result)
                // Pull-to-refresh is usable only once records exist; an empty list hides the
                // refresh layout and shows the empty prompt instead.
                binding.swipeRefreshLayout.isEnabled = result.isNotEmpty()
                if (result.isEmpty()) {
                    binding.searchEmptyView.visibility = View.VISIBLE
                    binding.swipeRefreshLayout.visibility = View.GONE
                    binding.searchEmptyView.showEmptyWithText(AppContext.getString(R.string.gift_shard_record_null_prompt))
                } else {
                    binding.searchEmptyView.visibility = View.GONE
                    binding.swipeRefreshLayout.visibility = View.VISIBLE
                }
            }
        }

        binding.swipeRefreshLayout.setProgressViewOffset(true, -20, 100)
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.refresh_circle_color)
        // Starts disabled; the observer above enables it only after a non-empty result.
        binding.swipeRefreshLayout.isEnabled = false
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.loadRecords(false)
        }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !viewModel.isHasMore()) {
                    loadMoreIfNeed()
                }
            }
        })
        viewModel.loadRecords(false)
    }

    /**
     * Returns false for every message; this screen handles none itself.
     */
    override fun handleMessage(message: Message?): Boolean {
        return false
    }

    private fun loadMoreIfNeed() {
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        val totalItemCount = adapter.itemCount
        // With 20 items and last visible position 19, 20 - 19 = 1, so the next batch is requested;
        // at position 17 the difference is 3 and nothing is loaded.
        if (totalItemCount - lastVisibleItem <= 1) {
            viewModel.loadRecords(true)
        }
    }
    
    companion object {
        fun start(context: Context?) {
            // With a null context nothing is started.
            context?.startActivity(Intent(context, GuardOutRecordUI::class.java))
        }
    }
}
