/*
 * Moves views down by a fixed offset, the status bar height minus 4 dp, which is computed once
 * when the class is loaded. Two methods replace the view's padding with only a top padding of that
 * size. A third adds the offset to the existing top margin.
 */
package app.device;

import android.view.View;
import android.view.ViewGroup;

import app.context.AppContext;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.BarUtils;

public abstract class StatusBarPadding {
    /**
     * Computed during class initialisation, so AppContext must already return the application. For
     * example, a 96 px status bar at density 3 gives 96 − 12 = 84 px.
     */
    public static final int statusBarOffset = BarUtils.getStatusBarHeight()
            - ViewHelper.dp2px(AppContext.getApplication(), 4f);
    public static void setStatusBarPaddingCompat(View view) {
        if (view == null) return;
        // Left, right and bottom padding are set to 0, not kept.
        view.setPadding(0, statusBarOffset, 0, 0);
    }

    public static void setStatusBarPadding(View view) {
        if (view == null) return;
        view.setPadding(0, statusBarOffset, 0, 0);
    }

    public static void addStatusBarMargin(View view) {
        if (view == null) return;
        // Needs layout params with margins, or the cast throws. Each call adds the offset again,
        // so repeated calls keep pushing the view down.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin + statusBarOffset,
                layoutParams.rightMargin, layoutParams.bottomMargin);
        // Setting the params again makes the view lay out with the new margin.
        view.setLayoutParams(layoutParams);
    }
}
