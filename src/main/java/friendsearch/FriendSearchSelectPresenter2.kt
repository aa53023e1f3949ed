/*
 * Runs a screen for searching friends and selecting them, with a vertical result list and a
 * horizontal list of selected friends, both fed by view model LiveData through DiffUtil.
 * Construction calls initState, setupViews and bindViewModel in that order. Adapter limits and
 * best-friend ids are therefore set before the lists get their adapters, and observers are
 * registered before the first empty search is issued. Each edit of the search field runs a new
 * search and hides history. setSearchVisible shows or hides the after-search layout together with
 * the soft keyboard, and several listeners call it to close the layout.
 */
package friendsearch

import app.context.AppContext

import android.app.Activity
import android.content.Context
import android.os.Message
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager

import cn.velmeria.lmkit.text.SimpleTextWatcher
import cn.velmeria.lmkit.ui.ActivityHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityFriendSearchSelectBinding
import cn.velmeria.pengpeng.databinding.LayoutFriendSearchAfterSearchBinding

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

import search.loader.SearchHistoryManager

class FriendSearchSelectPresenter2(
    pc: FriendSearchSelectActivity,
    private val binding: ActivityFriendSearchSelectBinding,
    val mViewModel: FriendSearchSelectViewModel,
    private val selectModel: FriendSelectModel?,
    val mSearchHistoryPresenter: SearchHistoryPresenter
) : Presenter<FriendSearchSelectActivity>(pc) {

    /**
     * Both adapters are built on first access. The lazy delegates are declared above init, so they
     * already exist when initState first reads mFriendAdapter.
     */
    private val mFriendAdapter by lazy { createFriendAdapter() }
    private val mHeaderAdapter by lazy { createHeaderAdapter() }
    private val afterSearchBinding: LayoutFriendSearchAfterSearchBinding by lazy { searchLayoutOf() }

    private fun searchLayoutOf(): LayoutFriendSearchAfterSearchBinding = binding.llOpen

    init {
        initState()
        setupViews()
        bindViewModel()
    }

    /**
     * Message id 40060001 is routed to onSelectionMessage; the message is cast to a nullable
     * Message before use.
     */
    override fun collectSubPresenters(builder: MessageHandlerList): List<*> {
        // The message's arg2 names the user whose item is refreshed
        return builder
            .bind(40060001) { msg -> onSelectionMessage(msg as Message?) }
            .bindings
    }

    /**
     * Fills the no-data tip format with the keyword and colours the first match that indexOf
     * finds. For example, with keyword "ab" found at index 10, the span covers characters 10 to
     * 12.
     */
    private fun highlightKeyword(keyword: String): SpannableString {
        val tipFormat = AppContext.getString(R.string.vst_string_select_friend_search_no_data_tip)
        val tipText = String.format(tipFormat, keyword)
        val spannable = SpannableString(tipText)
        val colorSpan = ForegroundColorSpan(AppContext.getColorOfTop(R.color.friend_search_select))
        val start = spannable.indexOf(keyword)
        spannable.setSpan(colorSpan, start, start + keyword.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    private fun createFriendAdapter(): FriendSearchSelectAdapter {
        return FriendSearchSelectAdapter(mViewModel)
    }

    private fun createHeaderAdapter(): FriendSearchSelectHeaderAdapter {
        return FriendSearchSelectHeaderAdapter(container as Context, mViewModel)
    }

    /**
     * Each adapter gets its own HashSet built from the peer ids, so duplicate ids collapse to one
     * entry.
     */
    private fun loadBestFriends() {
        val newBestFriendIds = IntimateModelCache.bestFriendModels
            .map { it.peerID }
        mFriendAdapter.updateBestFriendIds(HashSet(newBestFriendIds))
        mHeaderAdapter.updateBestFriendIds(HashSet(newBestFriendIds))
    }

    /**
     * A null message passes null as the user id.
     */
    private fun onSelectionMessage(message: Message?) {
        mFriendAdapter.refreshItemForUser(message?.arg2)
    }

    /**
     * History is saved only for non-blank trimmed text, but the keyboard is hidden on every search
     * action. Returning false leaves the action unconsumed, so the widget's default handling still
     * runs.
     */
    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val key = afterSearchBinding.searchAfterHeaderSearch.searchEditText.text.trim().toString()
            if (!TextUtils.isEmpty(key)) {
                SearchHistoryManager.saveHistory(key)
            }
            ActivityHelper.hideSoftInput(container as Activity, afterSearchBinding.searchAfterHeaderSearch.searchEditText)
        }
        return false
    }

    /**
     * The layout closes only when the empty-state text is blank. A click on the highlighted
     * no-result tip is ignored.
     */
    private fun onEmptyTextClick(view: View) {
        if (!TextUtils.isEmpty(afterSearchBinding.tvEmptyText.text)) {
            return
        }
        setSearchVisible(false)
    }

    /**
     * The diff is calculated before the new items are assigned and dispatched after, so the
     * callback compares against the adapter's previous list. Non-Int elements are dropped. On an
     * empty result the tip shows the highlighted keyword, or a blank text when the field is blank,
     * and a blank text lets onEmptyTextClick close the layout.
     */
    private fun onFriendListUpdated(callback: DiffUtil.Callback, friends: List<*>) {
        val diffResult = DiffUtil.calculateDiff(callback)
        mFriendAdapter.items = ArrayList(friends.filterIsInstance<Int>())
        diffResult.dispatchUpdatesTo(mFriendAdapter)
        if (friends.isEmpty()) {
            afterSearchBinding.tvEmptyText.visibility = View.VISIBLE
            val key = afterSearchBinding.searchAfterHeaderSearch.searchEditText.text.trim().toString()
            if (!TextUtils.isEmpty(key)) {
                afterSearchBinding.tvEmptyText.text = highlightKeyword(key)
            } else {
                afterSearchBinding.tvEmptyText.text = ""
            }
        } else {
            afterSearchBinding.tvEmptyText.visibility = View.GONE
        }
    }

    /**
     * Reuses the friend diff callback, but replaces invitedIds instead of items.
     */
    private fun onRecentListUpdated(callback: DiffUtil.Callback, recentItems: List<*>) {
        val diffResult = DiffUtil.calculateDiff(callback)
        mFriendAdapter.invitedIds = ArrayList(recentItems.filterIsInstance<Int>())
        diffResult.dispatchUpdatesTo(mFriendAdapter)
    }

    /**
     * One selected list drives two adapters: it becomes the friend adapter's selectedIds and the
     * header adapter's items, and each adapter gets its own diff pass.
     */
    private fun updateAdapters(
        friendCallback: DiffUtil.Callback,
        headerCallback: DiffUtil.Callback,
        selectedFriends: List<*>,
    ) {
        val friendResult = DiffUtil.calculateDiff(friendCallback)
        mFriendAdapter.selectedIds = ArrayList(selectedFriends.filterIsInstance<Int>())
        friendResult.dispatchUpdatesTo(mFriendAdapter)

        val headerResult = DiffUtil.calculateDiff(headerCallback)
        mHeaderAdapter.items = ArrayList(selectedFriends.filterIsInstance<Int>())
        headerResult.dispatchUpdatesTo(mHeaderAdapter)
    }

    /**
     * A keyword change rebinds every row with notifyDataSetChanged instead of a diff.
     */
    private fun applySearchFilter(keyword: String) {
        mFriendAdapter.keyword = keyword
        mFriendAdapter.notifyDataSetChanged()
    }

    /**
     * With no selectModel, the limits fall back to 0 invites, 200 members and select type 0. A
     * failure while loading best friends is run through runQuietly, so it does not stop
     * construction.
     */
    fun initState() {
        mSearchHistoryPresenter.initHistoryList()
        mFriendAdapter.maxInviteCount = selectModel?.maxSelectCount ?: 0
        mFriendAdapter.maxMembers = selectModel?.maxTotalCount ?: 200
        mFriendAdapter.selectType = selectModel?.mFrom ?: 0
        runQuietly { loadBestFriends() }
    }

    /**
     * Both diff callbacks are built once and shared by every observer. The search results,
     * candidates and selected friends all diff through the same friend callback.
     */
    fun bindViewModel() {
        val friendDiffCallback = FriendSearchSelectDiffBuilder.buildFriendDiff(mFriendAdapter, mViewModel)
        val headerDiffCallback = FriendSearchSelectDiffBuilder.buildSelectDiff(mHeaderAdapter, mViewModel)

        mViewModel.searchResults.observe(container) { friends ->
            onFriendListUpdated(friendDiffCallback, friends)
        }

        mViewModel.candidates.observe(container) { recentFriendItems ->
            onRecentListUpdated(friendDiffCallback, recentFriendItems)
        }

        mViewModel.selectedFriends.observe(container) { selectedFriends ->
            updateAdapters(friendDiffCallback, headerDiffCallback, selectedFriends)
        }

        mViewModel.searchContent.observe(container) { keyword ->
            applySearchFilter(keyword)
        }

        mViewModel.searchFriends("")
    }

    /**
     * Setting change and move durations to zero makes row updates appear at once, without
     * animation.
     */
    fun setupViews() {
        afterSearchBinding.searchAfterHeaderSearch.viewCover.visibility = View.GONE

        afterSearchBinding.listFriend.itemAnimator?.changeDuration = 0L
        afterSearchBinding.listFriend.itemAnimator?.moveDuration = 0L
        afterSearchBinding.listFriend.layoutManager = LinearLayoutManager(container as Context)
        afterSearchBinding.listFriend.adapter = mFriendAdapter

        afterSearchBinding.searchAfterHeaderSelect.listSelect.layoutManager = LinearLayoutManager(container as Context, LinearLayoutManager.HORIZONTAL, false)
        afterSearchBinding.searchAfterHeaderSelect.listSelect.adapter = mHeaderAdapter

        afterSearchBinding.searchAfterHeaderSearch.searchEditText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                // The text is trimmed before searching. Clearing the field searches with "" and
                // also closes the layout.
                val keyword = editable.toString().trim()
                mSearchHistoryPresenter.setHistoryHidden(true)
                mViewModel.searchFriends(keyword)
                if (TextUtils.isEmpty(keyword)) {
                    setSearchVisible(false)
                }
            }
        })

        afterSearchBinding.searchAfterHeaderSearch.searchEditText.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(v, actionId, event)
        }

        mSearchHistoryPresenter.setListener(object : SearchHistoryPresenter.OnClearListener {
            override fun onCleared() {
                setSearchVisible(false)
            }
        })

        // Clearing the text fires the watcher above, which searches with "" and closes the layout.
        // The search content is then reset, and the layout is closed a second time.
        mFriendAdapter.setOnItemClickListener(object : FriendSearchSelectAdapter.OnItemClickListener2 {
            override fun onItemClick(position: Int) {
                afterSearchBinding.searchAfterHeaderSearch.searchEditText.text.clear()
                mViewModel.setSearchContent("")
                setSearchVisible(false)
            }
        })

        afterSearchBinding.tvEmptyText.setOnClickListener { onEmptyTextClick(it) }
    }

    /**
     * Showing the layout refreshes history visibility and opens the keyboard on the search field.
     * Hiding it closes the keyboard.
     */
    fun setSearchVisible(show: Boolean) {
        afterSearchBinding.root.visibility = when {
            show -> View.VISIBLE
            else -> View.GONE
        }
        if (show) {
            mSearchHistoryPresenter.refreshHistoryVisibility()
            ActivityHelper.showSoftInput(container as Context, afterSearchBinding.searchAfterHeaderSearch.searchEditText)
        } else {
            ActivityHelper.hideSoftInput(container as Activity, afterSearchBinding.searchAfterHeaderSearch.searchEditText)
        }
    }
}
