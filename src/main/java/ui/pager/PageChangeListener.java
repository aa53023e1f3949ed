/*
 * Receives pager events: scrolling, selection and scroll-state changes, plus reset and refresh.
 */
package ui.pager;

public interface PageChangeListener {

    void onPageReset();

    void onPageRefresh();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
