package expect.cardscan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import api.web.HttpResult
import api.web.MomentApi
import api.web.ResultCallback
import cn.velmeria.lmkit.widget.loadmore.LoadMoreDelegate
import cn.velmeria.lmkit.widget.ultraptr.OnRefreshListener
import cn.velmeria.lmkit.widget.ultraptr.PtrFrameLayout
import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView
import cn.velmeria.pengpeng.R
import common.ui.BaseActivity
import moment.MomentEditUI
import moment.model.EchoAnswerListResult
import moment.model.MomentInfo

/**
 * The answers to one card-scan (echo) question: the question on top, the answer moments below
 * (paged with the symbol the server returns), and a button to write an answer of one's own.
 * Opened from the card-scan page and from the question line of a moment in the moment lists.
 */
class CardScanQuestionAnswerActivity : BaseActivity(), OnRefreshListener {

    private lateinit var listView: PtrWithListView
    private lateinit var adapter: CardScanAnswerMomentListAdapter
    private var questionView: TextView? = null

    private var questionId: String? = null
    private var question: String? = null

    /** The moment the page was opened from: shown first and not asked from the server again. */
    private var firstMomentId: String? = null

    /** Paging symbol of the next page ("0" or empty: the first page). */
    private var symbol: String? = null
    private var loading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_card_scan_question_answer)
        questionId = intent.getStringExtra(EXTRA_QUESTION_ID)
        question = intent.getStringExtra(EXTRA_QUESTION)
        firstMomentId = intent.getStringExtra(EXTRA_MOMENT_ID)

        findViewById<View>(R.id.iv_back)?.setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_echo_title)?.text = question.orEmpty()

        listView = findViewById(R.id.answer_list)
        adapter = CardScanAnswerMomentListAdapter(this)
        val header = LayoutInflater.from(this).inflate(R.layout.layout_card_scan_question_header, listView.listView, false)
        questionView = header.findViewById(R.id.tv_question)
        questionView?.text = question.orEmpty()
        listView.listView.addHeaderView(header)
        listView.listView.adapter = adapter
        listView.setOnRefreshListener(this)
        listView.setEmptyText(R.string.ptr_no_data_tips)

        findViewById<View>(R.id.btn_write_answer)?.setOnClickListener {
            val id = questionId?.toIntOrNull() ?: 0
            MomentEditUI.startActivity(this, question.orEmpty(), id, MomentEditUI.FROM_MOMENT_NEW)
        }

        listView.showLoadingView()
        load(true)
    }

    override fun onPullToRefresh(frame: PtrFrameLayout) {
        load(true)
    }

    override fun onLoadMore(loadMoreDelegate: LoadMoreDelegate) {
        load(false)
    }

    private fun load(firstPage: Boolean) {
        val id = questionId?.toIntOrNull()
        if (id == null || id <= 0) {
            listView.onRefreshComplete(true, true)
            return
        }
        if (loading) return
        loading = true
        val pageSymbol = if (firstPage) "0" else symbol
        MomentApi.getEchoAnswerList(id, pageSymbol, firstMomentId, null, object : ResultCallback {
            override fun onCompleted(result: HttpResult) {
                loading = false
                if (isFinishing || isDestroyed) return
                val data = result.obj as? EchoAnswerListResult
                if (!result.isSuccess || data == null) {
                    listView.onRefreshCompleteError(adapter.count == 0, false)
                    return
                }
                symbol = data.symbol
                data.questionInfo?.question?.takeIf { it.isNotEmpty() }?.let {
                    question = it
                    questionView?.text = it
                    findViewById<TextView>(R.id.tv_echo_title)?.text = it
                }
                val answers: List<MomentInfo> = data.answerList ?: emptyList()
                val items = if (firstPage) ArrayList() else ArrayList(adapter.items)
                for (moment in answers) {
                    // The same moment can come again on a later page: keep its first place.
                    if (items.none { it.momentId == moment.momentId }) items.add(moment)
                }
                adapter.items = items
                adapter.notifyDataSetChanged()
                listView.onRefreshComplete(items.isEmpty(), data.isEnd)
            }
        })
    }

    companion object {
        private const val EXTRA_QUESTION_ID = "extra_question_id"
        private const val EXTRA_QUESTION = "extra_question"
        private const val EXTRA_MOMENT_ID = "extra_moment_id"

        /** Opens the answers of [questionId]; [momentId] is the answer the user came from, if any. */
        @JvmStatic
        fun start(context: Context?, questionId: String?, question: String?, momentId: String?) {
            context ?: return
            val intent = Intent(context, CardScanQuestionAnswerActivity::class.java)
            intent.putExtra(EXTRA_QUESTION_ID, questionId)
            intent.putExtra(EXTRA_QUESTION, question)
            intent.putExtra(EXTRA_MOMENT_ID, momentId)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /** Same as [start] (the name the card-scan page uses). */
        @JvmStatic
        fun launch(context: Context?, questionId: String?, question: String?, momentId: String?) =
            start(context, questionId, question, momentId)
    }
}
