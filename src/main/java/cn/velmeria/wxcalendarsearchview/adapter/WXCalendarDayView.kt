/*
 * Renders one day cell of a month grid as a plain day, as today with its marker, or as a hidden
 * spacer. Cells are reused across months, so each setter resets the visibility and click state
 * that the others change. setDay also clears the today background and label. The click listener is
 * attached separately through setCallback, while each setter decides whether clicks are enabled.
 */
package cn.velmeria.wxcalendarsearchview.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import cn.velmeria.wxcalendarsearchview.R
import cn.velmeria.wxcalendarsearchview.databinding.ItemDayBinding

class WXCalendarDayView : FrameLayout {

    private val binding: ItemDayBinding =
        ItemDayBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    )

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttr: Int,
        defRestyleId: Int
    ) : super(context, attributeSet, defStyleAttr, defRestyleId)

    /**
     * 设置UI
     * @param day         日期
     */
    fun setDay(day: Int, clickable: Boolean): WXCalendarDayView {
        // Makes the cell visible again in case an earlier setSpace hid it.
        visibility = View.VISIBLE
        binding.dayTv.text = day.toString()
        binding.dayTv.setTextColor(
            if (clickable) resources.getColor(R.color.calendar_day_clickable_textColor)
            else resources.getColor(R.color.calendar_day_notClickable_textColor)
        )
        // Clears any today highlight left from a previous binding.
        binding.dayTv.setBackgroundResource(0)
        binding.todayTv.visibility = View.INVISIBLE
        enableClick(clickable)
        return this
    }

    /**
     * 设置UI
     * @param day          日期
     */
    fun setToDay(day: Int, clickable: Boolean): WXCalendarDayView {
        visibility = View.VISIBLE
        binding.dayTv.text = day.toString()
        binding.dayTv.setTextColor(resources.getColor(R.color.calendar_day_today_textColor))
        binding.dayTv.setBackgroundResource(R.drawable.shape_today_background)
        binding.todayTv.visibility = View.VISIBLE
        enableClick(clickable)
        return this
    }

    /**
     * 隐藏当前日期
     */
    fun setSpace(): WXCalendarDayView {
        // A hidden cell is disabled and loses its listener, so a listener from an earlier month
        // cannot fire.
        visibility = View.GONE
        enableClick(false)
        setCallback(null)
        return this
    }

    fun setCallback(listener: OnClickListener?): WXCalendarDayView {
        setOnClickListener(listener)
        return this
    }

    /**
     * 设置是否可点击
     */
    private fun enableClick(clickable: Boolean) {
        // A disabled view does not deliver clicks, even while a listener is set.
        isEnabled = clickable
    }
}
