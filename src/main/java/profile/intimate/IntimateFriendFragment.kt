/*
 * Shows one user's intimate relations in a three-column grid and turns taps on them into
 * view-model calls or navigation. The user id comes from the fragment arguments. onViewCreated
 * reads it, builds the adapter and grid, subscribes to the view model's LiveData, then wires the
 * two header entries. Every onResume asks the view model to reload the list and the limit-relation
 * flag, and the LiveData observers push the results into the adapter and header views. Item events
 * from the adapter come back through handleActionEvent, which calls the view model, opens another
 * screen or shows the unlock dialog.
 */
package profile.intimate

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContext
import app.prefs.NotifySettings
import bestfriend.web.BestFriendWebApi
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.LayoutIntimateFriendBinding
import common.ui.BaseFragment
import common.ui.BrowserUI
import common.widget.dialog.YWAlertDialog
import couple.model.QueryCoupleBean
import group.friendselect.FriendSearchSelectActivity
import group.model.FriendSelectModel
import numberformat.CoinShop
import profile.intimate.adapter.IntimateFriendAdapter
import profile.intimate.limitFriend.LimitFriendActivity
import profile.intimate.manager.IntimateFriendViewModel
import profile.model.BestFriendModel
import profile.model.IntimateEventType
import profile.model.IntimateFriendData
import profile.model.IntimateViewType
import profile.model.LimitRelationModel

/**
 * 亲密关系列表页内容
 */
class IntimateFriendFragment : BaseFragment() {
    companion object {
        const val SPAN_COUNT = 3

        @JvmStatic
        fun newInstance(userId: Int): IntimateFriendFragment = newFragment(userId)

        /**
         * The id is stored under "userId", the same key onInitData reads, so both places must
         * change together.
         */
        fun newFragment(userId: Int): IntimateFriendFragment {
            return IntimateFriendFragment().apply {
                arguments = Bundle().apply {
                    putInt("userId", userId)
                }
            }
        }
    }

    /**
     * Created lazily on first use and scoped to this fragment through ViewModelProvider, so it
     * outlives configuration changes of the view.
     */
    private val mViewModel: IntimateFriendViewModel by lazy {
        ViewModelProvider(this).get(IntimateFriendViewModel::class.java)
    }
    private lateinit var mViewBinding: LayoutIntimateFriendBinding
    private lateinit var mAdapter: IntimateFriendAdapter

    /**
     * Stays 0 when no argument was given; the adapter, the master check and all loads use this
     * value.
     */
    private var mUserId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mViewBinding = LayoutIntimateFriendBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order matters: the adapter is built with mUserId, so the id is read first, and the
        // observers call mAdapter, so the adapter must exist before observing starts.
        onInitData()
        initRecyclerView()
        observeDataSource()
        initOtherView()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including a return from screens this fragment opens, so the
        // list is fetched again each time.
        queryUserDataFromServer()
    }

    private fun onInitData() {
        // Missing arguments or a missing key both give 0.
        mUserId = arguments?.getInt("userId", 0) ?: 0
    }

    private fun initRecyclerView() {
        mAdapter = IntimateFriendAdapter(mUserId, object : IntimateFriendAdapter.ItemEventListener {
            override fun onItemEvent(eventType: IntimateEventType, model: Any) {
                handleActionEvent(eventType, model)
            }
        })
        with(mViewBinding.recyclerView) {
            setHasFixedSize(true)
            itemAnimator = null
            adapter = mAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // The high-card animation runs only while the list is idle and is turned off
                    // while it is dragging or settling.
                    mAdapter.setHighCardAnimating(newState == RecyclerView.SCROLL_STATE_IDLE)
                }
            })
            // The span lookup makes limit, high-card, CP, divider and any unknown rows full width,
            // and friend, invited, delete, unlock and lock tiles one cell each. For example, a CP
            // row followed by ten friend tiles lays out as 1 full row, then rows of 3, 3, 3 and 1.
            layoutManager = GridLayoutManager(this@IntimateFriendFragment.context, SPAN_COUNT).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        val itemType = mAdapter.getItemViewType(position)
                        return when (itemType) {
                            IntimateViewType.INTIMATE_LIMIT.value, IntimateViewType.INTIMATE_FRIEND_HIGH_CARD.value,
                            IntimateViewType.INTIMATE_CP.value,
                            IntimateViewType.INTIMATE_FRIEND_DIVIDER.value -> spanCount

                            IntimateViewType.INTIMATE_FRIEND.value, IntimateViewType.INTIMATE_FRIEND_INVITED.value,
                            IntimateViewType.INTIMATE_FRIEND_DELETE.value,
                            IntimateViewType.INTIMATE_FRIEND_UNLOCK.value,
                            IntimateViewType.INTIMATE_FRIEND_LOCK.value -> 1

                            else -> spanCount
                        }
                    }
                }
            }
        }
    }

    private fun observeDataSource() {
        // The CP help entry is shown when the viewed user is the master, or when the first CP item
        // carries a QueryCoupleBean with peerID above 0. A missing item, a different data type or
        // a null peerID all count as 0, so the entry is hidden.
        mViewModel.itemsLiveData.observe(viewLifecycleOwner) { list ->
            val cpBean = list.firstOrNull { it.type == IntimateViewType.INTIMATE_CP }?.data as? QueryCoupleBean
            mViewBinding.cpHelpLl.visibility = if (MasterManager.isMaster(mUserId) || (cpBean?.peerID ?: 0) > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
            mAdapter.submitUpdateData(list)
        }
        mViewModel.hasLimitLiveData.observe(viewLifecycleOwner) { hasLimit ->
            if (hasLimit) {
                mViewBinding.limitRelativeEntryCl.visibility = View.VISIBLE
                // The red dot depends on the stored NotifySettings flag, and it is re-evaluated
                // only when hasLimit is true.
                if (NotifySettings.isLimitRelativeEntry()) {
                    mViewBinding.redDotView.visibility = View.VISIBLE
                }else{
                    mViewBinding.redDotView.visibility = View.GONE
                }
            } else {
                mViewBinding.limitRelativeEntryCl.visibility = View.GONE
            }
        }
    }

    private fun initOtherView() {
        // CP帮助页面
        mViewBinding.cpHelpLl.setOnClickListener {
            openCpHelpPage()
        }
        //入口跳转
        mViewBinding.limitRelativeEntryCl.setOnClickListener {
            activity?.apply {
                // The flag is cleared before the limit screen opens, so the next hasLimit emission
                // hides the red dot.
                NotifySettings.setLimitRelativeEntry(false)
                LimitFriendActivity.start(this)
            }
        }
    }

    private fun handleActionEvent(eventType: IntimateEventType, model: Any) {
        when (eventType) {
            // The model argument is ignored here; HIDE, SHOW and REMOVE cast it to
            // BestFriendModel, so any other type would throw at the cast.
            IntimateEventType.UPDATE_INTIMATE_DATA -> mViewModel.loadUser(mUserId)
            IntimateEventType.GO_HELP -> openBestFriendHelpPage()
            IntimateEventType.EDIT -> {
                // 编辑
                mViewModel.editable = !mViewModel.editable
                mViewModel.refreshItems()
            }
            IntimateEventType.HIDE -> {
                // 隐藏
                val friend = model as BestFriendModel
                // The third argument is 1 for HIDE and 0 for SHOW; the rest of the call is the
                // same for both.
                mViewModel.toggleFriendHidden(friend.relationID, friend.peerID, 1)
            }
            IntimateEventType.SHOW -> {
                // 显示
                val friend = model as BestFriendModel
                mViewModel.toggleFriendHidden(friend.relationID, friend.peerID, 0)
            }
            IntimateEventType.REMOVE -> {
                // 删除
                val friend = model as BestFriendModel
                mViewModel.removeBestFriend(friend.peerID)
            }
            IntimateEventType.INVITE -> {
                // 邀请
                val selectModel = FriendSelectModel.buildIntimateModel()
                context?.apply { FriendSearchSelectActivity.start(this, selectModel) }
            }
            IntimateEventType.BUY_SEAT -> showUnlockTipsDialog()
            IntimateEventType.GO_LIMIT -> {
                // 限制访问
                val friend = model as LimitRelationModel
                context?.apply {
                    // Every relation between the same user and peer is looked up and passed on
                    // together with the viewed user id.
                    val relations = mViewModel.findSameRelations(friend.userID, friend.peerID)
                    IntimateFriendLimitActivity.start(this, relations, mUserId, friend.peerID)
                }
            }
            else -> {}
        }
    }

    private fun showUnlockTipsDialog() {
        val builder = YWAlertDialog.Builder()
        builder.setTitleRes(R.string.vst_string_best_friend_unlock_tips)
        builder.setPositiveButton(R.string.vst_string_new_common_confirmation) { _, _ ->
            if (!CoinShop.checkTotalCoinsOrShowDialog(context, 99)) {
                // The unlock targets the master id rather than mUserId.
                mViewModel.unlockFriend(MasterManager.getMasterId())
            }
        }
        builder.setNegativeButton(R.string.common_cancel, null)
        val dialogModel = builder.create(true)
        // The dialog is shown on AppContext's top activity instead of this fragment's own host.
        dialogModel.show(AppContext.getTopActivity(), "alert_unlock_tips_dialog")
    }

    private fun openBestFriendHelpPage() {
        BrowserUI.startActivity(activity, BestFriendWebApi.getBestFriendExplainUrl(), BrowserUI.BrowserLaunchOptions())
    }

    private fun openCpHelpPage() {
        BrowserUI.startActivity(activity, BestFriendWebApi.getCpExplainUrl(), BrowserUI.BrowserLaunchOptions())
    }

    fun onUIVisible() {}

    fun onUIInvisible() {}

    private fun queryUserDataFromServer() {
        // When showNetworkUnavailableIfNeed returns true, neither load starts, and the current
        // list and entry state stay as they are.
        if (showNetworkUnavailableIfNeed()) return
        mViewModel.loadUser(mUserId)
        mViewModel.checkHasLimitRelations(mUserId)
    }

    /**
     * No message is consumed; returning false leaves handling to whatever else receives it.
     */
    override fun handleMessage(msg: Message): Boolean {
        return false
    }
}
