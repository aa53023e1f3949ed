/*
 * Shows a paged, pull-to-refresh list of gift records from GiftRecordViewModel, plus a count read
 * from the master's unsettledCoin. onViewCreated builds the adapter, then the refresh and
 * load-more listeners, then the observers, and then starts the first refresh. The loading, status
 * and records streams drive the refresh layout and the empty view. Message 40090003, registered in
 * onCreateView, rereads the count.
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
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.pengpeng.databinding.FragmentGiftRecordListBinding
import common.ui.BaseFragment
import wallet.adapter.GiftRecordListAdapter
import wallet.viewmodel.GiftRecordViewModel

class GiftRecordListFragment : BaseFragment() {

    companion object{
        fun newInstance() = GiftRecordListFragment()
    }

    // Resolves the view model through vita, scoped to this fragment
    private val viewModel: GiftRecordViewModel by lazy {
        vita.with(LifecycleOwnerScope.ActivityOwnerScope(this)).getViewModel<GiftRecordViewModel>()
    }

    private var _binding:FragmentGiftRecordListBinding? = null
    /**
     * Throws if read outside the span from onCreateView to onDestroyView, so every listener and
     * collector must stop with the view.
     */
    private val binding:FragmentGiftRecordListBinding
        get() = _binding!!

    private lateinit var mAdapter:GiftRecordListAdapter
    private lateinit var mLinearLayoutManager: LinearLayoutManager

    private val messages = intArrayOf(40090003)

    private fun initListener() {
        binding.refreshLayout.setOnRefreshListener {
            // When offline, the pull ends as failed and the view model is not asked to refresh.
            if (showNetworkUnavailableIfNeed()) {
                binding.refreshLayout.finishRefresh(false)
                return@setOnRefreshListener
            }
            // The reset lets load-more work again after an earlier no-more-data state.
            binding.refreshLayout.resetNoMoreData()
            viewModel.refresh()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            if (showNetworkUnavailableIfNeed()) {
                binding.refreshLayout.finishLoadMore(false)
                return@setOnLoadMoreListener
            }
            viewModel.loadMore()
        }
    }



    private fun initObserver(){
        // The collectors run on the view lifecycle and pause below RESUMED, so the binding is set
        // whenever they touch it.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.getLoading().collect {
                // Only a true value ends the refresh animation as a success; false is ignored.
                if (it) {
                    binding.refreshLayout.finishRefresh(true)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.getStatus().collect {
                // Status 2 ends one page, 1 ends with no more data, 3 turns load-more off, and any
                // other value does nothing.
                when(it){
                    2->{
                        binding.refreshLayout.finishLoadMore()
                    }
                    1->{
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                    3->{
                        binding.refreshLayout.setEnableLoadMore(false)
                    }
                    else->{}
                }
            }

        }
        viewModel.getRecordsLiveData().observe(viewLifecycleOwner) {
            // An empty list hides the list and shows the no-data view without being submitted, so
            // the adapter keeps its old items.
            if (it.isEmpty()) {
                binding.recyclerView.visibility = View.GONE
                binding.viewNoData.visibility = View.VISIBLE
            } else {
                binding.recyclerView.visibility = View.VISIBLE
                binding.viewNoData.visibility = View.GONE
                mAdapter.submitData(it)
            }
        }
    }


    private fun initView(){
        mAdapter = GiftRecordListAdapter()
        mLinearLayoutManager = LinearLayoutManager(context)
        binding.recyclerView.apply {
            adapter = mAdapter
            layoutManager = mLinearLayoutManager
            itemAnimator = null
        }
    }

    private fun setData(){
        binding.tvCount.text = MasterManager.getMaster().unsettledCoin
    }

    override fun handleMessage(msg: Message?): Boolean {
        when(msg?.what){
            40090003->{
                setData()
            }
        }
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        _binding = FragmentGiftRecordListBinding.inflate(inflater)

        // Registration happens on each view creation, so the codes in messages reach
        // handleMessage.
        registerMessages(*messages)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The reference is dropped so the view tree is not kept alive once the fragment's view is
        // gone.
        _binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
        initObserver()
        viewModel.refresh()
    }

}
