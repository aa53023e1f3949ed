/*
 * Animation listener for the talk page that keeps a reference to SingleMatchTalkPresenter and
 * passes the given view group to GroupAnimationListener, whose end-of-animation step it replaces.
 */
package call.singlematch.ui;

import anim.GroupAnimationListener;

import android.view.ViewGroup;
import android.view.animation.Animation;

class SingleMatchAnimationListener extends GroupAnimationListener {

    final SingleMatchTalkPresenter talkPresenter;

    SingleMatchAnimationListener(SingleMatchTalkPresenter talkPresenter, ViewGroup hideGroupWhenAnimationEnd) {
        super(hideGroupWhenAnimationEnd);
        this.talkPresenter = talkPresenter;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // 覆盖父类实现，动画结束时不做处理
    }
}
