/*
 * Draws one filled circle centred in the view, sized by dotsRadius and coloured by dotsColor, with
 * an optional outline ring. Values come from XML attributes or from updateDots and setDotsColor,
 * and each setter recolours the fill paint and invalidates so the next draw uses the new values.
 */
package chatroom.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cn.velmeria.pengpeng.R;

public class ScrawlDotsView extends View {
    /**
     * The defaults are opaque red for the dot and dark grey for the ring.
     */
    private int dotsColor = 0xffff0000;
    private int ringColor = 0xff323232;
    /**
     * Used directly as the drawCircle radius, so it is in pixels.
     */
    private int dotsRadius = 8;
    private Paint dotPaint;
    private Paint ringPaint;
    /**
     * False by default; only updateDots changes it.
     */
    private boolean showRing;

    public ScrawlDotsView(Context context) {
        this(context, null);
        initPaints();
    }

    public ScrawlDotsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initPaints();
    }

    public ScrawlDotsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
        readAttributes(context, attrs, defStyleAttr);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ScrawlDotsView, defStyle, 0);
        dotsColor = typedArray.getColor(R.styleable.ScrawlDotsView_dots_color, Color.parseColor("#FFFF0000"));
        // Read with getInt, so the XML value is a plain integer rather than a dimension with
        // units.
        dotsRadius = typedArray.getInt(R.styleable.ScrawlDotsView_dots_radius, 8);
        typedArray.recycle();
    }

    private void initPaints() {
        dotPaint = new Paint();
        dotPaint.setColor(dotsColor);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setAntiAlias(true);
        dotPaint.setTextSize(1);
        ringPaint = new Paint();
        ringPaint.setColor(ringColor);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setAntiAlias(true);
        ringPaint.setTextSize((float) 0.1);
    }

    /**
     * size becomes the radius in pixels. The ring colour is never changed here.
     */
    public void updateDots(int size, int color, boolean showRing) {
        this.dotsRadius = size;
        this.dotsColor = color;
        this.showRing = showRing;
        dotPaint.setColor(dotsColor);
        invalidate();
    }

    public void setDotsColor(int dotsColor) {
        this.dotsColor = dotsColor;
        dotPaint.setColor(dotsColor);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Drawn after super.draw so it sits above the background. Integer division centres it, so
        // a width of 25 gives x = 12.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, dotsRadius, dotPaint);
        if (showRing) {
            // The ring radius is 0.5 px larger than the dot, and the stroke keeps the paint's
            // default width, so the ring hugs the dot's edge.
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, dotsRadius + 0.5f, ringPaint);
        }
    }


}
