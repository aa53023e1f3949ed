/*
 * Wraps another drawable and changes its color filter with the view state. Callers register state
 * sets, each with a filter, and on each state change the first matching set decides the filter on
 * the wrapped drawable. Drawing, sizing, padding, alpha and bounds are forwarded to the wrapped
 * drawable. It reports invalidation and scheduling back through this wrapper, its callback.
 * ColorFilterStore keeps the sets and filters in parallel arrays in registration order.
 */
package common.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.StateSet;

public class TintedDrawable extends Drawable implements Drawable.Callback {

    private Drawable mDrawable;
    private ColorFilterStore mFilterStore;

    public TintedDrawable(Drawable drawable) {
        if (drawable == null) {
            throw new IllegalArgumentException("drawable cannot be null.");
        }
        mFilterStore = new ColorFilterStore();
        mDrawable = drawable;
        // Being the wrapped drawable's callback lets its invalidations and animation frames reach
        // this drawable's own callback through the methods below.
        drawable.setCallback(this);
    }

    /**
     * A null state set, or one that no registered set matches, gives null, which clears the
     * wrapped drawable's filter.
     */
    private ColorFilter findColorFilter(int[] stateSet) {
        if (stateSet == null) {
            return null;
        } else {
            int index = mFilterStore.indexOfState(stateSet);
            return mFilterStore.get(index);
        }
    }

    /**
     * SRC_ATOP keeps the drawable's alpha and paints the tint color over its visible pixels.
     */
    public void setTintForState(int[] stateSet, int tintColor) {
        setFilterForState(stateSet, new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP));
    }

    /**
     * Entries are matched in registration order and duplicates are kept, so register specific sets
     * first. After adding {pressed} then an empty set, a pressed state gets the first filter and
     * every other state the second. In reverse order the empty set, which matches any state,
     * always wins.
     */
    public void setFilterForState(final int[] stateSet, final ColorFilter filter) {
        mFilterStore.addWithStates(stateSet, filter);
    }

    @Override
    public void draw(Canvas canvas) {
        mDrawable.draw(canvas);
    }

    @Override
    public int getChangingConfigurations() {
        return mDrawable.getChangingConfigurations();
    }

    @Override
    public int getIntrinsicHeight() {
        return mDrawable.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return mDrawable.getIntrinsicWidth();
    }

    @Override
    public int getMinimumHeight() {
        return mDrawable.getMinimumHeight();
    }

    @Override
    public int getMinimumWidth() {
        return mDrawable.getMinimumWidth();
    }

    @Override
    public int getOpacity() {
        return mDrawable.getOpacity();
    }

    @Override
    public boolean getPadding(Rect padding) {
        return mDrawable.getPadding(padding);
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        if (who == mDrawable && getCallback() != null) {
            getCallback().invalidateDrawable(this);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        mDrawable.setBounds(bounds);
    }

    @Override
    protected boolean onStateChange(int[] stateSet) {
        // This filter replaces any filter passed to setColorFilter as soon as the state changes
        // again.
        ColorFilter filter = this.findColorFilter(stateSet);
        mDrawable.setColorFilter(filter);
        // The result is whatever the wrapped drawable's setState reports; the filter swap itself
        // is not part of it.
        return mDrawable.setState(stateSet);
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        if (who == mDrawable && getCallback() != null) {
            getCallback().scheduleDrawable(this, what, when);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        mDrawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        mDrawable.setColorFilter(cf);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        if (who == mDrawable && getCallback() != null) {
            getCallback().unscheduleDrawable(this, what);
        }
    }

    @Override
    public boolean isStateful() {
        // Always stateful, so views pass state changes even before any filter is registered.
        return true;
    }

    private static class ColorFilterStore {
        int[][] states;
        ColorFilter[] filters;
        int count;

        ColorFilterStore() {
            // Room for five entries at first; the sixth add grows both arrays to 15, and each
            // later overflow adds ten more.
            states = new int[5][];
            filters = new ColorFilter[5];
        }

        private void grow(int oldSize, int newSize) {
            ColorFilter[] nsfs = new ColorFilter[newSize];
            System.arraycopy(filters, 0, nsfs, 0, oldSize);
            filters = nsfs;

            int[][] nsts = new int[newSize][];
            System.arraycopy(states, 0, nsts, 0, oldSize);
            states = nsts;
        }

        public final int add(final ColorFilter filter) {
            final int pos = count;
            if (pos >= filters.length) {
                grow(pos, pos + 10);
            }
            filters[pos] = filter;
            count++;
            return pos;
        }

        int addWithStates(final int[] stateSet, final ColorFilter filter) {
            int i = add(filter);
            states[i] = stateSet;
            return i;
        }

        public final int size() {
            return count;
        }

        public ColorFilter get(final int index) {
            // The -1 from a failed lookup falls outside this range and yields null.
            if (index >= 0 && index < filters.length) {
                return filters[index];
            } else {
                return null;
            }
        }

        int indexOfState(final int[] stateSet) {
            final int[][] sts = states;
            final int N = size();
            for (int i = 0; i < N; i++) {
                if (StateSet.stateSetMatches(sts[i], stateSet)) {
                    return i;
                }
            }
            return -1;
        }
    }
}
