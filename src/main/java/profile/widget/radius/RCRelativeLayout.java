/*
 * Clips a RelativeLayout's drawing to a rounded rectangle or a circle built from styled attributes
 * and setters, and can outline that shape with a stroke. The shape lives in clipPath, which
 * refreshPath rebuilds whenever the size, radii or circle flag change. draw clips the whole view
 * to it only when clip_background is set, while dispatchDraw always clips the children and then
 * draws the stroke. While the view has no size, the path stays empty and both drawing methods skip
 * clipping.
 */
package profile.widget.radius;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import cn.velmeria.pengpeng.R;

/**
 * A RelativeLayout with rounded corners (the profile's bottom action bar,
 * include_user_profile_bottom): its children, and its background when clip_background is set, are
 * clipped to the rounded outline (round_corner for all four corners, or round_corner_top_left /
 * _top_right / _bottom_left / _bottom_right each; round_as_circle for a circle), and an optional
 * stroke (stroke_width, stroke_color) is drawn on the outline.
 */
public class RCRelativeLayout extends RelativeLayout {

    /**
     * Four x/y radius pairs, in the corner order Path.addRoundRect expects: top left, top right,
     * bottom right, bottom left.
     */
    private final float[] radii = new float[8];
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean roundAsCircle;
    private boolean clipBackground;
    private int strokeWidth;

    public RCRelativeLayout(Context context) {
        this(context, null);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RCRelativeLayout);
        roundAsCircle = a.getBoolean(R.styleable.RCRelativeLayout_round_as_circle, false);
        clipBackground = a.getBoolean(R.styleable.RCRelativeLayout_clip_background, false);
        // Each single-corner attribute falls back to round_corner, so round_corner 12dp with
        // round_corner_top_left set to 0 rounds only the other three corners.
        int corner = a.getDimensionPixelSize(R.styleable.RCRelativeLayout_round_corner, 0);
        int topLeft = a.getDimensionPixelSize(R.styleable.RCRelativeLayout_round_corner_top_left, corner);
        int topRight = a.getDimensionPixelSize(R.styleable.RCRelativeLayout_round_corner_top_right, corner);
        int bottomRight = a.getDimensionPixelSize(R.styleable.RCRelativeLayout_round_corner_bottom_right, corner);
        int bottomLeft = a.getDimensionPixelSize(R.styleable.RCRelativeLayout_round_corner_bottom_left, corner);
        strokeWidth = a.getDimensionPixelSize(R.styleable.RCRelativeLayout_stroke_width, 0);
        // Without stroke_color the stroke color is 0, which is fully transparent.
        int strokeColor = a.getColor(R.styleable.RCRelativeLayout_stroke_color, 0);
        a.recycle();

        setCornerRadii(topLeft, topRight, bottomRight, bottomLeft);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(strokeColor);
        // dispatchDraw must run even without a background.
        setWillNotDraw(false);
    }

    /** Radii in px, clockwise from the top left corner. */
    public void setCornerRadii(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        radii[0] = radii[1] = topLeft;
        radii[2] = radii[3] = topRight;
        radii[4] = radii[5] = bottomRight;
        radii[6] = radii[7] = bottomLeft;
        // Before the first layout the size is 0, so the path stays empty until onSizeChanged
        // rebuilds it.
        refreshPath(getWidth(), getHeight());
        invalidate();
    }

    public void setRoundAsCircle(boolean roundAsCircle) {
        this.roundAsCircle = roundAsCircle;
        refreshPath(getWidth(), getHeight());
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refreshPath(w, h);
    }

    private void refreshPath(int w, int h) {
        clipPath.reset();
        if (w <= 0 || h <= 0) {
            return;
        }
        bounds.set(0, 0, w, h);
        if (roundAsCircle) {
            // The circle fits the shorter side: a 200 by 100 view gets radius 50, centred at 100,
            // 50.
            float r = Math.min(w, h) / 2f;
            clipPath.addCircle(w / 2f, h / 2f, r, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Clipping here also covers the background, and dispatchDraw runs inside this clip.
        if (clipBackground && !clipPath.isEmpty()) {
            int save = canvas.save();
            canvas.clipPath(clipPath);
            super.draw(canvas);
            canvas.restoreToCount(save);
        } else {
            super.draw(canvas);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (clipPath.isEmpty()) {
            super.dispatchDraw(canvas);
            return;
        }
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
        // The stroke follows the outline and is drawn after the restore, so it lies over the
        // children.
        if (strokeWidth > 0) {
            canvas.drawPath(clipPath, strokePaint);
        }
    }
}
