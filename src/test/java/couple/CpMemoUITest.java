/*
 * Checks CpMemoUI's paging. An interceptor placed first on the shared client answers /cp/msg_event
 * with twenty memos for start offset 0 and one memo for any other offset, and records each offset
 * asked for. The screen opens for couple 7 and waits for twenty rows. It then scrolls to the last
 * row and waits until offset 20 has been requested and a twenty-first row is shown.
 */
package couple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import booter.BehindTheGuard;
import cn.velmeria.lmkit.network.http.Http;
import cn.velmeria.pengpeng.R;
import couple.model.QueryCoupleBean;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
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
import org.robolectric.shadows.ShadowLooper;

/** The couple's memo page: the server's memos, page by page. */
@RunWith(RobolectricTestRunner.class)
public class CpMemoUITest {

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        BehindTheGuard.startedApp();
        // the memos (/cp/msg_event): a first page of 20 with more to come, then a last page of one
        List<String> offsets = new CopyOnWriteArrayList<>();
        Interceptor server = chain -> {
            String body = "{\"code\":1}";
            if (chain.request().url().encodedPath().endsWith("/cp/msg_event")) {
                // The regex pulls the number after "start_offset": out of the json query
                // parameter. For a value holding "start_offset":20 it leaves "20". A value that
                // does not match is kept whole and treated as a later page.
                String offset = chain.request().url().queryParameter("json").replaceAll(".*\"start_offset\":(\\d+).*", "$1");
                offsets.add(offset);
                StringBuilder list = new StringBuilder();
                // Offset "0" gets 20 memos, finished 0 and next offset 20. Any other offset gets
                // one memo, finished 1 and offset 21, so the list stops at 21 items.
                int count = "0".equals(offset) ? 20 : 1;
                for (int i = 0; i < count; i++) {
                    list.append(i == 0 ? "" : ",").append("{\"user_id\":1001,\"msg_content\":\"memo ").append(i)
                            .append("\",\"insert_dt\":1700000000}");
                }
                body = "{\"code\":0,\"finished\":" + ("0".equals(offset) ? 0 : 1) + ",\"start_offset\":" + ("0".equals(offset) ? 20 : 21) + ",\"list\":[" + list + "]}";
            }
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
        CpMemoUI.startActivity(host, new QueryCoupleBean(7L, 0, 0, 1001, 2002, "", 0, 0, 0, 0, 0, 0, "", 0, 0, 0, 0, 0, 0, 0, 0,
                new ArrayList<>()));
        Intent next = shadowOf(host).getNextStartedActivity();
        CpMemoUI screen = Robolectric.buildActivity(CpMemoUI.class, next).setup().visible().get();
        RecyclerView memos = screen.findViewById(R.id.dailyMemoList);
        // Polls up to 100 times with 50 ms sleeps, since the first page comes back asynchronously.
        for (int k = 0; k < 100 && memos.getAdapter().getItemCount() < 20; k++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(20, memos.getAdapter().getItemCount());

        // the user scrolls down to the last memo
        memos.smoothScrollToPosition(19);
        // idleFor moves the main looper's clock on by 3 seconds so the smooth scroll runs to its
        // end and the end-of-list load can start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        for (int k = 0; k < 100 && memos.getAdapter().getItemCount() < 21; k++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // The recorded offsets are the failure message, so a failing run shows which pages were
        // requested.
        assertTrue(offsets.toString(), offsets.contains("20"));
        assertEquals(21, memos.getAdapter().getItemCount());
    }
}
