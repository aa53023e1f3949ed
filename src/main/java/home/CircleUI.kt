/*
 * Shows the friend list tab as a RecyclerView with a sticky section header, and rebuilds its rows
 * whenever a registered message reports a friend, state or couple change. Each rebuild goes
 * through requestBuildFriendList, which sorts friends into sections on the common thread, turns
 * them into display entries and hands them to the adapter on the UI thread. A lock-guarded flag
 * lets only one build run at a time and folds extra requests into one follow-up build. While the
 * list scrolls, builds, red-dot refreshes and full rebinds are only flagged, and the scroll
 * listener runs them once scrolling goes idle.
 */
package home

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.doOnPreDraw
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.base.model.Friend
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.pengpeng.R
import common.ui.BaseFragment
import couple.model.QueryCoupleBean
import app.chat.util.CoupleState
import friend.adapter.FriendRecycleViewAdapter
import friend.model.FriendListStickyHeadEntity
import friend.model.FriendUpdInfo
import app.friend.manager.FriendManager
import friendsort.FriendSorter
import numberformat.NumberFormatter
import app.request.FriendApi
import ui.stickyitemdecoration.StickyCallback
import ui.stickyitemdecoration.StickyHeadContainer
import ui.stickyitemdecoration.StickyItemDecoration
import app.analytics.UserCardManager
import renlalia.RenlaliaSearchUI

class CircleUI : BaseFragment(), FrameworkUI.TabClickAgainListener {
    private var recycleView: RecyclerView? = null
    private var recycleAdapter: FriendRecycleViewAdapter? = null
    private var stickyHeadContainer: StickyHeadContainer? = null
    private var stickTv: TextView? = null
    /**
     * Guards isBuildingFriendList and hasPendingBuildRequest, which are read and written from both
     * the caller's thread and the UI thread.
     */
    private val buildDispatchLock = Any()
    private var isBuildingFriendList = false
    /**
     * Set when a request arrives during a build; any number of such requests collapse into this
     * single flag and so into one rebuild.
     */
    private var hasPendingBuildRequest = false
    /**
     * Tags each dispatched build so that updateFriendList can tell whether its result is still the
     * latest one before applying it.
     */
    private var buildRequestSeq = 0L
    /**
     * The three deferred flags record work skipped because the list was scrolling; each is cleared
     * by its flush method when the scroll state returns to idle.
     */
    private var buildDeferredWhileScrolling = false
    private var redDotsRefreshDeferredWhileScrolling = false
    private var officialIdsRefreshDeferredWhileScrolling = false
    /**
     * Kept as one instance so that removeCallbacks can cancel an earlier post of the same runnable
     * before a new one is queued.
     */
    private val propertyResultBuildRunnable = Runnable { requestBuildFriendList() }

    /**
     * Registered in onCreateView; every id in this array has a branch in handleMessage.
     */
    private val messageIds =
        intArrayOf(
            40060004,
            40060008,
            40060030,
            40060012,
            40060011,
            40000025,
            40000024,
            40060018,
            40060024,
            40030002,
            40710001,
            40060031,
            40000054,
        )

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            // For some ids a rebuild happens only when arg1 is 0; for the others every message
            // triggers one.
            40060004 -> if (msg.arg1 == 0) requestBuildFriendList()
            40060008 -> requestBuildFriendList()
            40060030 -> if (msg.arg1 == 0) requestBuildFriendList()
            40060012 -> requestBuildFriendList()
            40060011 -> requestBuildFriendList()
            40000025, 40000024 -> updateRedDots()
            40060018 -> requestBuildFriendList()
            40060031 -> requestBuildFriendList()
            40060024 -> requestBuildFriendList()
            40030002 -> handleUserQueryPropertyResult(msg)
            40710001 -> handleCoupleQueryResult(msg)
            40000054 -> handleOfficialIdsChanged()
            else -> {}
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The sticky header is set up before the RecyclerView because the item decoration is built
        // around stickyHeadContainer. The adapter exists before updateRedDots runs, so the first
        // refresh is not skipped. Messages are registered before initData issues its queries.
        val friendView = inflater.inflate(R.layout.ui_friend_recycle_view_list, container, false) as ViewGroup
        setupStickyHeader(friendView)
        setupRecyclerView(friendView)
        updateRedDots()
        registerMessages(*messageIds)
        initData()
        return friendView
    }

    private fun setupStickyHeader(friendView: ViewGroup) {
        stickyHeadContainer = friendView.findViewById(R.id.stick_header)
        stickTv = friendView.findViewById(R.id.stick_view_tv)

        // The callback looks up the entry at the sticky position. getOrNull ignores a position
        // past the end of the list, and a null header name leaves the current text unchanged.
        stickyHeadContainer?.setDataCallback { position ->
            recycleAdapter?.items?.getOrNull(position)?.stickyHeadName?.let {
                stickTv?.text = it
            }
        }
    }

    /** Opens the friend search page. */
    override fun onHeaderRightButtonClick(view: View) {
        RenlaliaSearchUI.startActivity(activity, 2)
    }

    private fun setupRecyclerView(friendView: ViewGroup) {
        val itemDecoration = StickyItemDecoration(stickyHeadContainer, 2)
        itemDecoration.setStickyCallback(
            object : StickyCallback {
                override fun onStickyReset() {
                    stickyHeadContainer?.reset()
                    stickyHeadContainer?.visibility = View.INVISIBLE
                }

                override fun onStickyPositionChanged(position: Int) {
                    stickyHeadContainer?.updatePosition(position)
                    stickyHeadContainer?.visibility = View.VISIBLE
                }
            },
        )

        recycleView = friendView.findViewById(R.id.list_recycle_view_friend)
        recycleView!!.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        recycleView!!.addItemDecoration(itemDecoration)
        recycleAdapter = FriendRecycleViewAdapter(requireActivity(), handler)
        recycleView!!.adapter = recycleAdapter
        recycleView!!.itemAnimator =
            DefaultItemAnimator().apply {
                // Disables the cross-fade on changed items; moves take 50 ms and changes 120 ms.
                supportsChangeAnimations = false
                moveDuration = 50L
                changeDuration = 120L
            }
        recycleView!!.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int,
                ) {
                    // Idle is the only state in which the deferred work may run, because every
                    // deferring method checks isRecyclerScrolling first.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        flushDeferredPropertyBuildIfNeeded()
                        flushDeferredOfficialIdsRefreshIfNeeded()
                        flushDeferredRedDotsRefreshIfNeeded()
                    }
                }
            },
        )
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            onFragmentInvisible()
        } else {
            onFragmentVisible()
        }
    }

    override fun onResume() {
        super.onResume()
        // While the fragment is hidden, visibility is handled by onHiddenChanged, so resume and
        // pause act only for a shown fragment.
        if (!isHidden) {
            onFragmentVisible()
        }
    }

    override fun onPause() {
        super.onPause()
        if (!isHidden) {
            onFragmentInvisible()
        }
    }

    fun onFragmentVisible() {
        updateRedDots()
        // The property and last-update caches are requested only with a connection. The own
        // signature push and the rebuild happen either way.
        if (NetworkHelper.isConnected(activity)) {
            FriendApi.getFriendPropertyCache()
            FriendApi.getFriendLastUpdCache()
        }
        // Send self signature to friends for update
        FriendManager.updateFriendUpdInfos(
            arrayListOf(FriendUpdInfo(MasterManager.getMasterId(), 1, UserCardManager.getMasterCard().signature)),
        )
        // Refresh the friend list
        requestBuildFriendList()
    }

    fun onFragmentInvisible() {
    }

    private fun initData() {
        CoupleState.queryHonor(MasterManager.getMasterId())
        requestBuildFriendList()
    }

    private fun requestBuildFriendList() {
        // Returns before taking the lock, so a request made during a scroll is not counted as
        // pending; flushDeferredPropertyBuildIfNeeded reissues it on idle.
        if (isRecyclerScrolling()) {
            buildDeferredWhileScrolling = true
            return
        }
        synchronized(buildDispatchLock) {
            // Example: if three requests arrive while a build is running, the first sets the
            // pending flag and the other two find it already set. When the build finishes, exactly
            // one more build runs.
            if (isBuildingFriendList) {
                hasPendingBuildRequest = true
                return
            }
            isBuildingFriendList = true
        }

        val requestSeq = ++buildRequestSeq
        // Reading the friend list and sectioning it happen off the UI thread; updateFriendList
        // builds the display entries there as well and switches to the UI thread only to apply
        // them.
        Dispatcher.runOnCommonThread {
            val friendList = FriendManager.getFriendList()
            val sections = collectFriendSections(friendList)
            updateFriendList(sections, requestSeq)
        }
    }

    private data class FriendSections(
        val totalFriends: Int,
        val officialFriends: List<Friend>,
        val cpFriends: List<Friend>,
        val xingFriends: List<Friend>,
        val onlineFriends: List<Friend>,
        val offlineFriends: List<Friend>,
    )

    /**
     * The first pass sorts the full friend list. The master's own entry is skipped, and the when
     * branches are tried in order, so an official entry never lands in the couple section. Entries
     * with isXingFriend equal to 1 that are neither official nor couple are dropped here, because
     * the xing section is filled from FriendManager.getXingFriends instead.
     */
    private fun collectFriendSections(friendList: List<Friend>): FriendSections {
        val onlineFriends = ArrayList<Friend>()
        val offlineFriends = ArrayList<Friend>()
        val cpFriends = ArrayList<Friend>()
        val officialFriends = ArrayList<Friend>()
        friendList.forEach { friend ->
                if (friend.userId != MasterManager.getMasterId()) {
                    when {
                        // official account
                        friend.userId == 10002 -> {
                            officialFriends.add(Friend.deepCopy(friend))
                        }
                        CoupleState.comparePeerId(friend.userId) -> {
                            cpFriends.add(Friend.deepCopy(friend))
                        }
                        friend.isXingFriend != 1 -> {
                            addFriendByOnlineState(friend, onlineFriends, offlineFriends)
                        }
                    }
                }
            }

        /**
         * If a xing friend is the couple peer, it replaces whatever the first pass put in
         * cpFriends and is removed from the xing section, so that friend appears only once.
         */
        val xingFriends = FriendManager.getXingFriends()
        val temporaryList: MutableList<Friend> = xingFriends.toMutableList()
        val cp = temporaryList.find { CoupleState.comparePeerId(it.userId) }
        if (cp != null) {
            temporaryList.remove(cp)
            cpFriends.clear()
            cpFriends.add(cp)
        }

        val xingOnlineFriends = ArrayList<Friend>()
        val xingOfflineFriends = ArrayList<Friend>()
        /**
         * Each remaining xing friend gets lastLoginDT from its user card and goes to the online
         * group when its state has a network type above 0; a missing state counts as offline.
         */
        temporaryList.forEach { friend ->
            val friendCard = UserCardManager.getUserCard(friend.userId)
            friend.lastLoginDT = friendCard.lastLoginDT
            val state = FriendManager.getUserState(friend.userId)
            if (state != null && state.getNetworkType() > 0) {
                xingOnlineFriends.add(friend)
            } else {
                xingOfflineFriends.add(friend)
            }
        }
        /**
         * Online xing friends are ordered by ascending lastLoginDT, while the other groups use
         * FriendSorter. Online xing friends come before offline ones in the final section.
         */
        xingOnlineFriends.sortWith { o1, o2 ->
            o1.lastLoginDT - o2.lastLoginDT
        }
        FriendSorter.sort(onlineFriends)
        FriendSorter.sort(offlineFriends)
        FriendSorter.sort(xingOfflineFriends)
        return FriendSections(
            totalFriends = friendList.size,
            officialFriends = officialFriends,
            cpFriends = cpFriends,
            xingFriends = xingOnlineFriends + xingOfflineFriends,
            onlineFriends = onlineFriends,
            offlineFriends = offlineFriends,
        )
    }

    private fun addFriendByOnlineState(
        friend: Friend,
        onlineFriends: MutableList<Friend>,
        offlineFriends: MutableList<Friend>,
    ) {
        val friendCard = UserCardManager.getUserCard(friend.userId)
        // lastLoginDT is written to the source friend before the deep copy is taken, so the value
        // is set on the entry the copy is made from.
        friend.lastLoginDT = friendCard.lastLoginDT
        val state = FriendManager.getUserState(friend.userId)
        if (state != null && state.getNetworkType() > 0) {
            onlineFriends.add(Friend.deepCopy(friend))
        } else {
            offlineFriends.add(Friend.deepCopy(friend))
        }
    }

    private fun updateFriendList(
        sections: FriendSections,
        requestSeq: Long,
    ) {
        val friendsEntities = buildDisplayItems(sections)
        Dispatcher.runOnUiThread {
            // A result whose sequence number no longer matches is dropped.
            // finishBuildAndScheduleNextIfNeeded must still run on every path, because otherwise
            // isBuildingFriendList would stay true and every later request would only set the
            // pending flag.
            if (requestSeq != buildRequestSeq) {
                finishBuildAndScheduleNextIfNeeded()
                return@runOnUiThread
            }
            val adapter = recycleAdapter
            if (adapter == null) {
                finishBuildAndScheduleNextIfNeeded()
                return@runOnUiThread
            }
            adapter.setItems(friendsEntities)
            // The whole list is rebound, because the new entries are not diffed against the old
            // ones.
            adapter.notifyDataSetChanged()
            finishBuildAndScheduleNextIfNeeded()
        }
    }

    /**
     * The list always starts with a type-5 entry and ends with a type-6 entry that carries the
     * count text; each friend becomes a type-1 row. Example: 1 official, 0 couple, 2 xing, 4
     * online and 3 offline friends give 12 entries, which are 1 leading entry, 10 friend rows and
     * 1 trailing entry.
     */
    private fun buildDisplayItems(sections: FriendSections): ArrayList<FriendListStickyHeadEntity> =
        ArrayList<FriendListStickyHeadEntity>().apply {
            add(FriendListStickyHeadEntity(null, 5, null))
            appendFriendSection(sections.officialFriends)
            appendFriendSection(sections.cpFriends)
            appendFriendSection(sections.xingFriends)
            appendFriendSection(sections.onlineFriends)
            appendFriendSection(sections.offlineFriends)
            val headerText = getStringEx(R.string.vst_string_friend_num)
            // The total is first formatted by NumberFormatter and then inserted into the resource
            // format string.
            val formatStr =
                String.format(headerText, NumberFormatter.formatText(sections.totalFriends.toString()))
            add(FriendListStickyHeadEntity(null, 6, formatStr))
        }

    private fun ArrayList<FriendListStickyHeadEntity>.appendFriendSection(friends: List<Friend>) {
        friends.forEach { friend ->
            add(FriendListStickyHeadEntity(friend, 1, null))
        }
    }

    private fun finishBuildAndScheduleNextIfNeeded() {
        val shouldRebuild =
            synchronized(buildDispatchLock) {
                // The flag is cleared and the pending flag consumed in one locked step, so a
                // request arriving in between either sees no build running or is picked up here.
                isBuildingFriendList = false
                if (hasPendingBuildRequest) {
                    hasPendingBuildRequest = false
                    true
                } else {
                    false
                }
            }
        if (shouldRebuild) {
            // Called outside the lock. If the list has started scrolling, this request is deferred
            // rather than lost.
            requestBuildFriendList()
        }
    }

    private fun handleUserQueryPropertyResult(msg: Message) {
        // Only a successful result for a user who is a friend schedules a rebuild, and that
        // rebuild is debounced.
        if (msg.arg1 == 0 && FriendManager.isFriend(msg.arg2)) {
            schedulePropertyResultBuild()
        }
    }

    private fun handleCoupleQueryResult(msg: Message) {
        if (msg.arg1 == 0) {
            val honorBean = msg.obj as? QueryCoupleBean
            // Only a couple result for the master's own id updates CoupleState before the rebuild,
            // so the couple section reflects it.
            if (honorBean != null && honorBean.beQueryID == MasterManager.getMasterId()) {
                CoupleState.updateCouple(true, honorBean)
                requestBuildFriendList()
            }
        }
    }

    private fun updateRedDots() {
        // Returns before the view exists. A refresh skipped because of scrolling is replayed by
        // flushDeferredRedDotsRefreshIfNeeded.
        val adapter = recycleAdapter ?: return
        if (isRecyclerScrolling()) {
            redDotsRefreshDeferredWhileScrolling = true
            return
        }
        adapter.refreshCounts()
    }

    private fun handleOfficialIdsChanged() {
        val adapter = recycleAdapter ?: return
        // An empty list has nothing to rebind, so no deferred flag is set either.
        if (adapter.itemCount <= 0) {
            return
        }
        if (isRecyclerScrolling()) {
            officialIdsRefreshDeferredWhileScrolling = true
            return
        }
        adapter.notifyDataSetChanged()
    }

    private fun flushDeferredPropertyBuildIfNeeded() {
        if (!buildDeferredWhileScrolling) {
            return
        }
        buildDeferredWhileScrolling = false
        val handler = getHandler()
        if (handler != null) {
            // Cancels any debounced build still waiting, then posts one immediately, so a deferred
            // build and a pending debounce result in a single build. Without a handler the build
            // is requested directly, which succeeds because the list is idle here.
            handler.removeCallbacks(propertyResultBuildRunnable)
            handler.post(propertyResultBuildRunnable)
        } else {
            requestBuildFriendList()
        }
    }

    private fun schedulePropertyResultBuild() {
        val handler = getHandler()
        if (handler == null) {
            if (isRecyclerScrolling()) {
                buildDeferredWhileScrolling = true
            } else {
                requestBuildFriendList()
            }
            return
        }
        handler.removeCallbacks(propertyResultBuildRunnable)
        // Example: results at 0, 100 and 200 ms each cancel the previous post, so one build runs
        // at 380 ms.
        handler.postDelayed(propertyResultBuildRunnable, PROPERTY_RESULT_DEBOUNCE_MS)
    }

    private fun flushDeferredRedDotsRefreshIfNeeded() {
        if (!redDotsRefreshDeferredWhileScrolling) {
            return
        }
        redDotsRefreshDeferredWhileScrolling = false
        recycleAdapter?.refreshCounts()
    }

    private fun flushDeferredOfficialIdsRefreshIfNeeded() {
        if (!officialIdsRefreshDeferredWhileScrolling) {
            return
        }
        officialIdsRefreshDeferredWhileScrolling = false
        val adapter = recycleAdapter ?: return
        if (adapter.itemCount > 0) {
            adapter.notifyDataSetChanged()
        }
    }

    private fun isRecyclerScrolling(): Boolean {
        val recyclerView = recycleView
        // Reports false when the view is absent, so work requested before onCreateView runs at
        // once.
        return recyclerView != null && recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE
    }

    override fun onClickTabAgain() {
        val recyclerView = recycleView ?: return
        // Does nothing when the list is already at the top.
        if (!recyclerView.canScrollVertically(-1)) return
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        // Example: with the first visible item at 250, the list jumps to item 10 and then
        // smooth-scrolls to 0, so the animation covers only 10 items. The pre-draw action is
        // registered before the jump so that it runs on the draw that follows the new layout.
        if (manager.findFirstVisibleItemPosition() > SCROLL_TO_TOP_ANIMATION_ITEM_COUNT) {
            // Jump near the top first, then animate the rest on the next draw
            recyclerView.doOnPreDraw { recyclerView.smoothScrollToPosition(0) }
            manager.scrollToPositionWithOffset(SCROLL_TO_TOP_ANIMATION_ITEM_COUNT, 0)
        } else {
            recyclerView.smoothScrollToPosition(0)
        }
    }

    companion object {
        private const val SCROLL_TO_TOP_ANIMATION_ITEM_COUNT = 10
        /**
         * Delay that collapses a burst of property results into one rebuild.
         */
        private const val PROPERTY_RESULT_DEBOUNCE_MS = 180L
    }
}
