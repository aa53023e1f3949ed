/*
 * Shows the record details list, with the refresh layout driving refresh and load-more calls on a
 * shared view model. Results come back three ways: loadingFlow and countFlow go into collectors
 * that finish the refresh layout, and recordsLiveData fills the adapter or shows the empty view. A
 * registered message also triggers a refresh with true.
 */
package shop.fragments



import app.vita.vita
import app.vita.LifecycleOwnerScope
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.velmeria.pengpeng.databinding.FragmentGiftRecordListBinding
import common.ui.BaseFragment
import wallet.adapter.RecordDetailsListAdapter
import wallet.viewmodel.RecordDetailsViewModel

class RecordDetailsListFragment : BaseFragment() {
    companion object {
        fun newInstance(): RecordDetailsListFragment = RecordDetailsListFragment()
    }

    private var _binding: FragmentGiftRecordListBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so the collectors and listeners
     * must only run while the view exists.
     */
    internal val binding: FragmentGiftRecordListBinding
        get() = _binding!!

    private lateinit var mAdapter: RecordDetailsListAdapter
    private lateinit var mLinearLayoutManager: LinearLayoutManager

    // Resolves the view model through vita, scoped to this fragment
    private val viewModel: RecordDetailsViewModel by lazy {
        vita.with(LifecycleOwnerScope.ActivityOwnerScope(this)).getViewModel<RecordDetailsViewModel>()
    }

    /**
     * These ids are passed to registerMessages so that handleMessage receives them.
     */
    private val messages = intArrayOf(40090033)

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            40090033 -> {
                // Clears the no-more-data flag first so load-more works again after the list is
                // reloaded.
                binding.refreshLayout.resetNoMoreData()
                viewModel.refresh(true)
            }
        }
        // Returns false for every message, including the handled one.
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGiftRecordListBinding.inflate(inflater)
        registerMessages(*messages)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the destroyed view from being held.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initView must run before initObserver, since the observer uses the lateinit adapter and
        // layout manager.
        initView()

        initListener()

        initObserver()

        viewModel.refresh()
    }

    private fun initListener() {
        binding.refreshLayout.setOnRefreshListener {
            // When the network is unavailable, the spinner is closed as failed and no request is
            // made.
            if (showNetworkUnavailableIfNeed()) {
                binding.refreshLayout.finishRefresh(false)
                return@setOnRefreshListener
            }
            binding.refreshLayout.resetNoMoreData()
            viewModel.refresh()
        }

        binding.refreshLayout.setOnLoadMoreListener {
            if (showNetworkUnavailableIfNeed()) {
                binding.refreshLayout.finishLoadMore(false)
                return@setOnLoadMoreListener
            }
            // Load-more calls reset on the view model rather than refresh.
            viewModel.reset()
        }
    }

    private fun initObserver() {
        // Scoped to the view lifecycle, so collection stops when the view is destroyed and never
        // touches a null binding.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.loadingFlow.collect(RefreshStateCollector(this@RecordDetailsListFragment))
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.countFlow.collect(CountStateCollector(this@RecordDetailsListFragment))
        }

        viewModel.recordsLiveData.observe(viewLifecycleOwner) {
            val data = it
            // An empty list hides the recycler and skips submitData, so the adapter keeps its
            // previous items while hidden.
            if (data.isEmpty()) {
                binding.recyclerView.visibility = View.GONE
                binding.viewNoData.visibility = View.VISIBLE
            } else {
                binding.recyclerView.visibility = View.VISIBLE
                binding.viewNoData.visibility = View.GONE
                mAdapter.submitData(data)
                // After a reload, jumps back to the first item with zero offset.
                if (viewModel.reloading) {
                    mLinearLayoutManager.scrollToPositionWithOffset(0, 0)
                }
            }
        }
    }

    private fun initView() {
        mAdapter = RecordDetailsListAdapter()
        mLinearLayoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.layoutManager = mLinearLayoutManager
        // Without an item animator, items are not animated when new data is submitted.
        binding.recyclerView.itemAnimator = null
    }
}
