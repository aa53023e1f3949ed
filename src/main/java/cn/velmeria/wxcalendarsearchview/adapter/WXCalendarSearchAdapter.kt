/*
 * Feeds a list of Month items to a RecyclerView, one month view per item, and relays day taps
 * outward. The adapter registers itself as the listener of every month view it creates. The
 * external listener can therefore be set or replaced at any time and still reaches views that
 * already exist.
 */
package cn.velmeria.wxcalendarsearchview.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.wxcalendarsearchview.WXCalendarSearchView
import cn.velmeria.wxcalendarsearchview.model.Month

class WXCalendarSearchAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    WXCalendarSearchView.OnClickDayListener {

    private val mMonths = mutableListOf<Month>()
    private var listener: WXCalendarSearchView.OnClickDayListener? = null

    @SuppressLint("NotifyDataSetChanged")
    fun notifyData(list: List<Month>) {
        // The caller's elements are copied into mMonths, so later changes to the caller's list do
        // not reach the adapter.
        this.mMonths.clear()
        // 添加数据
        this.mMonths.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mMonths.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MonthViewHolder) {
            holder.bind(mMonths[position])
        }
    }

    override fun onClickDay(year: Int, month: Int, day: Int) {
        listener?.onClickDay(year, month, day)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val view = WXCalendarMonthView(context)
        view.setCallback(this)
        return MonthViewHolder(view)
    }

    fun setCallback(listener: WXCalendarSearchView.OnClickDayListener) {
        this.listener = listener
    }

}
