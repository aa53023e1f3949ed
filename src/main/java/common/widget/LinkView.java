/*
 * Draws a connector line between two dots inside the view, either straight or with one right-angle
 * turn, and can animate the line growing from its start. Attributes give the end points as
 * fractions of the view's width and height. onSizeChanged turns them into pixels, builds the guide
 * path and measures it. The animator cuts an ever-longer prefix of that path into animatedPath and
 * tracks the point at its tip. onDraw paints the line, a fixed start dot and a moving end dot into
 * an off-screen bitmap, then copies that bitmap to the screen.
 */
package common.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import cn.velmeria.pengpeng.R;

import com.transitionseverywhere.utils.FloatProperty;

public class LinkView extends View {
    private float startX;
    private float startY;
    private float endX;
    private float endY;
    //color
    private int startPointColor;
    private int endPointColor;
    private int lineColor;
    //width
    private int startPointRadius;
    private int endPointRadius;
    private int lineWidth;
    //path
    private Path guidePath;
    private Path animatedPath;
    private PathMeasure pathMeasure;
    private float pathLength;
    private float[] position;
    private PointF startPoint;
    private PointF endPoint;
    private int turnType;
    /**
     * Values of the turn_type attribute: 0 goes vertical first, 1 goes horizontal first, and 2 or
     * any other value runs one straight diagonal.
     */
    private final int turnTypeZero = 0;
    private final int turnTypeOne = 1;
    private final int turnTypeTwo = 2;
    //动画
    private boolean autoPathAnim;
    private ValueAnimator animator;
    private int pathAnimDuration;
    //画笔
    private Paint paint;
    //离屏画布
    private Bitmap bitmap;
    private Canvas canvas;

    public LinkView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public LinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }




    private void initAttributes(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.LinkView);
        startPointColor = typedArray.getColor(R.styleable.LinkView_start_point_color, Color.BLACK);
        startPointRadius = typedArray.getDimensionPixelSize(R.styleable.LinkView_start_point_radius, 10);
        endPointColor = typedArray.getColor(R.styleable.LinkView_end_point_color, Color.BLACK);
        endPointRadius = typedArray.getDimensionPixelSize(R.styleable.LinkView_end_point_radius, 10);
        lineColor = typedArray.getColor(R.styleable.LinkView_line_color, Color.BLACK);
        lineWidth = typedArray.getDimensionPixelSize(R.styleable.LinkView_line_width, 5);
        // These four values are fractions of the view size, not pixels. The defaults put the start
        // near the top-left and the end near the bottom-right once onSizeChanged offsets and
        // clamps them.
        startX = typedArray.getFloat(R.styleable.LinkView_startX, 0f);
        startY = typedArray.getFloat(R.styleable.LinkView_startY, 0f);
        endX = typedArray.getFloat(R.styleable.LinkView_endX, 1f);
        endY = typedArray.getFloat(R.styleable.LinkView_endY, 1f);
        turnType = typedArray.getInt(R.styleable.LinkView_turn_type, 0);
        autoPathAnim = typedArray.getBoolean(R.styleable.LinkView_autoPathAnim, false);
        pathAnimDuration = typedArray.getInt(R.styleable.LinkView_pathAnimDur, 800);
        typedArray.recycle();
        //data
        startPoint = new PointF();
        endPoint = new PointF();
        guidePath = new Path();
        paint = new Paint();
        paint.setAntiAlias(true);
        // SRC mode replaces destination pixels outright, alpha included, instead of blending them.
        // Each dot therefore overwrites the line beneath it in the cleared off-screen bitmap.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        pathMeasure = new PathMeasure();
        animatedPath = new Path();
        pathLength = 0;
        position = new float[2];
        // The animator has no target object; the setter ignores it and works on this view's fields
        // instead. It cuts the path from 0 to pathLength times the value and stores the tip point
        // in position for the end dot. The value starts at 0.1, so the first frame already shows a
        // tenth of the path.
        animator = ObjectAnimator.ofFloat(null, new FloatProperty<Object>() {
            @Override
            public void setValue(Object o, float percent) {
                animatedPath.reset();
                pathMeasure.getSegment(0, pathLength * percent, animatedPath, true);
                pathMeasure.getPosTan(pathLength * percent, position, null);
                invalidate();
            }
        }, 0.1f, 1f);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(pathAnimDuration);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE && autoPathAnim) {
            // end() finishes any pass still running, so start() begins again from 0.1.
            animator.end();
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        animator.end();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The member canvas draws into the bitmap, and only the final drawBitmap touches the
        // canvas passed in. Erasing first clears the previous frame's shorter line and end dot.
        bitmap.eraseColor(Color.TRANSPARENT);
        //画线
        paint.setColor(lineColor);
        paint.setStrokeWidth(lineWidth);
        paint.setStyle(Paint.Style.STROKE);
        this.canvas.drawPath(animatedPath, paint);
        //画点
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(startPointColor);
        this.canvas.drawCircle(startPoint.x, startPoint.y, startPointRadius, paint);
        paint.setColor(endPointColor);
        this.canvas.drawCircle(position[0], position[1], endPointRadius, paint);
        //绘制
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        //点
        float currentStartX = getWidth() * startX + startPointRadius;
        float currentStartY = getHeight() * startY + startPointRadius;
        if (currentStartX > getWidth()) {
            currentStartX = getWidth() - startPointRadius;
        }
        if (currentStartY > getHeight()) {
            currentStartY = getHeight() - startPointRadius;
        }
        startPoint.set(currentStartX, currentStartY);
        float currentEndX = getWidth() * endX + endPointRadius;
        float currentEndY = getHeight() * endY + endPointRadius;
        if (currentEndX > getWidth()) {
            currentEndX = getWidth() - endPointRadius;
        }
        if (currentEndY > getHeight()) {
            currentEndY = getHeight() - endPointRadius;
        }
        endPoint.set(currentEndX, currentEndY);
        //线
        guidePath.reset();
        guidePath.moveTo(startPoint.x, startPoint.y);//起始点
        switch (turnType) {
            case turnTypeZero:
                // Turn 0 first moves to the end's y, so the L bends at (start x, end y).
                guidePath.lineTo(startPoint.x, endPoint.y);
                break;
            case turnTypeOne:
                guidePath.lineTo(endPoint.x, startPoint.y);
                break;
            case turnTypeTwo:
                break;
            default:
                break;
        }
        guidePath.lineTo(endPoint.x, endPoint.y);//终点
        // forceClosed false keeps the measured length to the drawn segments only, so the animation
        // never runs back to the start.
        pathMeasure.setPath(guidePath, false);
        pathLength = pathMeasure.getLength();
        //动画
        animatedPath.reset();
        position[0] = startPoint.x;
        position[1] = startPoint.y;
        if (!autoPathAnim) {
            pathMeasure.getSegment(0, pathLength, animatedPath, true);
            pathMeasure.getPosTan(pathLength, position, null);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Any visibility change ends the current pass, and only becoming visible with auto
        // animation on starts a fresh one.
        animator.end();
        if (visibility == VISIBLE && autoPathAnim) {
            animator.start();
        }
    }
}
