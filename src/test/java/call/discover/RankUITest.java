package call.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import booter.BehindTheGuard;
import booter.Taps;
import cn.velmeria.pengpeng.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The rank page: each of the four header tabs lies in the window; a user's tap on the last shows its page. */
@RunWith(RobolectricTestRunner.class)
public class RankUITest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)  // (the tabs' texts measured as drawn)
    public void aHeaderTabTappedShowsItsPage() {
        BehindTheGuard.startedApp();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RankUI.startActivity(host);
        RankUI screen = Robolectric.buildActivity(RankUI.class, shadowOf(host).getNextStartedActivity()).setup().visible().get();

        ViewGroup tabs = screen.findViewById(R.id.common_header_tab_container);
        assertEquals(4, tabs.getChildCount());
        View last = tabs.getChildAt(3);
        Taps.tap(last);
        Rect seen = new Rect();
        assertTrue("the last tab is cut", last.getGlobalVisibleRect(seen) && seen.width() == last.getWidth()
                && last.getWidth() >= tabs.getChildAt(0).getWidth());
        assertEquals(3, ((ViewPager) screen.findViewById(R.id.renlalia_viewpager)).getCurrentItem());
    }
}
