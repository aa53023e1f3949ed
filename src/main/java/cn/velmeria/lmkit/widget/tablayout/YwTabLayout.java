package cn.velmeria.lmkit.widget.tablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

import cn.velmeria.lmkit.R;

/**
 * The app's tab strip: Material's TabLayout, styled by the YwTab* attributes.
 */
public class YwTabLayout extends TabLayout {

    public YwTabLayout(Context context) {
        this(context, null);
    }

    public YwTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YwTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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
                int selected = a.getColor(R.styleable.YwTabLayout_YwTabSelectedTextColor, normal);
                setTabTextColors(createColorStateList(selected, normal));
            }
            if (a.hasValue(R.styleable.YwTabLayout_YwTabMode)) {
                setTabMode(a.getInt(R.styleable.YwTabLayout_YwTabMode, MODE_FIXED));
            }
            if (a.hasValue(R.styleable.YwTabLayout_YwTabGravity)) {
                setTabGravity(a.getInt(R.styleable.YwTabLayout_YwTabGravity, GRAVITY_FILL));
            }
            if (a.hasValue(R.styleable.YwTabLayout_YwTabBackgroundColor)) {
                setBackgroundColor(a.getColor(R.styleable.YwTabLayout_YwTabBackgroundColor, 0));
            }
        } finally {
            a.recycle();
        }
    }

    /** Text colors of a tab: selectedColor when selected, defaultColor otherwise. */
    public static ColorStateList createColorStateList(int selectedColor, int defaultColor) {
        int[][] states = new int[][]{new int[]{android.R.attr.state_selected}, new int[0]};
        int[] colors = new int[]{selectedColor, defaultColor};
        return new ColorStateList(states, colors);
    }
}
