/*
 * Lets a pull start only when the content view is at its top. List views are judged by their first
 * child, and other views by canScrollVertically. Subclasses still supply onRefreshBegin.
 */
package cn.velmeria.lmkit.widget.ultraptr;

import android.view.View;
import android.widget.AbsListView;

/**
 * Allows a pull whenever the content is scrolled to its top.
 */
public abstract class PtrDefaultHandler implements PtrHandler {

    /**
     * A list with no children counts as at the top. Otherwise it can scroll up when its first
     * visible item is past position 0 or its first child's top lies above the top padding.
     */
    public static boolean canChildScrollUp(View view) {
        if (view instanceof AbsListView) {
            AbsListView absListView = (AbsListView) view;
            return absListView.getChildCount() > 0
                    && (absListView.getFirstVisiblePosition() > 0
                    || absListView.getChildAt(0).getTop() < absListView.getPaddingTop());
        }
        return view.canScrollVertically(-1);
    }

    /**
     * The header is not consulted, and a null content refuses every pull.
     */
    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        return content != null && !canChildScrollUp(content);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return checkContentCanBePulledDown(frame, content, header);
    }
}
