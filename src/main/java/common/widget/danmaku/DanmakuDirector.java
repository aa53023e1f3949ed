/*
 * Queues generic items for display on a DanmakuView, turning each into an Android View through the
 * subclass's obtainView and reusing views from per-pool lists. add2 and addTop post showItem to
 * the UI thread. showItem either hands the view to the DanmakuView or, if it is refused, parks the
 * item in a bounded top or normal queue. When a shown item reports STATE_COMPLETE, drainQueue
 * feeds queued items back in, top queue first. A string tag of "idle" or "using" on each view
 * records whether it may be reused. While no displayable view is attached, items go to a pending
 * cache that flushPending replays one at a time.
 */
package common.widget.danmaku;

import android.content.Context;
import android.view.View;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.pengpeng.R;
import scheduling.TaskScheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;

@SuppressWarnings("unchecked")
public abstract class DanmakuDirector<T> {

    private Context              context;
    /**
     * One view list per pool index, with getPoolIndex choosing the list, so an override must
     * return 0 to getPoolCount()-1.
     */
    private List<List<View>>     viewPools;
    /**
     * Bounded holding queues for refused items; offer drops an item silently when the queue is
     * full.
     */
    private LinkedBlockingQueue  normalQueue;
    private LinkedBlockingQueue  topQueue;
    private boolean              cacheEnabled;
    private Queue                pendingQueue;
    private DanmakuView          view;

    /**
     * Uses a capacity of 35 for each of the two queues.
     */
    public DanmakuDirector(Context context) {
       this(context, 35);
    }

    public DanmakuDirector(Context context, int queueCapacity) {
        this.context = context;
        // getPoolCount runs inside the constructor, so an override must not rely on subclass
        // fields, which are not yet assigned here.
        viewPools = new ArrayList<>(getPoolCount());

        for (int i = 0; i < getPoolCount(); i++) {
            viewPools.add(new ArrayList<>());
        }

        normalQueue = new LinkedBlockingQueue(queueCapacity);
        topQueue = new LinkedBlockingQueue(queueCapacity);
        cacheEnabled = false;
    }

    /**
     * Passing null also empties every queue and pool through release.
     */
    protected void setDanmakuView(DanmakuView view) {
        this.view = view;
        if (view == null) {
            release();
        }
    }

    public void clearAll() {
        if (normalQueue != null) {
            normalQueue.clear();
        }

        if (topQueue != null) {
            topQueue.clear();
        }

        if (pendingQueue != null) {
            pendingQueue.clear();
        }

        for (int i = 0; i < viewPools.size(); i++) {
            viewPools.get(i).clear();
        }
    }

    public void release() {
        clearAll();
    }

    public Context getContext() {
        return context;
    }

    public int getPoolIndex(T item) {
        return 0;
    }

    public int getPoolCount() {
        return 1;
    }

    public boolean isQueueFull(boolean top) {
        return top ? topQueue.remainingCapacity() <= 0 : normalQueue.remainingCapacity() <= 0;
    }
    public abstract View obtainView(T item, View recyclable);

    public void cacheItem(Object item) {
        if (!cacheEnabled) {
            return;
        }
        // When offer is refused, the head is polled and the offer retried, so a full cache drops
        // its oldest items to keep the newest.
        while (!pendingQueue.offer(item)) {
            pendingQueue.poll();
        }

        if (view != null) {
            view.markDirectorDirty();
        }
    }

    public void bindView(View view) {
        this.view.releaseView(view);
    }

    /**
     * IDLE tags the view reusable for findIdleView. COMPLETE means the item has cleared its gap,
     * so drainQueue gets another chance on the UI thread.
     */
    protected void onItemStateChanged(View item, int state) {
        switch (state) {
            case DanmakuItem.STATE_IDLE:
                if (item != null) {
                    item.setTag(R.id.tag_danmaku_item_view_state, "idle");
                    onViewRecycled(item);
                }
                break;

            case DanmakuItem.STATE_COMPLETE:
                Dispatcher.runOnUiThread(this::drainQueue);
                break;

            default:
                break;
        }
    }

    private void addToPool(Object item, View view) {
        viewPools.get(getPoolIndex((T) item)).add(view);
    }

    protected void onViewRecycled(View view) {

    }

    /**
     * Linear scan that returns the first view tagged idle. Null tells obtainView to build a fresh
     * view.
     */
    private View findIdleView(Object item) {
        List<View> pool = viewPools.get(getPoolIndex((T) item));
        for (View v : pool) {
            Object tag = v.getTag(R.id.tag_danmaku_item_view_state);
            if (tag instanceof String && ((String) tag).equals(DanmakuItem.VIEW_STATE_IDLE)) {
                return v;
            }
        }

        return null;
    }

    // Top items are shown first; queued items are added while the view accepts them
    private void drainQueue() {
        // Items are polled only after tryAddDanmaku accepts them, so a refused item stays at the
        // head. For example, with two top items where the first is accepted and the second
        // refused, one stays queued, and the normal queue waits for a later call.
        if (topQueue.size() > 0) {
            View view = obtainView((T) topQueue.peek(), findIdleView(topQueue.peek()));
            while (this.view.tryAddDanmaku(view)) {
                view.setTag(R.id.tag_danmaku_item_view_state, DanmakuItem.VIEW_STATE_USING);
                topQueue.poll();

                if (topQueue.size() < 1) {
                    return;
                }

                view = obtainView((T) topQueue.peek(), findIdleView(topQueue.peek()));
            }

        } else if (normalQueue.size() > 0) {
            View view = obtainView((T) normalQueue.peek(), findIdleView(normalQueue.peek()));
            while (this.view.tryAddDanmaku(view)) {
                view.setTag(R.id.tag_danmaku_item_view_state, DanmakuItem.VIEW_STATE_USING);
                normalQueue.poll();

                if (normalQueue.size() < 1) {
                    return;
                }

                view = obtainView((T) normalQueue.peek(), findIdleView(normalQueue.peek()));
            }
        }
    }

    private void showItem(Object item, boolean top) {
        if (this.view == null) {
            cacheItem(item);
            return;
        }

        if (!this.view.isDisplayable()) {
            cacheItem(item);
            return;
        }

        View recycledView = findIdleView(item);
        View view = obtainView((T) item, recycledView);
        if (view != null) {
            // Only fresh views are added to the pool, so each pool grows by one per newly built
            // view.
            if (recycledView == null) {
                addToPool(item, view);
            }

            if (this.view.tryAddDanmaku(view)) {
                view.setTag(R.id.tag_danmaku_item_view_state, DanmakuItem.VIEW_STATE_USING);
            } else {
                enqueue(item, top);
                view.setTag(R.id.tag_danmaku_item_view_state, DanmakuItem.VIEW_STATE_IDLE);
                onViewRecycled(view);
            }
        }
    }

    private void enqueue(Object item, boolean top) {
        if (top) {
            topQueue.offer(item);
        } else {
            normalQueue.offer(item);
        }
    }

    /**
     * The capacity check runs on the calling thread before posting, so an item is dropped whenever
     * its queue is full, even if it could have been shown directly.
     */
    private void postItem(Object item, boolean top) {
        if (!isQueueFull(top)) {
            Dispatcher.runOnUiThread(() -> showItem(item, top));
        }
    }

    protected void flushPending() {
        if (cacheEnabled && pendingQueue != null && !pendingQueue.isEmpty()) {
            // The cache is copied and cleared before replay, so items cached during the replay
            // land in a fresh cache.
            Object[] items = new Object[pendingQueue.size()];
            pendingQueue.toArray(items);
            pendingQueue.clear();
            scheduleDispatch(items);
        }
    }

    // Posts one cached item per period until none are left
    private void scheduleDispatch(Object[] items) {
        // For three items, posts happen at 0, 1.5 and 3 seconds, and the tick at 4.5 seconds finds
        // nothing and cancels the task.
        final long PERIOD_MS = 1500L;

        TaskScheduler timer = new TaskScheduler();
        timer.schedulePeriodic(new TimerTask() {
            @Override
            public void run() {
                for(int i = 0; i < items.length; i++) {
                    if (items[i] != null) {
                        add2(items[i]);
                        items[i] = null;
                        return;
                    }
                }
                cancel();
            }
        }, 0L, PERIOD_MS);
    }

    /**
     * Normal lane; addTop below uses the top queue, which drainQueue serves first.
     */
    public void add2(Object item) {
        postItem(item, false);
    }

    public void addTop(Object item) {
        postItem(item, true);
    }

}
