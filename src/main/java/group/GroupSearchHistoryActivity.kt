/*
 * Menu screen for searching a group's chat history three ways: by message content, by date or by
 * media. The group id arrives in the "groupId" extra set by start and is stored once the view is
 * inflated. Each entry forwards that id to the start method of its own search screen. The three
 * click listeners are each built with the argument 1000.
 */
package group

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityChatSearchHistoryBinding
import common.ui.BaseActivity
import common.ui.HeaderViewMode

class GroupSearchHistoryActivity : BaseActivity() {
    private lateinit var binding: ActivityChatSearchHistoryBinding
    /**
     * 0 when the launching intent carries no "groupId" extra.
     */
    private var mGroupId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_search_history)
    }

    override fun handleMessage(msg: Message): Boolean = false

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)
        binding = ActivityChatSearchHistoryBinding.bind(contentView)
        if (intent != null) {
            mGroupId = intent.getIntExtra("groupId", 0)
        }
    }

    override fun onInitView() {
        super.onInitView()

        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE)
        header.getTitleText().text = getString(R.string.friends_set_chat_search_history)

        binding.flChatSearchHistory.setOnClickListener(object : OnSingleClickListener(1000) {
            override fun onSingleClick(v: View) {
                // mGroupId is read when the click happens, not when the listener is created, so it
                // passes the value stored at inflation.
                GroupSearchContentActivity.start(context, mGroupId)
            }
        })

        binding.tvChatSearchDate.setOnClickListener(object : OnSingleClickListener(1000) {
            override fun onSingleClick(v: View) {
                GroupCalendarSearchActivity.start(context, mGroupId)
            }
        })

        binding.tvChatSearchMedia.setOnClickListener(object : OnSingleClickListener(1000) {
            override fun onSingleClick(v: View) {
                GroupMediaSearchActivity.start(context, mGroupId)
            }
        })
    }

    companion object {
        @JvmStatic
        fun start(context: Context, groupId: Int) {
            val intent = Intent(context, GroupSearchHistoryActivity::class.java)
            intent.putExtra("groupId", groupId)
            context.startActivity(intent)
        }
    }
}
