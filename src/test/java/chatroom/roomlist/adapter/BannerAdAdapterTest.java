/*
 * Puts a BannerAdAdapter into a ViewPager and sets the same two banners on it twice. The pager's
 * child count must be the same after the second refresh as after the first, so refreshed pages
 * replace earlier ones instead of being added to them.
 */
package chatroom.roomlist.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import booter.BehindTheGuard;
import common.model.Banner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The room list's banner strip: the banners the server lists, paged. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BannerAdAdapterTest {

    private static Banner banner(int id) {
        // Only the ad id and a picture address built from it are set.
        return new Banner().setAdvId(id).setAdvPicture("https://img.example/banner" + id + ".png");
    }

    @Test
    public void refreshedBannersReplaceTheOldPagesInsteadOfPilingUp() {
        BehindTheGuard.startedApp();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // As BannerAdLayout.refreshAds does with the banners it gets
        BannerAdAdapter adapter = new BannerAdAdapter(screen);
        ViewPager pager = new ViewPager(screen);
        pager.setAdapter(adapter);
        screen.setContentView(pager);
        List<Banner> banners = new ArrayList<>();
        banners.add(banner(1));
        banners.add(banner(2));
        adapter.setBanners(banners);
        adapter.notifyDataSetChanged();
        // Moving to page 1 without smooth scrolling makes the pages instantiate at once; the idle
        // then lets posted work finish.
        pager.setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        // The count after the first fill is the baseline the refresh is compared with.
        int pages = pager.getChildCount();

        // The same list instance again, so the number of pages should not change.
        adapter.setBanners(banners);
        adapter.notifyDataSetChanged();
        pager.setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        assertEquals(pages, pager.getChildCount());
    }
}
