/*
 * Shows a calendar for one group in which only the dates returned by a history loader can be
 * clicked, and opens the group chat in date-search mode for the clicked day. start() stores the
 * group id in the intent, and onInitData reads it back and asks MessageHistoryLoader for a list of
 * Long dates. The first date becomes the calendar's start date and the whole list becomes its
 * clickable days. onInitView registers this activity as the day-click callback. setSearchView
 * relies on binding having been set in onInflateContentView.
 */
package group

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import common.ui.ResultCallback
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.utils.DateUtil
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityCalendarSearchBinding
import cn.velmeria.wxcalendarsearchview.WXCalendarSearchView
import common.ui.BaseActivity
import common.ui.HeaderViewMode
import group.chat.group.ui.GroupChatUINew
import app.group.callback.MessageHistoryLoader
import message.model.ChatSearchBean

class GroupCalendarSearchActivity : BaseActivity(),
	WXCalendarSearchView.OnClickDayListener {
	companion object {

		fun start(ctx: Context, groupId: Int){
			val intent = Intent(ctx, GroupCalendarSearchActivity::class.java)
			// The key "groupId" must match the one read in onInitData, which falls back to 0 when
			// it is absent.
			intent.putGroupId(groupId)

			ctx.startActivity(intent)
		}

		private fun Intent.putGroupId(groupId: Int){
			putExtra("groupId", groupId)
		}
	}
	private var mGroupId = 0

	private lateinit var binding: ActivityCalendarSearchBinding

	override fun handleMessage(message: Message?): Boolean {
		return false
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_calendar_search)
	}

	override fun onInflateContentView(contentView: View) {
		super.onInflateContentView(contentView)
		binding = ActivityCalendarSearchBinding.bind(contentView)
	}

	override fun onInitData() {
		super.onInitData()
		// Without an intent, no group id is read, no dates are loaded and the calendar stays
		// unset.
		val intent = intent ?: return

		mGroupId = intent.getIntExtra("groupId", 0)

		MessageHistoryLoader.loadLatestMessages(mGroupId, object : ResultCallback<List<Long>?> {
			override fun onResult(data: List<Long>?) {
				val dates = data
				// A null or empty result leaves the calendar untouched, and so does a negative
				// first date.
				if (dates.isNullOrEmpty()){
					return
				}

				val startDate = dates.first()
				if (startDate < 0){
					return
				}
				val clickableDates = dates.toSet()
				// The view calls are posted through Dispatcher.runOnUiThread, so they run on the
				// UI thread whichever thread delivers the result.
				Dispatcher.runOnUiThread {
					setSearchView(startDate, clickableDates)
				}
			}

		})
	}

	private fun setSearchView(startDate: Long, days: Set<Long>){
		binding.calendarView.apply {
			setStartDate(startDate)
			setClickableDays(days)
			notifyDataChanged()
		}
	}

	override fun onInitView() {
		super.onInitView()
		initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE)
		header.getTitleText().setText(R.string.vst_string_chat_message_find_msg_cache_date_title)
		binding.calendarView.apply {
			setCallback(this@GroupCalendarSearchActivity)
		}
	}

	override fun onClickDay(year: Int, month: Int, day: Int) {
		val date = DateUtil.parseDate(year, month, day)

		// Integer division by 1000 truncates, so a time of 1700000000999 becomes 1700000000.
		val bean = ChatSearchBean(searchType = 1, searchDate = date.time / 1000)

		GroupChatUINew.startActivity(context, mGroupId, bean)
	}
}
