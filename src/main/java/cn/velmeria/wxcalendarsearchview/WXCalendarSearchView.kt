/*
 * Shows a vertical list of month grids from a chosen start month up to the current month, under a
 * seven-column header tinted for light or dark mode. The chaining setters setStartDate,
 * setClickableDays and setCallback only store state. Nothing reaches the screen until
 * notifyDataChanged builds Month items from that state, hands them to the adapter and scrolls to
 * the newest month. Day taps travel from a day cell through its month view and the adapter to the
 * listener set here.
 */
package cn.velmeria.wxcalendarsearchview

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.IntRange
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.velmeria.wxcalendarsearchview.adapter.WXCalendarSearchAdapter
import cn.velmeria.wxcalendarsearchview.databinding.LayoutWxCalendarSearchBinding
import cn.velmeria.wxcalendarsearchview.model.Month
import cn.velmeria.wxcalendarsearchview.utils.CalendarUtils
import java.util.Calendar

class WXCalendarSearchView : FrameLayout {

    /**
     * Property initializers run before any secondary constructor body, so the binding already
     * exists when initView reads it.
     */
    private val binding: LayoutWxCalendarSearchBinding =
        LayoutWxCalendarSearchBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter: WXCalendarSearchAdapter by lazy { WXCalendarSearchAdapter() }

    private var startYear: Int? = null
    private var startMonth: Int? = null

    /**
     * Epoch-millisecond timestamps for getDateNumber; null until setClickableDays is called.
     */
    private var clickableDays: Set<@JvmSuppressWildcards Long>? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        initView()
    }

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttr: Int,
        defRestyleId: Int
    ) : super(context, attributeSet, defStyleAttr, defRestyleId) {
        initView()
    }

    fun isDarkTheme(context: Context): Boolean {
        val flag = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return flag == Configuration.UI_MODE_NIGHT_YES
    }

    private fun initView() {
        binding.header.columnCount = 7
        binding.header.setBackgroundColor(
            Color.parseColor(
                if (isDarkTheme(context)) "#FF1A1A1A" else "#FFF7F9FA"
            )
        )
        binding.months.layoutManager =
            StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        binding.months.adapter = adapter
    }

    /**
     * Produces one Month per calendar month from the start month through the current one, oldest
     * first. It returns an empty list when no start is set or the start lies after the current
     * month.
     */
    private fun buildData(): List<Month> {
        if (startYear == null || startMonth == null) {
            return emptyList()
        }
        val startYear = startYear!!
        val startMonth = startMonth!!
        val (endYear, endMonth, _) =
            CalendarUtils.getDateNumber(Calendar.getInstance().timeInMillis)
        if (startYear > endYear) {
            return emptyList()
        }
        if (startYear == endYear && startMonth > endMonth) {
            return emptyList()
        }
        // mutableMapOf keeps insertion order, so months come out ascending; for example, start
        // month 11 of year Y and current month 2 of year Y+1 insert Y:11, Y:12, Y+1:1 and Y+1:2.
        val maps = mutableMapOf<String, MutableSet<Int>>()

        if (startYear <= endYear) {
            for (year in startYear..endYear) {
                // Only the first year starts at startMonth and only the last stops at endMonth;
                // years between cover 1 through 12.
                val startIndex = if (startYear == endYear) {
                    startMonth
                } else {
                    if (year == startYear) startMonth else 1
                }
                val endIndex = if (startYear == endYear) {
                    endMonth
                } else {
                    if (year == endYear) endMonth else 12
                }

                for (i in startIndex..endIndex) {
                    maps[getMapKey(year, i)] = mutableSetOf()
                }

                if (year == endYear) {
                    break
                }
            }
        }

        if (clickableDays != null) {
            for (day in clickableDays!!) {
                val value = CalendarUtils.getDateNumber(day)
                val year = value.first
                val month = value.second
                val dayNumber = value.third
                // A timestamp outside the built range finds no key and is dropped, and repeated
                // days collapse in the set.
                maps[getMapKey(year, month)]?.add(dayNumber)
            }
        }

        val items = mutableListOf<Month>()
        for (item in maps) {
            val (year, month) = splitMapKey(item.key)
            val days = item.value
            items.add(Month(year, month, days))
        }
        return items
    }

    private fun getMapKey(year: Int, month: Int): String {
        return "$year:$month"
    }

    private fun splitMapKey(key: String): Pair<Int, Int> {
        val s = key.split(":")
        return Pair(s[0].toInt(), s[1].toInt())
    }

    /**
     * Only the year and month of the timestamp are used; the day is ignored.
     */
    fun setStartDate(timestamp: Long): WXCalendarSearchView {
        val (year, month) = CalendarUtils.getDateNumber(timestamp)
        return setStartDate(year, month)
    }

    /**
     * 设置起始月份
     * @param year 年份
     * @param month 月份
     */
    fun setStartDate(@IntRange(from = 1) year: Int, @IntRange(from = 1, to = 12) month: Int): WXCalendarSearchView {
        this.startYear = year
        this.startMonth = month
        return this
    }

    interface OnClickDayListener {
        fun onClickDay(year: Int, month: Int, day: Int)
    }

    fun setCallback(listener: OnClickDayListener): WXCalendarSearchView {
        adapter.setCallback(listener)
        return this
    }

    /**
     * Rebuilds every month from current state, so setter changes show only after this call.
     */
    fun notifyDataChanged(scrollToLast: Boolean = true) {
        val data = buildData()
        adapter.notifyData(data)
        if (scrollToLast) {
            // The scroll is posted so that it runs after this call returns, not during the data
            // change.
            binding.months.post {
                // 滚动到最后日期
                binding.months.scrollToPosition(data.lastIndex)
            }
        }
    }

    /**
     * Keeps the given set as passed and reads it only at the next notifyDataChanged.
     */
    fun setClickableDays(days: Set<@JvmSuppressWildcards Long>): WXCalendarSearchView {
        this.clickableDays = days
        return this
    }
}
