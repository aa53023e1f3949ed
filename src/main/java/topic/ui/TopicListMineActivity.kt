/*
 * Shows the topics followed by the current master id in a pull-to-refresh list, loaded page by
 * page through TopicWebApi.followTopics. The symbol field is the paging cursor: empty requests the
 * first page, and each response replaces it. A first page replaces the adapter contents and
 * rebuilds the ids held in LevelConfigCache, later pages are filtered through that cache before
 * being appended, and isEnd stops further load-more requests. The cache is cleared again when the
 * activity is destroyed.
 */
package topic.ui

import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.context.AppContext
import api.web.TopicWebApi
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.TopicListMineActivityBinding
import common.ui.BaseActivity
import common.ui.HeaderViewMode
import prinodex.LevelConfigCache
import topic.adapter.TopicListMineAdapter
import topic.model.TopicHttpResult
import topic.model.TopicInfoData

class TopicListMineActivity : BaseActivity() {

    private var _binding: TopicListMineActivityBinding? = null

    /**
     * Throws until onInflateContentView has assigned _binding, and returns that same bound
     * instance afterwards.
     */
    private val binding get() = _binding!!

    private var isEnd = false

    private val adapter = TopicListMineAdapter()

    private var symbol = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.topic_list_mine_activity)

        registerMessages(48800001)
    }

    override fun onDestroy() {
        super.onDestroy()

        LevelConfigCache.clearMomentIdsD()
    }

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)

        _binding = TopicListMineActivityBinding.bind(contentView)
    }

    override fun onInitData() {
        super.onInitData()

        loadTopic()
    }

    override fun onInitView() {
        super.onInitView()

        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE)
        header.getTitleText().text = AppContext.getString2(R.string.vst_string_my_topic_title)

        binding.smartRefreshLayout.setEnableLoadMore(true)
        binding.smartRefreshLayout.setEnableRefresh(true)
        // Once the last page has been reached, a pull-up only closes the spinner instead of
        // sending another request.
        binding.smartRefreshLayout.setOnLoadMoreListener {
            if (isEnd) {
                binding.smartRefreshLayout.finishLoadMore()
            } else {
                loadTopic()
            }
        }
        // Clearing symbol and isEnd makes the next loadTopic treat its response as a fresh first
        // page.
        binding.smartRefreshLayout.setOnRefreshListener {
            binding.smartRefreshLayout.finishRefresh()
            isEnd = false
            symbol = ""
            loadTopic()
        }

        binding.recyclerMyTopic.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerMyTopic.adapter = adapter
    }

    private fun loadTopic() {

        TopicWebApi.followTopics(symbol, MasterManager.getMasterId()) {

            // Both indicators are closed whichever gesture started the request, including when it
            // fails.
            binding.smartRefreshLayout.finishLoadMore()
            binding.smartRefreshLayout.finishRefresh()
            val result = it.getObject() as TopicHttpResult?
            if (it.isSuccess) {

                val themeInfo = result?.themeInfo ?: arrayListOf()
                // An empty cursor marks the first page, so the cache is cleared and refilled with
                // this page's ids before the list is replaced.
                if (TextUtils.isEmpty(symbol)) {
                    LevelConfigCache.clearMomentIdsD()
                    for (info in themeInfo) {
                        LevelConfigCache.markMomentIdD(info.themeId.toString())
                    }

                    //空页面
                    if (themeInfo.isNullOrEmpty()) {
                        binding.emptyView.root.visibility = View.VISIBLE
                    } else {
                        binding.emptyView.root.visibility = View.GONE
                    }

                    adapter.setTopics(themeInfo)
                } else {

                    //去重
                    val arrayList = arrayListOf<TopicInfoData>()
                    for (info in themeInfo) {

                        // Only topics for which markMomentIdD returns false are added to the
                        // appended list.
                        if (!LevelConfigCache.markMomentIdD(info.themeId.toString())) {
                            arrayList.add(info)
                        }
                    }

                    adapter.appendTopics(arrayList)
                }

                isEnd = it.isEnd
            }
            // This runs on failure too, so a null result empties the cursor and the next load asks
            // for the first page again, while isEnd keeps its previous value.
            symbol = result?.symbol ?: ""
        }
    }

    /**
     * Returns false for every message, including the one registered in onCreate.
     */
    override fun handleMessage(msg: Message?): Boolean {
        return false
    }
}
