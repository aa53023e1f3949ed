/*
 * Checks the room debug screen's server rows. The PpcpBridge client is swapped by reflection for a
 * stub that answers getPcsInfo with fixed IP and port JSON and everything else with an empty
 * string. After the screen is built, the test posts a latch onto the VideoThreads video handler
 * and waits on it, so work queued there earlier has run, and then reads the PCS rows. It then
 * calls PpcpBridge's private dispatchToListener with an onGetMdsInfo reply and polls until the MDS
 * rows fill in.
 */
package chatroom.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import app.bridge.PpcpBridge;
import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import com.obdefen.manger.PpcpInterface;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import util.VideoThreads;

/**
 * The room's debug screen, opened as the room's debug entry opens it: the PCS row from the protocol client's
 * answer, the video server asked for on the video thread without the native video library, the MDS row from its
 * reply.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomDebugInfoUITest {

    /**
     * Each row holds its own debug_item_content text, so the row id is resolved first and the
     * value is found inside it.
     */
    private static String content(RoomDebugInfoUI screen, int row) {
        return ((TextView) screen.findViewById(row).findViewById(R.id.debug_item_content)).getText().toString();
    }

    @Test
    public void showsThePcsAndTheMdsReply() throws Exception {
        BehindTheGuard.startedApp();
        Field client = PpcpBridge.class.getDeclaredField("client");
        client.setAccessible(true);
        client.set(null, new PpcpInterface() {
            @Override
            public String Request(String func, String json) {
                return "getPcsInfo".equals(func) ? "{\"_pcsIP\":\"198.51.100.7\",\"_rtpPort\":5004}" : "";
            }
        });
        RoomDebugInfoUI screen = Robolectric.buildActivity(RoomDebugInfoUI.class).setup().get();
        CountDownLatch video = new CountDownLatch(1);
        // A handler runs its queued tasks in order, so when this task counts down, tasks the
        // screen posted earlier have finished.
        VideoThreads.getInstance().getVideoHandler().post(video::countDown);
        // Fails instead of hanging if the video thread is blocked for 5 s.
        assertTrue(video.await(5, TimeUnit.SECONDS));
        assertEquals("198.51.100.7", content(screen, R.id.room_debug_pcs_ip));
        // The port arrives as a JSON number and is shown as its decimal text.
        assertEquals("5004", content(screen, R.id.room_debug_rtp_port));

        Method reply = PpcpBridge.class.getDeclaredMethod("dispatchToListener", int.class, String.class, String.class);
        reply.setAccessible(true);
        // The method is static, so it is invoked with a null target.
        reply.invoke(null, 0, "onGetMdsInfo", "{\"_mdsIP\":\"198.51.100.9\",\"_mdsPort\":7000}");
        // Up to 20 rounds of a 50 ms sleep plus a main-looper idle, about 1 s in all, stopping
        // once the MDS port row has text; sleeping then idling lets work posted from another
        // thread reach the main looper and run.
        for (int i = 0; i < 20 && content(screen, R.id.room_debug_mds_port).isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("198.51.100.9", content(screen, R.id.room_debug_mds_ip));
        assertEquals("7000", content(screen, R.id.room_debug_mds_port));
    }
}
