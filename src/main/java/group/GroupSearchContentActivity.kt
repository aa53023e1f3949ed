/*
 * Searches one group's stored messages for a keyword and lists the matches; tapping a match opens
 * the group chat with a ChatSearchBean carrying the keyword and that message's seqId. A search
 * starts only from the keyboard's search action. setSearchData trims the text into the shared
 * companion keyword, queries GroupMessageTable on the single database thread, then posts the
 * result back to the UI thread. That result is dropped if the keyword has changed in the meantime.
 * Emptying the field resets the keyword and the list.
 */
package group

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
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
import database.table.function.GroupMessageTable
import farm.friend.diff.AppDatabase
import app.device.StatusBarPadding
import group.chat.group.ui.GroupChatUINew
import group.chat.model.GroupMessage
import logging.Logger2
import message.adapter.ChatSearchContentItemView
import message.model.ChatSearchBean

class GroupSearchContentActivity : BaseActivity() {
    private lateinit var binding: ActivityChatSearchContentBinding
    private lateinit var adapter: RVAdapter<GroupMessage>
    /**
     * Filled from the "groupId" intent extra in onInitData; it stays 0 when the extra is absent,
     * and that 0 is passed to the query and the chat screen unchanged.
     */
    private var groupId = 0

    private fun cleanSearchData() {
        // Resetting the keyword makes any query still in flight fail the comparison in
        // setSearchData, so stale results cannot refill the list after it is cleared.
        keyword = ""
        binding.recyclerView.visibility = View.VISIBLE
        binding.tvEmpty.visibility = View.GONE
        adapter.submitList(arrayListOf())
    }

    private fun setSearchData() {

        // The trimmed text goes into the companion keyword before the empty check, so
        // whitespace-only input blanks the keyword but leaves the current list on screen.
        keyword = binding.searchEditText.text.toString().trim()
        if (TextUtils.isEmpty(keyword)) {
            return
        }

        // Captured so the callback can tell whether a newer search or a clear has replaced this
        // one before the results arrive.
        val query = keyword
        Dispatcher.runOnDBSingleThread {
            val groupMessageTable = DatabaseManager.getDataTable(
                AppDatabase::class.java,
                GroupMessageTable::class.java
            )
            // The safe cast yields null when the table is missing or the result is not a List, and
            // the empty branch below handles null.
            val keywordList = groupMessageTable?.searchMessages(groupId, query) as? List<GroupMessage>

            Dispatcher.runOnUiThread {
                // Example: the user searches "ab" and then clears the field before the database
                // answers; keyword is now "", so the "ab" results are dropped.
                if (query != keyword) {
                    return@runOnUiThread
                }
                if (keywordList.isNullOrEmpty()) {
                    binding.tvEmpty.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.GONE
                    adapter.submitList(arrayListOf())

                    Logger2.log("ChatSearch", "====setSearchData====groupId:$groupId,keywordList.size=0")
                } else {
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.tvEmpty.visibility = View.GONE
                    adapter.submitList(keywordList)

                    Logger2.log("ChatSearch", "====setSearchData====groupId:$groupId,keywordList:${keywordList.size}")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_search_content)
    }

    override fun handleMessage(msg: Message): Boolean = false

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)
        binding = ActivityChatSearchContentBinding.bind(contentView)
    }

    override fun onInitData() {
        super.onInitData()
        groupId = intent.getIntExtra("groupId", 0)
    }

    override fun onInitView() {
        super.onInitView()

        StatusBarPadding.setStatusBarPadding(binding.llSearchRoot)

        ActivityHelper.showSoftInput(this, binding.searchEditText)
        adapter = RVAdapter(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        adapter.registerSingleView(ChatSearchContentItemView::class.java)
        binding.searchCancel.setOnClickListener {
            finish()
        }

        adapter.setOnItemClickListener(object : OnItemClickListener<GroupMessage> {
            override fun onClickItem(view: View, data: GroupMessage?, position: Int) {
                data?.let {
                    ActivityHelper.hideSoftInput(binding.searchEditText)
                    // Uses the companion keyword, i.e. the text of the last search, not whatever
                    // is currently typed.
                    val chatSearchBean = ChatSearchBean(2, getKeyword(), it.seqId)
                    GroupChatUINew.startActivity(context, groupId, chatSearchBean)
                }
            }
        })

        binding.searchEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                setSearchData()
                ActivityHelper.hideSoftInput(binding.searchEditText)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        binding.searchEditText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                val text = binding.searchEditText.text
                // Only a fully empty field triggers a reset; typing new text never searches by
                // itself.
                if (text != null && TextUtils.isEmpty(text.toString())) {
                    cleanSearchData()
                }
            }
        })
    }

    companion object {
        /**
         * Kept in the companion object, so it is shared by every instance of this screen and
         * outlives any single one; getKeyword exposes it.
         */
        private var keyword = ""
        fun getKeyword() = keyword

        @JvmStatic
        fun start(context: Context, groupId: Int) {
            val intent = Intent(context, GroupSearchContentActivity::class.java)
            intent.putExtra("groupId", groupId)
            context.startActivity(intent)
        }
    }
}
