/*
 * A Material TabLayout configured from the YwTabLayout attributes in the constructor, which can
 * also draw a small dot on chosen tabs. Each attribute is applied only when present, so absent
 * ones keep TabLayout's own values; the dot color always comes from the attributes, red by
 * default. showHintPoint records positions and requests a redraw, and dispatchDraw paints a dot
 * for each recorded position after the tabs are drawn, so the dots sit on top.
 */
package cn.velmeria.lmkit.widget.tablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

import com.google.android.material.tabs.TabLayout;

import cn.velmeria.lmkit.R;

/**
 * The app's tab strip: Material's TabLayout, styled by the YwTab* attributes.
 */
public class YwTabLayout extends TabLayout {

    /** Positions of the tabs that show the small "new" dot at their top-right corner. */
    private final Set<Integer> hintPoints = new HashSet<>();
    /**
     * Anti-aliased so the small circle has smooth edges; its color is set once, in the
     * constructor.
     */
    private final Paint hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public YwTabLayout(Context context) {
        this(context, null);
    }

    public YwTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YwTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Recycled in finally, so the TypedArray goes back even if a setter throws.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.YwTabLayout, defStyleAttr, 0);
        try {
            if (a.hasValue(R.styleable.YwTabLayout_YwTabIndicatorColor)) {
                setSelectedTabIndicatorColor(a.getColor(R.styleable.YwTabLayout_YwTabIndicatorColor, 0));
            }
            if (a.hasValue(R.styleable.YwTabLayout_YwTabIndicatorHeight)) {
                setSelectedTabIndicatorHeight(a.getDimensionPixelSize(R.styleable.YwTabLayout_YwTabIndicatorHeight, 0));
            }
            if (a.hasValue(R.styleable.YwTabLayout_YwTabTextColor)) {
                int normal = a.getColor(R.styleable.YwTabLayout_YwTabTextColor, 0);
                // The selected color falls back to the normal one, so without
                // YwTabSelectedTextColor selection does not change the text color. It is read only
                // when YwTabTextColor is present.
                int selected = a.getColor(R.styleable.YwTabLayout_YwTabSelectedTextColor, normal);
                setTabTextColors(createColorStateList(selected, normal));
            }
            if (a.hasValue(R.styleable.YwTabLayout_YwTabMode)) {
                setTabMode(a.getInt(R.styleable.YwTabLayout_YwTabMode, MODE_FIXED));
            }
            if (a.hasValue(R.styleable.YwTabLayout_YwTabGravity)) {
                setTabGravity(a.getInt(R.styleable.YwTabLayout_YwTabGravity, GRAVITY_FILL));
            }
            hintPaint.setColor(a.getColor(R.styleable.YwTabLayout_YwTabHintPointColor, Color.RED));
            if (a.hasValue(R.styleable.YwTabLayout_YwTabBackgroundColor)) {
                setBackgroundColor(a.getColor(R.styleable.YwTabLayout_YwTabBackgroundColor, 0));
            }
        } finally {
            a.recycle();
        }
    }

    /** Text colors of a tab: selectedColor when selected, defaultColor otherwise. */
    public static ColorStateList createColorStateList(int selectedColor, int defaultColor) {
        // A ColorStateList uses the first state set that matches, and the empty set matches any
        // state, so it must stay last.
        int[][] states = new int[][]{new int[]{android.R.attr.state_selected}, new int[0]};
        int[] colors = new int[]{selectedColor, defaultColor};
        return new ColorStateList(states, colors);
    }

    /** Shows or hides the hint dot of the tab at position. */
    public void showHintPoint(int position, boolean show) {
        // Set.add and remove report whether the set changed, so showing a shown dot or hiding an
        // absent one draws nothing.
        boolean changed = show ? hintPoints.add(position) : hintPoints.remove(position);
        if (changed) {
            // When a dot was added or removed, clears the will-not-draw flag and redraws.
            setWillNotDraw(false);
            invalidate();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Three dp in pixels. At density 2 the radius is 6 px, and the centre sits 18 px left of
        // the tab's right edge and 18 px below its top.
        float radius = 3 * getResources().getDisplayMetrics().density;
        for (int position : hintPoints) {
            Tab tab = getTabAt(position);
            // Positions with no tab, such as one past the last tab, are skipped, as are tabs
            // without a view; those positions stay in the set.
            if (tab == null || tab.view == null) {
                continue;
            }
            View tabView = tab.view;
            View parent = (View) tabView.getParent();
            // The tab views sit in the tab strip; the canvas is in content (scrolled) coordinates.
            float x = parent.getLeft() + tabView.getRight() - radius * 3;
            float y = parent.getTop() + tabView.getTop() + radius * 3;
            canvas.drawCircle(x, y, radius, hintPaint);
        }
    }
}
