/*
 * Manages the search history panel of the opened search state. initHistoryList wires the list, the
 * item click and delete callbacks, the clear button and a tap on the panel background.
 * refreshHistoryVisibility shows the panel only for a blank query with stored history. Picking an
 * entry saves it again, fills the search field, runs the friend search and closes the keyboard. An
 * optional OnClearListener is told when the user dismisses the panel by tapping its background.
 */
package friendsearch

import android.app.Activity
import android.content.Context
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.velmeria.lmkit.ui.ActivityHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityFriendSearchSelectBinding
import group.friendselect.viewmodel.FriendSearchSelectViewModel
import search.loader.SearchHistoryManager
import search.adapter.SearchHistoryAdapter
import search.model.SearchHistory
import kotlin.math.min

class SearchHistoryPresenter(
    val mContext: Context,
    val binding: ActivityFriendSearchSelectBinding,
    val mViewModel: FriendSearchSelectViewModel
) {
    val historyAdapter: SearchHistoryAdapter by lazy {
        createHistoryAdapter()
    }

    /**
     * Returns true only when the trimmed query is empty and the stored history has at least one
     * entry.
     */
    private fun shouldShowHistory(): Boolean {
        if (!TextUtils.isEmpty(binding.llOpen.searchAfterHeaderSearch.searchEditText.text.trim().toString())) {
            return false
        }

        val history = SearchHistoryManager.getHistory()
        if (history.isNotEmpty()) {
            return true
        }

        return false
    }

    fun setHistoryHidden(hide: Boolean) {
        binding.llOpen.searchAfterSearchHistory.searchHistoryRoot.visibility =
            if (hide) View.GONE else View.VISIBLE
    }

    fun initHistoryList() {
        binding.llOpen.searchAfterSearchHistory.run {
            searchHistoryList.layoutManager = LinearLayoutManager(mContext)
            searchHistoryList.adapter = historyAdapter
            historyAdapter.setListener(object : SearchHistoryAdapter.SearchHistoryCallback {
                override fun onHistoryClick(history: SearchHistory?) {
                    history?.let { item ->
                        setHistoryHidden(true)
                        val name = item.word
                        SearchHistoryManager.saveHistory(name)
                        binding.llOpen.searchAfterHeaderSearch.searchEditText.setText(name)
                        // The cursor goes to the end of the word, capped by the first
                        // LengthFilter's max; for example a 30-character word with max 20 gives
                        // 20, matching the text the filter truncated and avoiding an out-of-range
                        // selection.
                        binding.llOpen.searchAfterHeaderSearch.searchEditText.setSelection(
                            min(
                                binding.llOpen.searchAfterHeaderSearch.searchEditText.filters.filterIsInstance<InputFilter.LengthFilter>()
                                    .firstOrNull()?.max ?: Int.MAX_VALUE, name.length
                            )
                        )
                        mViewModel.searchFriends(name)
                        // The keyboard is hidden here only when the context is an Activity.
                        if (mContext is Activity) {
                            ActivityHelper.hideSoftInput(
                                mContext,
                                binding.llOpen.searchAfterHeaderSearch.searchEditText
                            )
                        }
                    }
                }

                override fun onHistoryDelete(history: SearchHistory?) {
                    history?.apply {
                        // The list is rebuilt after removal, so deleting the last entry also hides
                        // the panel.
                        SearchHistoryManager.removeHistory(this)
                        updateHistoryItems()
                    }
                }

            })

            // Clearing hides the panel without rebuilding the adapter; the next refresh reloads
            // the items.
            searchHistoryClear.setOnClickListener {
                SearchHistoryManager.clearHistory()
                setHistoryHidden(true)
            }

            searchHistoryRoot.setBackgroundResource(R.color.white)
            // A tap on the panel background dismisses it and notifies the listener; this path
            // casts the context to Activity unconditionally.
            searchHistoryRoot.setOnClickListener {
                ActivityHelper.hideSoftInput(mContext as Activity)
                setHistoryHidden(true)
                listener?.onCleared()
            }
        }
    }

    private fun createHistoryAdapter(): SearchHistoryAdapter {
        return SearchHistoryAdapter()
    }

    interface OnClearListener {
        fun onCleared()
    }

    /**
     * Null by default; with no listener set, dismissing the panel notifies nobody.
     */
    private var listener: OnClearListener? = null
    fun setListener(listener: OnClearListener?) {
        this.listener = listener
    }

    /**
     * Hides the panel when nothing should show; otherwise it reveals the panel and reloads its
     * items.
     */
    fun refreshHistoryVisibility() {
        if (!shouldShowHistory()) {
            setHistoryHidden(true)
            return
        }
        setHistoryHidden(false)
        updateHistoryItems()
    }

    /**
     * Replaces all items with the current stored history and redraws the whole list; empty history
     * hides the clear button and the panel itself.
     */
    fun updateHistoryItems() {
        historyAdapter.items.clear()
        val history = SearchHistoryManager.getHistory()
        historyAdapter.items.addAll(history)
        historyAdapter.notifyDataSetChanged()
        binding.llOpen.searchAfterSearchHistory.searchHistoryClear.visibility = if (history.isEmpty()) {
            setHistoryHidden(true)
            View.GONE
        } else {
            View.VISIBLE
        }
    }
}
