/*
 * Shows queued text as bullet comments that rise and fade over a frame. addText inflates and
 * measures a row on the caller's thread and appends it to a shared queue. A message loop on a
 * background HandlerThread takes at most one row every 1.5 seconds and posts it to the main
 * thread. There animateDanmu slides it from below the bottom edge to above the top while fading it
 * out, then removes it. When the queue runs low the loop asks a weakly held listener for more
 * text; start needs the frame size or waits for layout to learn it, and stop ends the loop.
 */
package moment.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import app.emoji.text.EmojiTextLoader;

import cn.velmeria.pengpeng.R;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

/**
 * 弹幕布局
 */
public class DanmuView extends FrameLayout {

    /**
     * Checked at the start of each loop message; once set, the message returns without scheduling
     * the next one, so the loop ends.
     */
    private boolean stopped;

    private int viewWidth;
    private int viewHeight;
    /**
     * Measured rows waiting to be shown, appended by enqueueText on the caller's thread and polled
     * on the worker thread; every access is wrapped in synchronized(queue).
     */
    private LinkedList queue = new LinkedList();//缓存队列
    private Handler workerHandler;
    private Handler uiHandler = new Handler();
    /**
     * Set by the first animateDanmu and never cleared here; start checks it so a second
     * self-rescheduling loop is not begun once one has shown a row.
     */
    private boolean danmuShown;
    private WillEndListener endListener;
    /**
     * Set by every enqueued text and replaced by the listener's answer, so returning false from
     * willEnd stops further low-queue calls until new text arrives.
     */
    private boolean pending;
    /**
     * Queue size at or below which the listener is asked; with the default 3, willEnd is called
     * once three or fewer rows remain unshown.
     */
    private int notifyCount = 3;//还有多少条显示完，通知准现队列即将结束

    public DanmuView(Context context) {
        this(context, null);
    }

    /**
     * Null text is ignored. The row is measured here, before it has a parent, so animateDanmu can
     * read its measured height.
     */
    private void enqueueText(String text) {
        if (text == null) return;
        pending = true;
        View view = inflate(getContext(), R.layout.moment_video_dm_view, null);
        MTextView tv = view.findViewById(R.id.view_dm_text);
        EmojiTextLoader.getInstance().setEmojiText(getContext(), text, tv);
        // measure(0, 0) passes UNSPECIFIED specs, which sends MTextView down its screen-width
        // branch when it estimates its height.
        tv.measure(0, 0);
        view.measure(0, 0);
        synchronized (queue) {
            queue.offerLast(view);
        }
    }

    /**
     * Runs on the main thread, posted by the worker loop.
     */
    private void animateDanmu(View danmuView) {
        danmuShown = true;
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, danmuView.getMeasuredHeight());
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.leftMargin = 10;
        layoutParams.rightMargin = 100;
        // Gravity.BOTTOM makes bottomMargin the distance from the frame's bottom, so a 60px row in
        // a 600px view moves from -60 to 660 over 4.6 seconds, starting just below the bottom and
        // ending just above the top, fading to transparent in the same time.
        ValueAnimator animator = ValueAnimator.ofInt(0 - danmuView.getMeasuredHeight(), viewHeight + danmuView.getMeasuredHeight());
        ObjectAnimator alpha = ObjectAnimator.ofFloat(danmuView, "alpha", 1.f, 0.f);
        alpha.setDuration(4600);
        animator.addUpdateListener(animation -> {
            layoutParams.bottomMargin = (int) animation.getAnimatedValue();
            danmuView.setLayoutParams(layoutParams);
        });
        addView(danmuView);
        animator.setDuration(4600);
        animator.setInterpolator(new LinearInterpolator());
        alpha.start();
        animator.start();
        // When the rise finishes the row is removed from the frame and the fade animator is
        // cancelled with it.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                danmuView.clearAnimation();
                removeView(danmuView);
                animation.cancel();
                alpha.cancel();
            }
        });
    }

    public void addText(String text) {
        enqueueText(text);
    }

    public void stop() {
        stopped = true;
    }

    public void setHeight(int height) {
        viewHeight = height;
    }

    public void setNotifyCount(int notifyCount) {
        this.notifyCount = notifyCount;
    }

    /**
     * Only a WeakReference to the listener is kept, so the caller must hold its own reference or
     * the wrapper starts answering false.
     */
    public void setOnDanMuisWillendNotify(WillEndListener listener) {
        endListener = new WeakWillEndListener(listener);
    }

    public void setWidth(int width) {
        viewWidth = width;
    }

    /**
     * With both sizes set through setWidth and setHeight the loop starts at once; otherwise it
     * waits for the first global layout and fills any missing size from the view's size minus its
     * padding.
     */
    public void start() {
        if (viewWidth != 0 && viewHeight != 0) {
            if (!danmuShown) {
                workerHandler.sendEmptyMessage(0);
            }
        } else {
            this.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Removed on its first call so the sizes are read and the loop is
                            // started only once.
                            getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            if (viewWidth == 0) {
                                viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
                            }
                            if (viewHeight == 0) {
                                viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
                            }
                            if (!danmuShown) {
                                workerHandler.sendEmptyMessage(0);
                            }
                        }
                    });
        }
    }

    public DanmuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public DanmuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The thread is started before its Looper is read; getLooper blocks until that looper
        // exists.
        HandlerThread handlerThread = new HandlerThread("query");
        handlerThread.start();
        workerHandler = new Handler(handlerThread.getLooper()) {

            private void showDanmu(View danmuView) {
                animateDanmu(danmuView);
            }

            @Override
            public void handleMessage(Message msg) {
                if (stopped) return;
                //如果队列中还有部分未显示
                int size;
                synchronized (queue) {
                    size = queue.size();
                }
                // More text is asked for only while the queue is low and pending is true; the
                // listener's return value becomes the new pending.
                if (size <= notifyCount) {
                    if (pending && endListener != null) {
                        pending = endListener.willEnd();
                    }
                }
                //检查队列是否有内容
                View danmuView;
                synchronized (queue) {
                    // An empty queue yields null and nothing is shown this round, but the loop
                    // keeps ticking.
                    danmuView = (View) queue.poll();
                }
                if (danmuView != null) {
                    // Views are added and animated only on the main thread, so the row is handed
                    // to uiHandler.
                    uiHandler.post(() -> showDanmu(danmuView));
                }

                // Each message schedules the next, making a 1.5-second loop that ends only when
                // stopped is seen.
                sendEmptyMessageDelayed(0, 1500);
            }
        };
    }


    /**
     * willEnd is called on the worker thread; its result tells the loop whether to keep asking
     * while the queue is low.
     */
    public interface WillEndListener {
        boolean willEnd();
    }

    //避免内存泄露
    private static class WeakWillEndListener implements WillEndListener {

        private WeakReference listenerRef;

        public WeakWillEndListener(WillEndListener realListener) {
            listenerRef = new WeakReference(realListener);
        }

        @Override
        public boolean willEnd() {
            // Once the listener has been collected this answers false, which clears pending and
            // stops the low-queue calls.
            WillEndListener listener = (WillEndListener) listenerRef.get();
            if (listener != null) {
                return listener.willEnd();
            } else {
                return false;
            }
        }
    }

}
