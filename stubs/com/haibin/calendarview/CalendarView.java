// Stand-in for CalendarView (com.haibin:calendarview), not served by any reachable registry: a month calendar with a
// week bar and months that page sideways within a date range. The month view class comes from the layout's
// app:month_view (a class name), else a plain one; days that the app marks through setSchemeDate() carry its
// scheme; a tap selects a day and reports it, or reports it out of range.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import java.lang.reflect.Constructor;
import java.text.DateFormatSymbols;
import java.util.Map;

public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private static final String NS = "http://schemas.android.com/apk/res-auto";

    private final ViewPager mMonthPager;
    private final Calendar mCurrentDate = new Calendar();
    private Class<?> mMonthViewClass = DefaultMonthView.class;
    private int mMinYear = 1971, mMinYearMonth = 1, mMinYearDay = 1;
    private int mMaxYear = 2055, mMaxYearMonth = 12, mMaxYearDay = 31;
    private OnCalendarSelectListener mCalendarSelectListener;
    private OnMonthChangeListener mMonthChangeListener;
    Map<String, Calendar> mSchemeDates;
    Calendar mSelectedCalendar;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        mCurrentDate.setYear(now.get(java.util.Calendar.YEAR));
        mCurrentDate.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        mCurrentDate.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        mCurrentDate.setCurrentDay(true);
        mSelectedCalendar = mCurrentDate;
        // Only app:month_view is read from the layout, whereas the library also takes the week
        // view, week bar, year range, colours and cell height from attributes, all of which keep
        // fixed values here.
        String monthViewClass = attrs == null ? null : attrs.getAttributeValue(NS, "month_view");
        if (monthViewClass != null) {
            try {
                mMonthViewClass = Class.forName(monthViewClass);
            } catch (ClassNotFoundException ignored) {
            }
        }
        addView(createWeekBar(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mMonthPager = new ViewPager(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                View child = getChildCount() > 0 ? getChildAt(0) : null;
                int height = child == null ? 0 : child.getMeasuredHeight();
                if (child != null && height == 0) {
                    child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    height = child.getMeasuredHeight();
                }
                super.onMeasure(widthMeasureSpec, height > 0
                        ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY) : heightMeasureSpec);
            }
        };
        mMonthPager.setId(View.generateViewId());
        // Only a week bar and a month pager are built, whereas the library's CalendarView also
        // holds a week pager and a year view, so no WeekView is ever created by this class.
        addView(mMonthPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mMonthPager.setAdapter(new MonthAdapter());
        mMonthPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mMonthChangeListener != null) {
                    mMonthChangeListener.onMonthChange(yearOf(position), monthOf(position));
                }
            }
        });
        mMonthPager.setCurrentItem(positionOf(mCurrentDate.getYear(), mCurrentDate.getMonth()), false);
    }

    private View createWeekBar(Context context) {
        LinearLayout bar = new LinearLayout(context);
        // The week bar always begins on Sunday with the locale's short weekday names, and it has
        // no layout attribute for a different first day as the library does.
        String[] names = new DateFormatSymbols().getShortWeekdays();
        for (int i = 1; i <= 7; i++) {
            TextView label = new TextView(context);
            label.setGravity(Gravity.CENTER);
            label.setText(names[i]);
            bar.addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        return bar;
    }

    public int getCurYear() {
        return mCurrentDate.getYear();
    }

    public int getCurMonth() {
        return mCurrentDate.getMonth();
    }

    public int getCurDay() {
        return mCurrentDate.getDay();
    }

    public Calendar getSelectedCalendar() {
        return mSelectedCalendar;
    }

    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth, int maxYearDay) {
        mMinYear = minYear;
        mMinYearMonth = minYearMonth;
        mMinYearDay = minYearDay;
        mMaxYear = maxYear;
        mMaxYearMonth = maxYearMonth;
        mMaxYearDay = maxYearDay;
        mMonthPager.getAdapter().notifyDataSetChanged();
        if (!isInRange(mSelectedCalendar)) {
            mSelectedCalendar = null;
        }
    }

    public void scrollToCurrent() {
        scrollToCurrent(false);
    }

    public void scrollToCurrent(boolean smoothScroll) {
        if (!isInRange(mCurrentDate)) {
            return;
        }
        mSelectedCalendar = mCurrentDate;
        mMonthPager.setCurrentItem(positionOf(mCurrentDate.getYear(), mCurrentDate.getMonth()), smoothScroll);
        refreshPages();
        if (mCalendarSelectListener != null) {
            mCalendarSelectListener.onCalendarSelect(mCurrentDate, false);
        }
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mCalendarSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    /** The app's marks by day, keyed by Calendar.toString() (yyyyMMdd). */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        mSchemeDates = schemeDates;
        refreshPages();
    }

    void onDayClick(Calendar day) {
        if (!isInRange(day)) {
            if (mCalendarSelectListener != null) {
                mCalendarSelectListener.onCalendarOutOfRange(day);
            }
            return;
        }
        mSelectedCalendar = day;
        if (!day.isCurrentMonth()) {
            mMonthPager.setCurrentItem(positionOf(day.getYear(), day.getMonth()), true);
        }
        refreshPages();
        if (mCalendarSelectListener != null) {
            mCalendarSelectListener.onCalendarSelect(day, true);
        }
    }

    private boolean isInRange(Calendar day) {
        if (day == null) {
            return false;
        }
        int value = day.toInt();
        return value >= mMinYear * 10000 + mMinYearMonth * 100 + mMinYearDay
                && value <= mMaxYear * 10000 + mMaxYearMonth * 100 + mMaxYearDay;
    }

    private void refreshPages() {
        for (int i = 0; i < mMonthPager.getChildCount(); i++) {
            View child = mMonthPager.getChildAt(i);
            if (child instanceof MonthView) {
                MonthView view = (MonthView) child;
                view.setCurrentDate(view.mYear, view.mMonth);
            }
        }
    }

    private int positionOf(int year, int month) {
        return (year - mMinYear) * 12 + month - mMinYearMonth;
    }

    private int yearOf(int position) {
        return mMinYear + (mMinYearMonth - 1 + position) / 12;
    }

    private int monthOf(int position) {
        return (mMinYearMonth - 1 + position) % 12 + 1;
    }

    private MonthView createMonthView() {
        try {
            Constructor<?> constructor = mMonthViewClass.getConstructor(Context.class);
            return (MonthView) constructor.newInstance(getContext());
        } catch (ReflectiveOperationException | ClassCastException e) {
            return new DefaultMonthView(getContext());
        }
    }

    private final class MonthAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return Math.max(0, (mMaxYear - mMinYear) * 12 + mMaxYearMonth - mMinYearMonth + 1);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            MonthView view = createMonthView();
            view.setup(CalendarView.this);
            view.setCurrentDate(yearOf(position), monthOf(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
