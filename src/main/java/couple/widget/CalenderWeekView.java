/*
 * Draws one week row for the calendar library. A marked day gets a small filled bar near the
 * bottom in its own scheme colour. The selected day gets a filled rectangle inset from the cell
 * edges. Each day number is drawn centred on the library's baseline. The constructor sets up the
 * mark paint and converts the fixed dp sizes to pixels once.
 */
package couple.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

public class CalenderWeekView extends WeekView {

    /**
     * Its colour is replaced with each day's scheme colour before drawing the bar.
     */
    private Paint markPaint = new Paint();

    private int rectPadding;// 矩形和边缘的间距
    private int rectGap; // 分类标记的间距
    private int rectWidth;

    public CalenderWeekView(Context context) {
        super(context);
        markPaint.setAntiAlias(true);
        markPaint.setStyle(Paint.Style.FILL);
        markPaint.setTextAlign(Paint.Align.CENTER);
        markPaint.setColor(0xff333333);
        markPaint.setFakeBoldText(true);

        rectPadding = dpToPx(getContext(), 4);
        rectGap = dpToPx(getContext(), 2);
        rectWidth = dpToPx(getContext(), 8); //8dp
    }

    private static int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel. For example, 4dp at density 3.0 gives 12.5, which becomes
        // 12.
        return (int) (dpValue * scale + 0.5f);
    }


    @Override
    protected void onPreviewHook() {
        // do nothing
    }


    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        markPaint.setColor(calendar.getSchemeColor());
        // Draws a bar rectWidth wide, centred in the cell and rectGap tall. For example, at
        // density 1 with a 40×50 cell, it spans x+16 to x+24 and 42 to 44.
        canvas.drawRect(x + mItemWidth / 2 - rectWidth / 2, mItemHeight - rectGap * 2 - rectPadding, x + mItemWidth / 2 + rectWidth / 2, mItemHeight - rectGap -
                rectPadding, markPaint);
    }


    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        mSelectedPaint.setStyle(Paint.Style.FILL);
        // The fill is inset by rectPadding on all four sides of the cell.
        canvas.drawRect(x + rectPadding, rectPadding,
                x + mItemWidth - rectPadding, mItemHeight - rectPadding, mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        final int cx = x + mItemWidth / 2;
        final float top = mTextBaseLine;
        if (isSelected) {
            // A selected current day uses the current-day paint; every unselected day uses the
            // current-month paint.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, top,
                    calendar.isCurrentDay() ? mCurDayTextPaint : mSelectTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, top, mCurMonthTextPaint);
        }
    }
}
