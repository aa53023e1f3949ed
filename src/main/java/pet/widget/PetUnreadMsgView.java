/*
 * Draws a hint that points users to pet notifications: a finger image slides sideways while a
 * bubble image fades in and out. startAnimation builds the two repeating animators and their
 * AnimatorSet once, on the first call, and starts the set. Later calls restart the same objects.
 * stopAnimation cancels the set, and detaching from the window calls it as well.
 */
package pet.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import cn.velmeria.pengpeng.R;

/**
 * 宠物通知的提醒
 * <p>
 * 提醒用户引导宠物通知
 */
public class PetUnreadMsgView extends LinearLayout {
    
    private ImageView fingerView;
    private ImageView bubbleView;
    private ObjectAnimator moveAnimator;
    private ObjectAnimator fadeAnimator;
    private AnimatorSet animatorSet;
    
    public PetUnreadMsgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }
    
    public PetUnreadMsgView(Context context) {
        super(context);
        initViews(context);
    }
    
    private void initViews(Context context) {
        inflate(context, R.layout.view_pet_unread_msg, this);
        setClipChildren(false);
        setClipToPadding(false);
        setOrientation(HORIZONTAL);
        fingerView = findViewById(R.id.pet_unread_msg_finger);
        bubbleView = findViewById(R.id.pet_unread_msg_finger_bubble);
        // The bubble starts fully transparent, so it shows only while the fade animation runs.
        bubbleView.setAlpha(0);
    }
    
    public void startAnimation() {
        if (moveAnimator == null) {
            // The finger moves 0 to 40 pixels and back within each 700 ms cycle. The offset is raw
            // pixels, so the distance differs across screen densities.
            PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(TRANSLATION_X, 0, 40f, 0);
            moveAnimator = ObjectAnimator.ofPropertyValuesHolder(fingerView, pvhX);
            moveAnimator.setInterpolator(new LinearInterpolator());
            moveAnimator.setDuration(700);
            // Animation.INFINITE and Animation.RESTART have the same values as the animator
            // constants (-1 and 1), so the cycle repeats without end from the start.
            moveAnimator.setRepeatCount(Animation.INFINITE);
            moveAnimator.setRepeatMode(Animation.RESTART);
        }
        if (fadeAnimator == null) {
            // The bubble's alpha goes 0 to 1 and back to 0 in each cycle, in step with the finger.
            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(ALPHA, 0, 1.0f, 0);
            fadeAnimator = ObjectAnimator.ofPropertyValuesHolder(bubbleView, pvhY);
            fadeAnimator.setInterpolator(new LinearInterpolator());
            fadeAnimator.setDuration(700);
            fadeAnimator.setRepeatCount(Animation.INFINITE);
            fadeAnimator.setRepeatMode(Animation.RESTART);
        }
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
            // An AnimatorSet duration overrides the child durations. Here it matches their 700 ms,
            // so both stay in step.
            animatorSet.setDuration(700);
            animatorSet.play(moveAnimator).with(fadeAnimator);
        }
        animatorSet.start();
    }
    
    public void stopAnimation(){
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }
    
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }
}
