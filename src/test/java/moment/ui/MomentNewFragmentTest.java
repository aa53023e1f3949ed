/*
 * Drives the home FrameworkUI for a signed-in user from start-up to taps on a moment. It registers
 * databases for user ME and puts a fake HTTP server ahead of the shared client's interceptors.
 * That server answers timeline paths with two moments and all else with code 0. It also swaps
 * PpcpBridge's static client for a stub that records each call. After login and launch, the test
 * digs the feed's ListView out of the pager and checks the rows. It then scrolls each part of the
 * first row to the top, taps like and comment, and checks what went to the server and the bridge.
 */
package moment.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.bridge.PpcpBridge;
import booter.AppBootstrap;
import booter.BehindTheGuard;
import booter.Taps;
import call.discover.RankUITest;
import cn.velmeria.common.torvedor.base.db.DbCommon;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.db.Database;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.lmkit.network.http.Http;
import cn.velmeria.pengpeng.R;
import com.obdefen.manger.PpcpInterface;
import database.DbConfig;
import farm.friend.diff.AppDatabase;
import farm.friend.diff.FriendUpdDatabase;
import home.FrameworkUI;
import moment.adapter.MomentPageAdapter;
import noble.widget.NobleIconNameView;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The home moments tab of a signed-in user: its timeline replies fill the feeds it shows; its rows show each poster's name; a moment's like and comment, tapped, are sent. */
@RunWith(RobolectricTestRunner.class)
public class MomentNewFragmentTest {

    /**
     * This is the signed-in user's id. The databases, the master and the login callback all use
     * it.
     */
    private static final int ME = 5001;
    /**
     * Two moments, t1 by Amy (2002) and t2 by Bo (2003). finish is 0. t1 has the larger commit_dt,
     * and the test expects it as the first row.
     */
    private static final String MOMENTS = "{\"code\":0,\"finish\":0,\"thread_info\":["
            + "{\"thread_id\":\"t1\",\"user_id\":2002,\"user_name\":\"Amy\",\"content\":\"Sunny hike today\",\"commit_dt\":\"1765700000\"},"
            + "{\"thread_id\":\"t2\",\"user_id\":2003,\"user_name\":\"Bo\",\"content\":\"New book club\",\"commit_dt\":\"1765690000\"}]}";

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)  // (the name read on what is drawn under it)
    public void theTimelineRepliesFillTheMomentsTab() throws Exception {
        Application app = BehindTheGuard.startedApp();
        // DatabaseManager.init runs twice here: first with a DbConfig, then with the list of
        // databases for user ME.
        DatabaseManager.init(new DbConfig(app));
        List<Database> databases = new ArrayList<>();
        databases.add(new DbCommon(app, ME, new ArrayList<>()));
        databases.add(new AppDatabase(app, ME));
        databases.add(new FriendUpdDatabase(app, ME));
        DatabaseManager.init(databases);
        List<String> timelines = new ArrayList<>();
        Interceptor server = chain -> {
            String url = chain.request().url().encodedPath();
            // Only timeline and like paths are recorded. The later checks ask whether the feed was
            // fetched and whether the like was sent.
            if (url.startsWith("/timeline/") || url.startsWith("/like/")) {
                // Adding is done under the list's lock in case requests arrive on more than one
                // thread at once.
                synchronized (timelines) {
                    timelines.add(url);
                }
            }
            // chain.proceed is never called, so every request is answered here. Timeline paths get
            // MOMENTS and everything else gets a bare code 0.
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(url.startsWith("/timeline/") ? MOMENTS : "{\"code\":0}",
                            MediaType.get("application/json"))).build();
        };
        // Reflection replaces the client's private interceptor list with the fake server first and
        // the existing interceptors after it.
        Field interceptors = OkHttpClient.class.getDeclaredField("interceptors");
        interceptors.setAccessible(true);
        List<Interceptor> chain = new ArrayList<>();
        chain.add(server);
        chain.addAll(Http.client().interceptors());
        interceptors.set(Http.client(), chain);
        List<String> sent = new ArrayList<>();
        // client is a static field, hence set(null, ...). The stub records "func json" for every
        // bridge call and answers with an empty string.
        Field client = PpcpBridge.class.getDeclaredField("client");
        client.setAccessible(true);
        client.set(null, new PpcpInterface() {
            @Override
            public String Request(String func, String json) {
                sent.add(func + " " + json);
                return "";
            }
        });
        // The master id is set before onMasterLogin(ME), so login-time work sees the same user.
        MasterManager.getMaster().setUserId(ME);
        AppBootstrap.getCallback().onMasterLogin(ME);

        // The saved state selects tab index 4. The same bundle goes to both create and postCreate.
        Bundle saved = new Bundle();
        saved.putInt("save_state_current_tab", 4);
        FrameworkUI ui = Robolectric.buildActivity(FrameworkUI.class).create(saved).start().postCreate(saved).resume().visible().get();
        // Unlike the other loops this one has no early exit. It runs all 60 rounds of 50 ms, about
        // 3 seconds, giving the start-up loads time to answer and post back.
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // The path goes from the content fragment to its ViewPager, then to the adapter's current
        // fragment, then to that fragment's list.
        Fragment page = ui.getSupportFragmentManager().findFragmentById(R.id.framework_content_container);
        ViewPager pager = page.getView().findViewById(R.id.moment_viewpager);
        Fragment feed = ((MomentPageAdapter) pager.getAdapter()).getCurrentFragment();
        ListView list = feed.getView().findViewById(R.id.ptr_with_list_view_list);

        assertTrue(timelines.contains("/timeline/recommend_timeline"));
        // Headers and footers are subtracted, so 2 means exactly the two moments from MOMENTS.
        assertEquals(2, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

        // the user scrolls the first moment's poster line to the list's top: it shows the poster's name inside the window
        int first = list.getHeaderViewsCount();
        // at and top each receive window coordinates, x at index 0 and y at index 1.
        int[] at = new int[2];
        int[] top = new int[2];
        list.getChildAt(first - list.getFirstVisiblePosition()).getLocationInWindow(top);
        list.getChildAt(first - list.getFirstVisiblePosition()).findViewById(R.id.moment_user_info_view).getLocationInWindow(at);
        // top[1] - at[1] is the row's y minus the user-info view's y. For example, with the row at
        // y 300 and user info at y 340, the row is placed 40 px above the list's top, which puts
        // the user-info line at the top.
        list.setSelectionFromTop(first, top[1] - at[1]);
        ShadowLooper.idleMainLooper();
        // The child index is recomputed after scrolling, because the first visible position may
        // have changed.
        TextView name = ((NobleIconNameView) list.getChildAt(first - list.getFirstVisiblePosition())
                .findViewById(R.id.moment_noble_icon_name)).getTextView();
        name.getLocationInWindow(at);
        View window = ui.getWindow().getDecorView();
        assertEquals("Amy", name.getText().toString());
        // The name must be shown and lie fully inside the decor view's bounds on both axes.
        assertTrue(name.isShown() && at[0] >= 0 && at[0] + name.getWidth() <= window.getWidth()
                && at[1] >= 0 && at[1] + name.getHeight() <= window.getHeight());
        // The contrast is measured against what is drawn on the window behind the name, and the
        // test requires at least 3.
        assertTrue(RankUITest.contrastOnWindow(window, name, name.getCurrentTextColor()) >= 3);  // (readable on the light feed)

        // the user scrolls the first moment's tool bar to the list's top: its like, tapped, plays its animation and goes
        // to the server; its comment asks for the poster's relation before the comment screen opens
        list.setSelectionFromTop(first, -list.getChildAt(first).findViewById(R.id.moment_tool_bar).getTop());
        ShadowLooper.idleMainLooper();
        View row = list.getChildAt(first - list.getFirstVisiblePosition());
        Taps.tap(row.findViewById(R.id.momentLike));
        // This polls for at most 40 rounds of 50 ms, about 2 seconds, until the like request has
        // been recorded.
        for (int i = 0; i < 40 && !timelines.contains("/like/like_moment"); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(timelines.toString(), timelines.contains("/like/like_moment"));
        // Advancing the looper clock by one second lets the comment tap count as a separate tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);  // (past the double-tap guard)
        Taps.tap(row.findViewById(R.id.moment_comment));
        ShadowLooper.idleMainLooper();
        // 2002 is the user id of t1's poster, so the relation query must name that poster.
        assertTrue(sent.toString(), sent.contains("queryUserRelation {\"_beQueryID\":2002}"));
    }
}
