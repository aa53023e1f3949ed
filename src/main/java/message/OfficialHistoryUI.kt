/*
 * Shows a paged list of official history entries that only loads more, never pulls to refresh.
 * loadData asks MessageWebApi.getTeamHistory for the page after the current symbol cursor. Each
 * OfficialHistory is converted into a Message holding picture, text, article and action parts, and
 * the results are appended to historyList. refreshList then copies historyList into the adapter on
 * the main dispatcher and reports whether the list is empty and whether more pages remain.
 * onInitData starts the first load and onLoadMore starts every later one, with symbol and hasMore
 * carrying the paging state between calls.
 */
package message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ListView
import api.web.MessageWebApi
import app.coroutine.launchOrNull
import cn.velmeria.lmkit.widget.loadmore.LoadMoreDelegate
import cn.velmeria.lmkit.widget.ultraptr.OnRefreshListener
import cn.velmeria.lmkit.widget.ultraptr.PtrFrameLayout
import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView
import cn.velmeria.lmkit.widget.ultraptr.header.PtrSimpleProgressHeader
import cn.velmeria.pengpeng.R
import common.ui.BaseActivity
import common.ui.HeaderViewMode
import emoji2.OfficialChatAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import message.model.ActionData
import message.model.ArticleData
import message.model.Message
import message.model.OfficialHistory
import message.model.PictureAttachmentData
import message.model.TextData
import org.json.JSONObject

class OfficialHistoryUI : BaseActivity(), OnRefreshListener {
    /**
     * Holds every converted page in order, and is cleared only when a response arrives while
     * symbol is still empty.
     */
    private val historyList: MutableList<Message> = ArrayList()

    /**
     * Paging cursor sent to getTeamHistory; empty means the first page, and each successful result
     * carrying a String extraData replaces it.
     */
    private var symbol = ""
    /**
     * True when the last successful result was not marked as the end; refreshList passes its
     * inverse to onRefreshComplete.
     */
    private var hasMore = false

    private lateinit var mPtrListView: PtrWithListView
    private lateinit var mMsgListView: ListView
    private lateinit var mAdapter: OfficialChatAdapter

    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, OfficialHistoryUI::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_official_history)
    }

    override fun onInitData() {
        loadData()
    }

    override fun onInitView() {
        initHeaderView()

        mPtrListView = findViewById(R.id.list_message)

        mPtrListView.apply {
            setLoadMoreEnabled(true)
            // Paging is by load-more only; onPullToRefresh is also left empty.
            setPullToRefreshEnabled(false)

            // 禁止显示出现空白视图
            setEmptyViewEnabled(false)
            // 禁止显示加载中
            setLoadingViewEnabled(false)

            // 设置一个带头部的下拉加载刷新视图
            val ptrHeader = PtrSimpleProgressHeader(this@OfficialHistoryUI)
            setPtrHeaderView(ptrHeader)
            setPtrUIHandler(ptrHeader)
        }

        // Starts with no items; refreshList fills the adapter's items from historyList.
        mAdapter = OfficialChatAdapter(this@OfficialHistoryUI, mutableListOf<Any>(), true)

        // 输入设置监听器
        mPtrListView.setOnRefreshListener(this@OfficialHistoryUI)
        mMsgListView = mPtrListView.listView

        // 设置适配器
        mMsgListView.adapter = mAdapter
    }

    private fun initHeaderView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.TEXT)

        header.titleText.setText(R.string.vst_string_official_action_activity)
    }

    override fun handleMessage(msg: android.os.Message): Boolean {
        return false
    }

    private fun loadData() {
        MessageWebApi.getTeamHistory(symbol) { result ->
            if (result.isSuccess) {
                val data = result.obj as List<OfficialHistory>?
                if (data != null) {
                    // An empty cursor means this response answers the first-page request, so
                    // earlier entries are dropped before the new ones are added.
                    if (symbol.isEmpty()) {
                        historyList.clear()
                    }
                    // 添加数据到集合中
                    historyList.addAll(convertToMessages(data))
                }

                // The cursor only advances when extraData is a String; otherwise the next load
                // sends the same symbol again.
                if (result.extraData is String) {
                    symbol = result.extraData as String
                }
                hasMore = !result.isEnd
            }
            // Runs on failure too, so the load-more indicator always finishes, with the list
            // unchanged in that case.
            refreshList()
        }
    }

    /**
     * Parts are added in a fixed order: picture, optional sn text with id 1, content text with id
     * 2, one article per other_list entry, then an optional standalone action.
     */
    private fun convertHistoryToMessage(history: OfficialHistory): Message {
        val message = Message().apply {
            mediaType = 11
            ioType = 1
            // insertDt is treated as milliseconds and cut to whole seconds, e.g. 5,999 becomes 5.
            reachDT = (history.insertDt / 1000).toInt()
            leaveDT = (history.insertDt / 1000).toInt()
        }

        // A malformed exInfo, or a missing "f" or "p", throws a JSONException from this
        // conversion.
        val exInfo = JSONObject(history.exInfo)

        val pictureAttachmentData = PictureAttachmentData(2)
        pictureAttachmentData.apply {
            fileName = exInfo.getString("f")
            webPath = exInfo.getString("p")
            // optInt yields 0 when "ar" is absent.
            aspectRatio = exInfo.optInt("ar")
        }
        message.addData(pictureAttachmentData)

        // The sn text is shown only when both keys exist and sn_show is exactly 1; a sn_show of 0
        // skips it.
        if (exInfo.has("sn") && exInfo.has("sn_show") && exInfo.getInt("sn_show") == 1) {
            val textData = TextData(exInfo.getString("sn"))
            textData.id = 1
            message.addData(textData)
        }

        if (history.content.isNotEmpty()) {
            val content = TextData(history.content)
            content.id = 2
            message.addData(content)
        }

        // Each other_list element needs url and title. tid defaults to 4, and c, p and f default
        // to empty strings.
        if (exInfo.has("other_list")) {
            val list = exInfo.getJSONArray("other_list")
            for (i in 0 until list.length()) {
                val actJson = list.getJSONObject(i)
                val articleData = ArticleData()
                val actionData = ActionData().apply {
                    tid = actJson.optInt("tid", 4)
                    targetUrl = actJson.getString("url")
                    title = actJson.getString("title")
                }

                articleData.actionData = actionData
                articleData.content = actJson.optString("c")
                articleData.thumbWebPath = actJson.optString("p")
                articleData.thumbFileName = actJson.optString("f")
                message.addData(articleData)
            }
        }

        // A top-level tid adds an action whose title reuses sn even when sn_show hides the sn
        // text; addr is required here.
        if (exInfo.has("tid")) {
            val actionData = ActionData()
            actionData.tid = exInfo.getInt("tid")
            actionData.title = exInfo.optString("sn")
            actionData.targetUrl = exInfo.getString("addr")

            message.addData(actionData)
        }

        return message
    }

    private fun convertToMessages(list: List<OfficialHistory>): List<Message> {
        return list.map { convertHistoryToMessage(it) }
    }

    override fun onPullToRefresh(frame: PtrFrameLayout) {
    }

    override fun onLoadMore(delegate: LoadMoreDelegate) {
        loadData()
    }

    private fun refreshList() {
        // Adapter and view changes are posted to Dispatchers.Main because the web callback's
        // thread is not fixed here.
        launchOrNull(GlobalScope, Dispatchers.Main) {
            // Replaces the adapter contents wholesale rather than appending, so the adapter
            // mirrors historyList, including after a first-page clear.
            mAdapter.items.clear()
            mAdapter.items.addAll(historyList)

            mAdapter.notifyDataSetChanged()

            // For example, a result with isEnd true sets hasMore false, so true is passed and the
            // list stops offering more loads.
            mPtrListView.onRefreshComplete(mAdapter.isEmpty, !hasMore)
        }
    }
}
