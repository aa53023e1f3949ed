/*
 * Draws a row of filled circles whose count grows step by step while a looping animator runs, as a
 * loading indicator. Sizes start as dp numbers that init converts to pixels, and XML attributes
 * may then replace them. The animator writes an integer into animatedCount and invalidates, and
 * onDraw paints animatedCount + 1 dots starting at the left padding. onMeasure sizes the view for
 * maxDotCount dots unless the parent gives an exact size. In the layout editor init is skipped, so
 * paint stays null and nothing is drawn.
 */
package common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import cn.velmeria.pengpeng.R;

public class DotLoadingView extends View {
    /**
     * Holds a dp number only until init converts it to whole pixels; the cast truncates, so 2dp at
     * density 1.5 becomes 3px.
     */
    private int dotRadius = 2; // dp
    private int dotSpace = 3; // dp
    private int dotColor = Color.WHITE;
    /**
     * Milliseconds per dot step; one animation cycle lasts stepDuration * maxDotCount, which is
     * 1500 ms for the default three dots.
     */
    private int stepDuration = 500;
    /**
     * Latest animator value, from 0 up to maxDotCount, read by onDraw.
     */
    private int animatedCount = 0;

    private int maxDotCount = 3;
    private boolean autoPlay = true;

    private Paint paint;
    private ValueAnimator animator;

    public DotLoadingView(Context context) {
        this(context, null);
    }

    public DotLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Skipping init leaves paint null and keeps dotRadius and dotSpace as raw dp numbers,
        // which onMeasure then uses as pixels.
        if (isInEditMode()) {
            return;
        }
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        dotRadius = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                (float) dotRadius,
                getResources().getDisplayMetrics());
        dotSpace = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                (float) dotSpace,
                getResources().getDisplayMetrics());

        // Attribute values override the converted defaults; dimension attributes arrive already in
        // pixels, so they are not converted again.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DotLoadingView);
            maxDotCount = typedArray.getInt(R.styleable.DotLoadingView_maxDotCount, maxDotCount);
            dotRadius = typedArray.getDimensionPixelSize(R.styleable.DotLoadingView_dotRadius, dotRadius);
            dotSpace = typedArray.getDimensionPixelSize(R.styleable.DotLoadingView_dotSpace, dotSpace);
            dotColor = typedArray.getColor(R.styleable.DotLoadingView_dotColor, dotColor);
            autoPlay = typedArray.getBoolean(R.styleable.DotLoadingView_isAutoPlay, autoPlay);
            typedArray.recycle();
        }

        paint = new Paint();
        paint.setColor(dotColor);
        paint.setAntiAlias(true);

        // Auto play is decided only here, once, at construction.
        if (autoPlay) {
            startAnimation();
        }

    }

    private void updateAnimatedCount(ValueAnimator animator) {
        animatedCount = (int) animator.getAnimatedValue();
        invalidate();
    }

    public void startAnimation() {
        // Cancelling any running animator first keeps two animators from writing animatedCount at
        // the same time.
        stopAnimation();
        animator = ValueAnimator.ofInt(0, maxDotCount);
        animator.addUpdateListener(valueAnimator -> {
            updateAnimatedCount(valueAnimator);
        });
        //这个时间插值器被用来补间动画，使点每秒匀速移动
        animator.setInterpolator(new LinearInterpolator());
        //设置动画从头开始
        animator.setRepeatMode(ValueAnimator.RESTART);
        //这里表示无限循环
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(stepDuration * maxDotCount);
        animator.start();
    }

    public void stopAnimation() {
        if (animator != null) {
            // After cancel no more updates arrive, so animatedCount keeps its last value.
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (paint == null) {
            return;
        }
        // The first dot's left edge sits on the left padding and each later dot moves right by one
        // diameter plus dotSpace; with radius 4px and space 6px and no padding, the centers fall
        // at 4, 14 and 24.
        float currentX = dotRadius + getPaddingLeft();
        // Centering uses the full height including padding, and the int division drops half a
        // pixel on odd heights.
        float centerY = getHeight() / 2;
        // The bound is inclusive, so a value of 0 still shows one dot.
        for (int i = 0; i <= animatedCount; i++) {
            canvas.drawCircle(currentX, centerY, dotRadius, paint);
            currentX += dotRadius * 2 + dotSpace;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Natural width for maxDotCount dots; with radius 4px, space 6px and three dots it is 8*3
        // + 6*2 = 36.
        int finalWidth = (dotRadius * 2) * maxDotCount + dotSpace * (maxDotCount - 1);  //圆直径*个数+间隔宽度*间隔个数
        int finalHeight = dotRadius * 2; //圆直径
        // Only EXACTLY replaces the natural size; AT_MOST and UNSPECIFIED both keep it, even when
        // it exceeds an AT_MOST limit.
        if (widthMode == MeasureSpec.EXACTLY) {
            finalWidth = widthSize - getPaddingLeft() - getPaddingRight();
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            finalHeight = heightSize - getPaddingTop() - getPaddingBottom();
        }
        // Padding is added after the exact-size check; an exact spec has the padding taken out
        // above, so the measured size matches it.
        finalWidth += getPaddingLeft() + getPaddingRight();
        finalHeight += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(
                MeasureSpec.makeMeasureSpec(finalWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(finalHeight, MeasureSpec.EXACTLY)
        );

    }
}
