package chatroom.core.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import app.gift.ImageLoader2;
import chatroom.musiccomment.model.MusicMatchInfoResult;
import cn.velmeria.pengpeng.databinding.UiRoomMusicCommentAnimLayerBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Layer over the room that shows one music comment bubble at a time: the commenter's avatar and
 * the comment scroll in at the comment view's position, stay for a while, then fade away. When a
 * bubble has gone, onAnimEnd is called so the owner can show the next queued comment.
 */
public class RoomMusicCommentAnimLayer extends RelativeLayout {
    private static final long ENTER_DURATION = 400L;
    private static final long SHOW_DURATION = 4000L;
    private static final long QUEUED_SHOW_DURATION = 3000L;
    private static final long EXIT_DURATION = 400L;

    private UiRoomMusicCommentAnimLayerBinding binding;
    private AnimatorSet animator;
    private Function0<Unit> onAnimEnd;
    private boolean animating;

    public RoomMusicCommentAnimLayer(Context context) {
        super(context);
        init(context);
    }

    public RoomMusicCommentAnimLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RoomMusicCommentAnimLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        binding = UiRoomMusicCommentAnimLayerBinding.inflate(LayoutInflater.from(context), this, true);
        binding.getRoot().setVisibility(View.INVISIBLE);
    }

    public void setOnAnimEnd(Function0<Unit> onAnimEnd) {
        this.onAnimEnd = onAnimEnd;
    }

    public boolean isAnimating() {
        return animating;
    }

    /**
     * Shows the comment at the given screen point.
     *
     * @param queued true for a comment taken from the queue, which stays a shorter time
     */
    public void showComment(MusicMatchInfoResult result, PointF point, boolean queued) {
        if (result == null || point == null || TextUtils.isEmpty(result.getCommentContent())) {
            return;
        }
        cancelRunning();

        View bubble = binding.getRoot();
        ImageLoader2.getAvatarLoader().displayAvatar(result.getCommentUserId(), binding.ivCommentAvatar);
        String name = result.getCommentUserName();
        binding.tvMusicCommentRoom.setText(TextUtils.isEmpty(name)
                ? result.getCommentContent() : name + ": " + result.getCommentContent());

        // The point is in screen coordinates: place the bubble there relative to this layer.
        int[] location = new int[2];
        getLocationOnScreen(location);
        float x = point.x - location[0];
        float y = point.y - location[1];
        bubble.setPivotX(0f);
        bubble.setPivotY(0f);
        bubble.setTranslationX(x);
        bubble.setAlpha(0f);
        bubble.setVisibility(View.VISIBLE);

        float rise = getResources().getDisplayMetrics().density * 24;
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(bubble, View.ALPHA, 0f, 1f);
        ObjectAnimator moveIn = ObjectAnimator.ofFloat(bubble, View.TRANSLATION_Y, y + rise, y);
        AnimatorSet enter = new AnimatorSet();
        enter.playTogether(fadeIn, moveIn);
        enter.setDuration(ENTER_DURATION);

        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(bubble, View.ALPHA, 1f, 0f);
        fadeOut.setDuration(EXIT_DURATION);
        fadeOut.setStartDelay(queued ? QUEUED_SHOW_DURATION : SHOW_DURATION);

        AnimatorSet set = new AnimatorSet();
        set.playSequentially(enter, fadeOut);
        set.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                bubble.setVisibility(View.INVISIBLE);
                animating = false;
                if (animator == animation) {
                    animator = null;
                }
                if (!cancelled && onAnimEnd != null) {
                    onAnimEnd.invoke();
                }
            }
        });
        animator = set;
        animating = true;
        set.start();
    }

    /**
     * Stops the bubble on screen, if any, and hides it without calling onAnimEnd.
     */
    public void clearComments() {
        cancelRunning();
        binding.getRoot().setVisibility(View.INVISIBLE);
    }

    private void cancelRunning() {
        AnimatorSet running = animator;
        animator = null;
        animating = false;
        if (running != null) {
            running.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelRunning();
        super.onDetachedFromWindow();
    }
}
