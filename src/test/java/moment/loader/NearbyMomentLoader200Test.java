/*
 * Checks that the nearby moment load sends the 100 to 200 metre band to the server. A fake server
 * at the head of the shared HTTP client's interceptor chain records each nearby_timeline URL and
 * answers every request with an empty, finished list. The test starts the load, polls until a URL
 * is recorded, and reads the band from the request's json query parameter.
 */
package moment.loader;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.moment2.MomentListLoader;
import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.network.http.Http;
import okhttp3.HttpUrl;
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
import org.robolectric.shadows.ShadowLooper;

/** The nearby moments tab of 100 to 200 metres asks the server for that band. */
@RunWith(RobolectricTestRunner.class)
public class NearbyMomentLoader200Test {

    @Test
    public void theTabAsksForMomentsFrom100To200Metres() throws Exception {
        BehindTheGuard.startedApp();
        MasterManager.getMaster().setUserId(1001);
        List<HttpUrl> asked = new ArrayList<>();
        Interceptor server = chain -> {
            // Only nearby_timeline requests are recorded. Other requests still get the same empty
            // reply, but they don't count toward the single-request assertion.
            if (chain.request().url().encodedPath().endsWith("/timeline/nearby_timeline")) {
                asked.add(chain.request().url());
            }
            // finish 1 and an empty thread_info reply with no moments, and chain.proceed is never
            // called, so no request leaves the process.
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create("{\"code\":0,\"finish\":1,\"thread_info\":[]}", MediaType.get("application/json"))).build();
        };
        // Reflection swaps the client's private interceptor list for one that has the fake server
        // first. Any earlier interceptors stay behind it.
        Field interceptors = OkHttpClient.class.getDeclaredField("interceptors");
        interceptors.setAccessible(true);
        List<Interceptor> chain = new ArrayList<>();
        chain.add(server);
        chain.addAll(Http.client().interceptors());
        interceptors.set(Http.client(), chain);

        // The test expects this call to reach the nearby timeline path exactly once.
        MomentListLoader.load(10, true, true);
        // This polls for at most 60 rounds of 50 ms, about 3 seconds. It sleeps so that other
        // threads can send the request, and it idles the main looper to run their posted work.
        for (int i = 0; i < 60 && asked.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }

        assertEquals(1, asked.size());
        // The request's json query parameter holds a JSON object, and the distance band is read
        // out of it.
        JSONObject sent = new JSONObject(asked.get(0).queryParameter("json"));
        assertEquals(100, sent.getInt("minDistance"));
        assertEquals(200, sent.getInt("maxDistance"));
    }
}
