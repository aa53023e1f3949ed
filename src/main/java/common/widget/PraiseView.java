/*
 * Overlay that floats icons up from its bottom centre. addIcon collects drawable ids and measures
 * the first one, praise() picks one at random, and showRemoteIcon floats a 30 dp circular avatar
 * for a user id instead. Each floating view is added bottom-centred and grows and fades in over
 * 300 ms. It then follows a 4 s curve through two random control points to a random spot on the
 * top edge while fading out, and is removed when its animator set ends. praise() also raises
 * GameRoomJoiner's exit-pending flag while its icon is in flight.
 */
package common.widget;

import app.game.GameRoomJoiner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import app.gift.ImageLoader2;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.RtlUtils;

import image.view.CircleWebImageProxyView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PraiseView extends RelativeLayout {

    private Context context;
    private boolean initialized = false;
    /**
     * Intrinsic size of the first icon added. Both stay 0 until addIcon runs and are used to
     * offset the start, end and control points.
     */
    private int itemHeight, itemWidth;
    private Random random;
    /**
     * Drawable resource ids. releaseIcons sets this to null, after which addIcon ignores input and
     * praise() returns early.
     */
    private List<Integer> praiseIcons;

    public PraiseView(Context context) {
        this(context, null);
    }

    public PraiseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PraiseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        random = new Random();
        praiseIcons = new ArrayList<>();
    }

    /**
     * scaleX, scaleY and alpha all run from 0 to 1 together for 300 ms, and then the move animator
     * plays.
     */
    private AnimatorSet createScaleAnimator(final ImageView imageView) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(imageView, "scaleX", 0.0f, 1.0f);
        ObjectAnimator zoomX = ObjectAnimator.ofFloat(imageView, "scaleY", 0.0f, 1f);
        ObjectAnimator zoomY = ObjectAnimator.ofFloat(imageView, "alpha", 0.0f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alpha, zoomX, zoomY);
        animatorSet.setDuration(300);
        AnimatorSet endAnimatorSet = new AnimatorSet();
        endAnimatorSet.playSequentially(animatorSet, createMoveAnimator(imageView));
        return endAnimatorSet;
    }

    private ValueAnimator createMoveAnimator(final ImageView imageView) {
        // A side not yet laid out falls back to 20 px. Example: width 200, height 400 and a 40 x
        // 40 icon give a start of (80, 360) and an end x in [-20, 80) at y 0.
        int viewWidth = getWidth() > 0 ? getWidth() : 20;
        int viewHeight = getHeight() > 0 ? getHeight() : 20;
        PointF startValue = new PointF(viewWidth / 2 - itemWidth / 2, viewHeight - itemHeight);
        PointF pointF1 = randomPoint(1);
        PointF pointF2 = randomPoint(2);
        PointF endValue = new PointF(random.nextInt(viewWidth / 2) - itemWidth / 2, 0);

        // BezierEvaluator receives the two random points as control points between the start and
        // end values.
        ValueAnimator animator = ValueAnimator.ofObject(new BezierEvaluator(pointF1, pointF2), startValue, endValue);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(4000);
        animator.addUpdateListener(animation -> {
            PointF pointF = (PointF) animation.getAnimatedValue();
            imageView.setX(pointF.x);
            imageView.setY(pointF.y);
            // Fades out as the fraction rises, reaching 0 at the end of the 4 s move.
            imageView.setAlpha(1 - animation.getAnimatedFraction());
        });
        return animator;
    }

    /**
     * 产生一个随机点
     *
     * @param sector 段数，大于0
     * @return 随机点
     */
    private PointF randomPoint(int sector) {
        int viewWidth = getWidth() > 0 ? getWidth() : 20;
        int viewHeight = getHeight() > 0 ? getHeight() : 20;

        // Sector 1 gives y in the top half and sector 2 in the bottom half. With height 400,
        // sector 2 is nextInt(200) + 200, so 200 to 399. x is a random column shifted by the icon
        // width, to the right in RTL and to the left otherwise.
        if (RtlUtils.isRTL()) {
            return new PointF(random.nextInt(viewWidth) + itemWidth, random.nextInt(viewHeight / 2) + (sector - 1) * viewHeight / 2);
        } else {
            return new PointF(random.nextInt(viewWidth) - itemWidth, random.nextInt(viewHeight / 2) + (sector - 1) * viewHeight / 2);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching releases the list, so afterwards praise() on this instance only clears the
        // exit flag.
        releaseIcons();
    }

    /**
     * 增加表情icon
     */
    public void addIcon(int resId) {
        if (praiseIcons != null) {
            praiseIcons.add(resId);
            if (!praiseIcons.isEmpty() && !initialized) {
                // Only the first icon added is measured, and only once. Later icons of other sizes
                // are positioned with its width and height.
                Drawable sample = ContextCompat.getDrawable(context, praiseIcons.get(0));
                itemHeight = sample.getIntrinsicHeight();
                itemWidth = sample.getIntrinsicWidth();
                initialized = true;
            }
        }
    }

    /**
     * 释放Icons
     */
    public void releaseIcons() {
        if (praiseIcons != null) {
            praiseIcons.clear();
            praiseIcons = null;
        }
        // Also removes any icon or avatar still animating.
        removeAllViews();
    }

    public void clearIcons() {
        praiseIcons.clear();
    }

    /**
     * 点赞
     */
    public void praise() {
        if (praiseIcons == null) {
            GameRoomJoiner.INSTANCE.setExitPending(false);
            return;
        }

        // The random pick works on a copy of the list.
        List<Integer> sample = new ArrayList<>(praiseIcons);
        if (sample.isEmpty()) {
            GameRoomJoiner.INSTANCE.setExitPending(false);
            return;
        }
        // Raised before the animation starts and lowered in onAnimationEnd. Both early returns
        // above lower it too.
        GameRoomJoiner.INSTANCE.setExitPending(true);

        ImageView imageView = new ImageView(context);
        imageView.setImageResource(sample.get(random.nextInt(sample.size())));
        // These rules place the view bottom-centred only until the move animator starts setting x
        // and y directly.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        imageView.setLayoutParams(lp);
        addView(imageView);

        AnimatorSet animatorSet = createScaleAnimator(imageView);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                removeView(imageView);
                GameRoomJoiner.INSTANCE.setExitPending(false);
            }
        });
        animatorSet.start();
    }

    /**
     * Unlike praise(), this needs no added icons and leaves the exit-pending flag untouched.
     */
    public void showRemoteIcon(int targetUserID) {
        final CircleWebImageProxyView imageView = new CircleWebImageProxyView(context);
        int size = ViewHelper.dp2px(getContext(), 30);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        imageView.setLayoutParams(lp);
        addView(imageView);
        ImageLoader2.getInstance().displayAvatar(targetUserID, imageView);
        AnimatorSet animatorSet = createScaleAnimator(imageView);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                removeView(imageView);
            }
        });
        animatorSet.start();
    }

}
