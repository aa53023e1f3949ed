/*
 * Checks that the room magic list keeps each magic's duration and description when read from the
 * server reply. A fake interceptor placed first on the shared HTTP client answers only paths
 * ending in /bg/magic_list with two magics, and answers everything else with code 1. The test then
 * idles the main looper until the callback stores the result. The reply object holds the parsed
 * List<MagicInfo> in reply order.
 */
package api.web.chatroom;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import api.web.HttpResult;
import booter.BehindTheGuard;
import chatroom.core.model.MagicInfo;
import cn.velmeria.lmkit.network.http.Http;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatRoomExpressionApiTest {

    @Test
    public void theRoomMagicListKeepsEachMagicsDurationAndDescription() throws Exception {
        BehindTheGuard.startedApp();
        // Any other request the app makes while starting gets a refusal, so only the magic list
        // gets data.
        Interceptor server = chain -> {
            String body = "{\"code\":1}";
            // encodedPath holds only the path, so the query string never affects the match.
            if (chain.request().url().encodedPath().endsWith("/bg/magic_list")) {
                // magic_duration is sent as a JSON string, 30 and 60, and is kept as that string.
                body = "{\"code\":0,\"list\":["
                        + "{\"config_id\":1,\"magic_id\":11,\"magic_cost\":100,\"magic_duration\":\"30\","
                        + "\"magic_description\":\"Rain\",\"type\":1},"
                        + "{\"config_id\":2,\"magic_id\":12,\"magic_cost\":200,\"magic_duration\":\"60\","
                        + "\"magic_description\":\"Snow\",\"type\":1}]}";
            }
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(body, MediaType.get("application/json"))).build();
        };
        // Private field swap on the shared client: the new list puts this server ahead of the
        // existing interceptors, so it answers without calling the rest.
        Field interceptors = OkHttpClient.class.getDeclaredField("interceptors");
        interceptors.setAccessible(true);
        List<Interceptor> chain = new ArrayList<>();
        chain.add(server);
        chain.addAll(Http.client().interceptors());
        interceptors.set(Http.client(), chain);

        AtomicReference<HttpResult> reply = new AtomicReference<>();
        // Requests room 3's list; the callback only stores the HttpResult for the loop below.
        ChatRoomExpressionApi.getRoomMagicList(3, reply::set);
        // Up to 100 rounds of 50 ms, about 5 s. Each round runs the main-looper messages the reply
        // posted.
        for (int i = 0; i < 100 && reply.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }

        @SuppressWarnings("unchecked")
        List<MagicInfo> magics = (List<MagicInfo>) reply.get().getObject();
        assertEquals("30", magics.get(0).getMagicDuration());
        assertEquals("Rain", magics.get(0).getMagicDescription());
        assertEquals("60", magics.get(1).getMagicDuration());
        assertEquals("Snow", magics.get(1).getMagicDescription());
    }
}
