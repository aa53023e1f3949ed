/*
 * Keeps one floating call view per activity through a process-wide singleton. The first time an
 * activity is attached, it creates a FloatCallViewHolder and inserts its view into a full-screen
 * container inside the activity's decor view. Later resumes of that activity reuse the same
 * holder. Shared state spans all activities: the window position, the displayed stream ssrc, a
 * lazily built GL surface view, and the active, attached, visible and ready flags. release() tears
 * down every holder and clears the flags. Captured frames reach the current holder only when their
 * ssrc matches.
 */
package app.call;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import app.context.AppContext;
import app.task.VideoSessionManager;

import booter.SplashUI;

import call.model.CallDisplayingImageCapturedInfo;

import app.analytics.NavigationBarUtils;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;
import cn.teldatix.avsdk.video.display.LMVGLSurfaceView;

import floatcall.FloatCallViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public class FloatCallWindowManager {
    /**
     * Null means no position has been recorded. close() resets it to null, while release(false)
     * keeps it.
     */
    private Point position;
    private boolean active = false;
    private boolean visible;
    private boolean attached = false;
    private boolean ready;
    private long ssrc;
    private LMVGLSurfaceView surfaceView;
    private FloatCallViewHolder currentViewHolder;
    /**
     * Keyed by activity instance. Entries leave only through removeActivity or release.
     */
    private Map<Activity, FloatCallViewHolder> activityViews = new HashMap<>();

    private FloatCallWindowManager() {
    }

    private static class SingletonHolder {
        private static FloatCallWindowManager INSTANCE = new FloatCallWindowManager();
    }

    public static FloatCallWindowManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void close() {
        release(true);
    }

    /**
     * Flags and ssrc are cleared first, and the surface is dropped so the next getSurfaceView()
     * builds a new one.
     */
    public void release(boolean resetPos) {
        setVisible(false);
        setActive(false);
        setAttached(false);
        this.setSsrc(0L);
        this.surfaceView = null;

        if (resetPos) {
            getInstance().setPosition(null);
        }

        if (activityViews != null) {
            Set<Activity> keys = activityViews.keySet();

            // The loop runs over a copy of the keys because entries are removed inside it.
            // Removing from the HashMap while iterating its own key set would throw
            // ConcurrentModificationException.
            List<Activity> list = new ArrayList<>(keys);
            for (Activity activity : list) {
                FloatCallViewHolder holder = activityViews.get(activity);
                if (holder == null) {
                    continue;
                }

                if (holder.getView() != null) {
                    holder.getView().setVisibility(View.GONE);
                    FrameLayout rootView = obtainContentView(AppContext.getTopActivity(), (FrameLayout) activity.getWindow().getDecorView());
                    rootView.removeView(holder.getView());
                }

                Window window = activity.getWindow();
                // After the view is removed, requesting a layout makes the decor view lay out
                // again without it.
                window.getDecorView().requestLayout();

                holder.release();
                activityViews.remove(activity);
            }
        }
    }

    public FloatCallViewHolder getCurrentViewHolder() {
        return currentViewHolder;
    }

    public Point getPosition() {
        return position;
    }

    public long getSsrc() {
        return ssrc;
    }

    /**
     * The surface is created lazily with the application context and reused until release() sets
     * the field back to null.
     */
    public LMVGLSurfaceView getSurfaceView() {
        if (surfaceView != null) {
            return surfaceView;
        }
        surfaceView = new LMVGLSurfaceView(AppContext.getApplication());
        return surfaceView;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isAttached() {
        return attached;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isActive() {
        return active;
    }

    public void removeActivity(Activity activity) {
        FloatCallViewHolder holder = activityViews.get(activity);
        if (holder != null) {
            holder.release();
        }

        activityViews.remove(activity);
    }

    public boolean isSplashActivity(Activity activity) {
        return activity instanceof SplashUI;
    }

    public void onCapturedImage(CallDisplayingImageCapturedInfo info) {
        if (isActive()) {
            // An ssrc of 0 means no stream is tracked, since release() sets 0. A frame is applied
            // only for a matching positive ssrc, with a bitmap and a current holder present.
            if (info.getSsrc() > 0 && info.getSsrc() == this.getSsrc()) {
                if (info.getBitmap() != null && this.getCurrentViewHolder() != null) {
                    this.getCurrentViewHolder().setCapturedBitmap(info.getBitmap());
                }
            }
        }
    }

    public void onActivityResumed(Activity activity) {
        attachToActivity(activity);
    }

    /**
     * The active and attached flags are set even if the view cannot be added. A known activity's
     * holder becomes current, is resumed and shown, and is not added again. A new holder is added
     * only when both its layout params and its view are non-null.
     */
    public void attachToActivity(Activity activity) {
        if (activity == null) {
            return;
        }

        setActive(true);
        setAttached(true);

        FloatCallViewHolder holder = activityViews.get(activity);
        if (holder != null) {
            currentViewHolder = holder;
            holder.resume();
            holder.setVisible(true);
            return;
        }

        currentViewHolder = new FloatCallViewHolder();
        activityViews.put(activity, currentViewHolder);
        currentViewHolder.attach(activity);

        FrameLayout rootView = (FrameLayout) activity.getWindow().getDecorView();
        if (currentViewHolder.getLayoutParams() != null &&
                currentViewHolder.getView() != null) {
            FrameLayout contentView = obtainContentView(activity, rootView);
            // Index 0 places the call view beneath any other children of the shared container.
            contentView.addView(currentViewHolder.getView(), 0, currentViewHolder.getLayoutParams());
        }
    }

    /**
     * Marks the window ready, then branches on the UI call state. State 3 pauses playback of the
     * displayed ssrc; any other state posts message 40120361 instead.
     */
    public void startCallRequest() {

        AtomicLong ssrc = VideoCallManager.INSTANCE.getDisplayingSsrc();

        int callState = CallManager.getInstance().getCurrentUiState();
        setReady(true);

        if (callState != 3) {
            MessageProxy.sendEmptyMessage(40120361);
        } else {
            VideoSessionManager.getInstance().pausePlayback(ssrc.get());
        }

    }

    public void updatePosition(int xInScreen, int yInScreen) {
        Point pos = getPosition();
        if (pos == null) {
            setPosition(new Point(xInScreen, yInScreen));
            return;
        }

        // The existing Point is updated in place, so a caller holding getPosition() sees the new
        // values.
        pos.set(xInScreen, yInScreen);

    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setPosition(Point position) {
        this.position = position;
    }

    private void setActive(boolean active) {
        this.active = active;
    }

    public void setAttached(boolean attached) {
        this.attached = attached;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setSsrc(long ssrc) {
        this.ssrc = ssrc;
    }

    /**
     * The container is found by id, so each decor view gets one and keeps reusing it. A new
     * container fills its parent, takes focus and does not clip children. When the navigation bar
     * is shown, its bottom margin equals the bar's height.
     */
    private FrameLayout obtainContentView(Activity activity, FrameLayout rootView) {
        FrameLayout contentView = rootView.findViewById(R.id.float_call_contentview_id);
        if (contentView != null) {
            return contentView;
        }
        contentView = new FrameLayout(AppContext.getApplication());

        contentView.setClipChildren(false);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        contentView.requestFocus();
        contentView.setId(R.id.float_call_contentview_id);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        //if need margin bottom
        try {
            if (NavigationBarUtils.hasNavigationBar(activity) && NavigationBarUtils.isNavigationBarShown(activity)) {
                params.bottomMargin = NavigationBarUtils.getNavigationBarHeight(activity);
            }
        } catch (Exception e) {
            //ignore
        }

        contentView.setLayoutParams(params);
        rootView.addView(contentView);
        return contentView;
    }

}
