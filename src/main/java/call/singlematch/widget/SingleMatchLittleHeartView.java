/*
 * Lays out 13 heart images on a circle and pops them briefly while the circle widens.
 * playHeartAnimations scales every heart from 0 to 1 and back to 0 within 300ms. For each heart it
 * also runs a value animator whose updates set rotationAngle and request a layout. onMeasure turns
 * rotationAngle into the view's width and height in dp, and onLayout places the hearts around that
 * size at 30 degree steps. Before the first run rotationAngle is 0, so the view measures 0 by 0.
 */
package call.singlematch.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 小心心动效View
 */

public class SingleMatchLittleHeartView extends ViewGroup {

    /**
     * These are raw lists: animatorSets holds AnimatorSet and valueAnimators holds ValueAnimator,
     * and the casts in cancelAnimations rely on that.
     */
    private List animatorSets;
    private List valueAnimators;
    private float radius;
    /**
     * This is never reset between layout passes, so each pass starts where the previous one
     * stopped.
     */
    private double layoutAngle = 0;//初始布局角度
    private int layoutSize;
    /**
     * Used as a size, not an angle: onMeasure converts it with dp2px for both dimensions.
     */
    private float rotationAngle;

    public SingleMatchLittleHeartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPadding(0, 0, 0, 0);

        for (int i = 0; i < 13; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(R.drawable.single_match_heart);
            addView(imageView);
        }
    }

    /**
     * 监听角度变化，更新UI
     * @param valueAnimator
     */
    private void onRotateUpdate(ValueAnimator valueAnimator){
        rotationAngle = (float) valueAnimator.getAnimatedValue();
        // Maps progress 0..1 to 270..290 (for example 0.5 gives 280), so the view grows from 270dp
        // to 290dp square.
        rotationAngle = 270+rotationAngle*20;
        requestLayout();
    }
    /**
     * 取消所有动画
     */
    public void cancelAnimations(){
        if (animatorSets!=null){
            for (Object animatorSet : animatorSets) {
                if (animatorSet !=null)((AnimatorSet) animatorSet).cancel();
            }
        }
        if (valueAnimators!=null){
            for (Object valueAnimator : valueAnimators) {
                if (valueAnimator!=null)((ValueAnimator) valueAnimator).cancel();
            }
        }
    }

    /**
     * 播放各个心的动画
     */
    public void playHeartAnimations(){
        // New lists drop the previous run's animators, so cancelAnimations reaches only this
        // batch; every heart gets the same timing, with no per-index delay.
        animatorSets = new ArrayList();
        valueAnimators = new ArrayList();
        animatorSets.clear();
        valueAnimators.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View heartView = getChildAt(i);
            //心逐渐出现
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(heartView, "scaleX", 0, 1);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(heartView, "scaleY", 0, 1);
            AnimatorSet heartShowSet = new AnimatorSet();
            heartShowSet.setDuration(150);
            heartShowSet.playTogether(scaleXAnimator, scaleYAnimator);
            heartShowSet.setInterpolator(new LinearInterpolator());
            heartShowSet.start();
            //心逐渐消失
            ObjectAnimator scaleXAnimatorHide = ObjectAnimator.ofFloat(heartView, "scaleX", 1, 0);
            ObjectAnimator scaleYAnimatorHide = ObjectAnimator.ofFloat(heartView, "scaleY", 1, 0);
            AnimatorSet heartHideSet = new AnimatorSet();
            heartHideSet.setDuration(150);
            // The hide starts at 150ms, just as the show ends.
            heartHideSet.setStartDelay(150);
            heartHideSet.playTogether(scaleXAnimatorHide, scaleYAnimatorHide);
            heartHideSet.setInterpolator(new LinearInterpolator());
            heartHideSet.start();

            animatorSets.add(heartShowSet);
            animatorSets.add(heartHideSet);

            //心向右转动
            ValueAnimator mRadiusAnimator = ValueAnimator.ofFloat(0, 1);
            mRadiusAnimator.setDuration(300);
            mRadiusAnimator.addUpdateListener(animation -> onRotateUpdate(animation));
            mRadiusAnimator.start();
            valueAnimators.add(mRadiusAnimator);
        }
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        int mRadius = layoutSize;
        int childCount = getChildCount();
        int cWidth;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            cWidth = ViewHelper.dp2px(getContext(), 15);
            child.setSelected(false);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // With 13 children at 30 degree steps, the 13th heart lands at the first heart's
            // angle, and each pass moves layoutAngle on by 390 degrees, so the next pass starts 30
            // degrees further round.
            layoutAngle %= 360;
            // cWidth / 2 is integer division: for example, with a size of 840px, 45px hearts and a
            // radius of 60px, 420 - 22 - 60 gives a ring radius of 338px.
            float layoutRadius = mRadius / 2f - cWidth / 2 - radius;
            int childL = (int) Math.round(layoutRadius * Math.cos((Math.toRadians(layoutAngle))) - cWidth * 0.5f);
            int childT = (int) Math.round(layoutRadius * Math.sin((Math.toRadians(layoutAngle))) - cWidth * 0.5f);
            // Moves the ring's center from half the size to 1dp right and 8dp down.
            childL += mRadius / 2 + ViewHelper.dp2px(getContext(), 1);
            childT += mRadius / 2 + ViewHelper.dp2px(getContext(), 8);
            child.layout(childL, childT, childL + cWidth, childT + cWidth);//放置
            layoutAngle += 30;

        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs, so the size comes only from rotationAngle.
        setMeasuredDimension(ViewHelper.dp2px(getContext(),rotationAngle), ViewHelper.dp2px(getContext(),rotationAngle));
        layoutSize = Math.max(getMeasuredWidth(), getMeasuredHeight());
        int childCount = getChildCount();
        int childWidth;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            childWidth = ViewHelper.dp2px(getContext(),15);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childSizeSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
            child.measure(childSizeSpec, childSizeSpec);
        }
        // onLayout reads this as an inward inset from the ring's edge.
        radius = ViewHelper.dp2px(getContext(),20);
    }
}
