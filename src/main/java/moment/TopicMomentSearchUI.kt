/*
 * Runs a screen that searches the moments of one topic, whose id arrives as an intent extra set by
 * start(). Typing in the search box or pressing its editor action calls search(), which cleans the
 * text into mSearchString and posts SearchRunnable on the activity handler after 200 ms. The
 * runnable reads mTopicId, mSearchString and symbol when it runs and passes them to the view
 * model. Results come back through the view model's searchResults observer, which shows either the
 * list or the empty view.
 */
package moment

import analytics2.StatisticsReporter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.listener2.OnLoadMoreListener
import cn.velmeria.lmkit.text.SimpleTextWatcher
import cn.velmeria.lmkit.ui.ActivityHelper
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.UiDiscoverTopicMomentSearchNewBinding
import common.ui.BaseActivity
import home.manager.TextWatcherBinder
import home.widget.TextLimitFilter
import moment.adapter.TopicSearchlRecyclerViewAdapter
import moment.topic.viewmodel.TopicDetailSearchViewModel

class TopicMomentSearchUI : BaseActivity(), OnLoadMoreListener {

    /**
     * Obtained lazily through ViewModelProvider, so the model is scoped to this activity and is
     * only created on first use in initObserver().
     */
    private val mModel by lazy { ViewModelProvider(this)[TopicDetailSearchViewModel::class.java] }
    private var mTopicId: String = ""
    /**
     * Every search path shown resets this to an empty string before calling search(), and it is
     * passed as the third argument to the model's search.
     */
    private var symbol: String = ""
    private var mSearchString: String = ""

    private var mAdapter: TopicSearchlRecyclerViewAdapter? = null
    private var mSearchRunnable: SearchRunnable? = null
    private var mBinding: UiDiscoverTopicMomentSearchNewBinding? = null

    private var mLimitEditTextProxy: TextWatcherBinder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_discover_topic_moment_search_new)
        mSearchRunnable = SearchRunnable()
        StatisticsReporter.report(225)
    }

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)
        mBinding = UiDiscoverTopicMomentSearchNewBinding.bind(contentView)
    }

    override fun handleMessage(message: Message): Boolean {
        return false
    }

    override fun onInitData() {
        super.onInitData()
        // A missing extra leaves an empty id, and SearchRunnable then returns without ever
        // querying.
        mTopicId = intent.getStringExtra(KEY_TOPIC_ID) ?: ""
        initObserver()
    }

    override fun onInitView() {
        super.onInitView()

        mBinding?.topicSearchNew?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                finish()
            }
        })

        /**
         * 禁止输入空格和#
         */
        val filter = InputFilter { source, _, _, _, _, _ ->
            if (source == " " || source == "#") "" else null
        }

        mBinding?.topicSearchEditText?.apply {
            filters = arrayOf(filter, TextLimitFilter(20))
            // Key-up events fall through and return false. A null event or ACTION_DOWN continues,
            // and blank text is consumed without searching.
            setOnEditorActionListener { _, _, event ->
                event == null || event.action == KeyEvent.ACTION_DOWN || return@setOnEditorActionListener false
                val temp = mBinding?.topicSearchEditText?.text
                if (temp.toString().trim().isNotEmpty()) {
                    symbol = ""
                    search()
                }
                true
            }
        }

        mLimitEditTextProxy = TextWatcherBinder().apply {
            bindWatcherWithAction(
                mBinding?.topicSearchEditText,
                20,
                null,
                SearchTextWatcher()
            )
        }

    }

    private fun initAdapter() {
        mAdapter = TopicSearchlRecyclerViewAdapter(this)

        mBinding?.topicListNew?.layoutManager = LinearLayoutManager(this)
        mBinding?.topicListNew?.adapter = mAdapter
    }

    private fun initObserver() {
        mModel.searchResults.observe(this) {
            // Results for another topic, or with no topic id, are dropped, so only data for this
            // screen's topic reaches the list.
            if (it == null || TextUtils.isEmpty(it.topicId) || mTopicId != it.topicId) return@observe
            // An empty result hides the current list and shows the empty view.
            if (it.moments.isNullOrEmpty()) {
                mBinding?.topicListNew?.visibility = View.GONE
                mBinding?.ptrWithListViewEmptyView?.visibility = View.VISIBLE
                return@observe
            }

            mBinding?.ptrWithListViewEmptyView?.visibility = View.GONE
            mBinding?.topicListNew?.visibility = View.VISIBLE

            val momentList = it.moments
            // The adapter and layout manager are created only when the first non-empty result
            // arrives.
            if (mAdapter == null) {
                initAdapter()
            }
            mAdapter?.setItems(momentList)
        }

    }

    private fun search() {
        if (showNetworkUnavailableIfNeed()) return
        val temp = mBinding?.topicSearchEditText?.text
        // Trims the text and strips every '#', so "#cat " becomes "cat" and "##" becomes empty,
        // which shows the toast instead of searching.
        mSearchString = "$temp".trim().replace("#".toRegex(), "")
        if (mSearchString?.isEmpty() == true) {
            dismissWaitingDialog()
            showToast(R.string.moment_room_topic_search_data_tip)
            return
        }
        // Removing the pending runnable before reposting it means a burst of edits within 200 ms
        // sends only one request. The non-null assertion relies on onCreate having created the
        // runnable first.
        handler.removeCallbacks(mSearchRunnable!!)
        handler.postDelayed(mSearchRunnable!!, 200L)
    }

    override fun onLoadMore() {

    }

    inner class SearchTextWatcher : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            // Clearing mSearchString without removing the posted runnable still stops the pending
            // search, because run() checks for an empty string first.
            if (("$s").trim().isEmpty()) {
                mSearchString = ""
                return
            }
            mSearchString = ("$s").trim()
            symbol = ""
            search()
        }
    }

    inner class SearchRunnable : Runnable {
        override fun run() {
            // Values are read at run time, so the request uses the latest text and topic, not the
            // values from when the runnable was posted.
            if (TextUtils.isEmpty(mSearchString)) return
            if (!ActivityHelper.isActivityRunning(this@TopicMomentSearchUI)) return
            if (mModel == null) return
            if (TextUtils.isEmpty(mTopicId)) return
            mModel.search(mTopicId, mSearchString, symbol)
        }
    }

    companion object {
        private const val KEY_TOPIC_ID = "topic_id"
        /**
         * Launches the screen with the topic id under KEY_TOPIC_ID, which onInitData reads back.
         */
        fun start(context: Context, topicId: String) {
            val intent = Intent()
            intent.setClass(context, TopicMomentSearchUI::class.java)
            intent.putExtra(KEY_TOPIC_ID, topicId)
            context.startActivity(intent)
        }
    }
}
