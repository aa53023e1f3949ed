/*
 * Draws a row of small round page dots with one highlighted as the current page. setPageCount
 * rebuilds the row as empty ImageViews sized from radius and space. setCurrentItem then paints the
 * dots, so it must follow each setPageCount for them to appear. The color and size setters only
 * store values, which take effect at the next setCurrentItem or setPageCount.
 */
package common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.velmeria.lmkit.ui.ViewHelper;

public class CircleIndicator extends LinearLayout {
    private int fillColor;
    private int pageColor;
    private float radius;
    private float space;

    public CircleIndicator(Context context) {
        super(context);
        init();
    }

    private void init() {
        // ARGB strings: the current dot is mostly opaque white and the others are half-transparent
        // white.
        fillColor = Color.parseColor("#DDFFFFFF");
        pageColor = Color.parseColor("#80FFFFFF");
        radius = 3.3f;
        space = 1.5f;

        if (isInEditMode()) {
            setPageCount(4);
        }
    }

    public void setPageCount(int pageCount) {
        // Old dots are removed first, so a count below 2 leaves the indicator empty.
        removeAllViews();

        if (pageCount < 2) {
            return;
        }
        // radius * 2 gives the dot's diameter before conversion, e.g. 6.6 for the default 3.3.
        int r = ViewHelper.dp2px(getContext(), radius * 2);
        int margin = ViewHelper.dp2px(getContext(), space / 2);
        int last = pageCount - 1;

        for (int i = 0; i < pageCount; i++) {
            MarginLayoutParams lp = new LayoutParams(r, r);
            // The first dot has only a right margin and the last only a left one. Each gap between
            // neighbours is therefore two margins, and the ends of the row have none.
            if (i == 0) {
                lp.setMargins(0, 0, margin, 0);
            } else if (i == last) {
                lp.setMargins(margin, 0, 0, 0);
            } else {
                lp.setMargins(margin, 0, margin, 0);
            }
            ImageView imageView = new ImageView(getContext());
            imageView.setLayoutParams(lp);
            addView(imageView);
        }
    }

    public void setCurrentItem(int currentItem) {
        for (int i = 0; i < getChildCount(); i++) {
            ImageView imageView = (ImageView) getChildAt(i);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.OVAL);
            gradientDrawable.setColor(pageColor);
            imageView.setImageDrawable(gradientDrawable);
        }

        // getChildAt returns null for an index outside the row, which leaves every dot in the page
        // color.
        ImageView imageView = (ImageView) getChildAt(currentItem);
        if (imageView != null) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.OVAL);
            gradientDrawable.setColor(fillColor);
            imageView.setImageDrawable(gradientDrawable);
        }
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public void setPageColor(int color) {
        pageColor = color;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setSpace(float space) {
        this.space = space;
    }
}
