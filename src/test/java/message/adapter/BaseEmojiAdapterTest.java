/*
 * Checks that views a subclass adds to the base adapter's items list are placed in a ViewPager as
 * pages. An anonymous subclass fills items in its instance initializer. The pager is set as the
 * activity's content before the adapter is attached, and the main looper is idled so the pager can
 * add its pages.
 */
package message.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The emoji pager: pages that a subclass supplies show in the pager. */
@RunWith(RobolectricTestRunner.class)
public class BaseEmojiAdapterTest {

    @Test
    public void suppliedPagesShowInThePager() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View first = new View(activity);
        BaseEmojiAdapter adapter = new BaseEmojiAdapter(activity) {
            {
                // The initializer runs after the base constructor, so the list is filled before
                // the pager first asks the adapter for pages.
                items.add(first);
                items.add(new View(activity));
            }

            @Override
            protected boolean isClickEnabled() {
                return true;
            }
        };
        ViewPager pager = new ViewPager(activity);
        activity.setContentView(pager);
        pager.setAdapter(adapter);
        ShadowLooper.idleMainLooper();

        // The pager becomes the first view's parent once it adds that view as a page.
        assertEquals(pager, first.getParent());
    }
}
