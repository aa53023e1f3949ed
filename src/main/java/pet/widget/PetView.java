/*
 * A Lottie view that plays one pet animation per action number. setPetInfo must be called first.
 * playAnimation then asks PetResManager for the composition of the pet's type, grade and action,
 * and applyComposition sets the repeat rules and starts it. A listener added while the view is
 * attached posts a message with the last started action when an animation ends.
 */
package pet.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;

import app.pet.PetResManager;

import cn.velmeria.common.torvedor.utils.MessageProxy;

import com.airbnb.lottie.LottieAnimationView;

import com.airbnb.lottie.LottieComposition;

import pet.model.PetInfo;

import logging.Logger2;

/**
 * 宠物 lottie 动画视图
 */
public class PetView extends LottieAnimationView {

    private PetInfo petInfo;
    private final String logTag = "PetView";
    private Animator.AnimatorListener animationEndListener;
    /**
     * Holds -1 until the first composition is applied. After that it holds the action most
     * recently started.
     */
    private int currentActionType = -1;

    public PetView(Context context) {
        this(context, null);
    }

    public PetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PetView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initListener(context);
    }

    private void initListener(Context context) {
        animationEndListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                Logger2.debug(logTag, "anim play end " + currentActionType);
                // 40320008 is the message id sent here, with the action number of the animation
                // that just ended.
                MessageProxy.sendMessage(40320008, currentActionType);
            }
        };
    }

    private void applyComposition(int finalActionType, boolean loopAndRestore, LottieComposition composition) {
        if(composition == null)
            return;
        // Idle (0), actions 7 to 11, and the skill timer action 12 always loop, whatever the
        // caller asks. Because they loop without end, they do not normally trigger the end
        // listener.
        if (finalActionType == 0 // 待机
                || finalActionType == 7
                || finalActionType == 8
                || finalActionType == 9
                || finalActionType == 10
                || finalActionType == 11
                || finalActionType == 12 // 技能计时动画
        ) {
            setRepeatCount(-1);
            setRepeatMode(1);
        } else {
            // Other actions loop only when the caller asks. Otherwise they play once and then fire
            // the end listener. Repeat mode 1 is Lottie's restart mode.
            setRepeatCount(loopAndRestore ? -1 : 0);
            setRepeatMode(1);
        }
        setComposition(composition);
        playAnimation();
        // The action is stored after playback starts, so the end listener reports the action that
        // was playing.
        currentActionType = finalActionType;
    }

    public void playAnimation(int action,boolean loopAndRestore) {
        // A hidden view, or one with no pet set, loads nothing. Callers therefore make the view
        // visible and set the pet before playing.
        if(getVisibility() != VISIBLE)
            return;
        if (petInfo == null) {
            return;
        }
        Logger2.debug(logTag, "anim play start petType:" +
                petInfo.getType() +
                " petGrade: " +
                petInfo.getGradeLevel() +
                ", animActionType:" +
                action
        );
        // The callback receives the composition as an Object and casts it. A null composition is
        // ignored by applyComposition.
        PetResManager.loadAnimJson(petInfo.getType(), petInfo.getGradeLevel(), action,
                composition -> applyComposition(action, loopAndRestore, (LottieComposition)composition));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animationEndListener != null) {
            // The listener is added only while attached and removed on detach, so a detached view
            // posts no end messages.
            addAnimatorListener(animationEndListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animationEndListener != null) {
            removeAnimatorListener(animationEndListener);
        }
    }

    public void setPetInfo(PetInfo petInfo) {
        this.petInfo = petInfo;
    }
}
