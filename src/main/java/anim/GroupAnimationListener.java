/*
 * Hides a view group when a view animation ends, and does nothing on start or repeat.
 */
package anim;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * View-animation listener that hides the given group (GONE) when the animation ends.
 */
public class GroupAnimationListener implements Animation.AnimationListener {

    protected final ViewGroup group;

    public GroupAnimationListener(ViewGroup hideGroupWhenAnimationEnd) {
        this.group = hideGroupWhenAnimationEnd;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A null group is accepted, and then the listener does nothing.
        if (group != null) {
            group.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
