/*
 * Shows incoming gift bulletins as stacked views inside a container, with at most maxVisible
 * visible at once, and hides each one after durationMillis. accept picks a hidden child, a pooled
 * view or a new CalteZaAnimLayout, and hands the bulletin to that view's own
 * GiftBulletinFilter.accept. It then tags the view with a GiftBulletinTag, posts a delayed dismiss
 * on the handler and slides the view in. dismiss finds the tagged view, takes the next queued
 * bulletin from GiftMessageManager and fades the view out; then, on the handler, it hides or
 * removes the view, recycles it and accepts the next bulletin. The tag under
 * R.id.gift_message_info_data is the shared state that links each view to its bulletin.
 */
package app.privilege;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import chatroom.elbelia.widget.CalteZaAnimLayout;
import chatroom.core.model.GiftBulletinTag;
import chatroom.core.model.GiftMessageBulletinBO;
import chatroom.core.widget.GiftBulletinFilter;

import cn.velmeria.lmkit.model.LimitMessageQueue;
import cn.velmeria.pengpeng.R;

import logging.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;

public class CalteZaBulletin implements GiftBulletinFilter {
    /**
     * Holds the bulletin views. Visible children count toward maxVisible, and invisible ones stay
     * in place to be reused.
     */
    private ViewGroup container;
    /**
     * Runs the delayed dismiss tasks and the recycling after each fade, so those container changes
     * happen as messages on this handler.
     */
    private Handler handler;
    private int maxVisible;
    /**
     * Used twice: as the delay before a bulletin's dismiss task runs, and in recycleExpired as the
     * age after which a tagged view is dropped.
     */
    private int durationMillis;
    /**
     * Pool of detached bulletin views waiting for reuse, built as a LimitMessageQueue with
     * argument 10. obtainBulletinView polls it before building a new view.
     */
    private BlockingQueue recycleQueue;
    /**
     * Shared by every addView call: wrap-content in both directions, with a 15 px bottom margin
     * between stacked bulletins.
     */
    private LinearLayout.LayoutParams layoutParams;

    public CalteZaBulletin(ViewGroup container, Handler handler, int maxVisible, int durationMillis) {
        this.container = container;
        this.handler = handler;
        this.maxVisible = maxVisible;
        this.durationMillis = durationMillis;
        recycleQueue = new LimitMessageQueue<ViewGroup>(10);
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = 15;
    }

    /**
     * Setting the pivot to the top-left corner makes any scaling or rotation of the layout grow
     * from that corner instead of its centre.
     */
    private ViewGroup createAnimLayout(ViewGroup container) {
        CalteZaAnimLayout calteZaAnimLayout = new CalteZaAnimLayout(container.getContext());
        calteZaAnimLayout.setPivotX(0f);
        calteZaAnimLayout.setPivotY(0f);
        return calteZaAnimLayout;
    }

    @Override
    public boolean accept(GiftMessageBulletinBO giftMessageInfoData) {
        Logger2.log("CalteZaBulletinImp", "show: giftMessageInfoData  " + giftMessageInfoData);
        recycleExpired();
        // A full container declines the bulletin; GiftMessageManager queues it, and the next
        // dismiss shows it.
        if (isContainerFull()) {
            return false;
        }
        ViewGroup view = obtainBulletinView(container);
        // The obtained view must be a ViewGroup that also implements GiftBulletinFilter, because
        // it renders the bulletin through its own accept.
        GiftBulletinFilter giftBulletinFilterImpl = (GiftBulletinFilter) view;
        giftBulletinFilterImpl.accept(giftMessageInfoData);
        // A reused hidden child keeps its position. Only pooled or new views are appended, at the
        // end of the container.
        if (view.getParent() == null) {
            container.addView(view, layoutParams);
        }
        view.setVisibility(View.VISIBLE);
        Runnable dismiss = createDismissTask(giftMessageInfoData);
        GiftBulletinTag giftBulletinTag = new GiftBulletinTag();
        // Start, update and dismiss times all begin as the same instant. recycleExpired measures
        // age from the update time, and the slide-in listener below compares start with update.
        long currentTime = System.currentTimeMillis();
        giftBulletinTag.setStarteTime(currentTime);
        giftBulletinTag.setUpdateTime(currentTime);
        giftBulletinTag.setDismissTime(currentTime);
        giftBulletinTag.setDismissTask(dismiss);
        giftBulletinTag.setGiftMessageBulletinBO(giftMessageInfoData);
        view.setTag(R.id.gift_message_info_data, giftBulletinTag);
        // The dismiss runs durationMillis after showing, for example 3000 ms later for a duration
        // of 3000, whether or not the slide-in has finished.
        handler.postDelayed(dismiss, durationMillis);
        ObjectAnimator objectAnimator = createSlideInAnimator(view);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                Object giftMessageInfoDataTag = view.getTag(R.id.gift_message_info_data);
                if (giftMessageInfoDataTag instanceof GiftBulletinTag) {
                    GiftBulletinTag giftBulletinTag = (GiftBulletinTag) giftMessageInfoDataTag;
                    // The view's reject is called only while the tag's start and update times are
                    // still equal, that is, while nothing has changed the update time that accept
                    // set.
                    if (giftBulletinTag.getStarteTime() == giftBulletinTag.getUpdateTime()) {
                        giftBulletinFilterImpl.reject(giftMessageInfoData);
                    }
                }

            }
        });
        objectAnimator.start();
        return true;
    }

    @Override
    public boolean reject(GiftMessageBulletinBO giftMessageInfoData) {
        return false;
    }

    /**
     * Counts only VISIBLE children, so hidden views kept for reuse take no slot. With maxVisible 2
     * and two visible children it returns true.
     */
    private boolean isContainerFull() {
        int containerCount = 0;
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i).getVisibility() == View.VISIBLE) {
                containerCount++;
            }
        }
        if (containerCount > 0) {
            View oldView = container.getChildAt(0);
            Object giftMessageInfoDataTag = oldView.getTag(R.id.gift_message_info_data);
        }
        return containerCount >= maxVisible;
    }

    /**
     * Reuse order: the first non-visible child in the container, then a view from the pool, then a
     * freshly built layout.
     */
    private ViewGroup obtainBulletinView(ViewGroup container) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View animLayout = container.getChildAt(i);
            if (animLayout.getVisibility() != View.VISIBLE) {
                return (ViewGroup) animLayout;
            }
        }
        ViewGroup view = (ViewGroup) recycleQueue.poll();
        if (view == null) {
            view = createAnimLayout(container);
        }
        return view;
    }

    private Runnable createDismissTask(GiftMessageBulletinBO giftMessageInfoData) {
        return () -> onDismissTask(giftMessageInfoData);
    }

    private ObjectAnimator createSlideInAnimator(View bulletinView) {
        // The view starts one view-width left of its resting place. A view not yet laid out
        // reports width 0, so it falls back to 600 px to the left, then slides to 0 while fading
        // in over 500 ms.
        int targetScrollX = -bulletinView.getWidth();
        if (targetScrollX == 0) {
            targetScrollX = -600;
        }
        PropertyValuesHolder scrollXHolder = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, targetScrollX, 0);
        PropertyValuesHolder alphaSlideHolder = PropertyValuesHolder.ofFloat(View.ALPHA, 0, 1);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(bulletinView, alphaSlideHolder, scrollXHolder);
        animator.setDuration(500);
        return animator;
    }

    /**
     * This 200 ms fade runs in dismiss before the view is hidden or removed.
     */
    private ObjectAnimator createFadeOutAnimator(View bulletinView) {
        PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat(View.ALPHA, 1, 0);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(bulletinView, alphaHolder);
        animator.setDuration(200);
        return animator;
    }

    /**
     * Does nothing for null, or for a bulletin that no child is tagged with, as happens after
     * recycleExpired has removed its view.
     */
    public void dismiss(GiftMessageBulletinBO giftMessageInfoData) {
        Logger2.log("CalteZaBulletinImp", "dismiss: giftMessageInfoData  " + giftMessageInfoData);
        if (null == giftMessageInfoData) {
            return;
        }
        // The child count is captured before the fade so that recycleView can tell whether this
        // view was the last child when dismiss began.
        final int childCount = container.getChildCount();
        ViewGroup view = findExistingBulletin(container, giftMessageInfoData);
        if (view == null) {
            return;
        }
        GiftMessageManager giftMessageManager = GiftMessageManager.getInstance();
        // The next queued bulletin is taken now but shown only after this view's fade ends. It is
        // null when nothing is queued.
        GiftMessageBulletinBO giftMessageInfoDataNext = giftMessageManager.takeBulletin();

        if (giftMessageInfoDataNext == null) {
            recycleAfterFadeOut(childCount, view, giftMessageInfoDataNext);
            return;
        }
        recycleAfterFadeOut(childCount, view, giftMessageInfoDataNext);
    }

    /**
     * Matches children by equals on the tagged bulletin, and the first match in child order wins.
     */
    private ViewGroup findExistingBulletin(ViewGroup container, GiftMessageBulletinBO giftMessageInfoData) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View barrageView = container.getChildAt(i);
            Object groupTag = barrageView.getTag(R.id.gift_message_info_data);
            if (groupTag instanceof GiftBulletinTag) {
                if (giftMessageInfoData.equals(((GiftBulletinTag) groupTag).getGiftMessageBulletinBO())) {
                    return (ViewGroup) barrageView;
                }
            }
        }
        return null;
    }

    private void recycleAfterFadeOut(int childCount, ViewGroup view, GiftMessageBulletinBO giftMessageInfoDataNext) {
        ObjectAnimator animator = createFadeOutAnimator(view);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Recycling is posted to the handler, so the container change runs as a separate
                // message after the animator callback returns.
                getHandler(CalteZaBulletin.this).post(() -> recycleView(view, childCount, giftMessageInfoDataNext));
            }

            // With more than one slot, the view that was last child at dismiss time stays in the
            // container as INVISIBLE, and any other view is removed. Example: with maxVisible 3
            // and childCount 3, the view at index 2 is hidden while the view at index 0 is removed
            // and pooled.
            private void recycleView(ViewGroup view, int childCount, GiftMessageBulletinBO giftMessageInfoDataNext) {
                if (getMaxVisible(CalteZaBulletin.this) > 1 && getContainer(CalteZaBulletin.this).indexOfChild(view) == childCount - 1) {
                    view.setVisibility(View.INVISIBLE);

                } else {
                    getContainer(CalteZaBulletin.this).removeView(view);
                }
                // Clearing the tag stops findExistingBulletin and recycleExpired from matching
                // this view again.
                view.setTag(R.id.gift_message_info_data, null);
                // Only detached views go to the pool. A view left hidden in the container is found
                // again by obtainBulletinView.
                if (view.getParent() == null) {
                    getRecycleQueue(CalteZaBulletin.this).add(view);
                }
                if (giftMessageInfoDataNext != null) {
                    // The next bulletin goes through accept, so it is still subject to the
                    // maxVisible check.
                    CalteZaBulletin.this.accept(giftMessageInfoDataNext);
                }
            }
        });

        animator.start();
    }

    /**
     * Drops tagged views whose update time is more than durationMillis old; with 3000 ms, a tag
     * updated 3500 ms ago qualifies. Views are collected first and removed afterwards so that
     * removals don't shift indices during the scan.
     */
    private void recycleExpired() {
        List<View> recycleList = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            View view = container.getChildAt(i);
            Object oldObj = view.getTag(R.id.gift_message_info_data);
            if (oldObj instanceof GiftBulletinTag) {
                GiftBulletinTag giftBulletinTag = (GiftBulletinTag) oldObj;
                if (System.currentTimeMillis() - giftBulletinTag.getUpdateTime() > durationMillis) {
                    recycleList.add(container.getChildAt(i));
                }
            }
        }
        for (View view : recycleList) {
            container.removeView(view);
            if (view.getParent() == null) {
                recycleQueue.add((ViewGroup) view);
            }
        }
    }

    private void onDismissTask(GiftMessageBulletinBO giftMessageInfoData) {
        dismiss(giftMessageInfoData);
    }

    public ViewGroup getContainerView() {
        return container;
    }

    /**
     * These static accessors let the animator listener in recycleAfterFadeOut read this instance's
     * fields.
     */
    static int getMaxVisible(CalteZaBulletin calteZaBulletin) {
        return calteZaBulletin.maxVisible;
    }

    static BlockingQueue getRecycleQueue(CalteZaBulletin calteZaBulletin) {
        return calteZaBulletin.recycleQueue;
    }

    static ViewGroup getContainer(CalteZaBulletin calteZaBulletin) {
        return calteZaBulletin.container;
    }

    static Handler getHandler(CalteZaBulletin calteZaBulletin) {
        return calteZaBulletin.handler;
    }

}
