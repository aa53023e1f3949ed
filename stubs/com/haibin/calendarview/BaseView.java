// Stand-in for CalendarView (com.haibin:calendarview), not served by any reachable registry: what the month and week
// views share: the paints the app's subclasses draw with, the cell size and the days shown.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseView extends View implements View.OnClickListener {
    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mSchemePaint = new Paint();
    protected Paint mSelectedPaint = new Paint();
    protected Paint mSchemeTextPaint = new Paint();
    protected Paint mSelectTextPaint = new Paint();
    protected Paint mCurDayTextPaint = new Paint();
    protected int mItemHeight;
    protected int mItemWidth;
    protected float mTextBaseLine;
    protected List<Calendar> mItems = new ArrayList<>();
    protected int mCurrentItem = -1;

    CalendarView mCalendarView;
    float mX;
    float mY;

    public BaseView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // The text size, colours and 56 dp cell height are fixed here, whereas the library reads
        // them from the CalendarView's layout attributes, such as calendar_height and
        // current_month_text_color.
        for (Paint p : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint, mSchemeTextPaint, mSelectTextPaint,
                mCurDayTextPaint}) {
            p.setAntiAlias(true);
            p.setTextAlign(Paint.Align.CENTER);
            p.setTextSize(14 * density);
        }
        mCurMonthTextPaint.setColor(0xff111111);
        mOtherMonthTextPaint.setColor(0xffe1e1e1);
        mSchemeTextPaint.setColor(0xff111111);
        mSelectTextPaint.setColor(Color.WHITE);
        mCurDayTextPaint.setColor(Color.RED);
        mSchemePaint.setAntiAlias(true);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setColor(0xffefefef);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0x80cfcfcf);
        mItemHeight = (int) (56 * density);
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
        setOnClickListener(this);
        onPreviewHook();
    }

    /** Called once the paints are set, before the first draw; subclasses set up their own paints here. */
    protected void onPreviewHook() {
    }

    void setup(CalendarView calendarView) {
        mCalendarView = calendarView;
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        if (event.getPointerCount() == 1) {
            mX = event.getX();
            mY = event.getY();
        }
        return super.onTouchEvent(event);
    }

    protected boolean isSelected(Calendar calendar) {
        return mCalendarView != null && calendar.isSameDay(mCalendarView.mSelectedCalendar);
    }
}
