/*
 * Runs the repeating part of a LuckyMarqueeView's message cycle once it is attached to the
 * marquee's in-animation. When an animation ends, it moves the marquee's shared index to the next
 * message and stages a child view for that message. It then clears the animating flag and
 * schedules the next showNext 3000 ms later on the marquee's handler. The next flip replays the
 * in-animation, so the loop continues.
 */
package chatroom.luckdraw.widget;

import android.view.View;
import android.view.animation.Animation;

class FlipAnimationListener implements Animation.AnimationListener {
    final LuckyMarqueeView marquee;

    FlipAnimationListener(LuckyMarqueeView view) {
        marquee = view;
    }

    private void advance() {
        marquee.showNext();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        LuckyMarqueeView.setIndex(marquee, LuckyMarqueeView.getIndex(marquee) + 1);
        // Wraps the index at the end of the list: with 3 messages, index 2 becomes 3 and is reset
        // to 0.
        if (LuckyMarqueeView.getIndex(marquee) >= LuckyMarqueeView.getMessageList(marquee).size()) {
            LuckyMarqueeView.setIndex(marquee, 0);
        }
        View view = LuckyMarqueeView.createNoticeView(marquee,
                LuckyMarqueeView.getMessageList(marquee).get(LuckyMarqueeView.getIndex(marquee)));
        if (view.getParent() == null) {
            marquee.addView(view);
        }
        LuckyMarqueeView.setAnimating(marquee, false);
        // 显示一段时间后再滚动
        LuckyMarqueeView.getFlipHandler(marquee).postDelayed(this::advance, 3000);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // A start that arrives while the flag is still set from an unfinished flip is cancelled.
        if (LuckyMarqueeView.isAnimating(marquee)) {
            animation.cancel();
        }

        LuckyMarqueeView.setAnimating(marquee, true);
    }
}
