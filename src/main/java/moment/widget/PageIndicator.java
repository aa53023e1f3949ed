/*
 * Tab indicator that is itself a ViewPager page-change listener, so it can be registered directly
 * on a pager.
 */
package moment.widget;

import androidx.viewpager.widget.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
}
