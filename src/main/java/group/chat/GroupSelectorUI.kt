/*
 * Shows the user's groups in a list and, when one is tapped, acts on it according to a reason code
 * from the launching intent, then closes. The companion launchers pack the reason, room id and
 * optional share text, image URL and trace id into extras. onInitView reads these back and builds
 * the adapter whose click callback does the work. onInitData loads the groups on the main thread,
 * pushes them to that adapter, and shows an empty-state view when there are none.
 */
package group.chat

import app.chat.grouphistory.GroupChatManager
import app.group.callback.GroupManager
import cn.velmeria.pengpeng.R
import common.ui.BaseActivity
import common.ui.HeaderViewMode
import diff2.GroupDataSource
import group.adapter.GroupListAdapter
import group.chat.group.ui.GroupChatUINew
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import share.WebShareBridge

class GroupSelectorUI : BaseActivity() {

    /**
     * Holds the fetched groups; refresh(adapter) hands them to the list.
     */
    private val dataSource: GroupDataSource = GroupDataSource()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_group_selector)
    }

    override fun onInitData() {
        // Runs on the main dispatcher so views can be changed directly. Because adapter is
        // lateinit, onInitView must have assigned it before refresh runs, or the read throws
        // UninitializedPropertyAccessException.
        GlobalScope.launch(Dispatchers.Main) {
            var list = GroupManager.fetchAllGroups()
            dataSource.addAll(list)

            dataSource.refresh(adapter)

            // Checked after refresh. For example, if fetchAllGroups returns no groups, size2() is
            // 0, so the list is hidden and the empty view shows the no-groups tip.
            if (dataSource.size2() <= 0) {
                val mRecyclerGroup = findViewById<View>(R.id.recycler_view) as RecyclerView
                val mEmptyView = findViewById<View>(R.id.emptyView)
                mRecyclerGroup.visibility = View.GONE
                mEmptyView.visibility = View.VISIBLE
                val mEmptyDataTextView = mEmptyView.findViewById<View>(R.id.empty_view_text) as TextView
                mEmptyDataTextView.text = getString(R.string.groups_no_data_tip)
            }
        }
    }

    override fun onInitView() {
        // Absent int extras read as 0. Reason 0 matches no branch below, so a tap then only
        // finishes the screen.
        val reason: Int? = intent?.getIntExtra(EXTRA_REASON, 0)
        val roomId: Int? = intent?.getIntExtra(EXTRA_ROOM_ID, 0)
        val shareContent: String? = intent?.getStringExtra(EXTRA_SHARE_CONTENT)
        // orEmpty turns a missing URL into an empty string, which selects the plain-link send
        // below.
        val shareImageUrl: String = intent?.getStringExtra(EXTRA_SHARE_IMAGE_URL).orEmpty()
        // Read from getIntent() without a null check, defaulting to 0 when the extra is absent.
        val shareActiviyTrace: Int = getIntent().getIntExtra(EXTRA_SHARE_ACTIVITY_TRACE, 0)

        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE)
        header.getTitleText().setText(R.string.vst_string_group_chat)

        val mRecyclerGroup = findViewById<View>(R.id.recycler_view) as RecyclerView
        mRecyclerGroup.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // Each tap runs the branch for the launch reason and then always calls finish(), whatever
        // the reason.
        adapter = GroupListAdapter { group ->
            when (reason) {
                REANSON_FOR_SHARE_MOMENT -> {
                    val intent = Intent()
                    // The result is an int array holding just the tapped group id, under the key
                    // that startActivityForResult's doc names.
                    val selecting = IntArray(1)
                    selecting[0] = group.groupID
                    intent.putExtra("group_selector_groupid_list", selecting)
                    setResult(Activity.RESULT_OK, intent)
                }
                REANSON_FOR_ROOM_INVITE -> {
                    // roomId is only null when the intent itself is null, hence the fallback to 0.
                    GroupChatManager.sendInviteCard(group.groupID, roomId ?: 0)
                }
                REANSON_FOR_SHARE_LINK -> {
                    // Reports the chosen group id, as a string, to WebShareBridge under the
                    // caller's trace id before the link is sent.
                    WebShareBridge.dispatchResult(shareActiviyTrace, 2, group.groupID.toString())

                    if (TextUtils.isEmpty(shareImageUrl)) {
                        GroupChatManager.sendShareLink(group.groupID, shareContent ?: "")
                    } else {
                        GroupChatManager.sendLinkWithImage(group.groupID, shareContent ?: "", shareImageUrl)
                    }

                    // Opens the chosen group's chat; the finish() that follows closes this
                    // selector, leaving the chat on screen.
                    GroupChatUINew.startActivity(this@GroupSelectorUI, group.groupID)
                }
            }

            finish()
        }

        mRecyclerGroup.adapter = adapter
    }

    /**
     * No messages are handled here; every message is reported as unhandled.
     */
    override fun handleMessage(msg: Message?): Boolean = false

    /**
     * Assigned in onInitView and read by the loading coroutine in onInitData.
     */
    lateinit var adapter: GroupListAdapter

    companion object {
        /**
         * Extra keys shared by the launchers and onInitView; only the trace key is public.
         */
        private const val EXTRA_REASON = "extra_reason"
        private const val EXTRA_ROOM_ID = "extra_room_id"
        private const val EXTRA_SHARE_CONTENT = "extra_share_content"
        private const val EXTRA_SHARE_IMAGE_URL = "extra_share_image_url"
        const val EXTRA_SHARE_ACTIVITY_TRACE = "extra_share_activity_trace"

        /**
         * Default request code for the result launchers; callers match it in onActivityResult.
         */
        const val REQ_CODE = 5524
        const val REANSON_FOR_SHARE_MOMENT = 1
        const val REANSON_FOR_ROOM_INVITE = 2
        const val REANSON_FOR_SHARE_LINK = 3

        /**
         * 跳转页面选择跳转的群组
         */
        @JvmStatic
        @JvmOverloads
        fun startActivity(context: Context?, reason: Int = 0, roomId: Int = 0) {
            // A null context launches nothing and reports no error.
            if (context != null) {
                val intent = Intent()
                intent.setClass(context, GroupSelectorUI::class.java)
                intent.putExtra(EXTRA_REASON, reason)
                intent.putExtra(EXTRA_ROOM_ID, roomId)
                context.startActivity(intent)
            }
        }

        /**
         * 跳转页面选择跳转的群组，返回的intent中添加extra字段"group_selector_groupid_list"表示选择的群号
         *
         * @param activity [Activity]
         */
        @JvmStatic
        @JvmOverloads
        fun startActivityForResult(activity: Activity?, reason: Int = 0, roomId: Int = 0, requestCode: Int = REQ_CODE) {
            if (activity != null) {
                val intent = Intent()
                intent.setClass(activity, GroupSelectorUI::class.java)
                intent.putExtra(EXTRA_REASON, reason)
                intent.putExtra(EXTRA_ROOM_ID, roomId)
                activity.startActivityForResult(intent, requestCode)
            }
        }

        /**
         * Puts no image URL extra, so the selector reads an empty string and sends a plain link
         * for REANSON_FOR_SHARE_LINK.
         */
        @JvmStatic
        @JvmOverloads
        fun startActivityForResult(activity: Activity?, reason: Int = 0, roomId: Int = 0, requestCode: Int = REQ_CODE, shareContent : String?, shareActivityTrace: Int) {
            if (activity != null) {
                val intent = Intent()
                intent.setClass(activity, GroupSelectorUI::class.java)
                intent.putExtra(EXTRA_REASON, reason)
                intent.putExtra(EXTRA_ROOM_ID, roomId)
                intent.putExtra(EXTRA_SHARE_CONTENT, shareContent)
                intent.putExtra(EXTRA_SHARE_ACTIVITY_TRACE, shareActivityTrace)
                activity.startActivityForResult(intent, requestCode)
            }
        }

        /**
         * With a non-empty shareImageUrl, a link share goes out through sendLinkWithImage instead
         * of sendShareLink.
         */
        @JvmStatic
        @JvmOverloads
        fun startActivityForResult(activity: Activity?, reason: Int = 0, roomId: Int = 0, requestCode: Int = REQ_CODE,
                shareContent: String?, shareImageUrl: String, shareActivityTrace: Int) {
            if (activity != null) {
                val intent = Intent()
                intent.setClass(activity, GroupSelectorUI::class.java)
                intent.putExtra(EXTRA_REASON, reason)
                intent.putExtra(EXTRA_ROOM_ID, roomId)
                intent.putExtra(EXTRA_SHARE_CONTENT, shareContent)
                intent.putExtra(EXTRA_SHARE_IMAGE_URL, shareImageUrl)
                intent.putExtra(EXTRA_SHARE_ACTIVITY_TRACE, shareActivityTrace)
                activity.startActivityForResult(intent, requestCode)
            }
        }
    }
}
