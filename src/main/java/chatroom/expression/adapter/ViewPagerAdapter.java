package chatroom.expression.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * The page objects are the supplied views themselves. Pages are only attached and detached, never
 * created.
 */
public class ViewPagerAdapter<T extends View> extends PagerAdapter{
    List items;

    public ViewPagerAdapter(List<T> items) {
        this.items = items;
    }

    /**
     * Removes the page's {@link View} from the container.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is looked up by position, so the list must not change while the pager is bound
        // to it.
        container.removeView((View)items.get(position));
    }

    /**
     * Return the number of pages.
     */
    @Override
    public int getCount() {
        return this.items.size();
    }

    /**
     * Adds the page's {@link View} to the container and returns it as the page object.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = (View)items.get(position);

        container.addView(view);

        // Returns the view itself so that the identity check in isViewFromObject matches.
        return this.items.get(position);
    }


    /**
     * Return true if the View passed is from the Object. In our case the Object is the View, so we
     * just do a direct ==.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
