package call.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.viewpager.widget.ViewPager;

import booter.BehindTheGuard;
import booter.Taps;
import chatroom.core.RoomFrameworkUITest;
import cn.velmeria.lmkit.network.http.Http;
import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;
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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The rank page: each of the four header tabs lies in the window and a user's tap shows its page; the rooms' ranks
 * (the third and fourth tabs), once the server answers, show the top three rooms in their header and the rest listed;
 * the users' podium and rows show the fed names, readable on the light page.
 */
@RunWith(RobolectricTestRunner.class)
public class RankUITest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)  // (the tabs' texts measured as drawn)
    public void eachHeaderTabTappedShowsItsPage() throws Exception {
        BehindTheGuard.startedApp();
        RoomFrameworkUITest.signIn();
        String[] names = {"Ebba", "Linnea", "Saga", "Maja"};  // (the second's, first's, third's and fourth's cards)
        for (int k = 0; k < 4; k++) {
            RoomFrameworkUITest.reply("onQueryUserCard", "{\"_beQueryID\":" + new int[]{4002, 4001, 4003, 4004}[k] + ",\"_name\":\"" + names[k]
                    + "\",\"_gender\":2,\"_birthday\":19990101,\"_propertyToken\":8,\"_voiceIntro\":0}");
        }
        // the rooms' consume rank (/rank/consume) and like rank (/rank): five rooms each
        Interceptor server = chain -> {
            String path = chain.request().url().encodedPath();
            String body = path.endsWith("/rank/play_friend_list") ? "{\"code\":0,\"finish\":0,\"symbol\":\"\",\"list\":["
                    + "{\"order_id\":1,\"user_id\":4001,\"type\":5,\"rank_value\":90,\"noble_value\":0},"
                    + "{\"order_id\":2,\"user_id\":4002,\"type\":5,\"rank_value\":80,\"noble_value\":0},"
                    + "{\"order_id\":3,\"user_id\":4003,\"type\":5,\"rank_value\":70,\"noble_value\":0},"
                    + "{\"order_id\":4,\"user_id\":4004,\"type\":5,\"rank_value\":60,\"noble_value\":0}]}"
                    : !path.endsWith("/rank/consume") && !path.endsWith("/rank") ? "{\"code\":1}"
                    : "{\"code\":0,\"finish\":0,\"symbol\":\"\",\"list\":["
                    + "{\"order_id\":1,\"room_id\":3001,\"type\":2,\"rank_value\":900},{\"order_id\":2,\"room_id\":3002,\"type\":2,\"rank_value\":800},"
                    + "{\"order_id\":3,\"room_id\":3003,\"type\":2,\"rank_value\":700},{\"order_id\":4,\"room_id\":3004,\"type\":2,\"rank_value\":600},"
                    + "{\"order_id\":5,\"room_id\":3005,\"type\":2,\"rank_value\":500}]}";
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(body, MediaType.get("application/json"))).build();
        };
        Field interceptors = OkHttpClient.class.getDeclaredField("interceptors");
        interceptors.setAccessible(true);
        List<Interceptor> chain = new ArrayList<>();
        chain.add(server);
        chain.addAll(Http.client().interceptors());
        interceptors.set(Http.client(), chain);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RankUI.startActivity(host);
        RankUI screen = Robolectric.buildActivity(RankUI.class, shadowOf(host).getNextStartedActivity()).setup().visible().get();
        ViewGroup tabs = screen.findViewById(R.id.common_header_tab_container);
        ViewPager pager = screen.findViewById(R.id.renlalia_viewpager);
        assertEquals(4, tabs.getChildCount());
        // the users' wealth rank, shown at open: its podium's second, first and third side by side in the window, each
        // showing its user's fed name
        int[] podium = {R.id.includeSecond, R.id.includeFirst, R.id.includeThird};
        Rect last = new Rect();
        for (int k = 0; k < 3; k++) {
            View entry = null;
            TextView name = null;
            for (int t = 0; t < 60 && (name == null || !names[k].contentEquals(name.getText())); t++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                entry = shown(screen.getWindow().getDecorView(), podium[k]);
                name = entry == null ? null : entry.findViewById(R.id.tvNobleUserName);
            }
            Rect at = new Rect();
            assertTrue(name.isShown() && name.getGlobalVisibleRect(at) && at.width() == name.getWidth());
            assertEquals(names[k], name.getText().toString());
            entry.getGlobalVisibleRect(at);
            assertTrue(k + ": " + at + " after " + last, at.left >= last.right && at.right <= 720 && (k == 0 || at.top == last.top));
            last = at;
        }
        // the podium's and the fourth's row's names read on the light page under them (drawn behind their corner)
        View page = screen.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(shot));
        for (View entry : new View[]{shown(page, R.id.includeFirst), shown(page, R.id.nobleIconNameRank)}) {
            TextView name = entry.findViewById(R.id.tvNobleUserName);
            Rect at = new Rect();
            assertTrue(name.getGlobalVisibleRect(at));
            double contrast = ColorUtils.calculateContrast(name.getCurrentTextColor(), shot.getPixel(at.left, at.top) | 0xFF000000);
            assertTrue(name.getText() + ": " + contrast, contrast >= 3);
        }
        for (int i = 1; i < 4; i++) {
            View tab = tabs.getChildAt(i);
            Taps.tap(tab);
            Rect seen = new Rect();
            assertTrue("tab " + i + " is cut", tab.getGlobalVisibleRect(seen) && seen.width() == tab.getWidth());
            assertEquals(i, pager.getCurrentItem());
            if (i < 2) {
                continue;
            }
            TextView first = null;  // the first room's value in the shown page's header
            Canvas frame = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
            for (int k = 0; k < 60 && (first == null || !"900".contentEquals(first.getText())); k++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                screen.getWindow().getDecorView().draw(frame);  // (a frame drawn: the pager's scroll goes on)
                View slot = shown(screen.getWindow().getDecorView(), R.id.includeFirst);
                first = slot == null ? null : slot.findViewById(R.id.tvCount);
            }
            assertNotNull(first);
            assertEquals("900", first.getText().toString());
            View rank = first;  // (the list whose header it is)
            while (!(rank instanceof PtrWithListView)) {
                rank = (View) rank.getParent();
            }
            View third = rank.findViewById(R.id.includeThird);  // (its page's: the users' pages show theirs beside it)
            assertEquals("700", ((TextView) third.findViewById(R.id.tvCount)).getText().toString());
            ListView list = ((PtrWithListView) rank).getListView();
            assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        }
    }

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

    /** The contrast of a text colour on what the window draws under a view's corner (a shot of the whole window). */
    public static double contrastOnWindow(View window, View place, int color) {
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        Rect at = new Rect();
        assertTrue(place.getGlobalVisibleRect(at));
        return ColorUtils.calculateContrast(color, shot.getPixel(at.left, at.top) | 0xFF000000);
    }
}
