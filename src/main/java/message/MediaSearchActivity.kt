/*
 * Shows one user's chat media as a four-column grid, grouped under month titles, and opens a
 * picture or video preview when a cell is tapped. For a positive id, onInitData calls refreshData,
 * which builds the items list on a background thread and then hands it to the adapter on the UI
 * thread. The item tag chooses both the view class and the span size. The items list is shared by
 * refreshData, the span lookup, click handling and findPictureView, so its indexes are used as
 * adapter positions. The UI-thread step of refreshData uses binding and adapter, so onInitView
 * must have set them by then.
 */
package message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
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
import app.context.AppContext
import app.chat.message.ChatMessageManager
import message.model.MediaSearchItem
import message.model.Message
import message.model.PictureAttachmentData
import message.model.VideoAttachmentData
import message.widget.ListEmptyStatus
import message.widget.MediaSearchMediaView
import message.widget.MediaSearchTitleView
import moment.MomentVideoUI
import preview.ChatPreviewUtil
import logging.Logger2
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class MediaSearchActivity : BaseActivity(), RVAdapter.Callback<MediaSearchItem>, OnItemClickListener<MediaSearchItem> {

    private lateinit var binding: ActivityMediaSearchBinding
    private lateinit var adapter: RVAdapter<MediaSearchItem>
    private lateinit var adapterManager: GridLayoutManager
    private var userID = 0
    /**
     * Built lazily on first use, either in onInitView or when a refresh finds no items.
     */
    private val emptyStatus: ListEmptyStatus by lazy { ListEmptyStatus(this) }
    private val items = ArrayList<MediaSearchItem>()

    companion object {
        private const val TAG = "MediaSearchActivity"
        private const val ITEM_TYPE_TITLE = "title"
        private const val ITEM_TYPE_MEDIA = "media"
        private const val LIST_SPAN = 4

        fun launch(ctx: Context, userID: Int) = ctx.startActivity(Intent(ctx, MediaSearchActivity::class.java).apply { putExtra("userId", userID) })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_media_search)
    }

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)
        binding = ActivityMediaSearchBinding.bind(contentView)
    }

    override fun onInitData() {
        super.onInitData()
        intent?.let {
            userID = it.getIntExtra("userId", 0)
            // An id of 0 or below, including the default for a missing extra, loads nothing and
            // leaves the empty status set in onInitView.
            if (userID > 0) refreshData(userID)
        }
    }

    override fun onInitView() {
        super.onInitView()
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE)
        header.getTitleText().setText(R.string.vst_string_chat_message_find_msg_cache_pic)
        adapter = RVAdapter<MediaSearchItem>(this).apply {
            registerView(ITEM_TYPE_TITLE, MediaSearchTitleView::class.java)
            registerView(ITEM_TYPE_MEDIA, MediaSearchMediaView::class.java)
            setAdapterCallback(this@MediaSearchActivity)
            setOnItemClickListener(this@MediaSearchActivity)
        }
        adapterManager = GridLayoutManager(context, LIST_SPAN).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // A position past the end of items gets a full row instead of indexing out of
                    // range.
                    if (position > items.lastIndex) return LIST_SPAN
                    // With LIST_SPAN 4, a media cell takes one column and a title takes the whole
                    // row, so four media fit per row and each title starts a new row.
                    return if (getItemViewTag(items[position]) == ITEM_TYPE_MEDIA) 1 else LIST_SPAN
                }
            }
        }
        binding.recyclerView.apply {
            layoutManager = adapterManager
            adapter = this@MediaSearchActivity.adapter
        }
        binding.statusView.setStatus(emptyStatus)
    }

    override fun getItemViewTag(data: MediaSearchItem): String {
        return data.tag
    }

    override fun onClickItem(view: View, item: MediaSearchItem?, position: Int) {
        // Ends here for a null item or an item without a message.
        val messageTemp = item?.message ?: return
        if (item.tag == ITEM_TYPE_TITLE) return
        // Picture data is checked first, so a message holding both kinds of data opens as a
        // picture; a message with neither ignores the tap.
        if (null != messageTemp.getData(PictureAttachmentData::class.java)) {
            previewPicture(messageTemp)
        } else if (null != messageTemp.getData(VideoAttachmentData::class.java)) {
            previewVideo(messageTemp, view)
        }
    }

    override fun handleMessage(message: android.os.Message?): Boolean {
        return false
    }

    private fun refreshData(userID: Int) {
        // If the query returns null, the job ends after items is cleared and the UI step never
        // runs, so the screen keeps showing what it showed before.
        Dispatcher.runOnCommonThread {
            items.clear()
            // filterIsInstance keeps only message.model.Message entries.
            val messages = (ChatMessageManager.queryUserMessages(userID) ?: return@runOnCommonThread)
                .filterIsInstance<Message>().toMutableList()
            // Ascending leaveDT puts the oldest first, which keeps the titles in time order and
            // makes the last index the newest item.
            messages.sortBy { it.leaveDT }
            Logger2.log(TAG, "refreshData userId=${userID} mediaMessageCount=${messages.size}")
            val currentYear = CalendarUtils.getDateNumber(Calendar.getInstance().timeInMillis).first
            // Starting at 0 makes the first message always produce a title unless both its year and
            // month are 0.
            var lastYear = 0
            var lastMonth = 0
            messages.forEach { message ->
                val timeMillis = message.leaveDT * 1000L
                // leaveDT is treated as seconds. In the result, first is compared as the year and
                // second is used as the month.
                val dateNumber = CalendarUtils.getDateNumber(timeMillis)
                logMediaMessage(message, timeMillis)
                // Example: sorted messages from March, March and April of one year give title,
                // media, media, title, media.
                if (dateNumber.first != lastYear || dateNumber.second != lastMonth) {
                    // A date in the current year gets a month-only title; other dates use the
                    // year-month format string.
                    val title = if (dateNumber.first == currentYear) {
                        // Within the current year the title shows the month only.
                        string(R.string.cp_calender_moth, dateNumber.second)
                    } else {
                        val timeFormat = AppContext.getString2(R.string.vst_string_us_date_format_ym)
                        SimpleDateFormat(timeFormat, Locale.getDefault()).format(timeMillis)
                    }
                    items.add(MediaSearchItem(tag = ITEM_TYPE_TITLE, title = title))
                }
                items.add(MediaSearchItem(tag = ITEM_TYPE_MEDIA, message = message))
                // These update after every message, so a title is added only when the year or
                // month changes between consecutive messages.
                lastYear = dateNumber.first
                lastMonth = dateNumber.second
            }
            Dispatcher.runOnUiThread {
                binding.statusView.setStatus(if (items.isEmpty()) emptyStatus else StatusView.None)
                adapter.submitList(items) {
                    // Posted from the submit callback so the scroll to the newest item runs after
                    // the list has reached the RecyclerView.
                    binding.recyclerView.post { binding.recyclerView.scrollToPosition(items.lastIndex) }
                }
            }
        }
    }

    /**
     * Logs only picture or video messages whose names or web paths are empty. A picture message
     * returns before the video check is reached.
     */
    private fun logMediaMessage(message: Message, timeMillis: Long) {
        val pictureData = message.getData(PictureAttachmentData::class.java)
        if (pictureData != null) {
            // A picture counts as complete only when both fileName and webPath are non-empty.
            if (pictureData.fileName.isNotEmpty() && pictureData.webPath.isNotEmpty()) return
                Logger2.log(TAG, "item picture invalid smsId=${message.smsId} leaveDT=${message.leaveDT} date=${SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(timeMillis)}"
                        + " fileName=${pictureData.fileName} webPath=${pictureData.webPath} localPath=${pictureData.localPath} attachType=${pictureData.attachType}")
            return
        }
        val videoData = message.getData(VideoAttachmentData::class.java) ?: return
        // A video counts as complete only when all four thumbnail and video names and paths are
        // non-empty.
        if (videoData.fileName.isNotEmpty() && videoData.webPath.isNotEmpty()
                && videoData.videoFileName.isNotEmpty() && videoData.videoWebPath.isNotEmpty())  return
            Logger2.log(TAG, "item video invalid smsId=${message.smsId} leaveDT=${message.leaveDT} date=${SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(timeMillis)}"
                    + " thumbFileName=${videoData.fileName} thumbWebPath=${videoData.webPath} thumbLocalPath=${videoData.localPath}"
                    + " videoFileName=${videoData.videoFileName} videoWebPath=${videoData.videoWebPath} videoLocalPath=${videoData.videoLocalPath}")
    }

    /**
     * findPictureView is passed as the lookup, so the preview can find the on-screen cell for a
     * given smsId.
     */
    private fun previewPicture(message: Message) = ChatPreviewUtil.previewChatMessage(this, userID, message) { smsId -> findPictureView(smsId) }

    /**
     * Returns the view for the first item whose message has a matching smsId. It returns null when
     * no item matches or when the layout manager has no view at that position, such as an
     * off-screen cell.
     */
    private fun findPictureView(smsId: Long): View? {
        items.forEachIndexed { index, item ->
            if (item.message?.smsId == smsId) return adapterManager.findViewByPosition(index)
        }
        return null
    }

    /**
     * Passes a new Message built from the tapped one, plus the tapped cell view, to MomentVideoUI.
     */
    private fun previewVideo(message: Message, view: View) {
        val videoMessage = Message(message, false)
        MomentVideoUI.startActivity(context, videoMessage, 2, view, 1F)
    }

}
