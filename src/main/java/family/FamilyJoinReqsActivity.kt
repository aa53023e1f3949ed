/*
 * Shows a paged list of join requests for one family, whose id comes from the "familyId" extra.
 * onInitView attaches the refresh listener and an adapter. onInitData then posts a first
 * pull-to-refresh that runs load(true). Each load asks the view model for a page after
 * lastApplyId, or from 0 on refresh, keeps the returned pageId as the next cursor and hands the
 * members to the adapter. isLoadComplete gates both refresh and load-more.
 */
package family

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import cn.velmeria.lmkit.widget.loadmore.LoadMoreDefaultFooterView
import cn.velmeria.lmkit.widget.loadmore.LoadMoreDelegate
import cn.velmeria.lmkit.widget.ultraptr.OnRefreshListener
import cn.velmeria.lmkit.widget.ultraptr.PtrFrameLayout
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityFamilyJoinReqsBinding
import common.ui.BaseActivity
import common.ui.HeaderViewMode
import family.model.Extras
import family.model.FamilyMember
import family.viewmodel.FamilyRankChildViewModel
import family2.FamilyJoinReqAdapter

class FamilyJoinReqsActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context, familyId: Int) {
            // The extra key must match the one onCreate reads. A missing extra reads as 0 and
            // closes the screen.
            context.startActivity(Intent(context, FamilyJoinReqsActivity::class.java).putExtra("familyId", familyId))
        }
    }
    private val mViewModel: FamilyRankChildViewModel by lazy {
        ViewModelProviders.of(this).get(FamilyRankChildViewModel::class.java)
    }
    private lateinit var mBinding: ActivityFamilyJoinReqsBinding
    private var mAdapter: FamilyJoinReqAdapter? = null
    private var mOnRefreshListener = object : OnRefreshListener {
        override fun onPullToRefresh(layout: PtrFrameLayout?) {
            if (!isLoadComplete) {
                load(true)
            }
        }

        override fun onLoadMore(loadMoreDelegate: LoadMoreDelegate?) {
            if (!isLoadComplete) {
                load(false)
            }
        }
    }
    private var familyId = 0
    private var isLoadComplete = false
    /**
     * Paging cursor taken from the last successful response. A pageId of -1 leaves it unchanged,
     * so the next load-more repeats the same cursor.
     */
    private var lastApplyId = 0L

    private fun load(isRefresh: Boolean) {
        // A refresh requests from cursor 0 and load-more from lastApplyId. Only results whose
        // ppcpResultCode is 0 are applied; any other result is ignored.
        mViewModel.userLiveData(familyId, if (isRefresh) 0L else lastApplyId).observe(this, Observer<Extras<*>> {
            if (it.ppcpResultCode == 0) {
                if (it.pageId != -1L) {
                    lastApplyId = it.pageId
                }
                // A payload that is not a List becomes null, and that null is still passed to
                // setMembers.
                val datas = it.data as? List<FamilyMember>
                // On a refresh that returns null or at least one member, a new adapter replaces
                // the old one. An empty refresh keeps the current adapter.
                if (datas == null || datas.isNotEmpty()) {
                    if (isRefresh) {
                        mAdapter = FamilyJoinReqAdapter(familyId)
                        mBinding.content.getListView().setAdapter(mAdapter)
                    }
                }
                mBinding.content.onRefreshComplete(false)
                // An isEnd of 1 turns load-more off; a refresh that is not at the end turns it
                // back on.
                if (it.isEnd == 1) {
                    mBinding.content.setLoadMoreEnabled(false)
                } else if (isRefresh) {
                    mBinding.content.setLoadMoreEnabled(true)
                }
                mAdapter?.setMembers(datas)
            }
        })

    }

    override fun handleMessage(message: Message?): Boolean {
        return false
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_family_join_reqs)
        familyId = intent.getIntExtra("familyId", 0)
        // 0 is the default when the extra is absent, so the activity finishes at once.
        if (familyId == 0) {
            finish()
        }
    }

    override fun onDestroy() {
        mAdapter = null
        super.onDestroy()
    }

    override fun onInflateContentView(contentView: View) {
        mBinding = ActivityFamilyJoinReqsBinding.bind(contentView)
    }

    override fun onInitData() {
        mBinding.content.apply {
            // post defers the first refresh until after the current UI pass, and the loading view
            // shows before the listener calls load(true).
            post {
                showLoadingView()
                mOnRefreshListener.onPullToRefresh(ptrFrame)
            }
        }
    }

    override fun onInitView() {
        setupTitleBar()
        mBinding.content.setOnRefreshListener(mOnRefreshListener)
        mAdapter = FamilyJoinReqAdapter(familyId)
        mBinding.content.getListView().setAdapter(mAdapter)
        // The cast expects the default footer type. Its finish text appears once load-more is
        // disabled.
        mBinding.content.getLoadMore()?.footerView?.let {
            it as LoadMoreDefaultFooterView
            it.setLoadFinishText(getString(R.string.cp_list_end))
        }
    }

    private fun setupTitleBar() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE)
        header.getTitleText().setText(R.string.vst_string_family_setting_apply)
    }

}
