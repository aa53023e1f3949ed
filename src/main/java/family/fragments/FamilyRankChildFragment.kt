/*
 * Shows one family ranking for the rank type passed in the arguments, with the top three families
 * in a list header, the remaining families in a paged list, and a bottom bar showing either the
 * user's own family or a join prompt. After the view is created, a posted pull-to-refresh loads
 * the user's family through FamilyRankChildViewModel and the first page through
 * FamilyRankChildListViewModel; later pages send the last page id as a cursor. Both results arrive
 * as LiveData observed on the view lifecycle. Bindings and the adapter are created in onCreateView
 * and must exist before any refresh or load callback runs.
 */
package family.fragments

import app.analytics.UserCardManager
import app.analytics.VersionUtils
import app.context.AppContext
import app.device.StatusBarPadding
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.ui.ViewHelper
import couple.cphouse.SafeRunner
import cn.velmeria.lmkit.widget.loadmore.LoadMoreDefaultFooterView
import cn.velmeria.lmkit.widget.loadmore.LoadMoreDelegate
import cn.velmeria.lmkit.widget.ultraptr.OnRefreshListener
import cn.velmeria.lmkit.widget.ultraptr.PtrFrameLayout
import cn.velmeria.lmkit.widget.ultraptr.header.PtrClassicHeader
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.FragmentFamilyRankingChildBinding
import cn.velmeria.pengpeng.databinding.HeaderFamilyRankBinding
import cn.velmeria.pengpeng.databinding.ItemFamilyRankBinding
import cn.velmeria.pengpeng.databinding.ItemFamilyRankUnjoinBinding
import common.ui.BaseFragment
import common.ui.BrowserUI
import family.FamilyActivity
import family.FamilyCreateActivity
import family.FamilyInfoEditorActivity
import family.model.FamilySimple
import family.ui.FamilyBoxHelper
import family.viewmodel.FamilyRankChildListViewModel
import family.viewmodel.FamilyRankChildViewModel
import family2.FamilyRankAdapter
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import home.FrameworkUI
import kotlin.math.abs
import toast.ToastUtils

/**
 * Implements TabClickAgainListener so that tapping the tab again scrolls the list back to its
 * start.
 */
class FamilyRankChildFragment : BaseFragment(), FrameworkUI.TabClickAgainListener {

    companion object {
        const val TAG = "FamilyRankChildFragment"
        private const val PARAMS_RANK_TYPE = "params_rank_type"

        /**
         * The rank type travels in the arguments so it survives re-creation; onCreate reads it
         * back and falls back to 1 when it is missing.
         */
        fun create(rankType: Int): Fragment {
            return FamilyRankChildFragment().also {
                it.arguments = Bundle().apply { putInt(PARAMS_RANK_TYPE, rankType) }
            }
        }

        /**
         * Static alias of create for Java callers.
         */
        @JvmStatic
        fun newInstance(rankType: Int): Fragment {
            return create(rankType)
        }
    }

    /**
     * Null when fragmentManager is null on first access, and because the lazy result is cached,
     * the user's family is then never loaded for this instance.
     */
    private val mViewModel: FamilyRankChildViewModel? by lazy {
        if (fragmentManager != null) ViewModelProvider(this)[FamilyRankChildViewModel::class.java] else null
    }

    /**
     * Scoped to this fragment; its listType is set in onCreate, before any load.
     */
    private val mListViewModel: FamilyRankChildListViewModel by lazy {
        ViewModelProvider(this)[FamilyRankChildListViewModel::class.java]
    }

    private var mRankType: Int = 1

    /**
     * Paging cursor sent on load-more. A pull-down sends 0 in its place without clearing this
     * field, and the field changes only when a response carries a pageId other than -1.
     */
    private var _lastFamilyID = 0L

    private lateinit var mBinding: FragmentFamilyRankingChildBinding
    private lateinit var mHeaderFamilyRankingBinding: HeaderFamilyRankBinding
    /**
     * Bottom bar for a user who has a family; its bound model is also what both create buttons
     * check to tell whether the user already has a family.
     */
    private lateinit var mItemFamilyRankBinding: ItemFamilyRankBinding
    private lateinit var mItemFamilyRankUnJoinBinding: ItemFamilyRankUnjoinBinding

    private lateinit var mFamilyRankAdapter: FamilyRankAdapter

    private val mOnRefreshListener = object : OnRefreshListener {

        // Reloads the user's family and the first page. When the network is unavailable, it ends
        // the refresh with the no-more-data flag off and re-evaluates the empty view instead.
        override fun onPullToRefresh(frame: PtrFrameLayout) {
            if(!showNetworkUnavailableIfNeed()) {
                loadUserFamilyInfo()
                load(true)
            } else {
                mBinding.content.onRefreshComplete(false, false)
                mBinding.empty.visibility = emptyView()
            }
        }

        override fun onLoadMore(delegate: LoadMoreDelegate) {
            load(false)
        }
    }

    private val onHeaderClickListener = View.OnClickListener {
        // Assumes the host activity implements SimpleFragmentActionListener; any other host throws
        // ClassCastException on click.
        val listener = activity as SimpleFragmentActionListener
        when (it.id) {
            R.id.header_up -> listener.onBackPressed()
            R.id.header_options_create -> {
                // A non-zero familyID on the bottom bar model means the user already has a family,
                // so creating another is refused with a toast.
                if ((mItemFamilyRankBinding.model?.familyID ?: 0) != 0) {
                    ToastUtils.showResourceDefault(R.string.vst_string_family_have_family)
                } else {
                    listener.addFragment(
                        FamilyCreateFragment.newInstance(
                            (mItemFamilyRankBinding.model?.familyID ?: 0) != 0
                        )
                    )
                }
            }
            R.id.header_options_help -> {
                BrowserUI.startActivity(
                    activity, FamilyBoxHelper.getHelpUrl(),
                    false,
                    true,
                    VersionUtils.getVersionMinor(),
                    MasterManager.getMasterId(),
                    UserCardManager.isLargeId(MasterManager.getMasterId())
                )
            }
        }
    }

    /**
     * Header views take list positions too, so the type check skips positions whose item is not a
     * FamilySimple.
     */
    private val mItemClickListener = AdapterView.OnItemClickListener { adapter, _, position, _ ->
        val familySimple = adapter.getItemAtPosition(position)
        if (familySimple is FamilySimple) {
            onItemClick(familySimple)
        }
    }

    /**
     * The empty view shows only when both the list and the header are empty. For example, a first
     * page that holds only ranks 1 to 3 leaves the adapter empty but fills the header, so the
     * empty view stays hidden.
     */
    private fun emptyView(): Int {
        if (mFamilyRankAdapter.count == 0) {
            if (mHeaderFamilyRankingBinding.top.isNullOrEmpty()) return View.VISIBLE
            return View.GONE
        }
        return View.GONE
    }

    private fun load(isPullDown: Boolean) {
        // Callbacks can arrive before the view exists or after it is gone; no request is made
        // then.
        if (view == null) {
            return
        }
        // The observer is tied to the view lifecycle; if no owner is returned, nothing is
        // requested.
        SafeRunner.runQuietly(this) { viewLifecycleOwner }?.let {
            mListViewModel.getLiveData(
                mRankType,
                if (isPullDown) 0 else _lastFamilyID
            ).observe(it) { extras ->
                //观察者
                if (extras.ppcpResultCode == 0) {
                    // A pageId of -1 carries no new cursor, so the previous one is kept for the
                    // next load-more.
                    if (extras.pageId != -1L) {
                        _lastFamilyID = extras.pageId
                    }
                    @Suppress("UNCHECKED_CAST")
                    val familyList = extras.data as? List<FamilySimple>
                    // Empty results and load-more pages go straight to the current adapter,
                    // leaving the header as it is.
                    if (familyList?.isEmpty() == true || !isPullDown) {
                        //数据为空或是加载更多时，直接交给adapter
                        mFamilyRankAdapter.setItems(familyList)
                    } else {
                        //排名前三放在head
                        val top = familyList!!.partition { it.getFamilyRankByRankType() in 1..3 }
                        mHeaderFamilyRankingBinding.top = top.first
                        //其余数据放入新建的Adapter
                        val listView = mBinding.content.listView
                        // Each pull-down binds a fresh adapter, which drops the rows of earlier
                        // pages.
                        mFamilyRankAdapter = FamilyRankAdapter()
                        mFamilyRankAdapter.setItems(top.second)
                        listView.adapter = mFamilyRankAdapter
                    }
                    // An isEnd of 1 tells the footer that there are no more pages.
                    mBinding.content.onRefreshComplete(
                        false,
                        extras.isEnd == 1,
                    )
                } else {
                    mBinding.content.onRefreshComplete(false, false)
                }
                mBinding.empty.visibility = emptyView()
            }
        }
    }

    private fun loadUserFamilyInfo() {
        // If either the view model or its LiveData is null, the bottom bar keeps the join prompt
        // added in onCreateView.
        mViewModel?.roomLiveData(MasterManager.getMasterId())?.also { data ->
            data.observe(viewLifecycleOwner) {
                var familySimple: FamilySimple? = null
                if (it.ppcpResultCode == 0) {
                    familySimple = it.data as? FamilySimple
                    // Stamped with this tab's rank type so the bottom bar shows the rank and
                    // points for this ranking.
                    familySimple?.rankType = mRankType
                }
                updateMasterFamilyInfoView(familySimple)

            }
        }
    }

    private fun onItemClick(familySimple: FamilySimple?) {
        familySimple?.also {
            FamilyActivity.start(requireContext(), it.familyID)
        }
    }

    private fun setupStickFrag(root: View) {
        val stickFrag = root.findViewById<View>(R.id.sticky)
        // Only the classic header reports its height. The sticky view's top margin follows the
        // absolute height, so the sticky view moves down as the header is pulled.
        if (mBinding.content.headerView is PtrClassicHeader) {
            (mBinding.content.headerView as PtrClassicHeader).setHeaderHeightChangeListener { i ->
                val lp = stickFrag.layoutParams as ViewGroup.MarginLayoutParams
                lp.topMargin = abs(i)
                stickFrag.layoutParams = lp
            }
        }
    }

    private fun setupTitleBar(root: View) {
        val header = root.findViewById<View>(R.id.v5_common_header)
        StatusBarPadding.addStatusBarMargin(header)

        mBinding.headerUp.setOnClickListener(onHeaderClickListener)
        mBinding.headerOptionsCreate.setOnClickListener(onHeaderClickListener)
        mBinding.headerOptionsHelp.setOnClickListener(onHeaderClickListener)

    }

    private fun updateMasterFamilyInfoView(familySimple: FamilySimple?) {
        // A familyID of 0 is treated the same as having no family.
        if (familySimple == null || familySimple.familyID == 0) {
            val lastTag = mBinding.bottom.getChildAt(0)
            // Rebuilds only when the prompt is not already shown. The first time the prompt is
            // shown it keeps the listener from onCreateView. After switching from a family back to
            // no family, this listener replaces that one: it opens the editor and finishes the
            // activity.
            if (lastTag != mItemFamilyRankUnJoinBinding.root) {
                mBinding.bottom.removeAllViews()
                mBinding.bottom.addView(mItemFamilyRankUnJoinBinding.root)
                mItemFamilyRankUnJoinBinding.submit.setOnClickListener {
                    FamilyInfoEditorActivity.start(requireContext(), null, true)
                    activity?.finish()
                }
            }
        } else {
            mItemFamilyRankBinding.model = familySimple
            mItemFamilyRankBinding.masterFamilyRank =
                if (familySimple.getCombatPointsByRankType() == 0L) getString(R.string.vst_string_common_new_empty) else null
            mBinding.bottom.removeAllViews()
            mBinding.bottom.addView(mItemFamilyRankBinding.root)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to 1 when no arguments or no rank type were given.
        mRankType = arguments?.getInt(PARAMS_RANK_TYPE, mRankType) ?: mRankType
        // Must be set before the first load, which onViewCreated triggers.
        mListViewModel.listType = mRankType
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentFamilyRankingChildBinding.inflate(inflater, container, false)
        mBinding.content.setOnRefreshListener(mOnRefreshListener)
        mBinding.content.getLoadMore()?.footerView?.also {
            (it as LoadMoreDefaultFooterView).setLoadFinishText(getString(R.string.cp_list_end))
        }

        mHeaderFamilyRankingBinding = HeaderFamilyRankBinding.inflate(inflater)
        //Top 1
        mHeaderFamilyRankingBinding.familyRankingTop1.root.setOnClickListener {
            onItemClick(mHeaderFamilyRankingBinding.familyRankingTop1.model)
        }
        //Top 2
        mHeaderFamilyRankingBinding.familyRankingTop2.root.setOnClickListener {
            onItemClick(mHeaderFamilyRankingBinding.familyRankingTop2.model)
        }
        //Top 3
        mHeaderFamilyRankingBinding.familyRankingTop3.root.setOnClickListener {
            onItemClick(mHeaderFamilyRankingBinding.familyRankingTop3.model)
        }

        // Added before an adapter is set, so the header scrolls with the list and takes position
        // 0.
        mBinding.content.listView.addHeaderView(mHeaderFamilyRankingBinding.root)
        mBinding.content.listView.setBackgroundColor(AppContext.getApplication().resources.getColor(R.color.transparent))
        // A placeholder adapter; every successful first-page load replaces it.
        mFamilyRankAdapter = FamilyRankAdapter()
        mBinding.content.listView.adapter = mFamilyRankAdapter
        mBinding.content.listView.onItemClickListener = mItemClickListener

        mItemFamilyRankBinding = ItemFamilyRankBinding.inflate(inflater)
        // Adds 14dp of vertical padding to the item layout when it is used as the bottom bar.
        mItemFamilyRankBinding.root.setPadding(0, ViewHelper.dp2px(14f), 0, ViewHelper.dp2px(14f))
        mItemFamilyRankBinding.root.setOnClickListener {
            onItemClick(mItemFamilyRankBinding.model)
        }

        mItemFamilyRankUnJoinBinding = ItemFamilyRankUnjoinBinding.inflate(inflater)
        // The join prompt is the initial bottom content until the user's family info arrives.
        mBinding.bottom.addView(mItemFamilyRankUnJoinBinding.root)
        mItemFamilyRankUnJoinBinding.submit.setOnClickListener {
            if ((mItemFamilyRankBinding.model?.familyID ?: 0) != 0) {
                ToastUtils.showResourceDefault(R.string.vst_string_family_have_family)
            } else {
                FamilyCreateActivity.start(
                    activity ?: return@setOnClickListener,
                    (mItemFamilyRankBinding.model?.familyID ?: 0) != 0
                )
            }

        }

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTitleBar(view)
        setupStickFrag(view)
        // Posted so that the loading view and the first refresh run after the layout is attached.
        mBinding.content.post {
            mBinding.content.showLoadingView()
            mOnRefreshListener.onPullToRefresh(mBinding.content.ptrFrame)
        }
    }

    /**
     * This fragment handles no messages.
     */
    override fun handleMessage(msg: Message): Boolean {
        return false
    }

    override fun onClickTabAgain() {
        if(::mBinding.isInitialized) {
            val list = mBinding.content.listView
            // With a header attached, the ListView's adapter wraps the real one, and that wrapper
            // reports empty when the real adapter is empty, so the list only scrolls when there
            // are list rows.
            if (!list.adapter.isEmpty) {
                list.setSelection(0)
            }
        }
    }
}
