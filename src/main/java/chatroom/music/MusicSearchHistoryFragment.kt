/*
 * Shows the music search history list and passes user actions to a MusicSearchViewModel obtained
 * through vita. onCreateView inflates the binding, and onViewCreated wires the clear button, the
 * background tap, the item click and delete callbacks, and an observer that refills the adapter
 * from the view model's history data. Tapping an entry reports the word, hides the hint, starts a
 * search and posts message 40330011 through MessageProxy. Clearing, tapping the background and
 * receiving an empty history post the same message.
 */
package chatroom.music

import app.vita.LifecycleOwnerScope
import app.vita.vita
import analytics2.StatisticsReporter
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import chatroom.music.manager.MusicSearchViewModel
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.ui.ActivityHelper
import cn.velmeria.pengpeng.databinding.FragmentMusicSearchHistoryBinding
import common.ui.BaseFragment
import search.adapter.SearchHistoryAdapter
import search.model.SearchHistory

class MusicSearchHistoryFragment : BaseFragment() {

    private lateinit var binding: FragmentMusicSearchHistoryBinding
    /**
     * Resolved lazily through vita with this fragment's owner scope, so the first access, here in
     * onViewCreated, creates or fetches it.
     */
    private val viewModel: MusicSearchViewModel by lazy {
        vita.with(LifecycleOwnerScope.FragmentOwnerScope(this)).getViewModel<MusicSearchViewModel>()
    }
    /**
     * Created once per fragment instance and attached again to the list whenever the view is
     * rebuilt.
     */
    private val adapter: SearchHistoryAdapter by lazy { SearchHistoryAdapter() }

    /**
     * Reports the word with code 5, then searches with false as the second argument, and finally
     * posts the message.
     */
    private fun search(searchHistory: SearchHistory) {
        StatisticsReporter.report(5, searchHistory.word)
        viewModel.setHintVisible(false)
        val keyWord = searchHistory.word
        viewModel.search(keyWord, false)
        MessageProxy.sendEmptyMessage(40330011)
    }

    override fun handleMessage(msg: Message): Boolean {
        // Consumes no message.
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must run before onViewCreated, because reading the lateinit binding earlier throws.
        binding = FragmentMusicSearchHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 清空历史记录
        binding.btnClear.setOnClickListener {
            viewModel.clearHistory()
            MessageProxy.sendEmptyMessage(40330011)
        }
        // 点击空白处隐藏搜索历史布局
        binding.historyRootView.setOnClickListener {
            MessageProxy.sendEmptyMessage(40330011)
            ActivityHelper.hideSoftInput(activity)
        }

        // 初始化历史记录
        binding.historyList.layoutManager = LinearLayoutManager(context)
        binding.historyList.adapter = adapter
        // Both callbacks ignore a null entry.
        adapter.setListener(object : SearchHistoryAdapter.SearchHistoryCallback {
            override fun onHistoryClick(searchHistory: SearchHistory?) {
                searchHistory?.let {
                    search(searchHistory)
                }
            }

            override fun onHistoryDelete(searchHistory: SearchHistory?) {
                searchHistory?.let {
                    viewModel.deleteHistory(it)
                }
            }
        })

        // 监听历史记录变更并刷新
        viewModel.getHistoryData().observe(viewLifecycleOwner) { list ->
            if (list.isNullOrEmpty()) {
                // A null or empty list leaves the adapter's previous items on screen and only
                // posts the message.
                MessageProxy.sendEmptyMessage(40330011)
                return@observe
            }
            // Replaces the contents of the adapter's own list in place, then redraws every row.
            adapter.items.apply {
                clear()
                this.addAll(list)
            }
            adapter.notifyDataSetChanged()
        }
    }
}
