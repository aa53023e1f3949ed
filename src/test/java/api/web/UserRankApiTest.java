/*
 * Checks that the three rank requests report a reply with a non-zero code to their caller as a
 * failure. refused installs a fake server at the front of the shared HTTP client's interceptors
 * and starts the request with a callback that stores the result. It then idles the main looper
 * until the result arrives. The interceptor list is replaced on the shared client and is not put
 * back, so each later call puts its own server in front of the earlier ones.
 */
package api.web;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.network.http.Http;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The rank requests' callers hear of a reply the server refuses (a non-zero code) as a failure. */
@RunWith(RobolectricTestRunner.class)
public class UserRankApiTest {

    /**
     * Returns the result the caller heard for the given reply body, or fails if none came within
     * about 3 s.
     */
    private static HttpResult refused(String reply, Consumer<ResultCallback> request) throws Exception {
        BehindTheGuard.startedApp();
        MasterManager.getMaster().setUserId(1001);
        // Answers every request at once with HTTP 200 and the given body. It never calls proceed,
        // so no interceptor after it runs and no network is used.
        Interceptor server = chain -> new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                .code(200).message("OK").body(ResponseBody.create(reply, MediaType.get("application/json"))).build();
        // The client's interceptor list is private and read-only, so reflection swaps in a new
        // list with the fake server first and the existing interceptors after it.
        Field interceptors = OkHttpClient.class.getDeclaredField("interceptors");
        interceptors.setAccessible(true);
        List<Interceptor> chain = new ArrayList<>();
        chain.add(server);
        chain.addAll(Http.client().interceptors());
        interceptors.set(Http.client(), chain);

        AtomicReference<HttpResult> heard = new AtomicReference<>();
        request.accept(heard::set);
        // Up to 60 rounds of 50 ms. Each round runs whatever the reply posted to the main looper,
        // which is where the callback fires.
        for (int i = 0; i < 60 && heard.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertNotNull("the caller hears of the refusal", heard.get());
        return heard.get();
    }

    /** The profile's praise screen and the praise list. */
    @Test
    public void aRefusedPraiseRankReachesTheCaller() throws Exception {
        assertFalse(refused("{\"code\":1}", UserRankApi::getCardPraiseRank).isSuccess());
    }

    /** The friend recommendation after sign-in, which lets the task pops show again once answered. */
    @Test
    public void aRefusedRecommendListReachesTheCaller() throws Exception {
        assertFalse(refused("{\"code\":1}", callback -> UserRankApi.getRecommendUserList(1, callback)).isSuccess());
    }

    /** The play-friend rank pages. */
    @Test
    public void aRefusedPlayFriendRankReachesTheCaller() throws Exception {
        // This reply also carries finish 1, yet code 1 alone still makes it a failure.
        assertFalse(refused("{\"code\":1,\"finish\":1}", callback -> UserRankApi.getPlayFriendRank(1, "", callback)).isSuccess());
    }
}
