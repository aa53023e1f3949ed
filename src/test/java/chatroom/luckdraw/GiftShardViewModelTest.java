/*
 * Drives GiftShardViewModel's paged loading of gift-shard records against a fake server, with no
 * network. An interceptor placed first in the shared Http client answers the records path with two
 * records and a next offset two past the one asked for, and logs each offset it sees. Every other
 * path gets a code 1 body. The test loads the first page and then, as a scroll listener would,
 * asks for more while getHasMore is true, waiting after each call for two more records. It ends by
 * expecting the offsets 0, 2 and 4 in that order.
 */
package chatroom.luckdraw;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import booter.BehindTheGuard;
import chatroom.luckdraw.manager.GiftShardViewModel;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.network.http.Http;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GiftShardViewModelTest {

    @Test
    public void scrollingOnLoadsEveryFurtherPage() throws Exception {
        BehindTheGuard.startedApp();
        MasterManager.getMaster().setUserId(1001);
        // The shard record pages: two records each, the next offset two further, more to come.
        List<Integer> asked = Collections.synchronizedList(new ArrayList<>());
        Interceptor server = chain -> {
            String body = "{\"code\":1}";
            if (chain.request().url().encodedPath().endsWith("/gift_shard/user_shard_details")) {
                try {
                    // The request carries its arguments as JSON in the "json" query parameter;
                    // only start_offset is read from it.
                    int offset = new JSONObject(chain.request().url().queryParameter("json")).getInt("start_offset");
                    asked.add(offset);
                    // Example: a request at offset 2 gets back start_offset 4 and two records.
                    body = "{\"code\":0,\"finished\":1,\"start_offset\":" + (offset + 2)
                            + ",\"list\":[{\"reason\":1},{\"reason\":1}]}";
                } catch (Exception e) {
                    // An interceptor may only throw IOException, so a JSON failure is wrapped and
                    // surfaces as a failed call.
                    throw new java.io.IOException(e);
                }
            }
            // The response is built here and chain.proceed is never called, so no request leaves
            // the test.
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(body, MediaType.get("application/json"))).build();
        };
        // The built client's interceptor list is set by reflection on the shared client. The fake
        // goes ahead of the existing interceptors so it answers first.
        Field interceptors = OkHttpClient.class.getDeclaredField("interceptors");
        interceptors.setAccessible(true);
        List<Interceptor> chain = new ArrayList<>();
        chain.add(server);
        chain.addAll(Http.client().interceptors());
        interceptors.set(Http.client(), chain);

        GiftShardViewModel model = new GiftShardViewModel();
        model.loadRecords(false);
        awaitRecords(model, 2);
        // As the record list's scroll listener asks for the next page while more remain.
        for (int records = 4; records <= 6; records += 2) {
            if (model.getHasMore()) {
                model.loadRecords(true);
            }
            awaitRecords(model, records);
        }

        // Exactly three requests, in order: a repeated, skipped or extra page request fails here.
        assertEquals(Arrays.asList(0, 2, 4), new ArrayList<>(asked));
    }

    /**
     * Polls up to 60 times at 50 ms, about 3 s, draining the main looper each time so posted
     * LiveData values land. On timeout it returns quietly and leaves the failure to the final
     * assertion.
     */
    private static void awaitRecords(GiftShardViewModel model, int count) throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper();
            if (model.getLiveItems().getValue() != null && model.getLiveItems().getValue().size() >= count) {
                return;
            }
            Thread.sleep(50);
        }
    }
}
