/*
 * Shows gift bulletins as animated child views inside one container, with at most maxVisible of
 * them VISIBLE at once. accept binds a bulletin to a free or recycled view, slides it in and
 * schedules a dismiss after displayDuration. reject finds the view already showing an equal
 * bulletin, refreshes it and restarts its timer. When the timer fires, dismiss takes the next
 * pending bulletin of this priority from GiftBulletinManager. It then either refreshes a view from
 * the same sender or fades the old view out and accepts the next bulletin. Each view's state lives
 * in a GiftBulletinTag under R.id.gift_message_info_data, and every timer runs on the given
 * handler.
 */
package app.chatroom.room;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import chatroom.core.model.GiftBulletinTag;
import chatroom.core.model.GiftMessageBulletinBO;
import chatroom.core.widget.GiftBulletinFilter;
import chatroom.core.widget.GiftMessageBulletinAnimLayout;

import cn.velmeria.lmkit.model.LimitMessageQueue;
import cn.velmeria.pengpeng.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;

import logging.Logger2;

public class GiftBulletinImpl implements GiftBulletinFilter {
    private ViewGroup container;
    private Handler handler;
    /**
     * Upper bound on children counted as VISIBLE before accept refuses. It also decides whether
     * the last child is hidden or removed after fade-out (see removeAfterAnimation).
     */
    private int maxVisible;
    //跑马灯显示时间
    private int displayDuration;
    //优先级
    private int priority;
    /**
     * Detached bulletin views kept for reuse by obtainBulletinView; a view is added only once it
     * has no parent. Built with a limit argument of 10.
     */
    private BlockingQueue recycledPool;

    public GiftBulletinImpl(ViewGroup container, Handler handler, int maxVisible, int displayDuration, int priority) {
        this.container = container;
        this.handler = handler;
        this.maxVisible = maxVisible;
        this.displayDuration = displayDuration;
        this.priority = priority;
        this.recycledPool = new LimitMessageQueue(10);
    }

    /**
     * Fades alpha from 1 to 0 over 200 ms; the caller attaches the listener that removes or hides
     * the view.
     */
    private ObjectAnimator createFadeOutAnimator(View v) {
        PropertyValuesHolder fadeout = PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(v, fadeout);
        animator.setDuration(200);
        return animator;
    }

    /**
     * Each bulletin gets its own Runnable, so handler.removeCallbacks in refreshBulletin cancels
     * exactly the task stored in that view's tag.
     */
    private Runnable createDismissTask(GiftMessageBulletinBO giftMessageBulletinBO) {
        return () -> dismissOnTimeout(giftMessageBulletinBO);
    }

    private ObjectAnimator createSlideInAnimator(View v) {
        // Starts one view width to the left. Before the first layout getWidth() is 0, so a fixed
        // 600 px offset is used: a 480-wide view starts at -480, an unmeasured one at -600.
        int distance = 0 - v.getWidth();
        if (distance == 0) {
            distance = -600;
        }
        PropertyValuesHolder translation = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, distance, 0f);
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f);

        // Alpha 0 to 1 and the translation run together over 500 ms.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(v, alpha, translation);
        animator.setDuration(500);
        return animator;
    }

    private ViewGroup createBulletinView(ViewGroup container) {
        GiftMessageBulletinAnimLayout v = new GiftMessageBulletinAnimLayout(container.getContext());
        // Pivot at the top-left corner for any transform applied to this view.
        v.setPivotX(0f);
        v.setPivotY(0f);
        return v;
    }

    /**
     * Matches by equals() on the bulletin stored in each child's tag and returns the first match,
     * or null. Children without a GiftBulletinTag, such as ones cleared after fade-out, are
     * skipped.
     */
    private ViewGroup findBulletinView(ViewGroup parent, GiftMessageBulletinBO giftMessageBulletinBO) {
        ViewGroup target = null;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Object tag = child.getTag(R.id.gift_message_info_data);
            if (tag instanceof GiftBulletinTag) {
                GiftBulletinTag giftBulletinTag = (GiftBulletinTag) tag;
                if (giftMessageBulletinBO.equals(giftBulletinTag.getGiftMessageBulletinBO())) {
                    target = (ViewGroup) child;
                    break;
                }
            }
        }
        return target;
    }

    /**
     * Matches only on getSendFromID, so it finds a view showing any bulletin from the same sender
     * even when the bulletins are not equal.
     */
    private ViewGroup findBulletinViewBySender(ViewGroup parent, GiftMessageBulletinBO giftMessageBulletinBO) {
        ViewGroup target = null;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Object tag = child.getTag(R.id.gift_message_info_data);
            if (tag instanceof GiftBulletinTag) {
                GiftBulletinTag giftBulletinTag = (GiftBulletinTag) tag;
                if (giftMessageBulletinBO.getSendFromID() == giftBulletinTag.getGiftMessageBulletinBO().getSendFromID()) {
                    target = (ViewGroup) child;
                    break;
                }
            }
        }
        return target;
    }

    /**
     * Reuse order: first a child already in the container that is not VISIBLE (one left INVISIBLE
     * after fade-out), then a pooled detached view, then a new one. Only pooled or new views need
     * addView later in accept.
     */
    private ViewGroup obtainBulletinView(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) {
                return (ViewGroup) child;
            }
        }
        ViewGroup ret = (ViewGroup) recycledPool.poll();
        if (ret == null) {
            ret = createBulletinView(parent);
        }
        return ret;
    }

    /**
     * Succeeds only when the sender's view holds a bulletin equal to the given one, because
     * refreshBulletin re-checks equality. A same-sender view showing a different bulletin gives
     * false.
     */
    private boolean tryRefreshBySender(GiftMessageBulletinBO giftMessageBulletinBO) {
        if( giftMessageBulletinBO ==null ){
            return false;
        }
        ViewGroup target = findBulletinViewBySender(container, giftMessageBulletinBO);
        return refreshBulletin(giftMessageBulletinBO, target);
    }


    /**
     * Keeps the view and restarts its lifetime. It forces VISIBLE at full alpha, which undoes a
     * fade in progress, calls the view's own reject, stamps updateTime and dismissTime with now,
     * and reposts the dismiss task. Moving updateTime away from startTime also stops accept's
     * slide-in listener from calling reject again. Returns false for a null target or a tag whose
     * bulletin is not equal.
     */
    private boolean refreshBulletin(GiftMessageBulletinBO giftMessageBulletinBO, ViewGroup target) {
        if (target != null) {
            Object tag = target.getTag(R.id.gift_message_info_data);
            if (tag instanceof GiftBulletinTag) {
                GiftBulletinTag giftBulletinTag = (GiftBulletinTag) tag;
                if (giftMessageBulletinBO.equals(giftBulletinTag.getGiftMessageBulletinBO())) {
                    target.setVisibility(View.VISIBLE);
                    target.setAlpha(1f);
                    GiftBulletinFilter filter = (GiftBulletinFilter) target;
                    filter.reject(giftMessageBulletinBO);
                    long nowTime = System.currentTimeMillis();
                    giftBulletinTag.setUpdateTime(nowTime);
                    giftBulletinTag.setDismissTime(nowTime);
                    Runnable command = giftBulletinTag.getDismissTask();
                    // The pending timer is cancelled before reposting, so one dismiss is queued
                    // per view; a tag without a task gets a fresh one.
                    if (command != null) {
                        handler.removeCallbacks(command);
                    } else {
                        command = createDismissTask(giftMessageBulletinBO);
                    }
                    giftBulletinTag.setDismissTask(command);
                    handler.postDelayed(command, displayDuration);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Counts only VISIBLE children; INVISIBLE leftovers do not count. With maxVisible 2 and two
     * visible views this returns true and accept refuses.
     */
    private boolean isFull() {
        int visibleCount = 0;
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                visibleCount += 1;
            }
        }
        return visibleCount >= maxVisible;
    }

    private void dismissOnTimeout(GiftMessageBulletinBO giftMessageBulletinBO) {
        dismiss(giftMessageBulletinBO);
    }


    /**
     * childCount is the container size that dismiss captured before any change;
     * removeAfterAnimation compares against it to detect the last child.
     */
    private void removeWithAnimation(int childCount, ViewGroup target, GiftMessageBulletinBO giftMessageBulletinBO) {
        ObjectAnimator animator = createFadeOutAnimator(target);
        animator.addListener(new AnimatorListenerAdapter() {
            private void removeAfterAnimation(ViewGroup view, int count, GiftMessageBulletinBO giftMessageBulletinBO) {
                // With maxVisible above 1, the last child stays in place as INVISIBLE (still
                // taking layout space) and is reused by obtainBulletinView. Any other child, or
                // every child when maxVisible is 1, is removed. With count 2, the view at index 1
                // stays and the one at index 0 is removed.
                if (maxVisible > 1 && getContainer().indexOfChild(view) == count - 1) {
                    view.setVisibility(View.INVISIBLE);
                } else {
                    getContainer().removeView(view);
                }
                // With the tag cleared, findBulletinView, findBulletinViewBySender and
                // recycleExpired ignore this view from now on.
                view.setTag(R.id.gift_message_info_data, null);
                if (view.getParent() == null) {
                    recycledPool.add(view);
                }
                // A non-null bulletin is the next pending one passed by dismiss. It is accepted
                // only after the old view is gone, so isFull already sees the freed slot.
                if (giftMessageBulletinBO != null) {
                    accept(giftMessageBulletinBO);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The cleanup runs as a later handler message rather than inside the animator
                // callback.
                handler.post(() -> removeAfterAnimation(target, childCount, giftMessageBulletinBO));
            }
        });
        animator.start();
    }

    /**
     * Removes views whose updateTime is older than displayDuration; with 3000 ms, a view last
     * refreshed 3500 ms ago goes. Views are collected first and removed in a second loop, because
     * removing while indexing would shift children and skip one.
     */
    private void recycleExpired() {
        List<View> exp = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            Object giftMessageInfoData = container.getChildAt(i).getTag(R.id.gift_message_info_data);
            if (giftMessageInfoData instanceof GiftBulletinTag) {
                GiftBulletinTag info = (GiftBulletinTag) giftMessageInfoData;
                long now = System.currentTimeMillis();
                if (now - info.getUpdateTime() > displayDuration) {
                    exp.add(container.getChildAt(i));
                }
            }
        }
        for (View giftBulletinView : exp) {
            container.removeView(giftBulletinView);
            if (giftBulletinView.getParent() == null) {
                recycledPool.add((ViewGroup) giftBulletinView);
            }
        }
    }

    @Override
    public boolean accept(GiftMessageBulletinBO giftMessageBulletinBO) {
        Logger2.info("GiftBulletinImp", "show: giftMessageInfoData  " + giftMessageBulletinBO);
        // Expired views are cleared first so they do not count against maxVisible.
        recycleExpired();
        if (isFull()) {
            // False only when the container is full; the managers then store the bulletin as
            // pending.
            return false;
        }
        ViewGroup target = obtainBulletinView(container);
        // The cast requires every bulletin view to implement GiftBulletinFilter; the view receives
        // the bulletin through its own accept.
        GiftBulletinFilter filter = (GiftBulletinFilter) target;
        filter.accept(giftMessageBulletinBO);
        if (target.getParent() == null) {
            container.addView(target);
        }
        target.setVisibility(View.VISIBLE);
        Runnable dismissTask = createDismissTask(giftMessageBulletinBO);
        // Equal start, update and dismiss times mark a bulletin that has not been refreshed yet.
        GiftBulletinTag giftBulletinTag = new GiftBulletinTag();
        long currentTimeMillis = System.currentTimeMillis();
        giftBulletinTag.setStarteTime(currentTimeMillis);
        giftBulletinTag.setUpdateTime(currentTimeMillis);
        giftBulletinTag.setDismissTime(currentTimeMillis);
        giftBulletinTag.setDismissTask(dismissTask);
        giftBulletinTag.setGiftMessageBulletinBO(giftMessageBulletinBO);
        target.setTag(R.id.gift_message_info_data, giftBulletinTag);
        // The timer is posted before the slide-in starts, so the lifetime counts from now, not
        // from the end of the animation.
        handler.postDelayed(dismissTask, displayDuration);
        ObjectAnimator animator = createSlideInAnimator(target);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                //容错处理，防止动画还在执行过程中view的数据已经被回收置空
                Object givtTagData = target.getTag(R.id.gift_message_info_data);
                if (givtTagData instanceof GiftBulletinTag) {
                    GiftBulletinTag giftBulletinTag = ((GiftBulletinTag) givtTagData);
                    //相同认为是第一次
                    if (giftBulletinTag.getStarteTime() == giftBulletinTag.getUpdateTime()) {
                        // After an unrefreshed slide-in, the view's reject runs once for the
                        // bulletin; if a refresh came during the slide, refreshBulletin already
                        // called it.
                        filter.reject(giftMessageBulletinBO);
                    }
                }
            }
        });
        animator.start();
        return true;
    }

    @Override
    public boolean reject(GiftMessageBulletinBO giftMessageBulletinBO) {
        // Returns true only when a view showing an equal bulletin exists and was refreshed, so
        // managers try it before accept.
        if (giftMessageBulletinBO == null) {
            return false;
        }
        Logger2.info("GiftBulletinImp", "hit: giftMessageInfoData  " + giftMessageBulletinBO);
        ViewGroup target = findBulletinView(container, giftMessageBulletinBO);
        return refreshBulletin(giftMessageBulletinBO, target);
    }

    /**
     * Runs from the dismiss timer. It does nothing for null or when no view shows an equal
     * bulletin, for example one already recycled.
     */
    public void dismiss(GiftMessageBulletinBO giftMessageBulletinBO) {
        Logger2.info("GiftBulletinImp", "dismiss: giftMessageInfoData  " + giftMessageBulletinBO);
        if (giftMessageBulletinBO == null) {
            return;
        }
        int childCount = container.getChildCount();
        ViewGroup target = findBulletinView(container, giftMessageBulletinBO);
        if (target == null) {
            return;
        }
        // Takes one pending bulletin of this instance's priority: 1 reads the master queue and any
        // other value reads the public one.
        GiftMessageBulletinBO nextInfoData = GiftBulletinManager.getInstance().pollGift(priority);
        if (nextInfoData == null) {
            // Nothing is pending: fade out and recycle, passing null so nothing is accepted
            // afterwards.
            removeWithAnimation(childCount, target, nextInfoData);
            return;
        }
        // If the next bulletin refreshes this same view, no fade-out runs here; if it refreshes
        // another view, this one still fades out.
        // Otherwise this view fades out and the next bulletin is accepted afterwards.
        ViewGroup senderView = findBulletinViewBySender(container, nextInfoData);
        // senderView is looked up before the refresh, so the comparison below can tell whether the
        // refreshed view is this target.
        boolean isKeepAnimMode = tryRefreshBySender(nextInfoData);
        if (!isKeepAnimMode) {
            removeWithAnimation(childCount, target, nextInfoData);
        } else if (senderView != target) {
            removeWithAnimation(childCount, target, null);
        }
    }

    /**
     * Managers compare this by identity to find the instance to unregister; removeAfterAnimation
     * also uses it.
     */
    public ViewGroup getContainer() {
        return container;
    }
}
