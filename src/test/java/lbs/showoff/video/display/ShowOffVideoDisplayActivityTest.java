/*
 * Starts ShowOffVideoDisplayActivity for user 2001 at a map point, with a fake server placed in
 * front of the shared OkHttp client. The fake answers the video list path with three users and
 * every other path with code 0, recording each path in asked. The test waits until the pager holds
 * three pages, then checks the guide group and the back button. The first back only hides the
 * guide; the second finishes the page.
 */
package lbs.showoff.video.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;
import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.network.http.Http;
import cn.velmeria.pengpeng.R;
import com.mapbox.geojson.Point;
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
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

/**
 * A user tapped on the people map opens the show-off videos: the user first, then the nearby users the video
 * list replies; on first display the finger guide floats until back takes it away, and back again leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowOffVideoDisplayActivityTest {

    @Test
    public void nearbyVideosFollowTheTappedUserAndBackFirstEndsTheGuide() throws Exception {
        BehindTheGuard.startedApp();
        MasterManager.getMaster().setUserId(1001);
        List<String> asked = new ArrayList<>();
        Interceptor server = chain -> {
            // The encoded path excludes the query, so the match below works whatever parameters
            // the request sends.
            String path = chain.request().url().encodedPath();
            synchronized (asked) {
                asked.add(path);
            }
            String body = path.endsWith("/map_finder/video_list")
                    ? "{\"code\":0,\"finish\":1,\"last_distance\":\"900\",\"list\":[{\"user_id\":2002,\"mood\":\"hi\"},"
                    + "{\"user_id\":2003,\"mood\":\"yo\"},{\"user_id\":2001}]}" : "{\"code\":0}";
            // The fake returns a 200 reply without calling chain.proceed, so no real request is
            // made.
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(body, MediaType.get("application/json"))).build();
        };
        // Same reflection swap as in the other network tests: the fake goes first, and the
        // client's existing interceptors follow.
        Field interceptors = OkHttpClient.class.getDeclaredField("interceptors");
        interceptors.setAccessible(true);
        List<Interceptor> chain = new ArrayList<>();
        chain.add(server);
        chain.addAll(Http.client().interceptors());
        interceptors.set(Http.client(), chain);

        // The finger guide floats for good (as on a device); the host's frames then wait for its clock, which
        // the test moves on, instead of running one after another within one idle.
        ShadowChoreographer.setPaused(true);
        Activity map = Robolectric.buildActivity(Activity.class).setup().get();
        ShowOffVideoDisplayActivity.start(2001, Point.fromLngLat(106.7, 10.8), map);
        ShowOffVideoDisplayActivity screen = Robolectric.buildActivity(ShowOffVideoDisplayActivity.class,
                shadowOf(map).getNextStartedActivity()).setup().get();
        ViewPager2 pager = screen.findViewById(R.id.viewPager2);
        // Each pass sleeps 50 ms for the background call and advances the main looper by 50 ms so
        // paused frames can run; it stops after 60 passes or at three pages.
        for (int i = 0; i < 60 && pager.getAdapter().getItemCount() < 3; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        // One more second of looper time lets delayed work finish before the checks.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        synchronized (asked) {
            // On failure, the message lists every path asked.
            assertTrue(asked.toString(), asked.contains("/map_finder/video_list"));
        }
        // The reply lists 2001 along with 2002 and 2003, yet the pager holds three pages, so the
        // tapped user is not added twice.
        assertEquals(3, pager.getAdapter().getItemCount());

        View back = screen.findViewById(R.id.btnBack);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.guideGroup).getVisibility());
        back.performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.guideGroup).getVisibility());
        // While the guide shows, back only closes the guide and keeps the page open.
        assertFalse(screen.isFinishing());
        back.performClick();
        assertTrue(screen.isFinishing());
    }
}
