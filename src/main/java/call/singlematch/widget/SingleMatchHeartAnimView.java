/*
 * Plays a one-shot match animation on an inflated layout holding a heart, a circle, a radial line
 * view, a ring of little hearts and two side images. playAll starts every piece in one call, and
 * only start delays set the order: the heart pops in over 0–400ms, the circle expands over
 * 200–1000ms and the images appear at 200ms and slide apart until 1000ms. The lines run over
 * 400–700ms and the little hearts start at 800ms. The images rise and fade by 1800ms, and the
 * heart shrinks away by 2000ms. The public animator fields hold the latest run so that
 * stopAnimation can cancel it.
 */
package call.singlematch.widget;

import app.context.AppContext;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

/**
 * 单人匹配圆形，爱心动画视图
 */
public class SingleMatchHeartAnimView extends RelativeLayout {

    private ImageView heartImage;
    private ImageView circleImage;
    private SingleMatchLineView lineView;
    private SingleMatchLittleHeartView littleHeartView;
    private ImageView ownCosmonautImage;
    private ImageView otherCosmonautImage;

    public SingleMatchHeartAnimView(Context context) {
        this(context, null);
    }

    public SingleMatchHeartAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleMatchHeartAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    private void initViews() {
        // With attachToRoot set to true, the layout's views become direct children of this
        // RelativeLayout, so the findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_single_match_heart, this, true);
        heartImage = findViewById(R.id.iv_heart);
        circleImage = findViewById(R.id.iv_circle);
        lineView = findViewById(R.id.line);
        littleHeartView = findViewById(R.id.little_heart);
        ownCosmonautImage = findViewById(R.id.iv_single_match_boy_left_cosmonaut);
        otherCosmonautImage = findViewById(R.id.iv_single_match_girl_right_cosmonaut);
    }

    /**
     * 显示出对方
     */
    private void showOtherImage(){
        otherCosmonautImage.setVisibility(View.VISIBLE);
    }

    /**
     * 播放小心心
     */
    private void playLittleHearts(){
        littleHeartView.playHeartAnimations();
    }

    /**显示自己*/
    private void showOwnImage(){
        ownCosmonautImage.setVisibility(View.VISIBLE);
    }

    /**取消动画*/
    private void cancelSets(AnimatorSet... sets){
        // Null entries are skipped because each set field stays null until its play method runs,
        // so stopAnimation can be called before playAll without throwing.
        for (AnimatorSet set : sets) {
            if (set!=null){
                set.cancel();
            }
        }
    }

    /**取消动画*/
    private void cancelAnimators(ObjectAnimator... sets){
        for (Animator animator : sets) {
            if (animator!=null){
                animator.cancel();
            }
        }
    }

    /**
     * These are replaced on every playHeartAnimation call, so stopAnimation only reaches the
     * latest pair.
     */
    public AnimatorSet heartShowSet;
    public AnimatorSet heartHideSet;

    private void playHeartAnimation() {
        heartImage.setVisibility(VISIBLE);
        circleImage.setVisibility(VISIBLE);

        // The show and hide sets both start now; the show scales the heart from 0 to 1 over 400ms,
        // and OvershootInterpolator tension 2.5 pushes the scale past 1 before it settles.
        ObjectAnimator scaleXAnimatorShow = ObjectAnimator.ofFloat(heartImage, "scaleX", 0, 1);
        ObjectAnimator scaleYAnimatorShow = ObjectAnimator.ofFloat(heartImage, "scaleY", 0, 1);
        heartShowSet = new AnimatorSet();
        heartShowSet.setDuration(400);
        heartShowSet.playTogether(scaleXAnimatorShow, scaleYAnimatorShow);
        heartShowSet.setInterpolator(new OvershootInterpolator(2.5f));
        heartShowSet.start();


        ObjectAnimator scaleXAnimatorHide = ObjectAnimator.ofFloat(heartImage, "scaleX", 1, 0);
        ObjectAnimator scaleYAnimatorHide = ObjectAnimator.ofFloat(heartImage, "scaleY", 1, 0);
        heartHideSet = new AnimatorSet();
        heartHideSet.setDuration(400);
        heartHideSet.playTogether(scaleXAnimatorHide, scaleYAnimatorHide);
        heartHideSet.setInterpolator(new LinearInterpolator());
        // The 1600ms delay holds the heart at full size from 400ms to 1600ms, and then it shrinks
        // to 0 by 2000ms.
        heartHideSet.setStartDelay(1600);
        heartHideSet.start();

    }
    public AnimatorSet circleSet ;
    private void playCircleAnimation() {
        // Scales the circle from 0 to 4 times its laid-out size while its alpha falls from 1 to 0,
        // both linear over 200–1000ms.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(circleImage, "scaleX", 0, 4);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(circleImage, "scaleY", 0, 4);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(circleImage, "alpha", 1, 0);
        circleSet = new AnimatorSet();
        circleSet.setDuration(800);
        circleSet.setStartDelay(200);
        circleSet.playTogether(scaleXAnimator, scaleYAnimator, alpha);
        circleSet.setInterpolator(new LinearInterpolator());
        circleSet.start();
    }

    private void playLineAnimation(){
        // Passes a 400ms start delay, then 150ms for each of the two line phases, so the lines
        // move from 400ms to 700ms after playAll.
        lineView.startLineAnimation(400,150,150);
    }

    private void playLittleHeartsDelayed(){
        // 800ms after playAll, the little-heart burst starts, after the line phases have ended at
        // 700ms.
        postDelayed(() -> playLittleHearts(), 800);
    }

    /**
     * 清理所有动画
     */
    public void stopAnimation(){
        // Cancelled animations leave each view wherever it stopped, with no reset to start values.
        cancelSets(heartShowSet, heartHideSet, circleSet, otherFadeSet, ownFadeSet);
        cancelAnimators(otherTranslateXAnimator,ownTranslateXAnimator);
        littleHeartView.cancelAnimations();
        lineView.cancelAnimations();
    }
    /**
     * 播放所有动画
     */
    public void playAll(){
        // Call order here does not affect timing, because every animator starts at once and is
        // ordered only by its start delay.
        playHeartAnimation();
        playCircleAnimation();
        playLineAnimation();
        playLittleHeartsDelayed();
        playOtherCosmonautAnimation();
        playOwnCosmonautAnimation();
    }

    public ObjectAnimator otherTranslateXAnimator;
    public AnimatorSet otherFadeSet;
    /**
     * 播放对方动画
     */
    public void playOtherCosmonautAnimation(){
        // getHandler() returns null while the view is not attached to a window, so this needs an
        // attached view; the image becomes visible at 200ms, when its slide starts.
        getHandler().postDelayed(() -> showOtherImage(), 200);
        // Slides the image 100dp left (negative translationX) from 200ms to 1000ms; because the
        // start value is fixed at 0, a replay resets its position.
        otherTranslateXAnimator = ObjectAnimator.ofFloat(otherCosmonautImage,"translationX",0, -ViewHelper.dp2px(AppContext.getApplication(),100));
        otherTranslateXAnimator.setStartDelay(200);
        otherTranslateXAnimator.setDuration(800);
        otherTranslateXAnimator.setInterpolator(new LinearInterpolator());
        otherTranslateXAnimator.start();

        //整体向上移动，同时慢慢不见
        ObjectAnimator otherTranslateYAnimator = ObjectAnimator.ofFloat(otherCosmonautImage,"translationY",0, -ViewHelper.dp2px(AppContext.getApplication(),200));
        ObjectAnimator otherAlpha = ObjectAnimator.ofFloat(otherCosmonautImage, "alpha", 1, 0);
        otherFadeSet = new AnimatorSet();
        otherFadeSet.setDuration(800);
        // Starts as the slide ends: the image rises 200dp while fading to alpha 0, and finishes at
        // 1800ms.
        otherFadeSet.setStartDelay(1000);
        otherFadeSet.playTogether(otherTranslateYAnimator, otherAlpha);
        otherFadeSet.setInterpolator(new LinearInterpolator());
        otherFadeSet.start();
    }

    public ObjectAnimator ownTranslateXAnimator;
    public AnimatorSet ownFadeSet ;
    /**
     * 播放自己动画
     */
    public void playOwnCosmonautAnimation(){
        getHandler().postDelayed(() -> showOwnImage(), 200);
        // Positive translationX moves this image 100dp right, opposite to the other image, so the
        // two move apart.
        ownTranslateXAnimator = ObjectAnimator.ofFloat(ownCosmonautImage,"translationX",0, ViewHelper.dp2px(AppContext.getApplication(),100));
        ownTranslateXAnimator.setStartDelay(200);
        ownTranslateXAnimator.setInterpolator(new LinearInterpolator());
        ownTranslateXAnimator.setDuration(800);
        ownTranslateXAnimator.start();
        //整体向上移动，同时慢慢不见
        ObjectAnimator otherTranslateYAnimator = ObjectAnimator.ofFloat(ownCosmonautImage,"translationY",0, -ViewHelper.dp2px(AppContext.getApplication(),200));
        ObjectAnimator otherAlpha = ObjectAnimator.ofFloat(ownCosmonautImage, "alpha", 1, 0);
        ownFadeSet = new AnimatorSet();
        ownFadeSet.setDuration(800);
        ownFadeSet.setStartDelay(1000);
        ownFadeSet.playTogether(otherTranslateYAnimator, otherAlpha);
        ownFadeSet.setInterpolator(new LinearInterpolator());
        ownFadeSet.start();
    }

    /**
     * 设置对方头像
     */
    public void setOhterImage(int drawableId){
        // findViewById returns null when the layout has no view with that id, and this check skips
        // the call in that case.
        if (otherCosmonautImage!=null){
            otherCosmonautImage.setImageResource(drawableId);
        }
    }

    /**
     * 设置自己头像
     */
    public void setOwnImage(int drawableId){
        if (ownCosmonautImage!=null){
            ownCosmonautImage.setImageResource(drawableId);
        }
    }
}
