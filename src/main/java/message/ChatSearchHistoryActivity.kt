/*
 * Shows a chat-history search menu for one user and sends that user's id on to three search
 * screens. The id arrives as the "userId" extra, is read once the content view is inflated, and
 * each menu row's click handler passes the same id to its own target screen. Because onInitView
 * uses the lateinit binding, onInflateContentView must run before it.
 */
package message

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

class ChatSearchHistoryActivity : BaseActivity() {

    private lateinit var binding: ActivityChatSearchHistoryBinding

    /**
     * Stays 0 when the intent or its extra is missing, and 0 is then passed unchanged to every
     * target screen.
     */
    private var mUserId = 0

    companion object {
        @JvmStatic
        fun start(context: Context, userId: Int) {
            // Delegates to launch; @JvmStatic lets Java callers reach it as a static method.
            launch(context, userId)
        }

        /**
         * 打开搜索聊天记录 历史
         */
        fun launch(context: Context, userId: Int) = context.startActivity(Intent(context, ChatSearchHistoryActivity::class.java).apply {
            putExtra("userId", userId)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_search_history)
    }

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)
        binding = ActivityChatSearchHistoryBinding.bind(contentView)
        // The id must be read here or earlier, because the click handlers read mUserId when a row
        // is tapped.
        if (intent != null) {
            mUserId = intent.getIntExtra("userId", 0)
        }
    }

    override fun onInitView() {
        super.onInitView()
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE)
        header.getTitleText().setText(getString(R.string.friends_set_chat_search_history))
        //内容搜索设置
        binding.flChatSearchHistory.setOnClickListener(object : OnSingleClickListener(1000) {
            override fun onSingleClick(v: View) {
                ChatSearchContentActivity.start(context, mUserId)
            }
        })
        //时间搜索
        binding.tvChatSearchDate.setOnClickListener(object : OnSingleClickListener(1000) {
            override fun onSingleClick(v: View) {
                CalendarSearchActivity.start(context, mUserId)
            }
        })
        //检索媒体
        binding.tvChatSearchMedia.setOnClickListener(object : OnSingleClickListener(1000) {
            override fun onSingleClick(v: View) {
                MediaSearchActivity.launch(context, mUserId)
            }
        })
    }

    /**
     * Returns false, so this screen handles no messages itself.
     */
    override fun handleMessage(message: Message?): Boolean {
        return false
    }
}
