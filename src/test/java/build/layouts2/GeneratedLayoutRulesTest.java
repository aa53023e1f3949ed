/*
 * Hosts fragments and views in a bare FragmentActivity and checks the layout facts that their code
 * depends on at run time. These are the parent a view is looked up in, the parent class that
 * layout-params casts need, the list inside the pull-to-refresh frame, tab and title counts for
 * pagers, and a date format. setUp saves the default time zone and tearDown restores it, because
 * one test sets UTC.
 */
package build.layouts2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.common.util.TimeFormatter;
import booter.BehindTheGuard;
import chatroom.seatview.widget.SeatNormalView;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.widget.ultraptr.PtrFrameLayout;
import cn.velmeria.pengpeng.R;
import family.fragments.FamilyTabFragmentFactory;
import family.fragments.FamilyTabFragmentOwnerFactory;
import home.MessageUINew;
import moment.DynamicMomentFragment;
import moment.ui.MomentNewFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import androidx.viewpager.widget.ViewPager;
import moment.adapter.MomentPageAdapter;
import profile.ProfileAccompanyUI;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Screens that the rules of the resource generator (src/build/res-gen.py) unblock: where a look-up finds its
 * view, the parent that code's layout-params casts need, the list inside a pull-to-refresh frame, the titles
 * a pager needs and the date patterns that formatters take.
 */
@RunWith(RobolectricTestRunner.class)
public class GeneratedLayoutRulesTest {

    private FragmentActivity host;
    /**
     * The default time zone from before the test; tearDown puts it back so the UTC default never
     * reaches later tests.
     */
    private TimeZone zone;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        zone = TimeZone.getDefault();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void messageListReloadSitsInItsErrorLayout() {
        MessageUINew messages = new MessageUINew();
        // commitNow attaches the fragment and creates its view at once; the idle after it runs any
        // work the fragment posts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, messages).commitNow();
        ShadowLooper.idleMainLooper();

        View error = messages.getView().findViewById(R.id.message_list_error);
        // The reload is looked up inside the error layout only, so a view with the same id
        // elsewhere in the page would not satisfy the test.
        View reload = error.findViewById(R.id.ptr_with_list_view_network_error_reload);
        assertNotNull(reload);
        // performClick returns true only when a click listener ran, so this proves the reload is
        // wired.
        assertTrue(reload.performClick());
    }

    @Test
    public void accompanyDetailsLayOutTheirDotsInARelativeLayout() {
        ProfileAccompanyUI screen = Robolectric.buildActivity(ProfileAccompanyUI.class).setup().get();
        ShadowLooper.idleMainLooper();

        RecyclerView details = screen.findViewById(R.id.recycle_accompany_details);
        // Measured exactly at 720 by 1280 and then laid out, since a RecyclerView creates no child
        // views until layout; without both steps getChildCount would be 0.
        details.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        details.layout(0, 0, 720, 1280);
        assertTrue(details.getChildCount() > 0);
        View dot = details.getChildAt(0).findViewById(R.id.iv_accompany_dot);
        assertTrue(dot.getParent() instanceof RelativeLayout);
        // Both the parent and the layout params must be RelativeLayout types for code that casts
        // the dot's params to RelativeLayout.LayoutParams.
        assertTrue(dot.getLayoutParams() instanceof RelativeLayout.LayoutParams);
    }

    @Test
    public void momentFeedPageHoldsItsListInThePullToRefreshFrame() {
        // 18 is passed as the page type; the same value opens the list of page types in the plaza
        // test below.
        DynamicMomentFragment page = DynamicMomentFragment.newInstance(18);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ShadowLooper.idleMainLooper();

        View list = page.getView().findViewById(R.id.ptr_with_list_view_list);
        assertSame(page.getView().findViewById(R.id.ptr_with_list_view_frame), list.getParent());
        // The list must be a direct child of the PtrFrameLayout and carry its LayoutParams, which
        // the frame needs to handle the list as its content.
        assertTrue(list.getLayoutParams() instanceof PtrFrameLayout.LayoutParams);
        assertNotNull(page.getView().findViewById(R.id.ptr_with_list_view_location_open));
    }

    @Test
    public void momentFeedFindsItsTabStripByTheIdItLooksUp() {
        MomentNewFragment feed = new MomentNewFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        ShadowLooper.idleMainLooper();

        ViewGroup tabs = feed.getView().findViewById(R.id.tab_container);
        SmartTabLayout strip = tabs.findViewById(R.id.tab_layout);
        // The strip must be the first child of tab_container, the container the feed looks it up
        // in.
        assertSame(tabs.getChildAt(0), strip);
        ViewPager pager = feed.getView().findViewById(R.id.moment_viewpager);
        // SmartTabLayout keeps its tab views in its first child, so the counts match only if the
        // strip made one tab per page of the pager.
        assertEquals(pager.getAdapter().getCount(), ((ViewGroup) strip.getChildAt(0)).getChildCount());
    }

    @Test
    public void seatMagicStubInflatesTheImageTheSeatShowsTheMagicIn() {
        SeatNormalView seat = new SeatNormalView(host);
        // what SeatCommonBaseView.updateMagic does for a seat with a member on it
        ViewHelper.inflateViewStubIfNeed((ViewStub) seat.findViewById(R.id.stub_chat_room_seat_magic_animation));
        assertTrue(seat.findViewById(R.id.chat_room_seat_magic_animation) instanceof ImageView);
    }

    @Test
    public void momentPlazaHasATitleForEveryFeedPage() {
        // the pages and titles MomentNewFragment gives its pager for the moment list
        String[] titles = host.getResources().getStringArray(R.array.moment_plaza_title_for_a);
        // Six page types are given; getPageTitle must return a title for each, so the title array
        // must cover every page index.
        MomentPageAdapter adapter = new MomentPageAdapter(host.getSupportFragmentManager(),
                new int[]{18, 5, 7, 1, 8, 20}, titles, null);
        for (int i = 0; i < adapter.getCount(); i++) {
            assertNotNull(adapter.getPageTitle(i));
        }
    }

    @Test
    public void familyTabsNameEveryFragmentOfBothFactories() {
        FamilyTabFragmentOwnerFactory owner = new FamilyTabFragmentOwnerFactory(host);
        // The owner factory must have exactly 5 fragments, and each index from 0 to 4 must create
        // one.
        assertEquals(5, owner.getCount());
        for (int i = 0; i < owner.getCount(); i++) {
            assertNotNull(owner.createFragment(i));
        }
        String[] titles = host.getResources().getStringArray(R.array.vst_string_family_tabs);
        FamilyTabFragmentFactory member = new FamilyTabFragmentFactory(host);
        // The member factory's item at index 2 must be the title at index 3 of the family tabs
        // array.
        assertEquals(titles[3], member.getItems().get(2));
    }

    @Test
    public void usDatesFormatAsMonthDayYear() {
        // The timestamp 1614816000 s is 2021-03-04 00:00 in UTC; in any zone west of UTC it would
        // still be 3 March, so the default is fixed to UTC first.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        assertEquals("03-04-2021", TimeFormatter.formatUsDate(1614816000L));
    }
}
