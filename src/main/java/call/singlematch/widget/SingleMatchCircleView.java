/*
 * Draws concentric rings centred in the view and a dot that pulses at a random spot. startPulse
 * picks the spot and runs a one second animator whose FloatProperty writes pulse and pulsing into
 * this view and invalidates it. repeatTask calls startPulse and reposts itself every two seconds.
 * onSizeChanged scales the ring radii and the spot area to the width, and nothing is drawn unless
 * running is true.
 */
package call.singlematch.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import cn.velmeria.lmkit.ui.SimpleAnimatorListener;

import com.transitionseverywhere.utils.FloatProperty;

import java.util.Random;

public class SingleMatchCircleView extends View {
    private Paint paint;
    private int outerColor = 0xFF9F9F9F;
    private int middleColor = 0xFF9F9F9F;
    private int innerColor = 0xFF9F9F9F;
    private int pointColor = 0xFFB8B8B8;
    private int baseRadius = 100;
    /**
     * These are defaults until onSizeChanged recomputes them from the width.
     */
    private int spread = baseRadius + 120;
    private int middleRadius = baseRadius + 60;

    private boolean running = false;

    private float progress = 0;
    private int offset = 0;
    private ObjectAnimator animator;
    private float pulse = 0;
    private int pointY = 0;
    private int pointX = 0;
    private boolean pulsing = false;
    /**
     * Each run starts a pulse and schedules the next one 2000 ms later, so with 1000 ms pulses the
     * dot shows about half the time.
     */
    private Runnable repeatTask = new Runnable() {

        @Override
        public void run() {
            startPulse();
            postDelayed(repeatTask, 2000);
        }
    };


    private Random random;

    public SingleMatchCircleView(Context context) {
        super(context);
        initPaint();
    }

    static void setPulsing(SingleMatchCircleView instance, boolean pulsing) {
        instance.pulsing = pulsing;
    }

    static void setPulse(SingleMatchCircleView instance, float value) {
        instance.pulse = value;
    }

    private void drawRings(Canvas canvas) {
        if (!running) {
            return;
        }
        setPaintStyle(innerColor, 10, 255, Paint.Style.STROKE);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, baseRadius, paint);
        float radius1 = progress * spread;
        // The outer and middle rings scale with progress and are drawn only while the outer ring's
        // diameter fits within the width.
        if (2 * radius1 <= getWidth()) {
            setPaintStyle(outerColor, 1, 255, Paint.Style.STROKE);
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius1, paint);
            setPaintStyle(middleColor, 4, 255, Paint.Style.STROKE);
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, progress * middleRadius, paint);
        }
        if (pulsing) {
            setPaintStyle(pointColor, 0, 255, Paint.Style.FILL);
            canvas.drawCircle(pointX, pointY, 6, paint);
            // As pulse goes from 0 to 1, the halo grows from radius 6 to 16 and fades out. At 0.5
            // it has radius 11 and alpha 127.
            setPaintStyle(pointColor, 10, (int) ((1 - pulse) * 255), Paint.Style.FILL);
            float radius2 = 6 + 10 * pulse;
            canvas.drawCircle(pointX, pointY, radius2, paint);
        }
    }

    private void initPaint() {
        paint = new Paint();
        random = new Random();
    }

    private void setPaintStyle(int color, int strokeWidth, int alpha, Paint.Style style) {
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setTextSize(1);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(style);
        // Alpha is set last because setColor also sets alpha from the color's top byte.
        paint.setAlpha(alpha);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        setBackgroundColor(0);
        drawRings(canvas);
    }

    public void startPulse() {
        // The spot lies in a square of side 2*spread, shifted by offset. spread is at least 90
        // after onSizeChanged, so nextInt always gets a positive bound.
        pointX = random.nextInt(spread * 2) + offset;
        pointY = random.nextInt(spread * 2) + offset;
        // The target is null, and the property ignores its object argument and updates this view
        // directly.
        animator = ObjectAnimator.ofFloat(null, new FloatProperty() {
            @Override
            public void setValue(Object object, float value) {
                SingleMatchCircleView.setPulsing(SingleMatchCircleView.this, true);
                SingleMatchCircleView.setPulse(SingleMatchCircleView.this, value);
                SingleMatchCircleView.this.invalidate();
            }
        }, new float[]{0, 1});
        animator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                SingleMatchCircleView.setPulsing(SingleMatchCircleView.this, false);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                SingleMatchCircleView.setPulsing(SingleMatchCircleView.this, true);
            }
        });
        animator.setDuration(1000);
        animator.start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        baseRadius = w / 10;
        middleRadius = baseRadius + 40;
        spread = baseRadius + 90;
        // Width 1000 gives baseRadius 100, middleRadius 140, spread 190 and offset 310, so spot
        // coordinates fall in 310 to 689. The width sets the offset for both axes.
        offset = (w - 2 * spread) / 2;
    }
}
