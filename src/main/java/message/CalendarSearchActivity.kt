/*
 * Opens a calendar of the days on which a chat with one user has messages, then jumps into that
 * chat at a tapped day. start passes the user id in the intent, onInitData reads it and loads the
 * dates, and the calendar is configured on the UI thread once they arrive. A tapped day becomes a
 * ChatSearchBean of type 1 carrying that date in seconds.
 */
package message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.utils.DateUtil
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityCalendarSearchBinding
import cn.velmeria.wxcalendarsearchview.WXCalendarSearchView
import common.ui.BaseActivity
import common.ui.HeaderViewMode
import message.c2c.ChatUINew
import message.model.ChatSearchBean
import params.CommonParams

/**
 * 根据日期查找消息
 *
 */
class CalendarSearchActivity : BaseActivity(), WXCalendarSearchView.OnClickDayListener {

    companion object {

        fun start(ctx: Context, userId: Int) {
            val intent = Intent(ctx, CalendarSearchActivity::class.java)
            intent.putUserIdExtra(userId)
            ctx.startActivity(intent)
        }

        /**
         * The key must match the one read in onInitData, where a missing extra falls back to 0.
         */
        private fun Intent.putUserIdExtra(userId: Int) = putExtra("userId", userId)
    }

    private var mUserId = 0

    private lateinit var binding: ActivityCalendarSearchBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calendar_search)
    }

    private fun setSearchView(startDate: Long, clickableDays: Set<Long>) {
        binding.calendarView.run {
            setStartDate(startDate)
            setClickableDays(clickableDays)
            notifyDataChanged()
        }
    }

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)
        // This is the only place binding is assigned, so onInitView and setSearchView depend on
        // this hook having run first.
        binding = ActivityCalendarSearchBinding.bind(contentView)
    }

    override fun onInitData() {
        super.onInitData()
        val intent = intent ?: return
        mUserId = intent.getIntExtra("userId", 0)
        CommonParams.instance.loadChatDates(mUserId) { t ->
            fun handleDates(data: List<Long>?) {
                // Nothing is shown when there are no dates. The first entry becomes the calendar
                // start, and a negative first entry skips the update.
                if (data.isNullOrEmpty()) return
                val date = data.first()
                if (date >= 0) {
                    val dates = data.toSet()
                    // The calendar update is posted through Dispatcher.runOnUiThread because it
                    // changes a view.
                    Dispatcher.runOnUiThread { setSearchView(date, dates) }
                }
            }
            handleDates(t)
        }
    }

    override fun handleMessage(message: android.os.Message?): Boolean {
        return false
    }

    override fun onInitView() {
        super.onInitView()
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE)
        header.getTitleText().setText(R.string.vst_string_chat_message_find_msg_cache_date_title)
        binding.calendarView.setCallback(this)
    }

    override fun onClickDay(year: Int, month: Int, day: Int) {
        val date = DateUtil.parseDate(year, month, day)
        // Date milliseconds are divided down to seconds, so 86,400,000 becomes 86,400.
        val chatSearchBean = ChatSearchBean(1, null, 0, date.time / 1000)
        ChatUINew.startActivity(context, mUserId, chatSearchBean)
    }
}
