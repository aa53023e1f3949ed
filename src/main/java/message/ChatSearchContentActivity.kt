/*
 * Searches one user's stored chat messages by text and opens the chat at a tapped result. The user
 * id comes from the start intent, the query runs on the database thread through MessageTable, and
 * results are posted back to a RecyclerView with an empty-state label. keyword lives in the
 * companion object, so it is shared by all instances and readable from other code. It is set by a
 * search, reset when the field is emptied and checked to discard late results. Searching happens
 * only on the keyboard search action, not while typing.
 */
package message

import farm.friend.diff.AppDatabase
import app.device.StatusBarPadding
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import cn.velmeria.common.torvedor.db.DatabaseManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.text.SimpleTextWatcher
import cn.velmeria.lmkit.ui.ActivityHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityChatSearchContentBinding
import cn.velmeria.rvadapter.adapter.OnItemClickListener
import cn.velmeria.rvadapter.adapter.RVAdapter
import common.ui.BaseActivity
import database.table.function.MessageTable
import message.adapter.ChatSearchContentItemView
import message.c2c.ChatUINew
import message.model.ChatSearchBean
import message.model.Message
import logging.Logger2

class ChatSearchContentActivity : BaseActivity() {

    private lateinit var binding: ActivityChatSearchContentBinding
    private lateinit var adapter: RVAdapter<Message>
    /**
     * Read from the intent in onInitData and used both for the database query and for opening the
     * chat.
     */
    private var userId = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_search_content)
    }

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)
        binding = ActivityChatSearchContentBinding.bind(contentView)
    }

    override fun onInitData() {
        super.onInitData()
        val intent = intent
        userId = intent.getIntExtra("userId", 0)
    }

    override fun onInitView() {
        super.onInitView()
        StatusBarPadding.setStatusBarPadding(binding.llSearchRoot)
        ActivityHelper.showSoftInput(this, binding.searchEditText)
        adapter = RVAdapter<Message>(this)
        binding.recyclerView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        adapter.registerSingleView(ChatSearchContentItemView::class.java)
        binding.searchCancel.setOnClickListener { finish() }
        adapter.setOnItemClickListener(object : OnItemClickListener<Message> {

            override fun onClickItem(view: View, data: Message?, position: Int) {
                // Null items are ignored. Otherwise the keyboard is closed and the chat opens with
                // a ChatSearchBean of type 2 built from the current keyword and the message's
                // seqId.
                fun launchChatPage(dbMsg: Message?) {
                    if (dbMsg != null) {
                        ActivityHelper.hideSoftInput(binding.searchEditText)
                        val chatSearch =
                            ChatSearchBean(2, keyword, dbMsg.seqId)
                        ChatUINew.startActivity(context, userId, chatSearch)
                    }
                }
                launchChatPage(data)
            }
        })

        binding.searchEditText.setOnEditorActionListener { textView, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                setSearchData()
                ActivityHelper.hideSoftInput(binding.searchEditText)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        binding.searchEditText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                fun cleanResult() {
                    // Only an emptied field clears the results; editing to other text keeps the
                    // previous results until the next search.
                    if (TextUtils.isEmpty(binding.searchEditText.text.toString())) {
                        cleanSearchData()
                    }
                }
                cleanResult()
            }
        })
    }

    private fun cleanSearchData() {
        // Resetting keyword also makes any search still running drop its result, because of the
        // check in setSearchData.
        keyword = ""
        binding.recyclerView.visibility = View.VISIBLE
        binding.tvEmpty.visibility = View.GONE
        adapter.submitList(ArrayList())
    }

    private fun setSearchData() {
        keyword = binding.searchEditText.text.toString().trim()
        // A blank query still stores the empty keyword, so a pending search is discarded, but the
        // shown list is left as it is.
        if (TextUtils.isEmpty(keyword)) {
            return
        }
        // The query is copied so the background block searches the text typed at this moment even
        // if keyword changes meanwhile.
        val query = keyword
        Dispatcher.runOnDBSingleThread {
            val mRoomHelper = DatabaseManager.getDataTable(
                AppDatabase::class.java,
                MessageTable::class.java
            )
            // If the table cannot be obtained, data stays null and the empty state is shown.
            val data = mRoomHelper?.searchMessagesByContent(userId, query)
            Dispatcher.runOnUiThread {
                // Drops stale results: after searching 'a' and then 'ab', the 'a' result arrives
                // while keyword is 'ab', so it is ignored.
                if (query != keyword) return@runOnUiThread
                if (!data.isNullOrEmpty()) {
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.tvEmpty.visibility = View.GONE
                    adapter.submitList(data)
                    Logger2.log("ChatSearch", "====setSearchData====userId:$userId,keywordList:${data.size}")
                } else {
                    binding.tvEmpty.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.GONE
                    adapter.submitList(ArrayList())
                    Logger2.log("ChatSearch", "====setSearchData====userId:$userId,keywordList.size=0")
                }
            }
        }
    }

    override fun handleMessage(message: android.os.Message?): Boolean {
        return false
    }

    companion object {
        @JvmStatic
        fun start(context: Context, userId: Int) {
            val intent = Intent(
                context,
                ChatSearchContentActivity::class.java
            )
            intent.putExtra("userId", userId)
            context.startActivity(intent)
        }

        /**
         * The private setter keeps writes inside this class. The value is not cleared when the
         * activity finishes, so it holds the last search until the next one or until the field is
         * emptied.
         */
        var keyword: String = ""
            private set
    }
}
