/*
 * Draws one bitmap in a fixed 16dp square and moves it along a quadratic Bézier curve while fading
 * it in and out, two seconds per pass. create sets the path just left of and above an anchor view,
 * from that view's window position. startAnimation runs movement and fade as one AnimatorSet; when
 * a pass ends, a message to the weakly referencing handler restarts the same set 2.5 seconds
 * later. cancelAndRemove clears pending messages, cancels the set, drops its listeners and removes
 * the view from its parent.
 */
package message.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.context.AppContext;
import cn.velmeria.lmkit.ui.ViewHelper;

import java.lang.ref.WeakReference;

public class ChatSceneMusicAnimView extends View implements ValueAnimator.AnimatorUpdateListener {
    private Point startPoint, endPoint, controlPoint;
    private Paint paint;
    private Bitmap bitmap;
    private ValueAnimator moveAnimator;
    private AnimatorSet animatorSet;
    private ImInitCallback handler;


    /**
     * TypeEvaluator that maps an animation fraction t from 0 to 1 to a point on the quadratic
     * Bézier curve from the start value through the control point to the end value; the curve
     * bends toward control without passing through it.
     */
    public static class BackgroundManager implements TypeEvaluator {
        private Point control;

        public BackgroundManager(Point control) {
            this.control = control;
        }

        //t是线段两端间的时间位置百分占比，返回一个Point点可以在线段的两个端点a，b之间
        public Point interpolate(float t, Point startValue,
                                 Point endValue) {
            //二阶贝塞尔样条曲线
            float x = (1 - t) * (1 - t) * startValue.x + 2 * t * (1 - t) * control.x
                    + t * t * endValue.x;
            // Example: start (0,0), control (10,-20), end (20,0) and t = 0.5 give x = 0.25*0 +
            // 0.5*10 + 0.25*20 = 10 and y = 0.5*(-20) = -10, so the point is (10,-10).
            float y = (1 - t) * (1 - t) * startValue.y + 2 * t * (1 - t) * control.y
                    + t * t * endValue.y;
            Point point = new Point((int) x, (int) y);
            return point;
        }

        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            return interpolate(fraction, (Point) startValue, (Point) endValue);
        }
    }

    /**
     * Restarts the view's animation when message 1 arrives; holding the view only weakly means a
     * pending delayed message does not keep a removed view in memory.
     */
    public static class ImInitCallback extends Handler {
        WeakReference viewRef;

        public ImInitCallback(ChatSceneMusicAnimView anim) {
            viewRef = new WeakReference(anim);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what ==1) {
                ChatSceneMusicAnimView view = (ChatSceneMusicAnimView) viewRef.get();
                if (null != view) {
                    if (null != view.animatorSet) {
                        // Zeroing the delay makes each repeat start at once, so the offset passed
                        // to startAnimation applies only to the first pass.
                        view.animatorSet.setStartDelay(0);
                        view.animatorSet.start();
                    }
                }
            }
        }
    }

    public ChatSceneMusicAnimView(Context context) {
        this(context, null);
    }

    public ChatSceneMusicAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatSceneMusicAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        handler = new ImInitCallback(this);
    }

    public void setPoints(Point startPoint, Point endPoint, Point controlPoint) {
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.controlPoint = controlPoint;
    }

    /**
     * Returns a view not yet in any parent; the caller must add it to a ViewGroup. X and Y of -100
     * keep it out of sight until the first frame. With the anchor at window (200,400) and 2 pixels
     * per dp, start is (178,396), control (170,354) and end (164,394).
     */
    public static ChatSceneMusicAnimView create(View startView, Bitmap bitmap, Context context) {
        ChatSceneMusicAnimView view = new ChatSceneMusicAnimView(context);
        int[] location = new int[2];
        startView.getLocationInWindow(location);
        view.setX(-100);
        view.setY(-100);
        view.setImageResource(bitmap);
        Point startPoint = new Point(location[0] - ViewHelper.dp2px(context, 11), location[1] - ViewHelper.dp2px(context, 2));
        Point controlPoint = new Point(location[0] - ViewHelper.dp2px(context, 15), location[1] - ViewHelper.dp2px(context, 23));
        Point endPoint = new Point(location[0] - ViewHelper.dp2px(context, 18), location[1] - ViewHelper.dp2px(context, 3));

        view.setPoints(startPoint, endPoint, controlPoint);
        return view;
    }

    public void startAnimation(int offset) {
        // Before setPoints or create supplies start and end points, nothing is animated.
        if (null == startPoint||null == endPoint) {
            return;
        }
        moveAnimator = ValueAnimator.ofObject(new BackgroundManager(controlPoint), startPoint, endPoint);
        moveAnimator.setDuration(2 * 1000L);
        moveAnimator.addUpdateListener(this);
        moveAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // Alpha rises from 0 to 0.8 and falls back to 0 over the same two seconds as the movement.
        ObjectAnimator alphaAnim =ObjectAnimator.ofFloat(this, "alpha", 0,0.8f, 0f);
        alphaAnim.setDuration(2*1000);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(moveAnimator, alphaAnim);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Each finished pass schedules message 1, so the view idles 2.5 seconds before the
                // handler restarts the set, a 4.5-second cycle.
                handler.sendEmptyMessageDelayed(1, 2500);
            }
        });
        if (animatorSet.isRunning()) {
            animatorSet.cancel();
        }
        animatorSet.setStartDelay(offset);
        animatorSet.start();
    }

    public void cancelAndRemove() {
        if (null != handler) {
            handler.removeMessages(1);
        }
        if (null != animatorSet) {
            animatorSet.cancel();
            animatorSet.removeAllListeners();
        }
        if (null != moveAnimator) {
            moveAnimator.removeUpdateListener(this);
        }
        // Expects the view to sit inside a ViewGroup; with no parent the cast yields null and
        // removeView throws.
        ViewGroup viewGroup = (ViewGroup) getParent();
        viewGroup.removeView(this);

    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Point point = (Point) animation.getAnimatedValue();
        // The evaluated point becomes the view's position, so the bitmap travels while being drawn
        // at its local origin.
        setX(point.x);
        setY(point.y);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bitmap is drawn unscaled at the top-left corner and must be set through create or
        // setImageResource beforehand.
        canvas.drawBitmap(bitmap, 0, 0, paint);

        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the measure specs and always reports a 16dp square.
        int dp = ViewHelper.dp2px(AppContext.getApplication(), 16);
        setMeasuredDimension(dp,dp);
    }

    public void setImageResource(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
