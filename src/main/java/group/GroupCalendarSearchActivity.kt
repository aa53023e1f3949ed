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
import common.ui.HeaderAction
import group.chat.group.ui.GroupChatUINew
import app.group.callback.MessageHistoryLoader
import message.model.ChatSearchBean
import pe.r_2

class GroupCalendarSearchActivity : BaseActivity(),
	WXCalendarSearchView.OnClickDayListener {
	companion object {

		fun start(ctx: Context, groupId: Int){
			val intent = Intent(ctx, GroupCalendarSearchActivity::class.java)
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
		val intent = intent ?: return

		// Defaults to 0 when the extra is missing; start() always sets it.
		mGroupId = intent.getIntExtra("groupId", 0)

		MessageHistoryLoader.loadLatestMessages(mGroupId, object : ResultCallback {
			override fun result(data: Any?) {
				@Suppress("UNCHECKED_CAST")
				val dates = data as List<Long>?
				if (dates.isNullOrEmpty()){
					return
				}

				val startDate = r_2.Z(dates)
				// A negative start date also leaves the calendar unchanged.
				if (startDate < 0){
					return
				}
				val clickableDates = r_2.J0(dates)
				// The loader callback is not assumed to run on the main thread, so calendar
				// updates are posted to the UI thread.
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
			// Start date and clickable days are both set before the single redraw.
			notifyDataChanged()
		}
	}

	override fun onInitView() {
		super.onInitView()
		initHeader(HeaderAction.ICON, HeaderAction.TEXT, HeaderAction.NONE)
		header.getTitleView().setText(R.string.vst_string_chat_message_find_msg_cache_date_title)
		binding.calendarView.apply {
			setCallback(this@GroupCalendarSearchActivity)
		}
	}

	override fun onClickDay(year: Int, month: Int, day: Int) {
		val date = DateUtil.parseDate(year, month, day)

		// Date.time is in milliseconds and the search takes seconds, e.g. 86,400,000 ms becomes
		// 86,400.
		val bean = ChatSearchBean(searchType = 1, timestamp = date.time / 1000)

		GroupChatUINew.launchSearch(context, mGroupId, bean)
	}
}
