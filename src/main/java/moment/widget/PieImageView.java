/*
 * Image view that draws a white pie progress indicator over its image. setProgress stores a value
 * on a 0 to 100 scale and schedules a redraw on the next animation frame. onSizeChanged fixes a
 * centred square for the pie, and onDraw paints inside that square after the image itself.
 */
package moment.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.IntRange;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewCompat;

import cn.velmeria.lmkit.ui.ViewHelper;

public class PieImageView extends AppCompatImageView {
    private final int maxProgress   = 100;
    private       int progress      = 0;
    private       Paint fillPaint, strokePaint;
    private       RectF arcRect;

    public PieImageView(Context context) {
        this(context, null);
    }

    public PieImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    private void initPaints() {
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setStrokeWidth(ViewHelper.dp2px(getContext(), 0.1f));
        fillPaint.setColor(Color.WHITE);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(ViewHelper.dp2px(getContext(), 0.5f));
        strokePaint.setColor(Color.WHITE);

        arcRect = new RectF();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(@IntRange(from = 0, to = maxProgress) int progress) {
        this.progress = progress;
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For values 1 to 99, a filled wedge starts at 12 o'clock (270 degrees) and sweeps
        // clockwise by progress times 3.6 degrees, so 25 gives 90 degrees. A thin outline circle
        // is drawn around the wedge.
        if (progress != 100 && progress != 0) {
            canvas.drawArc(arcRect, 270, progress * 360f / maxProgress, true, fillPaint);
            canvas.drawCircle(arcRect.centerX(), arcRect.centerY(), arcRect.height() / 2, strokePaint);
        } else if (progress != 100 && progress == 0) {
            canvas.drawCircle(arcRect.centerX(), arcRect.centerY(), arcRect.height() / 2, strokePaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // The pie radius is a third of the shorter side, centred in the view. For a 300 by 200
        // pixel view that is 66, giving the square from (84, 34) to (216, 166).
        final int r           = Math.min(w, h);
        final int fixedRadius = r / 3;
        arcRect.set(w / 2 - fixedRadius, h / 2 - fixedRadius, w / 2 + fixedRadius, h / 2 + fixedRadius);
    }
}
