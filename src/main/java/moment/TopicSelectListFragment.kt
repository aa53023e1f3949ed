/*
 * A paged topic list backed by a TopicSelectListViewModel shared across the host activity. The
 * page type from the arguments picks the source: 0 observes getListResults and loads through
 * loadThemeList, and any other value observes getSearchResults and loads through searchThemes.
 * Each load sends the symbol kept from the latest result, which is emptied on refresh. Each result
 * stops the refresh layout's spinners, replaces or extends the adapter's topics and sets load-more
 * from isEnd. Tapping a topic posts message 40200063 with that item through MessageProxy.
 */
package moment

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.listener2.OnLoadMoreListener
import app.listener2.OnRefreshListener2
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.ui.ActivityHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.FragmentSelectTopicListBinding
import common.ui.BaseFragment
import moment.adapter.MomentTopicMyFocusAdapter
import moment.topic.model.TopicSelectLoadResult
import moment.topic.viewmodel.TopicSelectListViewModel

/**
 * 帖子相关标签选择列表页
 */
class TopicSelectListFragment : BaseFragment(), OnRefreshListener2, OnLoadMoreListener {

    companion object {
        private const val KEY_PAGE_TYPE = "page_type"

        @JvmStatic
        fun newInstance(pageType: Int): TopicSelectListFragment {
            return create(pageType)
        }

        /**
         * Puts the page type into the arguments, and initData reads it back in onCreate.
         */
        fun create(pageType: Int): TopicSelectListFragment {
            val args = Bundle()
            args.putInt(KEY_PAGE_TYPE, pageType)
            val fragment = TopicSelectListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * 0 selects the theme list. Any other value selects the search results.
     */
    private var mPageType: Int = 0
    /**
     * Passed to the next load. Refresh resets it to empty so loading starts over.
     */
    private var mSymbol: String = ""
    private var mModel: TopicSelectListViewModel? = null
    private var mBinding: FragmentSelectTopicListBinding? = null
    private var mFocusAdapter: MomentTopicMyFocusAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to requireActivity(), so fragments of the same activity receive the same model
        // and the same LiveData.
        mModel = ViewModelProvider(requireActivity()).get(TopicSelectListViewModel::class.java)
        initData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_select_topic_list, container, false)
        mBinding = FragmentSelectTopicListBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners and observers are attached only once the binding exists. initObserver then
        // starts the first load.
        initView()
        initObserver()
    }

    private fun initData() {
        mPageType = arguments?.getInt(KEY_PAGE_TYPE) ?: 0
    }

    /**
     * Builds the adapter at most once and only while the activity is running. If the activity is
     * not running, mFocusAdapter stays null and the adapter calls in notifyFocusDatas do nothing.
     */
    private fun initMyFocusList() {
        if (mFocusAdapter == null) {
            if (ActivityHelper.isActivityRunning(requireActivity())) {
                mFocusAdapter = MomentTopicMyFocusAdapter(requireActivity())
                mBinding?.topicListNew?.adapter = mFocusAdapter
                mBinding?.topicListNew?.layoutManager = LinearLayoutManager(requireActivity())
                mFocusAdapter?.setOnItemClickListener { _, _, data ->
                    MessageProxy.sendMessage(40200063, data)
                }
            }
        }
    }

    private fun initObserver() {
        val activity = requireActivity()
        // The observer is registered only while the activity is running, but refreshData(true)
        // below runs in either case.
        if (ActivityHelper.isActivityRunning(activity)) {
            if (mPageType == 0) {
                mModel?.getListResults()?.observe(viewLifecycleOwner) {
                    mBinding?.smartRefreshLayout?.finishLoadMore()
                    mBinding?.smartRefreshLayout?.finishRefresh()
                    notifyFocusDatas(it)
                }
            } else {
                mModel?.getSearchResults()?.observe(viewLifecycleOwner) {
                    mBinding?.smartRefreshLayout?.finishLoadMore()
                    mBinding?.smartRefreshLayout?.finishRefresh()
                    notifyFocusDatas(it)
                }
            }
        }
        refreshData(true)
    }

    private fun initView() {
        mBinding?.smartRefreshLayout?.setOnLoadMoreListener { refreshData(false) }
        mBinding?.smartRefreshLayout?.setOnRefreshListener { refreshData(true) }
    }

    private fun notifyFocusDatas(data: TopicSelectLoadResult?) {
        // Topics change only when topicInfoData is present. The load-more switch below is set for
        // every result, including null.
        if (data?.topicInfoData != null) {
            val themes = data.topicInfoData?.themeInfo
            // Stored before the list is updated, so the next load-more sends this page's symbol.
            mSymbol = data.topicInfoData?.symbol ?: ""
            if (mFocusAdapter == null) {
                initMyFocusList()
            }
            // A refresh replaces the list only if the new page has topics. An empty refresh keeps
            // the old items.
            if (data.isRefresh) {
                if (themes != null && themes.isNotEmpty()) {
                    mFocusAdapter?.clearTopics()
                    mFocusAdapter?.addTopics(themes)
                    mFocusAdapter?.notifyDataSetChanged()
                }
            } else {
                if (themes != null && themes.isNotEmpty()) {
                    mFocusAdapter?.addTopics(themes)
                    mFocusAdapter?.notifyDataSetChanged()
                }
            }
        }
        // A null result counts as not ended and turns load-more back on.
        if (data != null && data.isEnd) {
            mBinding?.smartRefreshLayout?.setEnableLoadMore(false)
        } else {
            mBinding?.smartRefreshLayout?.setEnableLoadMore(true)
        }
    }

    private fun refreshData(isRefresh: Boolean) {
        if (isRefresh) {
            // Turns load-more back on in case an earlier isEnd result switched it off.
            mBinding?.smartRefreshLayout?.setEnableLoadMore(true)
        }
        if (mPageType == 0) {
            if (isRefresh) {
                mSymbol = ""
            }
            mModel?.loadThemeList(mSymbol)
        } else {
            if (isRefresh) {
                mSymbol = ""
            }
            mModel?.searchThemes(mSymbol)
        }
    }

    /**
     * Handles no messages.
     */
    override fun handleMessage(message: Message?): Boolean {
        return false
    }

    /**
     * Takes the same path as the refresh listener set in initView.
     */
    override fun onRefresh() {
        refreshData(true)
    }

    override fun onLoadMore() {
        refreshData(false)
    }
}
