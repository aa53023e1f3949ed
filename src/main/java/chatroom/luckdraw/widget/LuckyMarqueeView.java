/*
 * Scrolls lucky draw winner notices vertically in a ViewFlipper, holding at each one for 3000 ms.
 * Starting, through showMessages or showMessagesWithAnims, clears the old children and stages the
 * first two messages, then schedules the first flip. After that first flip a FlipAnimationListener
 * is attached to the in-animation and takes over the loop. At most three children are kept, and
 * each is reused for a later message. The message list, index, animating flag and handler are
 * shared with that listener through package-level static accessors.
 */
package chatroom.luckdraw.widget;

import gift2.GiftCache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import chatroom.core.model.LuckyDrawNoticeBean;

import cn.velmeria.pengpeng.R;

import gift.model.GiftProduct;

import java.util.ArrayList;
import java.util.List;

/**
 * 幸运抽奖顶部轮播信息
 */
public class LuckyMarqueeView<T> extends ViewFlipper {
    private List<T> messages;
    /**
     * Index of the message staged in the child after the one on screen; FlipAnimationListener
     * advances it after each flip.
     */
    private int position;
    private Handler handler;
    /**
     * Set while a flip animation runs; FlipAnimationListener reads it to cancel a second start.
     */
    private boolean animating;
    private final int interval = 3000;

    private boolean useCustomDuration = true;
    /**
     * Flip duration in ms; when useCustomDuration is set it replaces the duration in both
     * animation resources.
     */
    private int duration = 2000;
    private int inAnimRes = R.anim.anim_bottom_in;
    private int outAnimRes = R.anim.anim_top_out;

    /**
     * These static accessors give FlipAnimationListener access to private state without making it
     * public.
     */
    static boolean isAnimating(LuckyMarqueeView view) {
        return view.animating;
    }

    static Handler getFlipHandler(LuckyMarqueeView view) {
        return view.handler;
    }

    static List getMessageList(LuckyMarqueeView view) {
        return view.messages;
    }

    static int getIndex(LuckyMarqueeView view) {
        return view.position;
    }

    static void setAnimating(LuckyMarqueeView view, boolean animating) {
        view.animating = animating;
    }

    static void setIndex(LuckyMarqueeView view, int position) {
        view.position = position;
    }

    static LuckyNoticeView createNoticeView(LuckyMarqueeView view, Object object) {
        return view.buildNoticeView(object);
    }

    private void onItemClick(View view) {
    }

    /**
     * Replaces the list without restarting; a running loop reads the new list at the end of its
     * next animation.
     */
    public void setMessages(List<T> messages) {
        this.messages = messages;
    }

    public LuckyMarqueeView(Context context) {
        this(context, null);
    }

    public LuckyMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        messages = new ArrayList<>();
        handler = new Handler(Looper.getMainLooper());
        animating = false;
        configureFlipInterval();
    }

    private void configureFlipInterval() {
        setFlipInterval(interval);
    }

    private void startFlip(int inAnimRes, int outAnimRes) {
        beginFlipping(inAnimRes, outAnimRes);
    }

    private LuckyNoticeView buildNoticeView(Object object) {
        // Reuses the child after the one on screen, modulo 3. Example: after the first flip child
        // 1 is shown, so slot 2 is empty and a new view is built. A flip later child 2 is shown
        // and slot 0, the first view, is reused.
        LuckyNoticeView logItem = (LuckyNoticeView) getChildAt((getDisplayedChild() + 1) % 3);
        if (logItem == null) {
            logItem = new LuckyNoticeView(getContext());
            logItem.setOnClickListener(v -> onItemClick(v));
        }
        final LuckyDrawNoticeBean bean = (LuckyDrawNoticeBean) object;
        // Only reward type 1 with a product found in GiftCache is bound. Otherwise the view is not
        // bound here, so a reused child keeps its earlier text.
        if (bean.getRewardType() == 1) {
            GiftProduct product = GiftCache.getProduct(bean.getRewardId());
            if (product != null) {
                logItem.bind(bean.getUserName(), product.getProductName(), bean.getNumberOfWins());
            }
        }

        // The message index is stored as the tag, and getPosition reads it back from the current
        // view.
        logItem.setTag(position);
        return logItem;
    }

    /**
     * 启动后间隔控制在interval
     */
    private void beginFlipping(int inAnimRes, int outAnimRes) {
        // Dropping pending callbacks and the old listener keeps an earlier loop from running
        // alongside the new one.
        handler.removeCallbacksAndMessages(null);
        if (getInAnimation() != null) {
            getInAnimation().setAnimationListener(null);
        }
        removeAllViews();
        clearAnimation();
        if (messages == null || messages.isEmpty()) {
            throw new RuntimeException("The messages cannot be empty!");
        }

        // With two or more messages, children 0 and 1 hold messages 0 and 1 and position is left
        // at 1. With one message, position wraps back to 0 and a second view for the same message
        // is added.
        position = 0;
        final LuckyNoticeView view = buildNoticeView(messages.get(position));
        addView(view);
        position++;
        if (position >= messages.size()) {
            position = 0;
        }
        final View textView = buildNoticeView(messages.get(position));
        if (textView.getParent() == null) {
            addView(textView);
        }
        // The first flip happens after one interval; the listener is attached only in
        // showNextAfterAnimation.
        handler.postDelayed(() -> showNextAfterAnimation(inAnimRes, outAnimRes), interval);
    }

    private void showNextAfterAnimation(int inAnimRes, int outAnimRes) {
        if (messages.size() > 0) {
            applyAnimations(inAnimRes, outAnimRes);
            showNext();
        }

        if (getInAnimation() != null) {
            // A fresh listener is attached to the in-animation just loaded, and later flips are
            // driven by it.
            getInAnimation().setAnimationListener(new FlipAnimationListener(LuckyMarqueeView.this));
        }
    }

    /**
     * 开始启动
     * 通过从外部修改动画，以改变显示的效果
     */
    public void showMessagesWithAnims(List messages, int inAnimRes, int outAnimRes) {
        // Null or empty input is ignored, so the exception in beginFlipping is reached only if the
        // list is emptied between this post and its run.
        if (messages == null || messages.size() == 0)
            return;
        setMessages((List<T>) messages);
        // Posting delays the restart until the view's message queue runs it.
        post(() -> startFlip(inAnimRes, outAnimRes));
    }

    /**
     * 开始启动,继承类可以直接调用此函数,把数据设定进去
     */
    public void showMessages(List messages) {
        showMessagesWithAnims(messages, inAnimRes, outAnimRes);
    }

    public List<T> getMessages() {
        return messages;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing all callbacks stops any pending flip from running after the view has left the
        // window.
        stopFlipping();
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {

    }

    private void applyAnimations(int inAnimRes, int outAnimRes) {
        Animation in = AnimationUtils.loadAnimation(getContext(), inAnimRes);
        if (useCustomDuration) {
            in.setDuration(duration);
        }

        setInAnimation(in);
        Animation out = AnimationUtils.loadAnimation(getContext(), outAnimRes);
        if (useCustomDuration) {
            out.setDuration(duration);
        }
        setOutAnimation(out);
    }

    /**
     * Returns the index tagged on the shown child, or 0 when there is no child or no tag yet.
     */
    public int getPosition() {
        if (getCurrentView() == null) {
            return 0;
        }

        if (getCurrentView().getTag() == null) {
            return 0;
        }

        return (int) getCurrentView().getTag();
    }

    public interface OnItemClickListener2 {

    }
}
