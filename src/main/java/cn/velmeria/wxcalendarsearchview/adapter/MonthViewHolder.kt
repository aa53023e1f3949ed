/*
 * Wraps one month view for recycling; binding forwards the Month to that view.
 */
package cn.velmeria.wxcalendarsearchview.adapter

import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.wxcalendarsearchview.model.Month

class MonthViewHolder(private val view: WXCalendarMonthView) : RecyclerView.ViewHolder(view) {

    fun bind(month: Month) {
        view.bind(month)
    }
}
