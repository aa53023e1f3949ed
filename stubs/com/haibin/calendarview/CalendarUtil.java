// Stand-in for CalendarView (com.haibin:calendarview), not served by any reachable registry: the days shown for a month
// or a week, with today, the month and the app's schemes marked on them.
package com.haibin.calendarview;

import java.util.ArrayList;
import java.util.List;

final class CalendarUtil {
    private CalendarUtil() {
    }

    static List<Calendar> monthDays(int year, int month, CalendarView view) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        // The grid always starts on Sunday and always holds 42 days (six weeks), whereas the
        // library lets the layout choose the first weekday and whether a month shows fewer rows.
        c.add(java.util.Calendar.DAY_OF_MONTH, -(c.get(java.util.Calendar.DAY_OF_WEEK) - 1));
        List<Calendar> days = new ArrayList<>(42);
        for (int i = 0; i < 42; i++) {
            days.add(day(c, year, month, view));
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    static List<Calendar> weekDays(Calendar day, CalendarView view) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(day.getYear(), day.getMonth() - 1, day.getDay());
        c.add(java.util.Calendar.DAY_OF_MONTH, -(c.get(java.util.Calendar.DAY_OF_WEEK) - 1));
        List<Calendar> days = new ArrayList<>(7);
        for (int i = 0; i < 7; i++) {
            days.add(day(c, day.getYear(), day.getMonth(), view));
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    private static Calendar day(java.util.Calendar c, int year, int month, CalendarView view) {
        Calendar day = new Calendar();
        day.setYear(c.get(java.util.Calendar.YEAR));
        day.setMonth(c.get(java.util.Calendar.MONTH) + 1);
        day.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
        day.setWeek(c.get(java.util.Calendar.DAY_OF_WEEK) - 1);
        day.setCurrentMonth(day.getYear() == year && day.getMonth() == month);
        if (view != null) {
            day.setCurrentDay(day.getYear() == view.getCurYear() && day.getMonth() == view.getCurMonth()
                    && day.getDay() == view.getCurDay());
            if (view.mSchemeDates != null) {
                day.mergeScheme(view.mSchemeDates.get(day.toString()));
            }
        }
        return day;
    }
}
