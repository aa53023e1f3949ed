/*
 * Two tests put a fake server at the front of the shared HTTP client's interceptors, add the
 * TopicNewFragment built by `getInstence(TOPIC_LIST_TYPE)` to a visible host, and wait until the
 * public topic timeline has been requested. Both then read the list on the pager's current page.
 * The fake answers that path with the test's feed and every other path with code −1. The first
 * test checks that duplicates are listed once and that the content opens moment details. The
 * second checks that an avatar tap on topic-less moments starts nothing.
 */
package moment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import booter.BehindTheGuard;
import booter.Taps;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.network.http.Http;
import cn.velmeria.pengpeng.R;
import moment.ui.MomentDetailsNewUI;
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
import org.robolectric.shadows.ShadowLooper;
import topic.adapter.TopicPageAdapter;

/** The topics page, made by its factory: it opens on the public topics, whose moments the reply fills; a moment opens. */
@RunWith(RobolectricTestRunner.class)
public class TopicNewFragmentTest {

    /**
     * JSON for one feed entry with a fixed user, name and commit_dt; only id and content vary. The
     * text is inserted unescaped, so it must contain no quote or backslash.
     */
    private static String moment(String id, String text) {
        return "{\"thread_id\":\"" + id + "\",\"user_id\":2002,\"user_name\":\"Amy\",\"content\":\"" + text
                + "\",\"commit_dt\":\"1765700000000000\"}";
    }

    @Test
    public void thePublicTopicsMomentsAreListedAndOneOpens() throws Exception {
        BehindTheGuard.startedApp();
        MasterManager.getMaster().setUserId(1001);
        // the same moment twice: the feed shows it once
        String feed = "{\"code\":0,\"finish\":0,\"symbol\":\"s1\",\"thread_info\":[" + moment("t1", "#Hiking Sunny hike")
                + "," + moment("t1", "#Hiking Sunny hike") + "," + moment("t2", "#Books New book club") + "]}";
        // Records every path requested, so the wait loop can tell when the public timeline has
        // been asked for.
        List<String> asked = new ArrayList<>();
        // Never calls `chain.proceed`, so these requests are answered here and do not go further
        // down the chain.
        Interceptor server = chain -> {
            String path = chain.request().url().encodedPath();
            asked.add(path);
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(path.endsWith("/public_topic_timeline") ? feed : "{\"code\":-1}",
                            MediaType.get("application/json"))).build();
        };
        // Replaces the client's private interceptor list with a new one that starts with the fake
        // server, followed by the existing interceptors, so the fake answers before any other
        // interceptor runs.
        Field interceptors = OkHttpClient.class.getDeclaredField("interceptors");
        interceptors.setAccessible(true);
        List<Interceptor> chain = new ArrayList<>();
        chain.add(server);
        chain.addAll(Http.client().interceptors());
        interceptors.set(Http.client(), chain);

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        TopicNewFragment topics = TopicNewFragment.getInstence(TopicNewFragment.TOPIC_LIST_TYPE);
        // `commitNow` attaches the fragment synchronously, so its view exists when the wait
        // starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, topics).commitNow();
        // Up to 40 rounds at 50 ms each, about 2 s, stopping as soon as the timeline path has been
        // requested.
        for (int i = 0; i < 40 && !asked.contains("/topic_timeline/public_topic_timeline"); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // One more idle lets the reply posted back to the main thread reach the list before it is
        // read.
        ShadowLooper.idleMainLooper();

        ViewPager pager = topics.getView().findViewById(R.id.moment_viewpager);
        assertEquals(TopicNewFragment.JUMP_TAB_INDEX_DEFAULT, pager.getCurrentItem());
        View page = ((TopicPageAdapter) pager.getAdapter()).getCurrentFragment().getView();
        ListView list = page.findViewById(R.id.ptr_with_list_view_list);
        // The feed has three entries, but t1 appears twice, so the list must show 2 rows.
        assertEquals(2, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // Taps the content of the first row after the headers; that row must open
        // MomentDetailsNewUI.
        Taps.tap(list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.image_text));
        Intent opened = Shadows.shadowOf(host).getNextStartedActivity();
        // The intent's text is the failure message, so a wrong or missing start shows what
        // happened instead.
        assertTrue(String.valueOf(opened), opened != null
                && MomentDetailsNewUI.class.getName().equals(opened.getComponent().getClassName()));
    }

    /** A moment of the feed that carries no topic: a tap on its avatar leaves the page as it is. */
    @Test
    public void aTapOnTheAvatarOfAMomentWithoutTopicKeepsThePage() throws Exception {
        BehindTheGuard.startedApp();
        MasterManager.getMaster().setUserId(1001);
        String feed = "{\"code\":0,\"finish\":0,\"symbol\":\"s1\",\"thread_info\":[" + moment("t1", "Sunny hike")
                + "," + moment("t2", "New book club") + "]}";
        List<String> asked = new ArrayList<>();
        // Same fake server and client setup as the first test; only the feed differs, with content
        // that has no leading '#'.
        Interceptor server = chain -> {
            String path = chain.request().url().encodedPath();
            asked.add(path);
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(path.endsWith("/public_topic_timeline") ? feed : "{\"code\":-1}",
                            MediaType.get("application/json"))).build();
        };
        Field interceptors = OkHttpClient.class.getDeclaredField("interceptors");
        interceptors.setAccessible(true);
        List<Interceptor> chain = new ArrayList<>();
        chain.add(server);
        chain.addAll(Http.client().interceptors());
        interceptors.set(Http.client(), chain);

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        TopicNewFragment topics = TopicNewFragment.getInstence(TopicNewFragment.TOPIC_LIST_TYPE);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, topics).commitNow();
        for (int i = 0; i < 40 && !asked.contains("/topic_timeline/public_topic_timeline"); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();

        ViewPager pager = topics.getView().findViewById(R.id.moment_viewpager);
        ListView list = ((TopicPageAdapter) pager.getAdapter()).getCurrentFragment().getView()
                .findViewById(R.id.ptr_with_list_view_list);
        // Two distinct ids produce two rows.
        assertEquals(2, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        Taps.tap(list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.moment_avatar));
        // An avatar tap on a moment without a topic must start no activity from the host.
        assertEquals(null, Shadows.shadowOf(host).getNextStartedActivity());
    }
}
