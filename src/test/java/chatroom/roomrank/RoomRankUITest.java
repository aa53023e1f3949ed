/*
 * Tests the room rank screen against a stubbed HTTP server. setUp uses reflection to put an OkHttp
 * interceptor at the front of the shared Http client's interceptor list. For paths ending in
 * /rank/consume or /rank it answers with four ranked rooms, and for any other path with code 1.
 * The first test checks each of the two tabs: the top three rooms fill the header slots and the
 * fourth is the only list row. On the first tab it also checks that the podium names from room
 * property replies sit side by side within the window. The second test checks that the help icon
 * opens HybridUI on the rank rules page.
 */
package chatroom.roomrank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import booter.BehindTheGuard;
import booter.Taps;
import chatroom.core.RoomFrameworkUITest;
import cn.velmeria.lmkit.network.http.Http;
import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;
import common.ui.HybridUI;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RoomRankUITest {

    private RoomRankUI ui;

    @Before
    public void setUp() throws Exception {
        BehindTheGuard.startedApp();
        RoomFrameworkUITest.signIn();
        // the rooms' consume rank (/rank/consume) and like rank (/rank): four rooms each
        Interceptor server = chain -> {
            // Matching uses endsWith on the encoded path, so any prefix before /rank or
            // /rank/consume still gets the list.
            String path = chain.request().url().encodedPath();
            String body = !path.endsWith("/rank/consume") && !path.endsWith("/rank") ? "{\"code\":1}"
                    : "{\"code\":0,\"finish\":0,\"symbol\":\"\",\"list\":["
                    + "{\"order_id\":1,\"room_id\":3001,\"type\":2,\"rank_value\":900},{\"order_id\":2,\"room_id\":3002,\"type\":2,\"rank_value\":800},"
                    + "{\"order_id\":3,\"room_id\":3003,\"type\":2,\"rank_value\":700},{\"order_id\":4,\"room_id\":3004,\"type\":2,\"rank_value\":600}]}";
            // The response is built without calling chain.proceed, so matched and unmatched
            // requests alike never go past this first interceptor.
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(body, MediaType.get("application/json"))).build();
        };
        // The shared client is already built, so the interceptors field is overwritten by
        // reflection with a new list that starts with the stub. The change stays on Http.client()
        // after this test.
        Field interceptors = OkHttpClient.class.getDeclaredField("interceptors");
        interceptors.setAccessible(true);
        List<Interceptor> chain = new ArrayList<>();
        chain.add(server);
        chain.addAll(Http.client().interceptors());
        interceptors.set(Http.client(), chain);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // As the room header's rank entry opens it.
        RoomRankUI.startActivity(host);
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        // visible() attaches the views to the window, which the global visible rect checks in
        // shown() depend on.
        ui = Robolectric.buildActivity(RoomRankUI.class, intent).setup().visible().get();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void showsTheConsumeRankFirstAndSwitchesOnATab() throws Exception {
        ViewPager pager = ui.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        ViewGroup tabs = ui.findViewById(R.id.common_header_tab_container);
        // Tab 0 is already current; only tab 1 is tapped.
        for (int i = 0; i < 2; i++) {
            if (i > 0) {
                Taps.tap(tabs.getChildAt(i));
            }
            assertEquals(i, pager.getCurrentItem());
            // the shown rank's top three rooms in its header, the fourth listed
            TextView first = null;
            // Polls up to 60 times, sleeping 50 ms of real time and then idling the main looper
            // for 50 ms so the pager's scroll moves on. It stops once the current page's first
            // slot shows 900.
            for (int k = 0; k < 60 && (first == null || !"900".contentEquals(first.getText())); k++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);  // (the pager's scroll goes on)
                View slot = shown(ui.getWindow().getDecorView(), R.id.includeFirst);
                first = slot == null ? null : slot.findViewById(R.id.tvCount);
            }
            assertNotNull(first);
            assertEquals("900", first.getText().toString());
            View second = shown(ui.getWindow().getDecorView(), R.id.includeSecond);
            assertEquals("800", ((TextView) second.findViewById(R.id.tvCount)).getText().toString());
            ListView list = ((PtrWithListView) shown(ui.getWindow().getDecorView(), R.id.ptr_listview)).getListView();
            // Four rooms minus the three in the header leaves one row once header and footer views
            // are subtracted.
            assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
            if (i == 0) {  // the podium: second, first and third side by side in the window, each showing its room's fed name
                // The three arrays line up by index: slot second is room 3002 "Rock", first is
                // 3001 "Jazz", third is 3003 "Folk", left to right.
                String[] names = {"Rock", "Jazz", "Folk"};
                int[] ids = {R.id.includeSecond, R.id.includeFirst, R.id.includeThird};
                int[] rooms = {3002, 3001, 3003};
                for (int k = 0; k < 3; k++) {
                    // Each reply gives one podium room its name.
                    RoomFrameworkUITest.reply("onQueryRoomPropertyInfo", "{\"_roomID\":" + rooms[k] + ",\"_roomName\":\""
                            + names[k] + "\",\"_isOpen\":1,\"_openDur\":0,\"_roomAvatarState\":0,\"_roomIntro\":\"\",\"_area\":\"\"}");
                }
                Rect last = new Rect();
                for (int k = 0; k < 3; k++) {
                    View entry = shown(ui.getWindow().getDecorView(), ids[k]);
                    TextView name = entry.findViewById(R.id.tvName);
                    Rect at = new Rect();
                    // The name is drawn in full: its visible rect in the window is as wide as the
                    // view.
                    assertTrue(name.isShown() && name.getGlobalVisibleRect(at) && at.width() == name.getWidth());
                    assertEquals(names[k], name.getText().toString());
                    entry.getGlobalVisibleRect(at);
                    // 720 is the window width in pixels, 360dp at the xhdpi factor of 2. Each slot
                    // must start at or after the previous one's right edge and, after the first,
                    // share its top.
                    assertTrue(k + ": " + at + " after " + last, at.left >= last.right && at.right <= 720 && (k == 0 || at.top == last.top));
                    last = at;
                }
            }
        }
    }

    /**
     * Searches depth first, checking a view before its children, and returns the first view with
     * this id that is shown and has a visible rect in the window. Since each pager page inflates
     * the same ids, this is what picks the current page's view; it returns null if none qualifies.
     */
    private static View shown(View v, int id) {
        if (v.getId() == id && v.isShown() && v.getGlobalVisibleRect(new Rect())) {  // (in the window: the current page's)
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

    @Test
    public void theHelpIconOpensTheRankRules() {
        // The header's right icon is the help entry.
        ui.getHeader().getRightIconButton().performClick();
        Intent help = Shadows.shadowOf(ui).getNextStartedActivity();
        assertEquals(HybridUI.class.getName(), help.getComponent().getClassName());
        // The rules page address is passed in the "url" extra.
        assertTrue(help.getStringExtra("url").endsWith("/help/room_rank_explain"));
    }
}
