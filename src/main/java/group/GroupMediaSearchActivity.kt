/*
 * Lists a group's media messages in a grid, grouped under year-month title rows. onInitData reads
 * groupId from the intent. refreshData loads messages on a background thread, sorts them by
 * leaveDT and interleaves titles into items. It then submits items on the UI thread and scrolls to
 * the end. The span lookup and the picture preview callback both index into items, so their
 * positions match adapter positions. A click opens a picture preview or the video player,
 * depending on the attachment.
 */
package group

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.context.AppContext
import app.group.callback.GroupManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.extend.string
import cn.velmeria.lmkit.widget.StatusView
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityMediaSearchBinding
import cn.velmeria.rvadapter.adapter.OnItemClickListener
import cn.velmeria.rvadapter.adapter.RVAdapter
import cn.velmeria.wxcalendarsearchview.utils.CalendarUtils
import common.ui.BaseActivity
import common.ui.HeaderViewMode
import message.model.MediaSearchItem
import message.model.Message
import message.model.PictureAttachmentData
import message.model.VideoAttachmentData
import message.widget.ListEmptyStatus
import message.widget.MediaSearchMediaView
import message.widget.MediaSearchTitleView
import moment.MomentVideoUI
import preview.GroupChatPreviewUtil
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

/**
 * 群聊媒体列表页
 */
class GroupMediaSearchActivity : BaseActivity(), RVAdapter.Callback<MediaSearchItem>,
    OnItemClickListener<MediaSearchItem> {
    companion object {
        private const val ITEM_TYPE_TITLE = "title"
        private const val ITEM_TYPE_MEDIA = "media"
        private const val LIST_SPAN = 4

        /**
         * Without a groupId extra, onInitData reads 0 and loads nothing.
         */
        fun start(ctx: Context, groupId: Int) {
            ctx.startActivity(Intent(ctx, GroupMediaSearchActivity::class.java).apply {
                putExtra("groupId", groupId)
            })
        }
    }

    private var groupId = 0
    private val emptyStatus by lazy {
        ListEmptyStatus(this)
    }

    private lateinit var adapter: RVAdapter<MediaSearchItem>
    private val items: MutableList<MediaSearchItem> = ArrayList()
    private lateinit var binding: ActivityMediaSearchBinding
    private lateinit var adapterManager: GridLayoutManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_media_search)
    }

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)
        // The binding comes from the inflated content view; onInitView and refreshData both reach
        // the views through it.
        binding = ActivityMediaSearchBinding.bind(contentView)
    }

    override fun onInitData() {
        super.onInitData()
        intent?.let {
            groupId = it.getIntExtra("groupId", 0)
            // A groupId of 0 or less loads nothing, leaving the emptyStatus set in onInitView on
            // screen.
            if (groupId > 0) {
                refreshData(groupId)
            }
        }
    }

    private fun refreshData(groupId: Int) {
        Dispatcher.runOnCommonThread {
            items.clear()
            // If the query returns null, the task ends with items already cleared and the status
            // view unchanged.
            val members = GroupManager.getMembersFromDb(groupId)?.toMutableList() ?: return@runOnCommonThread
            // Sorting ascending by leaveDT groups equal year-months together. A title is only
            // emitted when the year or month differs from the previous item, so unsorted input
            // would repeat titles.
            if (members.size > 1) {
                members.sortWith(LeaveTimeComparator())
            }
            // 当前年份，用于决定时间标题的格式
            val currentYear = CalendarUtils.getDateNumber(Calendar.getInstance().timeInMillis).first
            // Starting both at 0 makes the first message always get a title.
            var lastYear = 0
            var lastMonth = 0
            for (member in members) {
                // 秒转毫秒
                val timeMills = member.leaveDT * 1000L
                val dateNumber = CalendarUtils.getDateNumber(timeMills)
                // 检查是否和前一项同一年月，若不在则添加时间标题Item
                if (!(dateNumber.first == lastYear && dateNumber.second == lastMonth)) {
                    items.add(MediaSearchItem(
                        ITEM_TYPE_TITLE,
                        if (dateNumber.first == currentYear) {
                            string(R.string.cp_calender_moth, dateNumber.second)
                        } else {
                            SimpleDateFormat(
                                AppContext.getString(R.string.vst_string_us_date_format_ym),
                                Locale.getDefault()
                            ).format(timeMills)
                        }
                    ))
                }
                items.add(MediaSearchItem(ITEM_TYPE_MEDIA, message = member))
                lastYear = dateNumber.first
                lastMonth = dateNumber.second
            }
            Dispatcher.runOnUiThread {
                binding.statusView.setStatus(if (items.isEmpty()) emptyStatus else StatusView.None)
                // The scroll is posted after the list is applied, so it runs once the RecyclerView
                // has the new items. It lands on the last and newest message.
                adapter.submitList(items) {
                    binding.recyclerView.post {
                        binding.recyclerView.scrollToPosition(items.lastIndex)
                    }
                }
            }
        }
    }

    override fun onInitView() {
        super.onInitView()
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE)
        header.titleText.setText(R.string.vst_string_chat_message_find_msg_cache_pic)
        adapter = RVAdapter(this)
        adapter.registerView(ITEM_TYPE_TITLE, MediaSearchTitleView::class.java)
        adapter.registerView(ITEM_TYPE_MEDIA, MediaSearchMediaView::class.java)
        adapter.setAdapterCallback(this)
        adapter.setOnItemClickListener(this)
        adapterManager = GridLayoutManager(context, LIST_SPAN)
        adapterManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Title rows fill all LIST_SPAN columns and media rows take one. A position past items
            // also gets the full width.
            override fun getSpanSize(position: Int): Int {
                return when {
                    position > items.lastIndex -> LIST_SPAN
                    getItemViewTag(items[position]) == ITEM_TYPE_MEDIA -> 1
                    else -> LIST_SPAN
                }
            }
        }
        binding.recyclerView.layoutManager = adapterManager
        binding.recyclerView.adapter = adapter
        binding.statusView.setStatus(emptyStatus)
    }

    override fun handleMessage(message: android.os.Message?): Boolean {
        return false
    }

    /**
     * The tag selects the view class registered for it in onInitView.
     */
    override fun getItemViewTag(data: MediaSearchItem): String = data.tag

    override fun onClickItem(view: View, item: MediaSearchItem?, position: Int) {
        item?.let {
            // Title rows have no message, so taps on them are ignored.
            if (it.tag == ITEM_TYPE_TITLE) {
                return@let
            }
            item.message?.let {
                // Pictures are checked first, so a message holding both attachments opens as a
                // picture.
                val attachment = it.getData(PictureAttachmentData::class.java)
                if (attachment != null) {
                    previewPicture(it)
                    return
                }
                val videoAttachment = it.getData(VideoAttachmentData::class.java)
                if (videoAttachment != null) {
                    previewVideo(it, view)
                }
            }
        }
    }

    /**
     * 预览图片
     */
    private fun previewPicture(message: Message) {
        GroupChatPreviewUtil.previewGroupChatMessage(this, groupId, message,
            {
                // The callback receives an smsId. find walks items, titles included, so it equals
                // the adapter position. The returned view is null when no item matches or the row
                // is not laid out.
                var find = 0
                for (i in items) {
                    if (i.message?.smsId == it) {
                        val view = adapterManager.findViewByPosition(find) ?: return@previewGroupChatMessage null
                        return@previewGroupChatMessage view
                    }
                    find++
                }
                null
            })
    }

    /**
     * 预览视频
     */
    private fun previewVideo(message: Message, view: View) {
        // The video screen receives a new Message built from the clicked one, together with the
        // tapped view.
        val originMessage = Message(message, false)
        MomentVideoUI.startActivity(context, originMessage, 2, view, 1f)
    }
}
