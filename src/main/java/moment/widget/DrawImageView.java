/*
 * Draws a translucent ring around the image: a fixed ring while idle, and a breathing ring while
 * active, whose stroke thickens and thins by one pixel every 50 ms. startAnimation and
 * stopAnimation flip the idle flag and request layout, because onMeasure sizes the view at 80dp
 * idle and 100dp active. onDraw then either draws the idle ring once or keeps scheduling its own
 * next frame.
 */
package moment.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import cn.velmeria.lmkit.ui.ViewHelper;

/**
 * 自定义绘制动画
 */
public class DrawImageView extends AppCompatImageView {
    private Context context;
    private Paint paint;

    private int idleSize;//空闲时控件大小
    private int activeSize;//活动时控件大小

    private int idleRadius;
    private int idleStroke;

    private int activeRadius;
    private int maxStroke;
    private int minStroke;

    private boolean idle;
    /**
     * True while the stroke is growing; it starts false, so the first active frames thin the
     * stroke down from maxStroke.
     */
    private boolean expanding;
    /**
     * currentStroke and currentRadius always change by one in opposite directions, so their sum
     * stays at activeRadius + maxStroke, about half of activeSize: the outer edge stays near the
     * view's edge while the inner edge moves.
     */
    private int currentStroke;
    private int currentRadius;

    public DrawImageView(Context context) {
        super(context);
        initialize(context);
    }

    private void initialize(Context context) {
        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#80ffd832"));
        idleSize = ViewHelper.dp2px(context, 80);
        activeSize = ViewHelper.dp2px(context, 100);
        idleRadius = ViewHelper.dp2px(context, 33);
        idleStroke = ViewHelper.dp2px(context, 6);
        activeRadius = ViewHelper.dp2px(context, 40);
        maxStroke = ViewHelper.dp2px(context, 10);
        minStroke = ViewHelper.dp2px(context, 4);
        currentStroke = maxStroke;
        currentRadius = activeRadius;
        idle = true;
    }

    public void startAnimation() {
        idle = false;
        requestLayout();
    }

    public void stopAnimation() {
        idle = true;
        requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The same value serves for x and y because onMeasure always sets a square size.
        int centerX = getWidth() / 2;
        if (idle) {
            paint.setStrokeWidth(idleStroke);
            // A stroke is centred on the circle's path, so adding half the stroke puts the ring's
            // inner edge at idleRadius.
            canvas.drawCircle(centerX, centerX, idleRadius + idleStroke / 2, paint);
        } else {
            paint.setStrokeWidth(currentStroke);
            canvas.drawCircle(centerX, centerX, currentRadius + currentStroke / 2, paint);
            // Bounces between minStroke and maxStroke; e.g. at 3x density the stroke runs from
            // 30px down to 12px and back, 18 steps each way, about 0.9 s per half cycle at 50 ms a
            // frame.
            if (expanding) {
                if (currentStroke >= maxStroke) {
                    currentStroke--;
                    currentRadius++;
                    expanding = false;
                } else {
                    currentStroke++;
                    currentRadius--;
                }

            } else {
                if (currentStroke <= minStroke) {
                    currentStroke++;
                    currentRadius--;
                    expanding = true;
                } else {
                    currentStroke--;
                    currentRadius++;
                }
            }
            // Only the active branch schedules another frame, so after stopAnimation the next draw
            // paints the idle ring and the loop stops.
            postInvalidateDelayed(50);
        }

        // The image is drawn after the ring, on top of it.
        super.onDraw(canvas);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size from the super call is replaced whatever the measure specs say.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (idle) {
            setMeasuredDimension(idleSize, idleSize);
        } else {
            setMeasuredDimension(activeSize, activeSize);
        }
    }

    public DrawImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }
}
