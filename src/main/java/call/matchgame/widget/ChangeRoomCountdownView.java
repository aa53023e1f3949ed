/*
 * Draws a circular countdown on a canvas: a translucent disc with a darker wedge for the time
 * still left and the seconds as centred text, or a rematch image once nothing remains. Callers set
 * maxValue and remindValue, and each setter invalidates so onDraw repaints. The geometry comes
 * from onMeasure, which sizes the drawing rectangle to the full view.
 */
package call.matchgame.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import cn.velmeria.pengpeng.R;

public class ChangeRoomCountdownView extends View {

    /**
     * Divisor for the wedge angle; onDraw divides by it whenever remindValue is positive.
     */
    private int maxValue;
    private int remindValue;
    private int countdownTextColor;
    private float countdownTextSize;

    private final RectF arcRect = new RectF();
    /**
     * Decoded once per instance in the constructor and drawn when remindValue is 0 or less.
     */
    private final Bitmap rematchBitmap;

    private int viewHeight;
    private int viewWidth;

    private Paint paint;

    public ChangeRoomCountdownView(Context context) {
        super(context);
        rematchBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.match_game_rematch);
        readAttributes(null);
        refresh();
    }

    public ChangeRoomCountdownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        rematchBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.match_game_rematch);
        readAttributes(attrs);
        refresh();
    }

    private void refresh() {
        invalidate();
    }

    private void readAttributes(AttributeSet attrs) {
        // attrs may be null; the defaults are white text and a size of 36 px.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ChangeRoomCountdownView);
        countdownTextColor = typedArray.getColor(R.styleable.ChangeRoomCountdownView_countdownTextColor, Color.WHITE);
        countdownTextSize = typedArray.getDimension(R.styleable.ChangeRoomCountdownView_countdownTextSize, 36);
        typedArray.recycle();
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getRemindValue() {
        return remindValue;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The paint is created on the first draw and reused afterwards.
        if (paint == null) paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        // A remainder of 0 or less stretches the rematch bitmap over the whole view and skips the
        // countdown.
        if (remindValue <= 0) {
            canvas.drawBitmap(rematchBitmap, null, arcRect, paint);
            return;
        }
        // Integer degrees for the remaining time: remindValue 10 with maxValue 30 gives 120.
        int sweepAngle = remindValue * 360 / maxValue;
        // 底色
        paint.setColor(0x4C000000);
        // The disc's radius is half the width, so it fits only when the view is square. The
        // elapsed wedge drawn next uses the same translucent black, which darkens that part of the
        // disc.
        canvas.drawCircle(viewWidth / 2f, viewHeight / 2f, viewWidth / 2f, paint);
        // 过去了的时间
        canvas.drawArc(arcRect, -90, 360 - sweepAngle, true, paint);
        // 还需等待时间
        paint.setColor(0x80000000);
        // The remaining wedge starts at 270 - sweepAngle and ends at 270 (the top). With 120 it
        // covers 150 to 270 degrees, just left of the top, in a darker black.
        canvas.drawArc(arcRect, 270 - sweepAngle, sweepAngle, true, paint);
        paint.setColor(countdownTextColor);
        paint.setTextSize(countdownTextSize);
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // Centres the text vertically: for a 0 to 100 rectangle with metrics top -38 and bottom
        // 10, the baseline is (100 - 10 + 38) / 2 = 64.
        int baseline = ((int) (arcRect.bottom + arcRect.top) - fontMetricsInt.bottom - fontMetricsInt.top) / 2;
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(remindValue + "s", arcRect.centerX(), baseline, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Sizes are taken straight from the measure specs, not from the measured size.
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        arcRect.set(0, 0, viewWidth, viewHeight);
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setRemindValue(int remindValue) {
        this.remindValue = remindValue;
        invalidate();
    }
}
