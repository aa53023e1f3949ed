/*
 * Draws lineCount strokes rotated evenly around a pivot, each on the vertical x = centerX -
 * innerPadding between lineStartY and lineEndY. startLineAnimation chains two value animators
 * whose update callbacks rewrite those two y values and invalidate, and onDraw reads them. Before
 * any run both values are 0, so every stroke has zero length.
 */
package call.singlematch.widget;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cn.velmeria.pengpeng.R;

/**
 * 竖线动画效果
 */
public class SingleMatchLineView extends View {

    private int lineCount; //竖线的数目
    /**
     * Measured in pixels down from the top edge y=0, not from the pivot; the defaults are raw
     * pixels, because getDimension returns its default unconverted.
     */
    private float innerPadding = 10; //起始半径
    private float outerPadding = 50; //终止半径
    private Paint linePaint;
    private float lineStartY = 0 ;
    private float lineEndY = 0 ;

    public SingleMatchLineView(Context context) {
        this(context, null);
    }

    public SingleMatchLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleMatchLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs){
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.SingleMatchLineView);
        innerPadding = array.getDimension(R.styleable.SingleMatchLineView_paddingInner,10);
        outerPadding = array.getDimension(R.styleable.SingleMatchLineView_paddingOut,50);
        int lineColor = array.getColor(R.styleable.SingleMatchLineView_lineColor, 0x99FFFFFF);
        float lineWidth = array.getDimension(R.styleable.SingleMatchLineView_lineWidth, 8);
        lineCount = array.getInt(R.styleable.SingleMatchLineView_lineCount, 12);
        array.recycle();

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setFakeBoldText(true);
    }


    private AnimatorSet lineAnimatorSet;
    private ValueAnimator shrinkAnimator;
    private ValueAnimator expandAnimator;

    /**
     * Runs in the first phase, fed 1 to 0 by shrinkAnimator: with 10 and 50, progress 1 gives
     * 50..50 (zero length) and progress 0 gives 10..50, so each line grows upward to innerPadding.
     */
    private void onExpandUpdate(ValueAnimator animator){
        float progress = (float) animator.getAnimatedValue();
        lineStartY = innerPadding+(outerPadding-innerPadding)*progress;
        lineEndY = outerPadding;
        invalidate();
    }
    /**
     * Runs in the second phase, fed 0 to 1 by expandAnimator: both ends slide toward y=0, for
     * example progress 0.5 gives 5..25 and progress 1 gives 0..0, so the lines vanish at the top
     * edge.
     */
    private void onShrinkUpdate(ValueAnimator animator){
        float progress = (float) animator.getAnimatedValue();
        lineStartY = innerPadding-innerPadding*progress;
        lineEndY = outerPadding-outerPadding*progress;
        invalidate();
    }
    /**
     * 取消动画
     */
    public void cancelAnimations(){
        // Cancelling leaves lineStartY and lineEndY at their last values, so the lines stay as
        // last drawn.
        if (lineAnimatorSet!=null)lineAnimatorSet.cancel();
        if (shrinkAnimator!=null)shrinkAnimator.cancel();
        if (expandAnimator!=null)expandAnimator.cancel();
    }

    /**
     * 启动动画
     *
     * @param startDelay            开始的延迟时间
     */
    public void startLineAnimation(int startDelay,int shrinkDuration,int expandDuration){
        // Each call replaces the animator fields, so cancelAnimations reaches only the latest run;
        // play(expand).after(shrink) makes shrinkAnimator run first, after startDelay.
        lineAnimatorSet = new AnimatorSet();
        shrinkAnimator = ValueAnimator.ofFloat(1f, 0);
        shrinkAnimator.setDuration(shrinkDuration);
        shrinkAnimator.addUpdateListener(animation -> onExpandUpdate(animation));

        expandAnimator = ValueAnimator.ofFloat(0, 1);
        expandAnimator.setDuration(expandDuration);
        expandAnimator.addUpdateListener(animation -> onShrinkUpdate(animation));

        lineAnimatorSet.play(expandAnimator).after(shrinkAnimator);
        lineAnimatorSet.setStartDelay(startDelay);
        lineAnimatorSet.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int centerX = (int) (getWidth() * 0.5f);
        // Float division: 12 lines give 30 degrees. lineCount must not be 0.
        float rotateDegree = 360f / lineCount;
        for (int i = 0; i < lineCount; i++) {
            canvas.drawLine(centerX-innerPadding, lineStartY, centerX-innerPadding,lineEndY, linePaint);
            // Rotations add up on the canvas to one full turn; the pivot uses centerX for both x
            // and y, so it is the view's center only when the view is square.
            canvas.rotate(rotateDegree, centerX, centerX);
        }
    }
}
