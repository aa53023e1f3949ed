/*
 * Static helpers for Android views: dp, sp and pixel conversion, display and status bar sizes,
 * visibility and touch-area changes, screen positions, and bitmap snapshots. Size lookups use the
 * given context and fall back to AppContext.getApplication() when it is null. The touch-delegate
 * helpers post their work to the parent and read the hit rectangle later, and the composite
 * variant builds on CompositeTouchDelegate so one parent can hold several enlarged areas.
 * Snapshots draw a view into a new ARGB_8888 bitmap, and mergeBitmap stacks such bitmaps
 * vertically.
 */
package cn.velmeria.lmkit.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.context.AppContext;

/**
 * View, size and snapshot helpers used across the app.
 */
public final class ViewHelper {

    private ViewHelper() {
    }

    /**
     * Metrics from the first usable source: the given context, then AppContext.getApplication(),
     * then the system resources, so a null context still gives a density.
     */
    private static DisplayMetrics metrics(Context context) {
        Context ctx = context != null ? context : AppContext.getApplication();
        return ctx != null ? ctx.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }

    /**
     * Rounds to the nearest pixel: at density 2.75, 10 dp is 27.5 and rounds to 28.
     */
    public static int dp2px(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics(context)));
    }

    public static int dp2px(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int dp2px(float dp) {
        return dp2px(null, dp);
    }

    public static int dp2px(int dp) {
        return dp2px(null, (float) dp);
    }

    /**
     * Unrounded form, for sizes that feed further arithmetic such as the width in setEllipsize.
     */
    public static float dp2pxf(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics(context));
    }

    public static float dp2pxf(float dp) {
        return dp2pxf(null, dp);
    }

    /**
     * SP scales by the user's font size as well as by density, so the same number can come out
     * larger than with dp2px.
     */
    public static int sp2px(Context context, float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics(context)));
    }

    /**
     * Inverse of dp2px by plain division: 28 px at density 2.75 is about 10.18 and rounds to 10.
     */
    public static int px2dp(Context context, float px) {
        return Math.round(px / metrics(context).density);
    }

    public static int getDefaultDisplayWidth(Context context) {
        return displayMetrics(context).widthPixels;
    }

    public static int getDefaulDisplayHeight(Context context) {
        return displayMetrics(context).heightPixels;
    }

    /**
     * Asks the context's WindowManager for the default display's metrics; a null context or no
     * window service falls back to the resource-based metrics().
     */
    private static DisplayMetrics displayMetrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = context != null ? (WindowManager) context.getSystemService(Context.WINDOW_SERVICE) : null;
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
            return dm;
        }
        return metrics(context);
    }

    /**
     * Reads the platform's status_bar_height dimension by name; getIdentifier gives 0 when it is
     * missing, and then so does this.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = (context != null ? context : AppContext.getApplication()).getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * The height the soft keyboard now covers in the activity's window: 0 when it is hidden or
     * when the context belongs to no activity.
     */
    public static int getKeyBoardHeight(Context context) {
        Activity activity = findActivity(context);
        if (activity == null || activity.getWindow() == null) {
            return 0;
        }
        View decorView = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decorView.getWindowVisibleDisplayFrame(visible);
        // Root height minus the bottom of the visible frame, clamped at 0: with a 2400 px root and
        // a frame ending at 1500, the keyboard covers 900 px.
        int height = decorView.getRootView().getHeight() - visible.bottom;
        return Math.max(0, height);
    }

    /**
     * Unwraps ContextWrapper layers, such as a theme wrapper around an activity, until it meets an
     * Activity; a context that is no wrapper ends the search with null.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Looks up a drawable of the context's own package by name; 0 for a null context, an empty
     * name or no such resource.
     */
    public static int getDrawableIdWithName(Context context, String name) {
        if (context == null || TextUtils.isEmpty(name)) {
            return 0;
        }
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(AppContext.getApplication(), resId);
    }

    public static ColorStateList getColorStateList(Resources resources, int resId) {
        return ResourcesCompat.getColorStateList(resources, resId, null);
    }

    /**
     * Unchecked cast to the type the caller assigns to, so a wrong type fails with
     * ClassCastException at the call site, not here.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View parent, int id) {
        return parent == null ? null : (T) parent.findViewById(id);
    }

    public static void disableOverScrollMode(View view) {
        if (view != null) {
            view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }

    /** Shows (VISIBLE) or hides (GONE) every view given. */
    public static void setVisibility(boolean visible, View... views) {
        setViewShow(visible, views);
    }

    /**
     * A null array and null entries are skipped; hiding uses GONE, so hidden views give up their
     * layout space.
     */
    public static void setViewShow(boolean show, View... views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        }
    }

    public static void setViewVisibility(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static void removeViewFromParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /**
     * An inflated ViewStub leaves its parent, so a null parent means it was inflated already and a
     * second inflate, which would throw, is not made.
     */
    public static void inflateViewStubIfNeed(ViewStub stub) {
        if (stub != null && stub.getParent() != null) {
            stub.inflate();
        }
    }

    /** Measures the child with the parent's measured size as the most it may take. */
    public static void measureView(View parent, View child) {
        if (child == null) {
            return;
        }
        // A missing or not yet measured parent gives 0, which becomes UNSPECIFIED so the child
        // takes its natural size; otherwise AT_MOST caps the child at the parent's size.
        int width = parent != null ? parent.getMeasuredWidth() : 0;
        int height = parent != null ? parent.getMeasuredHeight() : 0;
        int widthSpec = width > 0 ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = height > 0 ? View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        child.measure(widthSpec, heightSpec);
    }

    /** Sets the listener on every view under the group that has no children of its own. */
    public static void setOnClickListenerForLeafChildren(ViewGroup group, View.OnClickListener listener) {
        if (group == null) {
            return;
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Only groups with children are walked into; an empty ViewGroup counts as a leaf and
            // gets the listener itself.
            if (child instanceof ViewGroup && ((ViewGroup) child).getChildCount() > 0) {
                setOnClickListenerForLeafChildren((ViewGroup) child, listener);
            } else {
                child.setOnClickListener(listener);
            }
        }
    }

    /**
     * Sets the text cut to fit widthDp with an ellipsis at the end.
     */
    public static void setEllipsize(TextView textView, CharSequence text, float widthDp) {
        if (textView == null) {
            return;
        }
        if (text == null) {
            textView.setText(null);
            return;
        }
        // The dp width is turned into pixels with the view's own context, then TextUtils.ellipsize
        // measures the text with the view's paint.
        float avail = dp2pxf(textView.getContext(), widthDp);
        textView.setText(TextUtils.ellipsize(text, textView.getPaint(), avail, TextUtils.TruncateAt.END));
    }

    public static Point getLocationOnScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new Point(location[0], location[1]);
    }

    public static Point getLocationOnWindow(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return new Point(location[0], location[1]);
    }

    /** The view's bounds on screen. */
    public static RectF calcViewScreenLocation(View view) {
        // Uses the current width and height, so before layout the rectangle has zero size at the
        // view's position.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new RectF(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    public static RectF getViewBounds(View view) {
        return calcViewScreenLocation(view);
    }

    public static Rect getLocalVisibleRect(View view) {
        Rect rect = new Rect();
        view.getLocalVisibleRect(rect);
        return rect;
    }

    /**
     * @return 1 when x lies left of the bounds, 3 when right of them, 0 when inside
     */
    public static int checkOutOfBoundsX(Rect bounds, int x) {
        // Edges count as inside: x equal to bounds.right gives 0, not 3.
        if (x < bounds.left) {
            return 1;
        }
        if (x > bounds.right) {
            return 3;
        }
        return 0;
    }

    /**
     * @return 2 when y lies above the bounds, 4 when below them, 0 when inside
     */
    public static int checkOutOfBoundsY(Rect bounds, int y) {
        // Same edge rule as for x; the codes 2 and 4 differ from the x codes, so a result from
        // each check can be told apart.
        if (y < bounds.top) {
            return 2;
        }
        if (y > bounds.bottom) {
            return 4;
        }
        return 0;
    }

    /** Widens the view's touch area by the given pixels on each side, through its parent. */
    public static void expandViewTouchDelegate(View view, int top, int bottom, int left, int right) {
        if (view == null || !(view.getParent() instanceof View)) {
            return;
        }
        View parent = (View) view.getParent();
        // Posted to the parent's queue so getHitRect runs later rather than now, when the view may
        // not be laid out yet.
        parent.post(() -> {
            Rect bounds = new Rect();
            view.getHitRect(bounds);
            // Bounds are in the parent's coordinates: a hit rect from 100 to 140 wide, with left
            // and right of 20, becomes 80 to 160.
            bounds.top -= top;
            bounds.bottom += bottom;
            bounds.left -= left;
            bounds.right += right;
            // Replaces any delegate the parent had, so of several views expanded this way under
            // one parent only the last keeps its larger area.
            parent.setTouchDelegate(new TouchDelegate(bounds, view));
        });
    }

    /**
     * Like {@link #expandViewTouchDelegate} but keeps the parent's earlier delegates: each view
     * gets its own area.
     */
    public static void expandViewTouchDelegateComposite(View view, int top, int bottom, int left, int right) {
        if (view == null || !(view.getParent() instanceof View)) {
            return;
        }
        View parent = (View) view.getParent();
        parent.post(() -> {
            Rect bounds = new Rect();
            view.getHitRect(bounds);
            bounds.top -= top;
            bounds.bottom += bottom;
            bounds.left -= left;
            bounds.right += right;
            // The first call wraps an existing plain delegate so it keeps working; later calls
            // reuse the composite and only add to it.
            TouchDelegate current = parent.getTouchDelegate();
            CompositeTouchDelegate composite;
            if (current instanceof CompositeTouchDelegate) {
                composite = (CompositeTouchDelegate) current;
            } else {
                composite = new CompositeTouchDelegate(parent);
                if (current != null) {
                    composite.add(current);
                }
                parent.setTouchDelegate(composite);
            }
            // Delegates are tried in the order added, so where areas overlap the earlier one takes
            // the event.
            composite.add(new TouchDelegate(bounds, view));
        });
    }

    /** Widens a text view's touch area to cover its compound drawables' padding. */
    public static void expandTextViewTouchDelegateWithCompoundDrawable(TextView view) {
        if (view == null) {
            return;
        }
        // Compound drawables come in the order left, top, right, bottom; each side grows by its
        // drawable's intrinsic size plus the padding, so a 48 px left drawable with 8 px padding
        // adds 56.
        int padding = view.getCompoundDrawablePadding();
        Drawable[] drawables = view.getCompoundDrawables();
        int left = drawables[0] != null ? drawables[0].getIntrinsicWidth() + padding : 0;
        int top = drawables[1] != null ? drawables[1].getIntrinsicHeight() + padding : 0;
        int right = drawables[2] != null ? drawables[2].getIntrinsicWidth() + padding : 0;
        int bottom = drawables[3] != null ? drawables[3].getIntrinsicHeight() + padding : 0;
        expandViewTouchDelegate(view, top, bottom, left, right);
    }

    public static Bitmap createActivitySnapshot(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return null;
        }
        return snapshotFromView(activity.getWindow().getDecorView());
    }

    /**
     * Zero-size views, not yet laid out or GONE, give null instead of reaching createBitmap with a
     * zero size, which would throw.
     */
    public static Bitmap snapshotFromView(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Puts the bitmaps one below the other, the first at the top; null ones are skipped.
     */
    public static Bitmap mergeBitmap(Bitmap first, Bitmap[] others) {
        // As wide as the widest bitmap and as tall as all heights added: 1080x500 first and
        // 720x300 after give 1080x800.
        int width = first != null ? first.getWidth() : 0;
        int height = first != null ? first.getHeight() : 0;
        if (others != null) {
            for (Bitmap bitmap : others) {
                if (bitmap != null) {
                    width = Math.max(width, bitmap.getWidth());
                    height += bitmap.getHeight();
                }
            }
        }
        // All null or zero-size input leaves nothing to draw and gives null.
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap merged = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(merged);
        int top = 0;
        if (first != null) {
            // Each bitmap is drawn at x = 0, so narrower ones leave the rest of their band
            // transparent.
            canvas.drawBitmap(first, 0, 0, null);
            top = first.getHeight();
        }
        if (others != null) {
            for (Bitmap bitmap : others) {
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, 0, top, null);
                    top += bitmap.getHeight();
                }
            }
        }
        return merged;
    }
}
