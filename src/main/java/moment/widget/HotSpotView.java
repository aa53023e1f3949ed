/*
 * Shows a list of hotspot entries that steps forward one row every three seconds and wraps back to
 * the start. setData hands the list to the adapter, resets to the top and starts a TaskScheduler.
 * Each tick is moved onto the UI thread, where it advances currentPosition and smooth-scrolls
 * there at a slowed speed. The timer runs only for two or more items, is replaced on every start
 * and is shut down on detach; tapping the view opens WeddingHotSpotUI.
 */
package moment.widget;

import scheduling.TaskScheduler;

import analytics2.StatisticsReporter;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.pengpeng.R;

import java.util.List;

import moment.adapter.MomentHotspotAdapter;

import wedding.hotspot.WeddingHotSpotUI;
import wedding.model.WeddingHotspotListInfo;

import logging.Logger2;

/**
 * 热点控件
 */
public class HotSpotView extends RelativeLayout {

    private RecyclerView recyclerView;
    private MomentHotspotAdapter adapter;
    private LinearLayoutManager layoutManager;
    private TaskScheduler timer;
    private final int intervalMs = 3000;//步进时间控制
    private final float scrollSpeed = 800;//滚动速度控制
    /**
     * Adapter index the list last scrolled toward; changed only on the UI thread.
     */
    private int currentPosition = 0;
    private ImageView rightArrow;

    public HotSpotView(Context context) {
        this(context, null);
    }

    public HotSpotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotSpotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_moment_hotspot, this, true);
        recyclerView = findViewById(R.id.moment_hotspot_recycler);
        adapter = new MomentHotspotAdapter(context);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        // During construction the view has no parent yet, so getRootView() is this view and the
        // click covers the whole widget; the tap reports a statistics event before opening the
        // screen.
        getRootView().setOnClickListener(v -> {
            StatisticsReporter.report(343);
            WeddingHotSpotUI.startActivity(v.getContext());
        });
        rightArrow = findViewById(R.id.moment_hotspot_right);
    }

    private void scrollToCurrent() {
        smoothScrollTo(recyclerView, currentPosition);
    }

    private void loopScroll() {
        // Once the step passes the last item, the list jumps back to 0 and after 100 ms glides to
        // item 1; e.g. with 3 items the scroll targets 1, 2, then resets and targets 1 again.
        if (currentPosition >= adapter.getItemCount()) {
            //滚动到最后一个重置位置，重新开始滚动
            currentPosition = 1;
            recyclerView.scrollToPosition(0);
            postDelayed(() -> scrollToCurrent(), 100);
            return;
        }
        smoothScrollTo(recyclerView, currentPosition);
    }

    /**
     * Called on the timer's thread; the step and the scroll are handed to the UI thread.
     */
    private void advancePosition() {
        Dispatcher.runOnUiThread(() -> {
            currentPosition += 1;
            Logger2.log("===== mCurrentPosition:" + currentPosition + " =====");
            loopScroll();
        });
    }

    private void smoothScrollTo(RecyclerView recyclerView, int position) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager != null) {

            LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

                //返回滑过1px需要多长时间
                @Override
                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    // Milliseconds per pixel: 800 divided by the screen's dpi, e.g. about 1.7 ms
                    // per pixel at 480 dpi.
                    return scrollSpeed / displayMetrics.densityDpi;
                }
            };
            smoothScroller.setTargetPosition(position);
            layoutManager.startSmoothScroll(smoothScroller);
        }
    }

    public void startTimer() {
        // Stopping first keeps at most one periodic task alive however often startTimer is called.
        stopTimer();
        Logger2.log("===== startTimer =====");
        if (adapter == null) {
            Logger2.log("===== mHotSpotAdapter == null =====");
            return;
        }
        // Zero or one item leaves nothing to scroll to, so no timer is started.
        if (adapter.getItemCount() == 0 || adapter.getItemCount() == 1) {
            Logger2.log("===== mListSize ======" + adapter.getItemCount());
            return;
        }
        if (timer == null) {
            timer = new TaskScheduler();
        }
        timer.schedulePeriodic(() -> advancePosition(), intervalMs, intervalMs);
    }

    public void stopTimer() {
        if (timer != null) {
            Logger2.log("===== stopTimer =====");
            // The scheduler is dropped after shutdown and a new one is built on the next start.
            timer.shutdownExecutor();
            timer = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopTimer();
    }

    public void setData(List<WeddingHotspotListInfo> list) {
        // The position reset and the jump to the top come before the timer restarts, so the first
        // tick targets item 1.
        adapter.submitList(list);
        currentPosition = 0;
        recyclerView.scrollToPosition(0);
        startTimer();
    }
}
