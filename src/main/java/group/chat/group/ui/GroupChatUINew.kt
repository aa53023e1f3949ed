/*
 * Hosts the group chat screen and hands almost all of its work to GroupChatPresenterNew. The
 * intent carries a group id and, when the screen is opened from search, a flag plus a
 * ChatSearchBean. onPreInitView reads the search part, and onInitData reads the group id and
 * switches the presenter to it. Resume, pause and activity results are forwarded to the presenter.
 */
package group.chat.group.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.util.Pair
import cn.velmeria.pengpeng.R
import common.ui.MessageHandler
import common.ui.MessageHandlerList
import common.ui.UIActivity
import group.chat.group.presenter.GroupChatPresenterNew
import message.model.ChatSearchBean
import java.util.ArrayList

/**
 * 群聊天界面
 *
 */
class GroupChatUINew : UIActivity<GroupChatPresenterNew>() {

    companion object {

        /**
         * 群 ID
         */
        const val GROUP_ID = "group_id"
        const val EXTRA_IS_SEARCH = "extra_is_search"
        const val EXTRA_SEARCH_DATA = "extra_search_data"

        @JvmStatic
        fun startActivity(context: Context, integer: Int?) {
            context.startActivity(Intent(context, GroupChatUINew::class.java).apply {
                putExtra(GROUP_ID, integer)
            })
        }

        @JvmStatic
        fun startActivity(context: Context, integer: Int?, searchBean: ChatSearchBean) {
            context.startActivity(Intent(context, GroupChatUINew::class.java).apply {
                putExtra(GROUP_ID, integer)
                putExtra(EXTRA_IS_SEARCH, true)
                putExtra(EXTRA_SEARCH_DATA, searchBean)
            })
        }
    }

    private var groupId: Int = 0

    /**
     * No message handlers are registered for this page.
     */
    override fun provideMessages(handlerList: MessageHandlerList): List<Pair<Int, MessageHandler>> {
        return ArrayList()
    }

    override fun providePresenter(): GroupChatPresenterNew {
        return GroupChatPresenterNew(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_group_chat)
    }

    override fun onInitData() {
        // A missing id reads as 0.
        groupId = intent.getIntExtra(GROUP_ID, 0)
        presenter.switchGroup(groupId)
    }

    override fun onInitView() {
        super.onInitView()
        presenter.bindSearchDeleteListener()
    }

    /**
     * The new intent replaces the old one so the search extras are read again; only onPreInitView
     * and onInitView rerun, so onInitData and switchGroup are not called again.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        onPreInitView()
        onInitView()
    }

    override fun onPause() {
        super.onPause()
        presenter.onUIPause()
    }

    override fun onPreInitView() {
        super.onPreInitView()
        val isSearch = intent.getBooleanExtra(EXTRA_IS_SEARCH, false)
        // Without the flag, this code does not call setSearchMode, so the presenter's search mode
        // is left as it was.
        if (isSearch) {
            val bean = intent.getSerializableExtra(EXTRA_SEARCH_DATA) as ChatSearchBean
            presenter.setSearchMode(true, bean)
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.onUIResume()
    }

    /** The page's root, which the presenter hides and shows around the dimmed handset mode. */
    fun getPageRoot(): ViewGroup = rootView

    fun isPageVisible(): Boolean = isVisible
}
