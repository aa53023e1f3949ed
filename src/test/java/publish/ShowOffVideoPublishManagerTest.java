/*
 * Checks that a show-off video publish retried after its temporary video is deleted ends in the
 * failed state again. An OkHttp interceptor placed first in the client's chain answers every
 * request with code 1. A three-byte file is written at the manager's video path, and publishVideo
 * is polled until a FailedState appears. Then clearTempFiles and refreshPreview run, and the state
 * is polled again for a second failure.
 */
package publish;

import static org.junit.Assert.assertTrue;

import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.network.http.Http;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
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

/** Show-off video publishing: a failed publish retried after its temp video was cleared fails again instead of loading for good. */
@RunWith(RobolectricTestRunner.class)
public class ShowOffVideoPublishManagerTest {

    /**
     * Polls up to 100 times at 50 ms each, 5 s in all, idling the main looper every round so
     * posted LiveData updates land. It returns the current state whether it matches or not, so the
     * caller's assert reports a timeout.
     */
    private static ShowOffVideoPublishManager.PublishState waitForState(Class<?> kind) throws InterruptedException {
        ShowOffVideoPublishManager manager = ShowOffVideoPublishManager.INSTANCE;
        for (int i = 0; i < 100 && !kind.isInstance(manager.getPublishState().getValue()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return manager.getPublishState().getValue();
    }

    @Test
    public void aRetryAfterTheTempVideoIsGoneEndsFailed() throws Exception {
        BehindTheGuard.startedApp();
        MasterManager.getMaster().setUserId(1001);
        // The server refuses the publish.
        Interceptor server = chain -> new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                .message("OK").body(ResponseBody.create("{\"code\":1}", MediaType.get("application/json"))).build();
        // Reflection puts the refusing interceptor ahead of the client's own interceptors; since
        // it never proceeds, no request leaves the process.
        Field interceptors = OkHttpClient.class.getDeclaredField("interceptors");
        interceptors.setAccessible(true);
        List<Interceptor> chain = new ArrayList<>();
        chain.add(server);
        chain.addAll(Http.client().interceptors());
        interceptors.set(Http.client(), chain);

        ShowOffVideoPublishManager manager = ShowOffVideoPublishManager.INSTANCE;
        File video = new File(manager.getVideoFilePath());
        video.getParentFile().mkdirs();
        // Three bytes are enough to make the video file exist and be non-empty for the first
        // publish.
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{1, 2, 3});
        }
        manager.publishVideo(video.getPath());
        assertTrue(waitForState(ShowOffVideoPublishManager.PublishState.FailedState.class)
                instanceof ShowOffVideoPublishManager.PublishState.FailedState);

        manager.clearTempFiles();
        manager.refreshPreview();
        // A state stuck in loading makes this wait time out; passing the state to the assert names
        // it in the failure message.
        ShowOffVideoPublishManager.PublishState state = waitForState(ShowOffVideoPublishManager.PublishState.FailedState.class);
        assertTrue(String.valueOf(state), state instanceof ShowOffVideoPublishManager.PublishState.FailedState);
    }
}
