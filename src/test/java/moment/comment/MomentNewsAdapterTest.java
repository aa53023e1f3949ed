/*
 * Checks that tapping a moment news item whose moment the server does not send opens nothing and
 * shows the invalid-moment toast. The test registers a database for signed-in user 1001. It then
 * puts a fake server at the head of the shared HTTP client's interceptor chain, and that server
 * answers code 0 with no moment. A tap on position 0 then runs the adapter's click handling. The
 * test polls the main looper until a toast appears, and then checks the toast text and that no
 * activity was started.
 */
package moment.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.db.Database;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.lmkit.network.http.Http;
import cn.velmeria.pengpeng.R;
import farm.friend.diff.AppDatabase;
import moment.model.MomentNews;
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
import org.robolectric.shadows.ShadowToast;

/** The moment news list: a tap on a news item opens its moment, fetched from the server when not kept. */
@RunWith(RobolectricTestRunner.class)
public class MomentNewsAdapterTest {

    @Test
    public void aTapWhoseMomentTheServerDoesNotSendOpensNothing() throws Exception {
        Application app = BehindTheGuard.startedApp();
        // The user id set here and the one given to AppDatabase are the same (1001), so the
        // database belongs to the signed-in user.
        MasterManager.getMaster().setUserId(1001);
        List<Database> databases = new ArrayList<>();
        databases.add(new AppDatabase(app, 1001));
        DatabaseManager.init(databases);
        List<String> asked = new ArrayList<>();
        // the server answers "ok" but sends no moment
        Interceptor server = chain -> {
            // Every requested path is recorded. It is used only as the failure message below, to
            // show what was asked for.
            String path = chain.request().url().encodedPath();
            asked.add(path);
            // chain.proceed is never called, so later interceptors and the network never run.
            // Every request gets this 200 reply with code 0.
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create("{\"code\":0}", MediaType.get("application/json"))).build();
        };
        // The client's private interceptors field is replaced by reflection with a new list that
        // puts the fake server first and keeps the existing interceptors behind it. The test
        // relies on the adapter's request going through Http.client().
        Field interceptors = OkHttpClient.class.getDeclaredField("interceptors");
        interceptors.setAccessible(true);
        List<Interceptor> chain = new ArrayList<>();
        chain.add(server);
        chain.addAll(Http.client().interceptors());
        interceptors.set(Http.client(), chain);

        Activity host = Robolectric.buildActivity(Activity.class).setup().visible().get();
        MomentNews news = new MomentNews();
        news.setUserId(2002);
        // The news item points at a moment authored by the signed-in user 1001. The item itself
        // comes from user 2002.
        news.setAuthorId(1001);
        news.setMomentId("t404");
        news.setContentId("c1");
        news.setType(2);
        List<MomentNews> items = new ArrayList<>();
        items.add(news);
        MomentNewsAdapter adapter = new MomentNewsAdapter(host, items);

        // The parent and view are null and the position is 0, so the handler can only find the
        // news item through its position in the list.
        adapter.onItemClick(null, null, 0, 0);
        // This runs at most 60 rounds of 50 ms, about 3 seconds. Sleeping lets work on other
        // threads go ahead, and idling the main looper runs whatever they posted back. The loop
        // stops early once any toast exists.
        for (int i = 0; i < 60 && ShadowToast.getTextOfLatestToast() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // One more idle runs anything posted just after the toast, such as an activity start that
        // the last assertion must see.
        ShadowLooper.idleMainLooper();

        assertEquals(asked.toString(), host.getString(R.string.vst_string_moment_invalid), ShadowToast.getTextOfLatestToast());
        // Robolectric records started activities, so null means the tap opened no screen.
        assertNull(Shadows.shadowOf(host).getNextStartedActivity());
    }
}
