// Stand-in for viewpagerindicator (io.github.zhpanvip:viewpagerindicator), not served by any reachable registry: an indicator that follows a
// pager's pages.
package com.zhpan.indicator.base;

import androidx.viewpager.widget.ViewPager;

public interface IIndicator extends ViewPager.OnPageChangeListener {
    void notifyDataChanged();
}
