/*
 * Checks that picking a topic from the search results returns it to the moment editor. The test
 * puts an OkHttp interceptor in front of the shared Http client, which answers /topic/search with
 * two topics and every other path with code 1. It opens the search screen through
 * startActivityForResult, types a query, and polls the list until the "cats" row appears. Tapping
 * that row's icon must finish the screen with RESULT_OK and "cats" as extra_topic.
 */
package topic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import booter.BehindTheGuard;
import booter.Taps;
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
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Picking a topic for a moment being written, opened as the moment editor opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MomentTopicSearchUINewTest {

    @Test
    public void tappingAFoundTopicsIconPicksThatTopic() throws Exception {
        BehindTheGuard.startedApp();
        // the topic search (/topic/search) finds two topics
        Interceptor server = chain -> {
            String body = !chain.request().url().encodedPath().endsWith("/topic/search") ? "{\"code\":1}"
                    : "{\"code\":0,\"finish\":1,\"symbol\":\"s1\",\"theme_info\":["
                    + "{\"theme_id\":11,\"theme_title\":\"cats\",\"theme_desc\":\"d\",\"file_name\":\"\"},"
                    + "{\"theme_id\":12,\"theme_title\":\"cat food\",\"theme_desc\":\"\",\"file_name\":\"\"}]}";
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(body, MediaType.get("application/json"))).build();
        };
        // OkHttpClient keeps its interceptors in a private field, so a new list with the fake
        // server first, followed by the client's existing interceptors, is put in through
        // reflection.
        Field interceptors = OkHttpClient.class.getDeclaredField("interceptors");
        interceptors.setAccessible(true);
        List<Interceptor> chain = new ArrayList<>();
        chain.add(server);
        chain.addAll(Http.client().interceptors());
        interceptors.set(Http.client(), chain);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MomentTopicSearchUINew.startActivityForResult(host);
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        // visible() attaches the window, so rows get laid out and can take taps.
        MomentTopicSearchUINew ui = Robolectric.buildActivity(MomentTopicSearchUINew.class, intent).setup().visible().get();

        ((EditText) ui.findViewById(R.id.topic_search_editText)).setText("cat");
        ListView list = ((PtrWithListView) ui.findViewById(R.id.topic_search_list_new)).getListView();
        View row = null;
        // The search answer arrives on another thread, so the loop polls up to 60 times. Each pass
        // sleeps 50 ms of real time and then advances the main looper by 250 ms, which runs
        // delayed tasks such as a search debounce. The loop stops once the "cats" row is found.
        for (int k = 0; k < 60 && row == null; k++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.topic_room_name);
                // contentEquals compares against the CharSequence from getText without converting
                // it to a String first.
                if (name != null && "cats".contentEquals(name.getText())) {
                    row = list.getChildAt(i);
                }
            }
        }
        // Fails here if the row never appeared within the 60 polls.
        assertNotNull(row);
        Taps.tap(row.findViewById(R.id.topic_icon_avatar));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);  // (the list takes the tap once the row's press shows)

        // The pick closes the screen and sets its result, which the host would receive as an
        // activity result.
        assertTrue(ui.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(ui).getResultCode());
        // The result carries the topic's title, "cats", not its id.
        assertEquals("cats", Shadows.shadowOf(ui).getResultIntent().getStringExtra("extra_topic"));
    }
}
