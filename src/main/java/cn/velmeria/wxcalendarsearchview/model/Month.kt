package cn.velmeria.wxcalendarsearchview.model

/**
 * One month of the calendar: its year, its number (1 to 12) and the days in it that can be
 * tapped.
 */
data class Month(
    val year: Int,
    val value: Int,
    val clickableDays: Set<Int>
) {
    fun isClickable(day: Int): Boolean = day in clickableDays
}
