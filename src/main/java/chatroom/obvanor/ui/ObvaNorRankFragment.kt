/*
 * Shows a rank list in a pull-to-refresh RecyclerView with an empty-state placeholder. onCreate
 * copies the family ID from the arguments into the view model. onViewCreated then builds the
 * adapter and refresh handler, subscribes to the view model's rank list and requests the first
 * load. Each list emission replaces the adapter items, stops the refresh animation and toggles the
 * empty view.
 */
package chatroom.obvanor.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import chatroom.obvanor.adapter.ObvaNorRankListItemView
import chatroom.obvanor.viewmodel.ObvaNorRankViewModel
import cn.velmeria.lmkit.recyclerview.RVViewType
import cn.velmeria.lmkit.recyclerview.simple.SimpleRVAdapter
import cn.velmeria.pengpeng.databinding.ObvaNorRankFragmentBinding

/**
 * 排行榜fragment
 */
class ObvaNorRankFragment : Fragment() {

    private val viewModel by lazy { ViewModelProvider(this)[ObvaNorRankViewModel::class.java] }

    private var simpleRVAdapter: SimpleRVAdapter<Pair<*, *>>? = null
    private lateinit var mBinding: ObvaNorRankFragmentBinding

    /**
     * 获取本地数据
     */
    private fun getLocalData() {
        arguments?.let {
            // A missing "familyID" key yields 0 from getInt; with no arguments at all, familyId
            // keeps whatever value the view model starts with.
            viewModel.familyId = it.getInt("familyID")
        }
    }

    /**
     * 初始化viewModel监听
     */
    private fun initListener() {
        // Tied to viewLifecycleOwner, so emissions stop once the view is destroyed and mBinding is
        // not used past that point.
        viewModel.rankList.observe(viewLifecycleOwner, {
            simpleRVAdapter?.setItems(it.orEmpty(), true)
            mBinding.obvaNorRankRefreshLayout.finishRefresh()
            emptyView()
        })
    }

    fun emptyView() {
        mBinding.emptyView.post{
            // If the adapter was never created, the empty view's visibility is left unchanged.
            simpleRVAdapter?.let {
                mBinding.emptyView.visibility =
                    if (it.itemCount > 0) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * 初始化View
     */
    fun initView() {
        mBinding.obvaNorRankRefreshLayout.setEnableLoadMore(false)
        mBinding.obvaNorRankRefreshLayout.setOnRefreshListener {
            loadDate()
        }
        context?.let {
            // The adapter is created only while a context is attached; otherwise the RecyclerView
            // is given a null adapter.
            simpleRVAdapter = SimpleRVAdapter(it, RVViewType("", 0, ObvaNorRankListItemView::class.java))
        }
        mBinding.obvaNorRankRv.adapter = simpleRVAdapter
    }

    /**
     * 拉取数据请求
     */
    fun loadDate() {
        viewModel.loadRank()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getLocalData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = ObvaNorRankFragmentBinding.inflate(LayoutInflater.from(context))
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // initView must run first so the adapter exists before the observer or the load can
        // deliver items; otherwise setItems is skipped on a null adapter.
        initListener()
        loadDate()
    }
}
