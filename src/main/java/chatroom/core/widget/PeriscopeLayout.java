package chatroom.core.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import cn.velmeria.lmkit.model.LimitMessageQueue;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import java.util.Random;
import java.util.concurrent.BlockingQueue;

/**
 * A layout that can show a flying flower (image) animation.
 */
public class PeriscopeLayout extends RelativeLayout {
    /**
     * Pool of detached flower views for reuse, created with a limit of 100.
     */
    private BlockingQueue flowerPool = new LimitMessageQueue<>(100);

    private Interpolator linearInterpolator = new LinearInterpolator(); // 匀速
    private Interpolator accelerateInterpolator = new AccelerateInterpolator(); // 加速
    private Interpolator decelerateInterpolator = new DecelerateInterpolator(); // 减速
    private Interpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator(); // 先加速后减速

    private Interpolator[] interpolators;
    private int containerHeight;
    private int containerWidth;
    private Drawable flowerDrawable;
    private Animator currentAnimator;
    private Random random = new Random();
    private View anchorView;
    private View targetView;

    private Path path;

    private Paint paint;

    private boolean debugDraw = false;

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaults();
    }

    public PeriscopeLayout(Context context) {
        super(context);
        initDefaults();
    }

    /**
     * Create an animator which fades the view out within 3000 ms.
     *
     * @param target The view attached to returned animator.
     * @return The fade animator.
     */
    private Animator createAlphaAnimator(View target) {
        ObjectAnimator alpha = ObjectAnimator
                .ofFloat(target, View.ALPHA, 1.0f, 0.0f);
        alpha.setDuration(3000);
        return alpha;
    }

    /**
     * Create whole animator set of the flower. {@link #createAlphaAnimator(View)}
     * {@link #createScaleAnimator(View)} {@link #createFlightAnimator(View)}
     */
    private Animator createFlowerAnimator(View target) {
        AnimatorSet set = new AnimatorSet();
        set.play(createFlightAnimator(target))
                .with(createScaleAnimator(target))
                .with(createAlphaAnimator(target));
        // The bound of 4 must match the length of the interpolators array filled in initDefaults.
        set.setInterpolator(interpolators[random.nextInt(4)]);
        set.setTarget(target);
        return set;
    }

    /**
     * create a flight animator, from the anchor view (or the bottom right corner)
     * to the target view (or a random point at the top) along a random curve.
     *
     * @param target the flying flower view
     * @return The animator which flies flowers
     */
    private ValueAnimator createFlightAnimator(View target) {
        // randomPoint(2) keeps p1 in the upper half. For a height of 800, p1.y falls in 0 to 399
        // and p2.y in 0 to 799.
        PointF p1 = randomPoint(2);
        PointF p2 = randomPoint(1);
        BezierPointEvaluator evaluator = new BezierPointEvaluator(p1, p2);

        PointF start;
        // Without a visible anchor, the flight starts at the bottom-right corner, inset by the
        // drawable size. For a 1080x1920 layout and a 60x60 drawable, the start is (1020, 1860).
        if (anchorView == null || !anchorView.isShown()) {
            start = new PointF(containerWidth - flowerDrawable.getIntrinsicWidth(),
                    containerHeight - flowerDrawable.getIntrinsicHeight());
        } else {
            RectF rectF = ViewHelper.getViewBounds(anchorView);
            // The anchor bounds are shifted up by the status bar height; the target bounds below
            // get no such shift.
            rectF.offset(0, -ViewHelper.getStatusBarHeight(getContext()));
            start = new PointF(rectF.left, rectF.top);
        }

        PointF end;
        if (targetView == null) {
            // Without a target, the flight ends at a random x on the top edge (y = 0).
            end = new PointF(random.nextInt(containerWidth), 0);
        } else {
            RectF rectF = ViewHelper.getViewBounds(targetView);
            end = new PointF(rectF.centerX(), rectF.centerY());
        }


        ValueAnimator animator = ValueAnimator.ofObject(evaluator, start, end);
        PathUpdateListener listener = new PathUpdateListener(target);
        animator.addUpdateListener(listener);
        animator.setTarget(target);
        animator.setDuration(3000);

        if (debugDraw) {
            path.reset();
            path.moveTo(start.x, start.y);
            path.cubicTo(p1.x, p1.y, p2.x, p2.y, end.x, end.y);
        }
        return animator;
    }

    /**
     * Picks a random control point inside the layout.
     *
     * @param factor bigger factor means more possible in top.
     * @return The random point.
     */
    private PointF randomPoint(int factor) {
        PointF point = new PointF();
        // Random.nextInt throws IllegalArgumentException for 0. Both sizes therefore need to be
        // positive, which requires a measure pass before startFlower.
        point.x = random.nextInt(containerWidth);
        point.y = random.nextInt(containerHeight) / factor;
        return point;
    }

    /**
     * create a scale animator, fly up with zoom.
     *
     * @param target the target view of animation
     * @return The animator in scale.
     */
    private Animator createScaleAnimator(View target) {
        // Scale rises from 1 to 1.5 by mid-flight, returns to 1 at 70% and shrinks to 0.5 at the
        // end.
        Keyframe kf0 = Keyframe.ofFloat(0f, 1f);
        Keyframe kf1 = Keyframe.ofFloat(.5f, 1.5f);
        Keyframe kf2 = Keyframe.ofFloat(.7f, 1f);
        Keyframe kf3 = Keyframe.ofFloat(1f, .5f);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe(
                View.SCALE_X, kf0, kf1, kf2, kf3);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe(
                View.SCALE_Y, kf0, kf1, kf2, kf3);
        ObjectAnimator scale = ObjectAnimator.ofPropertyValuesHolder(target,
                scaleX, scaleY);
        scale.setDuration(3000);
        return scale;
    }


    @NonNull
    private ImageView getFlowerView() {
        // Pooled views are reused as they are. A new view copies size and padding from anchorView
        // when one is set, and otherwise wraps the drawable.
        ImageView flowerView = (ImageView) flowerPool.poll();
        if (flowerView != null) {
            return flowerView;
        } else {
            flowerView = new ImageView(getContext());
            LinearLayout.LayoutParams params = anchorView != null
                    ? new LinearLayout.LayoutParams(anchorView.getWidth(), anchorView.getHeight())
                    : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            flowerView.setImageDrawable(flowerDrawable);
            if (anchorView != null) {
                flowerView.setPadding(anchorView.getPaddingLeft(), anchorView.getPaddingTop(), anchorView.getPaddingRight(), anchorView.getPaddingBottom());
            }
            flowerView.setLayoutParams(params);
            return flowerView;
        }
    }

    /**
     * init some default value.
     */
    private void initDefaults() {
        // onDraw is skipped unless debugDraw is on, since it draws only the debug path.
        setWillNotDraw(!debugDraw);

        initPaint();

        flowerDrawable = getResources().getDrawable(R.drawable.send_flower);

        setDrawable(flowerDrawable);

        interpolators = new Interpolator[4];
        interpolators[0] = linearInterpolator;
        interpolators[1] = accelerateInterpolator;
        interpolators[2] = decelerateInterpolator;
        interpolators[3] = accelerateDecelerateInterpolator;
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(5);

        path = new Path();
    }

    /**
     * set the drawable of flying object.
     *
     * @param drawable the drawable shown by the flying view
     */
    public void setDrawable(Drawable drawable) {
        this.flowerDrawable = drawable;
    }

    /**
     * start a flower animator.
     */
    public void startFlower() {
        ImageView iv = getFlowerView();
        // Every call adds a new child. currentAnimator keeps only the latest set, so
        // cancelCurrentAnimator stops only that flower.
        addView(iv);
        currentAnimator = createFlowerAnimator(iv);
        currentAnimator.addListener(new RecycleAnimatorListener(iv));
        currentAnimator.start();
    }


    /**
     * cancel the current animator of this view.
     */
    public void cancelCurrentAnimator() {
        if (currentAnimator != null) {
            currentAnimator.cancel();
            currentAnimator = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        containerWidth = getMeasuredWidth();
        containerHeight = getMeasuredHeight();
    }

    public void setAnchorViews(View anchorView, View targetView) {
        this.anchorView = anchorView;
        this.targetView = targetView;
    }


    private static class PathUpdateListener implements
            ValueAnimator.AnimatorUpdateListener {
        private View view;

        public PathUpdateListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // The evaluator yields a PointF, which is applied as the view's top-left position.
            PointF point = (PointF) animation.getAnimatedValue();
            view.setX(point.x);
            view.setY(point.y);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (debugDraw) {
            canvas.drawPath(path, paint);
        }
    }

    /**
     * Removes the flower view and puts it back into the pool when its animation ends.
     */
    private class RecycleAnimatorListener extends AnimatorListenerAdapter {
        private View view;

        public RecycleAnimatorListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // Cancel also reaches onAnimationEnd, so a cancelled flower is recycled too. The
            // parent check keeps a view from being pooled twice for one addView.
            if (view.getParent() != null) {
                removeView(view);
                flowerPool.add(view);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The pool is cleared first. Cancelling afterwards runs the end callback, which may return
        // the current flower view to the pool.
        flowerPool.clear();
        cancelCurrentAnimator();
        super.onDetachedFromWindow();
    }
}
