/*
 * Checks that a friend home screen's profile tab asks the HTTP layer once for the user's latest
 * moments and builds its album from the picture moments. A fake server is put at the front of the
 * shared OkHttp client's interceptors. It records each request path with its json query parameter,
 * answers the moments path with a canned list and answers anything else with code -1. The test
 * polls until the moments request appears, collapses the app bar so the tab's list lays out, then
 * taps the album and reads the started intent.
 */
package profile;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import booter.BehindTheGuard;
import booter.Taps;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.network.http.Http;
import cn.velmeria.pengpeng.R;
import friend.FriendHomeUI;
import moment.UserMomentUI;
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
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** A user's profile tab, opened from an avatar: the user's picture moments fill its album, and a tap opens them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UserProfileFragmentTest {

    /**
     * moment() writes this id as each moment's user_id, and the recorded request must name it as
     * author_id.
     */
    private static final int USER = 3101;

    /**
     * Builds one moment as JSON text; a null picture leaves out attach_info entirely.
     */
    private static String moment(String id, String picture) {
        return "{\"thread_id\":\"" + id + "\",\"user_id\":" + USER + ",\"content\":\"\",\"commit_dt\":\"1765700000000000\""
                + (picture == null ? "" : ",\"attach_info\":[{\"attach_type\":3,\"attach_name\":\"" + picture
                + "\",\"commit_dt\":\"1765700000000000\",\"assist\":\"\"}]") + "}";
    }

    @Test
    public void theUsersPictureMomentsFillTheAlbumAndOpenTheirMoments() throws Exception {
        BehindTheGuard.startedApp();
        // The signed-in id is set to 1001, distinct from USER.
        MasterManager.getMaster().setUserId(1001);
        // two moments with a picture, and one without, which the album leaves out
        String moments = "{\"code\":0,\"all_count\":3,\"thread_info\":[" + moment("t1", "a1.jpg") + ","
                + moment("t2", "a2.jpg") + "," + moment("t3", null) + "]}";
        List<String> asked = new ArrayList<>();
        // Being first in the chain, this interceptor answers without calling chain.proceed, so the
        // interceptors after it never run for these requests.
        Interceptor server = chain -> {
            String path = chain.request().url().encodedPath();
            // Each entry is the path, a space, then the json parameter, which the assertions match
            // by prefix and by substring.
            asked.add(path + " " + chain.request().url().queryParameter("json"));
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(path.endsWith("/user_lastest_moments") ? moments : "{\"code\":-1}",
                            MediaType.get("application/json"))).build();
        };
        // The interceptor list has no setter, so reflection replaces it with a new list that has
        // the fake server first and the client's own interceptors after it.
        Field interceptors = OkHttpClient.class.getDeclaredField("interceptors");
        interceptors.setAccessible(true);
        List<Interceptor> chain = new ArrayList<>();
        chain.add(server);
        chain.addAll(Http.client().interceptors());
        interceptors.set(Http.client(), chain);

        FragmentActivity me = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FriendHomeUI.startActivity(me, USER, 0, 0);
        Intent next = Shadows.shadowOf(me).getNextStartedActivity();
        FriendHomeUI screen = Robolectric.buildActivity(FriendHomeUI.class, next).setup().visible().get();
        // Polls at most 40 times with 50 ms sleeps, about 2 seconds, idling the looper each time,
        // to give background work time to issue the request.
        for (int i = 0; i < 40 && asked.stream().noneMatch(s -> s.startsWith("/timeline/user_lastest_moments")); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // One more idle delivers the UI work the reply posted after the loop stopped.
        ShadowLooper.idleMainLooper();

        // Exactly one moments request naming author 3101 must have been made.
        assertEquals(1, asked.stream().filter(s -> s.startsWith("/timeline/user_lastest_moments")
                && s.contains("\"author_id\":" + USER)).count());
        Fragment profile = screen.getSupportFragmentManager().findFragmentById(R.id.custom_fragment);
        Fragment tab = profile.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UserProfileFragment).findFirst().get();
        // the user swipes the card away: the app bar collapses and the tab's page takes the window
        AppBarLayout bar = screen.findViewById(R.id.app_bar);
        // Collapsing without animation (second argument false) takes effect at once, so a single
        // idle is enough before reading the list.
        bar.setExpanded(false, false);
        ShadowLooper.idleMainLooper();
        RecyclerView list = tab.getView().findViewById(R.id.list);
        // Adapter position 1 holds the album row. Two of the three moments carry a picture, so the
        // album has 2 children.
        LinearLayout album = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.profile_album_item);
        assertEquals(2, album.getChildCount());
        Taps.tap(album);
        Intent opened = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(UserMomentUI.class.getName(), opened.getComponent().getClassName());
        // The opened moments screen must receive the profiled user's id under extra_user_id.
        assertEquals(USER, opened.getIntExtra("extra_user_id", 0));
    }
}
