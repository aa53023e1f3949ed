/*
 * Covers the pager that GameRankFragment builds, and a full rank activity run against a local HTTP
 * answer. show() adds the fragment to a host's content with commitNow and returns its ViewPager.
 * The week-rank test puts an interceptor first in the OkHttp client's chain, sets up the databases
 * and login for user 1001, and opens RenlaliaRankUI. It then polls until the list fills and checks
 * the podium, the first list row, and the contrast of the my-rank bar's name. shown() finds a view
 * by id only where it is drawn on screen.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import booter.AppBootstrap;
import booter.BehindTheGuard;
import call.discover.RankUITest;
import noble.widget.NobleIconNameView;
import cn.velmeria.common.torvedor.base.db.DbCommon;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.lmkit.network.http.Http;
import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;
import database.DbConfig;
import farm.friend.diff.AppDatabase;
import farm.friend.diff.FriendUpdDatabase;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import renlalia.RenlaliaRankUI;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GameRankFragmentTest {

    private FragmentActivity host;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private ViewPager show(GameRankFragment fragment) {
        // commitNow attaches the fragment synchronously, so getView is non-null. The idle then
        // runs what the fragment posted.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        return fragment.getView().findViewById(R.id.viewpager);
    }

    @Test
    public void offersTheDayAndWeekRanksAndOpensOnTheDayOne() {
        // With these arguments the pager has two pages and starts on page 0.
        ViewPager pager = show(GameRankFragment.newInstance(1, 3));
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void anyOtherRankTypeOpensOnTheWeek() {
        // The no-argument factory starts on page 1.
        assertEquals(1, show(GameRankFragment.newInstance()).getCurrentItem());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)  // (the my-rank bar's name read on what is drawn under it)
    public void theWeekRankShowsTheServersEntries() throws Exception {
        // the game's rank (/rank/room_game_rank): five players, the top three in the header, the rest listed
        Interceptor server = chain -> {
            // Any other path gets a body with code 1. The rank path gets five entries, plus
            // user_info for the my-rank bar.
            String body = !chain.request().url().encodedPath().endsWith("/rank/room_game_rank") ? "{\"code\":1}"
                    : "{\"code\":0,\"finish\":1,\"symbol\":\"\",\"list\":["
                    + "{\"user_id\":2001,\"rank_order\":1,\"rank_value\":900,\"rank_badge_id\":1},{\"user_id\":2002,\"rank_order\":2,\"rank_value\":800,\"rank_badge_id\":1},"
                    + "{\"user_id\":2003,\"rank_order\":3,\"rank_value\":700,\"rank_badge_id\":2},{\"user_id\":2004,\"rank_order\":4,\"rank_value\":600,\"rank_badge_id\":2},"
                    + "{\"user_id\":2005,\"rank_order\":5,\"rank_value\":500,\"rank_badge_id\":3}],"
                    + "\"user_info\":{\"user_id\":1001,\"level\":2,\"rank_badge_id\":1,\"rank_order\":9,\"rank_value\":100}}";
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(body, MediaType.get("application/json"))).build();
        };
        // The client's interceptors field is overwritten with a new list that has the local server
        // first. That interceptor returns without calling proceed, so later interceptors and the
        // network never see the requests it answers.
        Field interceptors = OkHttpClient.class.getDeclaredField("interceptors");
        interceptors.setAccessible(true);
        List<Interceptor> chain = new ArrayList<>();
        chain.add(server);
        chain.addAll(Http.client().interceptors());
        interceptors.set(Http.client(), chain);
        Application app = RuntimeEnvironment.getApplication();
        // The config database, then the per-user databases for 1001, then the user id, and only
        // then the login callback. Everything is in place before login fires.
        DatabaseManager.init(new DbConfig(app));
        DatabaseManager.init(Arrays.asList(new DbCommon(app, 1001, new ArrayList<>()), new AppDatabase(app, 1001), new FriendUpdDatabase(app, 1001)));
        MasterManager.getMaster().setUserId(1001);
        AppBootstrap.getCallback().onMasterLogin(1001);
        ShadowLooper.idleMainLooper();

        // opened as a game's card opens it (GameCardItemAdapter.kt:731): the rank page on its game tab, the week
        RenlaliaRankUI.startActivity(host, 2, 3);
        View window = Robolectric.buildActivity(RenlaliaRankUI.class, Shadows.shadowOf(host).getNextStartedActivity())
                .setup().visible().get().getWindow().getDecorView();
        ListView list = null;
        // The HTTP answer arrives off the main thread, so this polls up to 100 times, 50 ms apart,
        // about 5 s. Header and footer rows are not counted, and it stops at two data rows.
        for (int k = 0; k < 100 && (list == null || list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() < 2); k++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            View shown = shown(window, R.id.ptr_listview);
            list = shown == null ? null : ((PtrWithListView) shown).getListView();
        }
        // Five entries with three on the podium leave 5 - 3 = 2 list rows.
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        View first = shown(window, R.id.includeFirst);
        // First place shows its rank_value of 900.
        assertEquals("900", ((TextView) first.findViewById(R.id.tvCount)).getText().toString());
        for (int entry : new int[]{R.id.includeSecond, R.id.includeFirst, R.id.includeThird}) {  // the podium whole at open
            View top = shown(window, entry);
            Rect seen = new Rect();
            // The visible height must equal the full height, so no podium entry is clipped.
            assertTrue(top.getGlobalVisibleRect(seen) && seen.height() == top.getHeight());
        }
        // The first data row is at the header count. It is rank 4, with value 600.
        assertEquals("600", ((TextView) list.getAdapter().getView(list.getHeaderViewsCount(), null, list)
                .findViewById(R.id.gift_value_tv)).getText().toString());
        NobleIconNameView mine = shown(window, R.id.rank_bottom_view).findViewById(R.id.user_name);  // the my-rank bar's name
        // RankUITest.contrastOnWindow measures the name's text colour against what is drawn under
        // it. It needs at least 3.
        assertTrue(RankUITest.contrastOnWindow(window, mine, mine.getTextView().getCurrentTextColor()) >= 3);
    }

    /**
     * Besides the id, the view must be shown and have a non-empty visible area, so a same-id copy
     * on an off-screen pager page is passed over. The search is depth-first and returns the first
     * match or null.
     */
    private static View shown(View v, int id) {
        if (v.getId() == id && v.isShown() && v.getGlobalVisibleRect(new Rect())) {  // (the current page's)
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shown(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
