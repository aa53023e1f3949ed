/*
 * Draws each day cell of a month grid from the haibin calendarview library. A selected cell gets
 * an inset filled rectangle. A day with a scheme gets a punch bitmap picked from its scheme
 * string, plus a small badge near the top right when CalenderDialog.isSupplementShow accepts the
 * scheme. Every day gets its number drawn on top. The bitmaps are decoded once per view in the
 * constructor and reused for every cell, and onDrawScheme draws nothing because the scheme artwork
 * is drawn inside onDrawText.
 */
package couple.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import cn.velmeria.pengpeng.R;

import com.haibin.calendarview.MonthView;
import com.haibin.calendarview.Calendar;

public class CalendarMothView extends MonthView {

    private int padding;
    private float iconSize;

    private float textBaseline;

    private Bitmap bothPunchBitmap;
    private Bitmap onePunchBitmap;
    private Bitmap bothYellowBitmap;
    private Bitmap yellowBitmap;
    private Bitmap yellowRightBitmap;
    private Bitmap noneBitmap;
    private Bitmap supplementBitmap;
    private Bitmap currentBitmap;

    public CalendarMothView(Context context) {
        super(context);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(0xff333333);
        paint.setFakeBoldText(true);

        // Example: at density 2.75, 4 dp gives (int)(11 + 0.5) = 11 px and 7 dp gives (int)(19.25
        // + 0.5) = 19 px.
        padding = dp2px(getContext(), 4);
        iconSize = dp2px(getContext(), 7);
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        textBaseline = iconSize - metrics.descent + (metrics.bottom - metrics.top) / 2 + dp2px(getContext(), 1);
        loadBitmaps();
    }

    private static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating, so 1.8
        // becomes 2, not 1.
        return (int) (dpValue * scale + 0.5f);
    }

    private void loadBitmaps() {
        // Each bitmap is decoded only while its field is null, so a second run reuses what is
        // already loaded.
        if (bothPunchBitmap == null) {
            bothPunchBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.cp_details_punch_both);
        }
        if (onePunchBitmap == null) {
            onePunchBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.cp_details_punch_one);
        }
        if (bothYellowBitmap == null) {
            bothYellowBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.cp_details_punch_both_yellow);
        }
        if (yellowBitmap == null) {
            yellowBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.cp_details_punch_yellow);
        }
        if (yellowRightBitmap == null) {
            yellowRightBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.cp_details_punch_yellow_right);
        }
        if (noneBitmap == null) {
            noneBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.cp_details_punch_none);
        }
        if (supplementBitmap == null) {
            supplementBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cp_punch_supplement);
        }
    }

    private Bitmap getPunchBitmap(String scheme) {
        // "0", "1", "2", "4" and "5" each pick their own bitmap; any other string, "3" included,
        // falls back to yellowBitmap, and the choice is also kept in currentBitmap.
        if (scheme.equals("0")){
            currentBitmap = bothPunchBitmap;
        }else if (scheme.equals("1")){
            currentBitmap = onePunchBitmap;
        }else if(scheme.equals("2")){
            currentBitmap = bothYellowBitmap;
        }else if(scheme.equals("4")){
            currentBitmap = yellowRightBitmap;
        }else if(scheme.equals("5")){
            currentBitmap = noneBitmap;
        }else {
            currentBitmap = yellowBitmap;
        }
        return currentBitmap;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        mSelectedPaint.setStyle(Paint.Style.FILL);
        // The cell shrunk by padding on each side; a 100 by 80 cell with padding 11 spans x + 11
        // to x + 89 and y + 11 to y + 69.
        canvas.drawRect(x + padding, y + padding, x + mItemWidth - padding, y + mItemHeight - padding, mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        final int cx = x + mItemWidth / 2;
        final float py = y + mTextBaseLine;
        if (hasScheme) {
            currentBitmap = getPunchBitmap(calendar.getScheme());
            if (currentBitmap != null) {
                // Both offsets come from the cell width with integer division; a 120 px wide cell
                // puts the bitmap at x + 15, y + 20.
                canvas.drawBitmap(currentBitmap, x + mItemWidth / 8, y + mItemWidth / 6, mCurMonthTextPaint);
            }
            if (CalenderDialog.isSupplementShow(calendar.getScheme())) {
                // Example: with padding 11 and iconSize 19, the icon starts 11 + 9.5 + 19 = 39.5
                // px left of x + mItemWidth, with its top at y + padding.
                canvas.drawBitmap(supplementBitmap, x + mItemWidth - padding - iconSize / 2 - iconSize, y + padding, mCurMonthTextPaint);
            }
            // Drawn after the bitmaps so the number sits on top; both branches use the same paint
            // and position, and isSelected does not change it.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, py, mCurMonthTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, py, mCurMonthTextPaint);
        }
    }

}
