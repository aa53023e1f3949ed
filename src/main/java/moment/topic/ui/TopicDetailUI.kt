/*
 * Shows one topic: it loads the topic through TopicDetailViewModel by id, or by title when only a
 * title came in the intent, and fills the header from the result. On the first result only, it
 * also builds the two moment pages and signs the user in to the topic if needed.
 * onInflateContentView keeps the binding, onInitView wires the buttons, refresh layout and
 * floating button, and onInitData reads the extras, observes the topic and sign-in LiveData and
 * starts the load. topicId, topicTitle and topicInfo are shared state: each bound result replaces
 * the intent's id and title with the server's, which reloads, search and the join listener then
 * use.
 */
package moment.topic.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import analytics2.StatisticsReporter
import api.web.TopicWebApi
import app.device.StatusBarPadding
import app.gift.WebImageManager
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityTopicDetailBinding
import common.adapters.YWFragmentPagerAdapter
import common.ui.BaseActivity
import moment.TopicDetailPagerAdapter
import moment.TopicMomentSearchUI
import moment.sliding.SlidingController
import moment.topic.model.TopicDetailInfo
import moment.topic.viewmodel.TopicDetailViewModel
import moment.topic.widget.TopicSignExeDialog
import prinodex.LevelConfigCache
import topic.model.SignTopicResultData

/**
 * A topic's page: its header (icon, name, counts, the user's level in it) over the topic's latest
 * and hot moments (TopicDetailNewFragment pages). Opened by topic id or by topic title (a "#topic"
 * link in a moment); the title is resolved to the topic by the server.
 */
class TopicDetailUI : BaseActivity() {

    /**
     * Set in onInflateContentView; the methods that use it return early while it is null.
     */
    private var binding: ActivityTopicDetailBinding? = null
    /**
     * Created on first use and held by the activity's ViewModelStore, so it outlives configuration
     * changes.
     */
    private val model by lazy { ViewModelProvider(this)[TopicDetailViewModel::class.java] }
    private val slidingController by lazy { SlidingController(this) }

    /**
     * Filled from the intent in onInitData, then overwritten by bindTopic with the server's
     * values.
     */
    private var topicId = ""
    private var topicTitle = ""
    /**
     * Null until the first result is bound; it decides whether pages are built and whether a
     * failed load closes the page.
     */
    private var topicInfo: TopicDetailInfo? = null
    /**
     * Built in setupPages on the first result; until then refresh and load-more leave the pages
     * alone.
     */
    private var pagerAdapter: TopicDetailPagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_topic_detail)
    }

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)
        binding = ActivityTopicDetailBinding.bind(contentView)
        StatusBarPadding.setStatusBarPadding(binding?.v5CommonHeader?.root)
    }

    override fun onInitView() {
        super.onInitView()
        // A local copy so the listeners below use a non-null binding without checking the field
        // again.
        val binding = binding ?: return
        binding.v5CommonHeader.btnTopicDetailBack.setOnClickListener { finish() }
        binding.v5CommonHeader.btnTopicDetailSearch.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // Empty until an id came in the intent or from the server, so a page opened by
                // title cannot search before its topic has loaded.
                if (topicId.isNotEmpty()) {
                    TopicMomentSearchUI.start(this@TopicDetailUI, topicId)
                }
            }
        })
        // Pulling refreshes the page on show; the end of the list asks it for the next page.
        binding.topicDetailRefresh.setOnRefreshListener { layout ->
            reloadTopic()
            // Refreshes only the page now shown; currentItem is its index, 0 latest or 1 hot.
            pagerAdapter?.refreshFragment(binding.viewPager.currentItem)
            // The refresh indicator is ended at once, not when the reload returns.
            layout.finishRefresh()
        }
        binding.topicDetailRefresh.setOnLoadMoreListener { layout ->
            pagerAdapter?.loadMore(binding.viewPager.currentItem)
            layout.finishLoadMore()
        }
        // The floating button is driven by SlidingController; bindTopic and the join listener set
        // its selectTopic.
        slidingController.setSlidingAction(binding.momentFloatingActionView)
    }

    override fun onInitData() {
        super.onInitData()
        topicId = intent.getStringExtra(KEY_TOPIC_ID) ?: ""
        topicTitle = intent.getStringExtra(KEY_TOPIC_TITLE) ?: ""
        // With neither an id nor a title there is nothing to load, so the page closes before any
        // observer or request is set up.
        if (topicId.isEmpty() && topicTitle.isEmpty()) {
            finish()
            return
        }
        val source = intent.getIntExtra(KEY_SOURCE, 0)
        // 0, the default when the extra is absent, reports nothing.
        if (source > 0) {
            StatisticsReporter.report(source)
        }

        // Anything other than a TopicDetailInfo, null included, counts as a failed load.
        model.themeInfoLiveData.observe(this) { info ->
            val topic = info as? TopicDetailInfo
            if (topic == null) {
                // Without the topic there is nothing to show, unless it was already shown.
                if (topicInfo == null) {
                    showToast(R.string.vst_string_common_toast_dowload_failed)
                    finish()
                }
                return@observe
            }
            bindTopic(topic)
        }
        // Results of signTopic arrive here; values of any other type are ignored.
        model.topicDetailLiveData.observe(this) { result ->
            (result as? SignTopicResultData)?.let { onTopicSigned(it) }
        }
        // Starts the first load once both observers are in place.
        reloadTopic()
    }

    override fun handleMessage(msg: Message): Boolean {
        return false
    }

    private fun reloadTopic() {
        // The id wins when it is known: a page opened with only a title first loads by title, and
        // after bindTopic sets topicId, refreshes go by id.
        if (topicId.isNotEmpty()) {
            model.loadTopicDetail(topicId)
        } else {
            model.loadTopicDetailByTitle(topicTitle)
        }
    }

    private fun bindTopic(info: TopicDetailInfo) {
        // Read before topicInfo is overwritten, so it is true only for the first result bound.
        val firstBind = topicInfo == null
        topicInfo = info
        // Replacing the intent's values matters for a page opened by title: search, refresh and
        // the join listener then use the resolved topic.
        topicId = info.themeId.toString()
        topicTitle = info.themeTitle
        // topicInfo and the id and title are updated even when the views are gone.
        val header = binding?.topicDetailHeader ?: return
        header.tvTopicDetailTopicName.text = info.themeTitle
        header.tvTopicDetailContentNum.text = getString(R.string.moment_topic_number, info.themeThreadNum.toString())
        header.tvTopicDetailWatchNum.text = getString(R.string.moment_topic_join, info.themeVisitNum.toString())
        // The same icon fills both the avatar and the header background; with no icon both keep
        // what they showed.
        if (!TextUtils.isEmpty(info.themeIcon)) {
            val iconUri = Uri.parse(TopicWebApi.getTopicIconUrl(info.themeIcon))
            WebImageManager.getPresenter().display(iconUri, header.ivTopicDetailAvatar, LevelConfigCache.createDisplayOptions())
            WebImageManager.getPresenter().display(iconUri, header.ivTopicDetailBg, LevelConfigCache.createDisplayOptions())
        }
        bindLevel(info.themeUserExp.toLong())
        binding?.momentFloatingActionView?.selectTopic = info.themeTitle
        // Pages and sign-in are set up once; a later result from a refresh only updates the header
        // and level.
        if (firstBind) {
            setupPages(info)
            // One sign-in a day: a topic not signed today is signed on entering it.
            if (info.themSignStatue == 0) {
                // The result comes back through topicDetailLiveData to onTopicSigned, which marks
                // topicInfo as signed.
                model.signTopic(info.themeId)
            }
        }
    }

    /** The user's level in the topic: its icon, and the progress through it. */
    private fun bindLevel(exp: Long) {
        val header = binding?.topicDetailHeader ?: return
        // When the lookup calls back, bindLevel runs again on the UI thread unless the page is
        // finishing.
        val level = LevelConfigCache.getLevelConfig(exp) {
            Dispatcher.runOnUiThread { if (!isFinishing) bindLevel(exp) }
        }
        // No level for this experience: the icon is hidden and the bar and text keep their old
        // values.
        if (level == null) {
            header.ivTopicDetailLevel.visibility = View.GONE
            return
        }
        header.ivTopicDetailLevel.visibility = View.VISIBLE
        WebImageManager.getPresenter().display(
            Uri.parse(TopicWebApi.getTopicLevelIconUrl(level.icon_1, "1")),
            header.ivTopicDetailLevel,
            LevelConfigCache.createDisplayOptions()
        )
        // The bar counts experience within the current level: with beginExp 100, endExp 300 and
        // exp 150, max is 200, progress 50 and the text reads 50/200.
        header.proTopicMyExe.max = level.endExp - level.beginExp
        header.proTopicMyExe.progress = (exp - level.beginExp).toInt()
        header.tvProLevel.text = "${exp - level.beginExp}/${level.endExp - level.beginExp}"
    }

    private fun onTopicSigned(result: SignTopicResultData) {
        // Keeps the held topic in step with the sign-in; a later refresh replaces topicInfo with
        // the server's copy.
        topicInfo?.themSignStatue = 1
        topicInfo?.themeUserExp = result.themeUserExp.toInt()
        bindLevel(result.themeUserExp)
        // Looked up without a callback; when no level is found the dialog is skipped.
        val level = LevelConfigCache.getLevelConfig(result.themeUserExp) ?: return
        val dialog = TopicSignExeDialog()
        dialog.setInfo(result, level)
        dialog.show(this, "TopicSignExeDialog")
    }

    private fun setupPages(info: TopicDetailInfo) {
        val binding = binding ?: return
        // The title order fixes the page indexes, 0 latest and 1 hot, which refresh and load-more
        // pass to the adapter.
        val titles = listOf<CharSequence>(
            getString(R.string.vst_string_room_table_latest),
            getString(R.string.vst_string_hot_moment_title)
        )
        val adapter = TopicDetailPagerAdapter(titles)
        adapter.setTopicId(info.themeId.toString())
        // The hot flag is set only when the topic's manager id equals MasterManager.getMasterId().
        adapter.setShowHot(info.themeManagerId == MasterManager.getMasterId())
        // Joining sets the floating button's topic to the resolved title; leaving clears it to an
        // empty string.
        adapter.setControlJoinTopic2(object : TopicDetailPagerAdapter.TopicDetailJoinListener {
            override fun onJoinTopic() {
                binding.momentFloatingActionView.selectTopic = topicTitle
            }

            override fun onLeaveTopic() {
                binding.momentFloatingActionView.selectTopic = ""
            }
        })
        pagerAdapter = adapter
        // The tab strip follows the pager, whose fragments the activity's fragment manager holds.
        binding.viewPager.adapter = YWFragmentPagerAdapter(supportFragmentManager, adapter)
        binding.tabLayout.setViewPager(binding.viewPager)
    }

    companion object {
        /**
         * Extra keys written by the two start methods and read in onInitData.
         */
        private const val KEY_TOPIC_ID = "topic_id"
        private const val KEY_TOPIC_TITLE = "topic_title"
        private const val KEY_SOURCE = "source"

        /**
         * Opens the topic with this id. A source above 0 is the statistics tag of the entry
         * (reported when the page opens).
         */
        @JvmStatic
        @JvmOverloads
        fun startByTopicId(context: Context, topicId: String, source: Int = 0) {
            val intent = Intent(context, TopicDetailUI::class.java)
            intent.putExtra(KEY_TOPIC_ID, topicId)
            intent.putExtra(KEY_SOURCE, source)
            // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
            // an Activity.
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * Opens the topic with this title (a topic link in a moment, or a deep link).
         */
        @JvmStatic
        @JvmOverloads
        fun startByTopicTitleFromModule(context: Context, topicTitle: String, source: Int = 0) {
            val intent = Intent(context, TopicDetailUI::class.java)
            // Only the title is put, so onInitData finds no id and loads by title.
            intent.putExtra(KEY_TOPIC_TITLE, topicTitle)
            intent.putExtra(KEY_SOURCE, source)
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
