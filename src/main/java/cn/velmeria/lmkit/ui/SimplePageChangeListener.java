/*
 * Gives empty bodies for every ViewPager page callback, so subclasses override only the events
 * they need.
 */
package cn.velmeria.lmkit.ui;

import androidx.viewpager.widget.ViewPager;

/**
 * 页面滑动事件监听器
 */
public class SimplePageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
