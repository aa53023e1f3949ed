/*
 * Builds 300 ms horizontal slide animations, each wrapped in an AnimationSet that shares one
 * interpolator. Offsets are fractions of the view's own width, so -1 is one full width to the left
 * and 0 is its laid-out place; vertical offsets stay 0. Every animation keeps its end state, and
 * the slide-out sets also set fill-after on the set itself so the view stays off-screen.
 */
package app.chat.message;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

public abstract class SlideAnimations {
    /**
     * Slide in from the left
     */
    public static AnimationSet createSlideInFromLeft() {
        AnimationSet animationSet = new AnimationSet(true);
        // Example: -1 to 0 moves the view from one width left of its place back into it; despite
        // its name, the variable holds a translation, not an alpha change.
        TranslateAnimation alphaAnimation = createTranslateAnimation(-1, 0, 0, 0);
        alphaAnimation.setDuration(300);
        alphaAnimation.setFillAfter(true);
        animationSet.addAnimation(alphaAnimation);
        return animationSet;
    }

    /**
     * Slide out to the left
     */
    public static AnimationSet createSlideOutToLeft() {
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation translateAnimation = createTranslateAnimation(0, -1, 0, 0);
        // Fill-after is set on the set as well as on the child here, unlike in the slide-in
        // builders.
        animationSet.setFillAfter(true);
        translateAnimation.setDuration(300);
        translateAnimation.setFillAfter(true);
        animationSet.addAnimation(translateAnimation);
        return animationSet;
    }

    /**
     * Slide in from the right
     */
    public static AnimationSet createSlideInFromRight() {
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation alphaAnimation = createTranslateAnimation(1, 0, 0, 0);
        alphaAnimation.setDuration(300);
        alphaAnimation.setFillAfter(true);
        animationSet.addAnimation(alphaAnimation);
        return animationSet;
    }

    /**
     * Slide out to the right
     */
    public static AnimationSet createSlideOutToRight() {
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation translateAnimation = createTranslateAnimation(0, 1, 0, 0);
        animationSet.setFillAfter(true);
        translateAnimation.setDuration(300);
        translateAnimation.setFillAfter(true);
        animationSet.addAnimation(translateAnimation);
        return animationSet;
    }

    private static TranslateAnimation createTranslateAnimation(float fromX, float toX, float fromY, float toY) {
        // All four values use RELATIVE_TO_SELF, so they scale with the view's own size rather than
        // its parent's.
        return new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
    }
}
