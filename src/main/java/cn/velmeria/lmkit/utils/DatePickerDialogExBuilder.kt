/*
 * Fluent builder that collects context, listener, date bounds, title and starting date, then makes
 * a DatePickerDialogEx in build(). Months are one-based on both sides: the dialog gets month minus
 * one, and the listener gets the picked month plus one. build() clears the context, so context()
 * must be called again before the next build.
 */
package cn.velmeria.lmkit.utils

import android.content.Context
import android.view.ContextThemeWrapper
import android.widget.DatePicker
import cn.velmeria.lmkit.R
import cn.velmeria.lmkit.widget.DatePickerDialogEx

class DatePickerDialogExBuilder {



    private var context: Context? = null
    private var listener: DialogUtil.OnDatePickListener? = null
    private var minDate: IntArray? = null
    private var maxDate: IntArray? = null
    /**
     * Holds year, month and day in that order, with a one-based month. The array stays all zeros
     * until currentDate() is called.
     */
    private var currentDate = IntArray(3)
    private var allowOverToday = false
    private var title: CharSequence = ""


    private fun setCurrentDate(currentDate: IntArray) {
        // Arrays shorter than three are ignored and the previous date is kept. Longer arrays are
        // stored, and only their first three entries are read.
        if (currentDate.size >= 3) {
            this.currentDate = currentDate
        }
    }

    fun allowOverToday(allowOverToday: Boolean): DatePickerDialogExBuilder {
        this.allowOverToday = allowOverToday
        return this
    }

    fun build(): DatePickerDialogEx {
        val dialog: DatePickerDialogEx = DatePickerDialogEx(
            ContextThemeWrapper(
                context,
                R.style.BaseDialogStyle
            ),
            { _: DatePicker?, year: Int, mon: Int, day: Int -> listener?.onPicked(year, mon + 1, day) },
            currentDate[0],
            currentDate[1] - 1,
            currentDate[2]
        )
        // Without a minDate, the lower bound is set to 1920, 1, 1.
        if (minDate != null) minDate?.let { dialog.setMinDate(it) } else dialog.setMinDate(1920, 1, 1)

        dialog.allowOverToday(allowOverToday)

        maxDate?.also {
            dialog.setMaxDate(it)
        }
        dialog.setTitle(title)
        dialog.setCanceledOnTouchOutside(false)
        context = null
        return dialog
    }

    fun title(title: String): DatePickerDialogExBuilder {
        this.title = title
        return this
    }

    fun context(context: Context): DatePickerDialogExBuilder {
        this.context = context
        return this
    }

    fun currentDate(currentDate: IntArray): DatePickerDialogExBuilder {
        setCurrentDate(currentDate)
        return this
    }

    fun listener(listener: DialogUtil.OnDatePickListener): DatePickerDialogExBuilder {
        this.listener = listener
        return this;
    }

    fun minDate(minDate: IntArray): DatePickerDialogExBuilder {
        this.minDate = minDate
        return this
    }

    fun maxDate(maxDate: IntArray): DatePickerDialogExBuilder {
        this.maxDate = maxDate
        return this
    }

    fun show() = build().show()
}
