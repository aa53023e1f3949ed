/*
 * Wrap-height pager that can only be created from code, since its one constructor takes just a
 * Context; scrollTo forwards unchanged to the parent.
 */
package common.widget;

import android.content.Context;

public class ScrollableViewPager extends WrapHeightViewPager {


    public ScrollableViewPager(Context context) {
        super(context);
    }

    public interface OnScrollToListener {

    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);

    }

    public void setOnScrollToListener(OnScrollToListener listener) {

    }
}
