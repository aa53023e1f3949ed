/*
 * Lays out one month as a seven-column grid of reusable day cells under a title, and reports taps
 * as year, month and day to a listener. The 37 cells are created once. Each bind hides the cells
 * before the first of the month, fills in the days and removes the unused tail from the grid.
 * Removed cells are re-added on a later bind. Only a tail is ever removed and binding walks the
 * cells in ascending order, so appended cells return to their original positions.
 */
package cn.velmeria.wxcalendarsearchview.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.GridLayout
import cn.velmeria.wxcalendarsearchview.R
import cn.velmeria.wxcalendarsearchview.WXCalendarSearchView
import cn.velmeria.wxcalendarsearchview.databinding.ItemMonthBinding
import cn.velmeria.wxcalendarsearchview.model.Month
import cn.velmeria.wxcalendarsearchview.utils.CalendarUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class WXCalendarMonthView : FrameLayout {

    companion object {
        /**
         * Enough cells for six leading blanks plus a 31-day month.
         */
        private const val NUM_DAY_ITEMS: Int = 37
    }

    private val binding: ItemMonthBinding =
        ItemMonthBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Set by the adapter when it creates this view; taps are ignored while it is null.
     */
    private var listener: WXCalendarSearchView.OnClickDayListener? = null

    private val items: MutableList<WXCalendarDayView> = mutableListOf()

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

    private fun initView() {
        binding.gridLayout.columnCount = 7
        // 初始化日期
        fillDayViews()
    }

    /**
     * Re-adds the cell only if an earlier removeRangeView took it out, so no cell is added twice.
     */
    private fun checkAddView(view: View) {
        // 检查是否添加过
        if (binding.gridLayout.indexOfChild(view) != -1) {
            return
        }
        binding.gridLayout.addView(view)
    }

    private fun fillDayViews() {
        for (i in 0 until NUM_DAY_ITEMS) {
            val dayView = WXCalendarDayView(context)
            val rowSpec = GridLayout.spec(GridLayout.UNDEFINED)
            // Weight 1 on every column spreads the seven columns evenly across the width.
            val columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f)
            val layoutParams = GridLayout.LayoutParams(rowSpec, columnSpec)
            layoutParams.setGravity(Gravity.CENTER_HORIZONTAL)
            binding.gridLayout.addView(dayView, layoutParams)
            items.add(dayView)
        }
    }

    /**
     * 设置数据
     * @param month 日历数据
     */
    fun bind(month: Month) {
        val (currentYear, _, _) =
            CalendarUtils.getDateNumber(Calendar.getInstance().timeInMillis)
        // 设置标题
        binding.monthTv.text =
            if (month.year == currentYear) {
                String.format(
                    Locale.ENGLISH,
                    context.getString(R.string.calendar_month_1),
                    month.value
                )
            } else {
                String.format(
                    Locale.ENGLISH,
                    context.getString(R.string.calendar_month),
                    month.year,
                    month.value
                )
            }
        // 检查该月第一天是否为周日
        val isSunDay = CalendarUtils.isSunday(month.year, month.value, 1)
        // 获取该月第一天是星期几
        val firstDayOfWeek = CalendarUtils.getDayOfWeek(month.year, month.value, 1)
        // 当前月份的天数
        val numOfDay = CalendarUtils.getDaysOfMonth(month.year, month.value)
        // 第一天不是周日
        if (!isSunDay) {
            // Day i goes to slot firstDayOfWeek + i - 2, so a value of 4 blanks slots 0 to 2 and
            // puts day 1 in slot 3.
            for (i in 0 until firstDayOfWeek - 1) {
                // 隐藏这些空白日期
                items[i].setSpace()
                checkAddView(items[i])
            }
        }

        for (i in 1..numOfDay) {
            // 检查是否为当月的今天
            val isToDay = CalendarUtils.isToday(month.year, month.value, i)
            val clickable = month.isClickable(i)
            val itemView = items[firstDayOfWeek + i - 1 - 1]
            val dayIndex = i

            // Each cell gets a fresh listener capturing this Month and day, replacing the one from
            // a previous month.
            itemView.setCallback(OnClickListener {
                onClickDay(month, dayIndex)
            })
            checkAddView(itemView)
            if (isToDay) {
                itemView.setToDay(i, clickable)
                // 清除其余视图
                removeRangeView(firstDayOfWeek - 1 + i)
                // Days after today are never shown: with day 1 in slot 3, day 10 as today sits in
                // slot 12, and slots 13 onward are removed.
                return
            } else {
                // 不是今天
                itemView.setDay(i, clickable)
            }
        }
        // 清除剩余项
        removeRangeView(firstDayOfWeek - 1 + numOfDay)
    }

    private fun onClickDay(month: Month, dayIndex: Int) {
        listener?.onClickDay(month.year, month.value, dayIndex)
    }

    fun setCallback(listener: WXCalendarSearchView.OnClickDayListener) {
        this.listener = listener
    }

    /**
     * Drops every cell from start to the end of items that is still in the grid; for example, 3
     * blanks plus 30 days fill slots 0 to 32, so slots 33 to 36 are removed.
     */
    private fun removeRangeView(start: Int) {
        for (i in start..items.lastIndex) {
            val view = items[i]
            // 检查是否已经添加了
            if (binding.gridLayout.indexOfChild(view) != -1) {
                binding.gridLayout.removeView(view)
            }
        }
    }

    /**
     * 是否为今年
     * @param month 月数据
     * @return 检查日期是否为今年
     */
    private fun isThisYear(month: Month): Boolean {
        // Any failure while formatting or parsing the year is swallowed and yields false.
        try {
            val sdf = SimpleDateFormat("yyyy")
            val currentDate = Date(System.currentTimeMillis())
            val year = sdf.format(currentDate).toInt()
            if (year == month.year) {
                return true
            }
        } catch (_: Exception) {
        }
        return false
    }


}
