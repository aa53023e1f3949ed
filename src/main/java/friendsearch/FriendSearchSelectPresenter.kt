/*
 * Drives the pre-search state of the friend select screen: the full friend list and the horizontal
 * header of selected friends. On construction it applies limits from the optional select model,
 * loads best-friend ids into both adapters, wires both lists and only then subscribes to the view
 * model's LiveData. Each change to the candidates or the selection computes a DiffUtil result from
 * builder callbacks, swaps in a copied id list and dispatches the updates. A selection change
 * updates both adapters. A bound message refreshes a single row, and tapping the search cover
 * hands control to another sub-presenter.
 */
package friendsearch

import android.app.Activity
import android.content.Context
import android.os.Message
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.context.AppContext
import app.friend.manager.FriendManager
import cn.velmeria.lmkit.ui.ActivityHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityFriendSearchSelectBinding
import common.ui.MessageHandlerList
import common.ui.Presenter
import cn.velmeria.lmkit.utils.runQuietly
import group.adapter.FriendSearchSelectAdapter
import group.adapter.FriendSearchSelectHeaderAdapter
import group.friendselect.FriendSearchSelectActivity
import group.friendselect.viewmodel.FriendSearchSelectViewModel
import group.manager.FriendSearchSelectDiffBuilder
import group.model.FriendSelectModel
import profile.intimate.IntimateModelCache

class FriendSearchSelectPresenter(
    pc: FriendSearchSelectActivity,
    private val binding: ActivityFriendSearchSelectBinding,
    private val mViewModel: FriendSearchSelectViewModel,
    private val mFriendSelectModel: FriendSelectModel?
) : Presenter<FriendSearchSelectActivity>(pc) {

    /**
     * Created lazily on first access, which happens inside initSelectedUI during construction.
     */
    private val mAdapter: FriendSearchSelectAdapter by lazy {
        createSearchAdapter()
    }
    /**
     * Lazily built with the container cast to Context, so the container must be a Context.
     */
    private val mSelectAdapter: FriendSearchSelectHeaderAdapter by lazy {
        createHeaderAdapter()
    }

    /**
     * The order matters: limits and best-friend ids go into the adapters before the lists are
     * attached and before the observers can deliver data.
     */
    init {
        initSelectedUI()
        initAdapter()
        initData()
    }

    /**
     * Message id 40060001 is routed here; a null message passes a null user to the refresh call.
     */
    override fun collectSubPresenters(messageHandlerList: MessageHandlerList): List<*> {
        // refreshes the item of the user carried in arg2
        return messageHandlerList.bind(40060001) { msg ->
            mAdapter.refreshItemForUser((msg as Message?)?.arg2)
        }.bindings
    }

    fun initData() {
        val allFriendsDif = FriendSearchSelectDiffBuilder.buildFriendAllDiff(
            mAdapter,
            mViewModel
        )
        val selectDiff =
            FriendSearchSelectDiffBuilder.buildSelectDiff(
                mSelectAdapter,
                mViewModel
            )

        // The diff is calculated while the adapter still holds its previous ids; the new list is
        // assigned only afterwards, just before dispatch.
        mViewModel.candidates.observe(container) { list ->
            val result = DiffUtil.calculateDiff(allFriendsDif)
            // A copy is stored, so later changes to the observed list do not alter the adapter's
            // ids.
            mAdapter.invitedIds = ArrayList(list)
            result.dispatchUpdatesTo(mAdapter)
        }

        // A selection change diffs the full list and the header separately, each with its own
        // callback and its own copied list.
        mViewModel.selectedFriends.observe(container) { list ->
            val diff = DiffUtil.calculateDiff(allFriendsDif)
            mAdapter.selectedIds = ArrayList(list)
            diff.dispatchUpdatesTo(mAdapter)

            val diff2 = DiffUtil.calculateDiff(selectDiff)
            mSelectAdapter.items = ArrayList(list)
            diff2.dispatchUpdatesTo(mSelectAdapter)
        }
    }

    /**
     * Returns the adapter's own list, not a copy, so callers can modify the live selection.
     */
    val selectedFriends: ArrayList<Int>
        get() = mAdapter.selectedIds

    fun initSelectedUI() {
        // Without a select model the defaults are 0 invites, 200 members and select type 0.
        mAdapter.maxInviteCount = if (mFriendSelectModel == null) 0 else mFriendSelectModel.maxSelectCount
        mAdapter.maxMembers = if (mFriendSelectModel == null) 200 else mFriendSelectModel.maxTotalCount
        mAdapter.selectType = if (mFriendSelectModel == null) 0 else mFriendSelectModel.mFrom
        // Both adapters receive separate HashSet copies of the same best-friend peer ids.
        runQuietly {
            val bestFriends = ArrayList<Int>()
            for (model in IntimateModelCache.bestFriendModels) {
                bestFriends.add(model.peerID)
            }
            mAdapter.updateBestFriendIds(HashSet(bestFriends))
            mSelectAdapter.updateBestFriendIds(HashSet(bestFriends))
        }
    }

    fun initAdapter() {
        // Zero change and move durations make diff updates redraw rows without animating them.
        binding.llStart.listFriendBefore.itemAnimator?.changeDuration = 0
        binding.llStart.listFriendBefore.itemAnimator?.moveDuration = 0
        binding.llStart.listFriendBefore.layoutManager = LinearLayoutManager(
            container as Context
        )
        binding.llStart.listFriendBefore.adapter = mAdapter

        // Rows are friend user ids; the empty placeholder below is decided once from this initial
        // list.
        mAdapter.items = ArrayList(FriendManager.getFriendList().map { it.userId })

        binding.llStart.searchStartEmpty.tvEmptyText.text =
            AppContext.getString2(R.string.vst_string_friends_no_data_tip)
        binding.llStart.searchStartEmpty.rlFriendSelectEmpty.visibility =
            if (mAdapter.items.isEmpty()) View.VISIBLE else View.GONE
        // The cover sits over the search header, so a tap opens the search state through the
        // sub-presenter instead of focusing the field.
        binding.llStart.searchStartHeaderSearch.viewCover.visibility = View.VISIBLE
        binding.llStart.searchStartHeaderSearch.viewCover.setOnClickListener {
            getSubPresenter(
                FriendSearchSelectPresenter2::class.java
            ).setSearchVisible(
                true
            )
        }
        binding.llStart.searchStartHeaderSelect.listSelect.layoutManager =
            LinearLayoutManager(
                container as Context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        binding.llStart.searchStartHeaderSelect.listSelect.adapter = mSelectAdapter
        // The field is non-focusable and the keyboard is hidden, so nothing can be typed into it
        // in this state.
        binding.llStart.searchStartHeaderSearch.searchEditText.isFocusable = false
        ActivityHelper.hideSoftInput(container as Activity)
    }

    private fun createSearchAdapter(): FriendSearchSelectAdapter {
        return FriendSearchSelectAdapter(mViewModel)
    }

    private fun createHeaderAdapter(): FriendSearchSelectHeaderAdapter {
        return FriendSearchSelectHeaderAdapter(container as Context, mViewModel)
    }
}
