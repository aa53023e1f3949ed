package shop.fragments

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

    // Resolves the view model through the single-owner or the multiple-owner provider
    private val viewModel: GiftRecordViewModel by lazy {
        val vitaScope = M3.b_2.a(this).g(M3.e_2.b_2(this))
        when (val owner = vitaScope.a()) {
            is M3.e_2.b_2 -> M3.b_2.a(owner).e(owner.a(), null).get(GiftRecordViewModel::class.java)
            is M3.e_2.a_2 -> M3.b_2.a(owner).d(GiftRecordViewModel::class.java, owner.a(), null).get(GiftRecordViewModel::class.java)
        }
    }

    private var _binding:FragmentGiftRecordListBinding? = null
    private val binding:FragmentGiftRecordListBinding
        get() = _binding!!

    private lateinit var mAdapter:GiftRecordListAdapter
    private lateinit var mLinearLayoutManager: LinearLayoutManager

    private val messages = intArrayOf(40090003)

    private fun initListener() {
        binding.refreshLayout.p {
            if (showNetworkUnavailableIfNeed()) {
                binding.refreshLayout.F(false)
                return@p
            }
            binding.refreshLayout.M()
            viewModel.refresh()
        }
        binding.refreshLayout.k {
            if (showNetworkUnavailableIfNeed()) {
                binding.refreshLayout.C(false)
                return@k
            }
            viewModel.loadMore()
        }
    }



    private fun initObserver(){
        lifecycleScope.launchWhenResumed {
            viewModel.loading.collect {
                if (it) {
                    binding.refreshLayout.F(true)
                }
            }
        }
        lifecycleScope.launchWhenResumed {
            viewModel.status.collect {
                when(it){
                    2->{
                        binding.refreshLayout.D()
                    }
                    1->{
                        binding.refreshLayout.j()
                    }
                    3->{
                        binding.refreshLayout.g(false)
                    }
                    else->{}
                }
            }

        }
        viewModel.recordsLiveData.observe(viewLifecycleOwner) {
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

        registerMessages(*messages)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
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
