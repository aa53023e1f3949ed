/*
 * Moves a vertical pager to screen 2, doing nothing for a null pager.
 */
package chatroom.core.widget;

import common.widget.VerticalViewPager;

public abstract class VerticalPagerHelper {

    public static void scrollToSecondScreen(VerticalViewPager pager) {
        if (pager == null) {
            return;
        }
        pager.setToScreen(2);
    }

}
