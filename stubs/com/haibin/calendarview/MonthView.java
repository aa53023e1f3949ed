// Stand-in for CalendarView (com.haibin:calendarview), not served by any reachable registry: one month as a grid of
// six weeks (Sunday first). The subclass draws each day through onDrawSelected, onDrawScheme and onDrawText;
// a tap selects the day.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

public abstract class MonthView extends BaseView {
    int mYear;
    int mMonth;

    public MonthView(Context context) {
        super(context);
    }

    void setCurrentDate(int year, int month) {
        mYear = year;
        mMonth = month;
        mItems = CalendarUtil.monthDays(year, month, mCalendarView);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always six rows tall, matching the 42 days from CalendarUtil, whereas the library's
        // month view can fit its height to the rows the month needs.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mItemHeight * 6, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mItemWidth = getWidth() / 7;
        for (int i = 0; i < mItems.size(); i++) {
            Calendar calendar = mItems.get(i);
            int x = (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            boolean isSelected = isSelected(calendar);
            boolean hasScheme = calendar.hasScheme();
            if (hasScheme) {
                boolean isDrawSelected = false;
                if (isSelected) {
                    isDrawSelected = onDrawSelected(canvas, calendar, x, y, true);
                }
                if (isDrawSelected || !isSelected) {
                    // A zero scheme colour keeps whatever colour the paint last had, which may be
                    // from an earlier day, whereas the library falls back to its theme scheme
                    // colour.
                    if (calendar.getSchemeColor() != 0) {
                        mSchemePaint.setColor(calendar.getSchemeColor());
                    }
                    onDrawScheme(canvas, calendar, x, y);
                }
            } else if (isSelected) {
                onDrawSelected(canvas, calendar, x, y, false);
            }
            onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
        }
    }

    @Override
    public void onClick(View v) {
        if (mItemWidth == 0 || mCalendarView == null) {
            return;
        }
        int index = (int) (mY / mItemHeight) * 7 + (int) (mX / mItemWidth);
        if (index >= 0 && index < mItems.size()) {
            mCalendarView.onDayClick(mItems.get(index));
        }
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                       boolean isSelected);
}
