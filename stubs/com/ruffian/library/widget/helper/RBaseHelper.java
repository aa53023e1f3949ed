// Stand-in for RWidgetHelper (com.ruffian.library:RWidgetHelper-AndroidX), not served by any reachable
// registry: the background helper of the R* views (state colours, gradient, drawables, border, corners).
package com.ruffian.library.widget.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;

public class RBaseHelper<T extends View> {

    protected final T mView;
    protected final Context mContext;

    private Integer mBackgroundColorNormal;
    private Integer mBackgroundColorPressed;
    private Integer mBackgroundColorSelected;
    private int[] mBackgroundColorNormalArray;
    private Drawable mBackgroundDrawableNormal;
    private Drawable mBackgroundDrawablePressed;
    private Drawable mBackgroundDrawableSelected;
    private int mBorderWidthNormal;
    private int mBorderColorNormal;
    private float mCornerRadius = -1f;
    private float mCornerRadiusTopLeft;
    private float mCornerRadiusTopRight;
    private float mCornerRadiusBottomLeft;
    private float mCornerRadiusBottomRight;
    private boolean mTouched;

    /**
     * The attrs argument is ignored in this stub, so the view keeps its own background until a
     * setter runs. The library reads the colour, border and corner attributes from XML here and
     * builds the background straight away.
     */
    public RBaseHelper(Context context, T view, AttributeSet attrs) {
        mContext = context;
        mView = view;
    }

    public RBaseHelper setBackgroundColorNormal(int color) {
        mBackgroundColorNormal = color;
        mBackgroundColorNormalArray = null;
        mBackgroundDrawableNormal = null;
        return apply();
    }

    public int getBackgroundColorNormal() {
        return mBackgroundColorNormal == null ? 0 : mBackgroundColorNormal;
    }

    public RBaseHelper setBackgroundColorNormalArray(int[] colors) {
        mBackgroundColorNormalArray = colors;
        mBackgroundDrawableNormal = null;
        return apply();
    }

    public RBaseHelper setBackgroundColorPressed(int color) {
        mBackgroundColorPressed = color;
        return apply();
    }

    public RBaseHelper setBackgroundColorSelected(int color) {
        mBackgroundColorSelected = color;
        return apply();
    }

    public RBaseHelper setBackgroundDrawableNormal(Drawable drawable) {
        mBackgroundDrawableNormal = drawable;
        return apply();
    }

    public RBaseHelper setBackgroundDrawablePressed(Drawable drawable) {
        mBackgroundDrawablePressed = drawable;
        return apply();
    }

    public RBaseHelper setBackgroundDrawableSelected(Drawable drawable) {
        mBackgroundDrawableSelected = drawable;
        return apply();
    }

    public RBaseHelper setBorderWidthNormal(int width) {
        mBorderWidthNormal = width;
        return apply();
    }

    public RBaseHelper setBorderColorNormal(int color) {
        mBorderColorNormal = color;
        if (mBorderWidthNormal == 0) {
            mBorderWidthNormal = Math.max(1, Math.round(mContext.getResources().getDisplayMetrics().density));
        }
        return apply();
    }

    public RBaseHelper setCornerRadius(float radius) {
        mCornerRadius = radius;
        return apply();
    }

    public RBaseHelper setCornerRadiusTopLeft(float radius) {
        mCornerRadius = -1f;
        mCornerRadiusTopLeft = radius;
        return apply();
    }

    public RBaseHelper setCornerRadiusTopRight(float radius) {
        mCornerRadius = -1f;
        mCornerRadiusTopRight = radius;
        return apply();
    }

    public RBaseHelper setCornerRadiusBottomLeft(float radius) {
        mCornerRadius = -1f;
        mCornerRadiusBottomLeft = radius;
        return apply();
    }

    public RBaseHelper setCornerRadiusBottomRight(float radius) {
        mCornerRadius = -1f;
        mCornerRadiusBottomRight = radius;
        return apply();
    }

    /** Builds the view's background from the state set so far; the platform picks the state's layer. */
    private RBaseHelper apply() {
        mTouched = true;
        StateListDrawable states = new StateListDrawable();
        Drawable pressed = layer(mBackgroundDrawablePressed, mBackgroundColorPressed, null);
        Drawable selected = layer(mBackgroundDrawableSelected, mBackgroundColorSelected, null);
        Drawable normal = layer(mBackgroundDrawableNormal, mBackgroundColorNormal, mBackgroundColorNormalArray);
        if (pressed != null) states.addState(new int[]{android.R.attr.state_pressed}, pressed);
        if (selected != null) states.addState(new int[]{android.R.attr.state_selected}, selected);
        if (normal != null) states.addState(new int[]{}, normal);
        mView.setBackground(states);
        return this;
    }

    private Drawable layer(Drawable drawable, Integer color, int[] colors) {
        if (drawable != null) {
            return drawable;
        }
        if (color == null && colors == null && mBorderWidthNormal == 0) {
            return null;
        }
        GradientDrawable shape = new GradientDrawable();
        if (colors != null && colors.length > 1) {
            shape.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            shape.setColors(colors);
        } else if (colors != null && colors.length == 1) {
            shape.setColor(colors[0]);
        } else {
            shape.setColor(color == null ? 0 : color);
        }
        if (mCornerRadius >= 0) {
            shape.setCornerRadius(mCornerRadius);
        } else {
            shape.setCornerRadii(new float[]{mCornerRadiusTopLeft, mCornerRadiusTopLeft, mCornerRadiusTopRight,
                    mCornerRadiusTopRight, mCornerRadiusBottomRight, mCornerRadiusBottomRight, mCornerRadiusBottomLeft,
                    mCornerRadiusBottomLeft});
        }
        if (mBorderWidthNormal > 0) {
            shape.setStroke(mBorderWidthNormal, mBorderColorNormal);
        }
        return shape;
    }

    /** Whether a setter has built the background (the view's own background is kept until then). */
    protected boolean isApplied() {
        return mTouched;
    }
}
