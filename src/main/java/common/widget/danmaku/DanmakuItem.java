/*
 * One scrolling comment that wraps a View, renders it to a cached bitmap and moves a position
 * rectangle sideways across bounds. Callers set bounds, direction, gap, top and duration, then
 * setView and update. update measures the view, places it just outside the entry edge and computes
 * a signed speed. On each frame, advance moves the item and checkState steps it VISIBLE to
 * COMPLETE to IDLE, notifying the listener. draw paints the bitmap at the current position and
 * requests a re-render on the danmaku thread when the view or a child is dirty. lock guards the
 * view and bitmap fields shared between the danmaku thread and callers.
 */
package common.widget.danmaku;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import cn.velmeria.common.torvedor.thread.Dispatcher;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DanmakuItem {

    /**
     * STATE_ALPHA counts as visible in isVisible but not as active in isActive.
     */
    public static final int    STATE_IDLE               = 0;
    public static final int    STATE_VISIBLE            = 2;
    public static final int    STATE_COMPLETE           = 3;
    public static final int    STATE_ALPHA              = 4;

    public static final int    DIRECTION_LEFT_TO_RIGHT  = 0;
    public static final int    DIRECTION_RIGHT_TO_LEFT  = 1;

    /**
     * Values the director writes into each view's state tag.
     */
    public static final String VIEW_STATE_IDLE          = "idle";
    public static final String VIEW_STATE_USING         = "using";

    private int    state;
    private View   view;
    /**
     * Clearance in pixels from the entry edge that the item must pass before checkState marks it
     * COMPLETE.
     */
    private float  gap;
    private float  top;
    /**
     * Signed speed in pixels per second; negative moves right to left.
     */
    private float  velocity;
    private float  margin;
    private long   duration     = 1000L;
    private int    direction;
    private float  spacing;
    private int    index;
    private RectF  bounds;
    private RectF  position;
    private StateListener         listener;
    /**
     * Two rectangles that advance fills with the item's clipped area, indexed by its pass
     * argument, so pass must be 0 or 1.
     */
    private List                  slots;
    private Bitmap                cachedBitmap;
    private boolean               rendering;
    /**
     * Bitmaps replaced by a re-render or by going IDLE are held here until clearBitmapCache.
     */
    private final List            recycledBitmaps = new ArrayList<>();
    private final Object          lock = new Object();

    int counter = 0;

    public interface StateListener {
        void onStateChanged(DanmakuItem item, int index);
    }

    public DanmakuItem() {
       initSlots();
    }

    public void setDuration(long ms) {
        this.duration = ms;
    }

    public void setGap(float gap) {
        this.gap = gap;
    }

    public void setTop(float y) {
        this.top = y;
    }

    /**
     * Places the item just outside the entry edge. For example, with bounds.left 0 and a width of
     * 100, a left-to-right item starts at left -100.
     */
    private void resetPosition() {
        switch (direction) {
            case DanmakuItem.DIRECTION_LEFT_TO_RIGHT:
                position.offsetTo(bounds.left - getItemWidth(), top);
                break;

            case DanmakuItem.DIRECTION_RIGHT_TO_LEFT:
                position.offsetTo(bounds.right, top);
                break;

            default:
                break;
        }
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setSpacing(float spacing) {
        this.spacing = spacing;
    }

    /**
     * Keeps the left and top corner and resizes to the measured view, or to zero size when no view
     * is set.
     */
    private void updateBounds() {
        position.right = position.left + getViewWidth();
        position.bottom = position.top + getViewHeight();
    }

    /**
     * The distance to travel is the track width plus gap plus spacing times the item width. For
     * example, 1000 + 50 + 0.5×200 = 1150 px over a duration of 1000 ms gives a velocity of -1150
     * px/s right to left. This must follow updateBounds because getItemWidth reads the position
     * width.
     */
    private void computeSpeed() {
        this.velocity = 1;
        switch (direction) {
            case DIRECTION_RIGHT_TO_LEFT:
                this.velocity = -1;
                //noinspection fallthrough
            case DIRECTION_LEFT_TO_RIGHT:
                float px = (bounds.width() + gap + getItemWidth() * spacing);
                velocity *= px / duration * 1000;
                break;

            default:
                break;
        }
    }

    private boolean renderIfAttached() {
        if (view == null) {
            return false;
        }
        renderToBitmap();
        return true;
    }

    /**
     * The rendering flag merges repeated requests into one queued render until finishRender clears
     * it.
     */
    private void requestRender() {
        if (!rendering) {
            rendering = true;
            Dispatcher.runOnDanmakuThread(this::finishRender);
        }
    }

    /**
     * Measures with unspecified mode at the content's natural size. A zero width or height returns
     * early and leaves the previous bitmap in place.
     */
    private void renderToBitmap() {
        synchronized (lock) {
            if (view == null) {
                return;
            }
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int vw = view.getMeasuredWidth();
            int vh = view.getMeasuredHeight();

            view.layout(0, 0, vw, vh);
            if (vw <= 0 || vh <= 0) {
                return;
            }
            Bitmap bitmap = Bitmap.createBitmap(vw, vh, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);

            // 主线程分发
            dispatchLayoutRecursive(view);

            // The old bitmap is kept in recycledBitmaps rather than dropped, and is released only
            // by clearBitmapCache.
            Bitmap old = cachedBitmap;
            cachedBitmap = bitmap;
            if (old != null) {
                recycledBitmaps.add(old);
            }
        }
        // Resizes position to the new measurement on the UI thread.
        Dispatcher.runOnUiThread(this::updateBounds);
    }

    /**
     * Walks depth-first, children before parent, posting a global-layout dispatch for each view.
     * The view is held weakly, so a view collected before the post runs is skipped.
     */
    private void dispatchLayoutRecursive(View v) {
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                dispatchLayoutRecursive(vg.getChildAt(i));
            }
        }

        WeakReference<View> ref = new WeakReference<>(v);
        Dispatcher.runOnUiThread(() -> {
            View target = ref.get();
            if (target != null) {
                target.getViewTreeObserver().dispatchOnGlobalLayout();
            }
        });
    }

    private void initSlots() {
        position = new RectF();
        slots = new ArrayList<>(2);
        slots.add(new RectF());
        slots.add(new RectF());

        state = STATE_IDLE;
    }

    /**
     * Checks isDirty only on leaf views; nested ViewGroups are checked only through their
     * descendants.
     */
    private boolean hasDirtyChild(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof ViewGroup) {
                if (hasDirtyChild((ViewGroup) child)) {
                    return true;
                }
            } else if (child.isDirty()) {
                return true;
            }
        }
        return false;
    }

    private void finishRender() {
        renderToBitmap();
        rendering = false;
    }

    private float getViewHeight() {
        return view != null ? view.getMeasuredHeight() : 0;
    }

    private float getViewWidth() {
        return view != null ? view.getMeasuredWidth() : 0;
    }

    /**
     * Going IDLE moves the cached bitmap to recycledBitmaps, so the next draw renders again. The
     * listener fires after the new state is stored.
     */
    public void setState(int state) {
        synchronized (lock) {
            if (state == DanmakuItem.STATE_IDLE && cachedBitmap != null) {
                Bitmap old = cachedBitmap;
                cachedBitmap = null;
                recycledBitmaps.add(old);
            }
        }
        this.state = state;

        if (listener != null) {
            listener.onStateChanged(this, index);
        }
    }

    public void setView(View view) {
        synchronized (lock) {
            this.view = view;
        }
    }

    /**
     * Order matters: rendering measures the view, then updateBounds, resetPosition and
     * computeSpeed each read the measured width. bounds must already be set. Without a view,
     * nothing changes.
     */
    public void update() {
        if (!renderIfAttached()) {
            return;
        }

        updateBounds();
        resetPosition();
        computeSpeed();
    }

    /**
     * Both checks run in one call, so an item already past the far edge goes VISIBLE to COMPLETE
     * to IDLE at once and fires the listener twice. For example, right to left with width 1000 and
     * gap 50, position.right 940 leaves 60 > 50 and completes.
     */
    public void checkState() {
        if (listener == null) {
            return;
        }

        switch (direction) {
            case DanmakuItem.DIRECTION_LEFT_TO_RIGHT:
                if (state == DanmakuItem.STATE_VISIBLE && position.left > gap) {
                    setState(DanmakuItem.STATE_COMPLETE);
                }

                if (state == DanmakuItem.STATE_COMPLETE && position.left > bounds.right) {
                    setState(DanmakuItem.STATE_IDLE);
                }
                break;

            case DanmakuItem.DIRECTION_RIGHT_TO_LEFT:
                if (state == DanmakuItem.STATE_VISIBLE && bounds.width() - position.right > gap) {
                    setState(DanmakuItem.STATE_COMPLETE);
                }

                if (state == DanmakuItem.STATE_COMPLETE && position.right < bounds.left) {
                    setState(DanmakuItem.STATE_IDLE);
                }
                break;

            default:
                break;
        }
    }

    public void clearBitmapCache() {
        synchronized (lock) {
            if (!recycledBitmaps.isEmpty()) {
                recycledBitmaps.clear();
            }
        }
    }

    public void draw(Canvas canvas) {
        if (view == null) {
            return;
        }
        canvas.save();
        canvas.translate(position.left, top);

        // A re-render runs asynchronously, so this frame still paints the existing bitmap, or the
        // live view when none is cached.
        if (cachedBitmap == null || view.isDirty()) {
            requestRender();

        } else if (view instanceof ViewGroup) {
            if (hasDirtyChild((ViewGroup) view)) {
                requestRender();
            }
        }

        try {
            if (cachedBitmap == null || cachedBitmap.isRecycled()) {
                view.draw(canvas);
            } else {
                canvas.drawBitmap(cachedBitmap, 0, 0, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        canvas.restore();
    }

    /**
     * The slot records the clipped area before the move. dt is in seconds to match velocity, so
     * -1150 px/s with dt 0.016 moves the item -18.4 px.
     */
    public void advance(int pass, double dt) {
        checkState();

        RectF slot = (RectF) slots.get(pass);
        slot.top = position.top;
        slot.bottom = position.bottom;
        slot.left = position.left > bounds.left ? position.left : bounds.left;
        slot.right = position.right < bounds.right ? position.right : bounds.right;
        position.offset((float) (velocity * dt), 0);
    }

    public int getIndex() {
        return index;
    }

    public int getState() {
        return state;
    }

    public View getView() {
        return view;
    }

    /**
     * Falls back to the measured view width until position has been sized.
     */
    public float getItemWidth() {
        return position.width() == 0f ? getViewWidth() : position.width();
    }

    public boolean isActive() {
        return state == STATE_VISIBLE || state == STATE_COMPLETE;
    }

    public boolean contains(float x, float y) {
        return isVisible() && position.contains(x, y);
    }

    public boolean isVisible() {
        if (view == null) {
            return false;
        }
        return state == STATE_VISIBLE || state == STATE_COMPLETE || state == STATE_ALPHA;
    }

    public void setMargin(float margin) {
        this.margin = margin;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Stores the caller's RectF itself, so later changes to that object move this item's bounds
     * too.
     */
    public void setBounds(RectF bounds) {
        if (this.bounds == null || !this.bounds.equals(bounds)) {
            this.bounds = bounds;
        }
    }

    public void setListener(StateListener listener) {
        this.listener = listener;
    }
}
