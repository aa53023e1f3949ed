/*
 * Opens StartMatchingUI from a bare FragmentActivity through StartMatchingUI.start and watches the
 * calls it makes over PpcpBridge. The first test swaps the bridge's static client for a fake that
 * records each function name. The second plays a whole join, match and say-hello through
 * RoomFrameworkUITest's sign-in, recorded requests and fed replies. The third checks the star
 * chart's rotation after its view is detached and attached again. Requests are made off the test
 * thread, so the tests poll for them.
 */
package startmatching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.bridge.PpcpBridge;
import booter.BehindTheGuard;
import booter.Taps;
import chat.ChatConstellationArgs;
import chatroom.core.RoomFrameworkUITest;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;
import com.obdefen.manger.PpcpInterface;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Star matching: the match animation waits hidden, so a tap on Match asks the server for a match. */
@RunWith(RobolectricTestRunner.class)
public class StartMatchingUITest {

    @Test
    public void aTapOnMatchSendsTheMatchRequest() throws Exception {
        BehindTheGuard.startedApp();
        MasterManager.getMaster().setUserId(1001);
        List<String> sent = new ArrayList<>();
        // The static field is set with a null target, so calls made through the bridge in this
        // test reach the fake.
        Field client = PpcpBridge.class.getDeclaredField("client");
        client.setAccessible(true);
        client.set(null, new PpcpInterface() {
            @Override
            public String Request(String func, String json) {
                // Request may run on another thread, so additions and the final read are guarded
                // by the list's own lock.
                synchronized (sent) {
                    sent.add(func);
                }
                return "";
            }
        });
        FragmentActivity me = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StartMatchingUI.start(me);
        Intent next = Shadows.shadowOf(me).getNextStartedActivity();
        StartMatchingUI screen = Robolectric.buildActivity(StartMatchingUI.class, next).setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals(View.GONE, screen.findViewById(R.id.mp4AnimView).getVisibility());
        screen.findViewById(R.id.tv_matching).performClick();
        // Up to 40 checks with 50 ms sleeps between them, about two seconds, waiting for the match
        // request.
        for (int i = 0; i < 40 && !sent.contains("startConstellationMatch"); i++) {
            Thread.sleep(50);
        }
        synchronized (sent) {
            assertTrue(sent.toString(), sent.contains("startConstellationMatch"));
        }
    }

    /** A fed match result shows the say-hello entry beside the scores; a tap on it opens the chat with the match. */
    @Test
    public void aMatchResultsSayHelloOpensTheChatWithTheMatch() throws Exception {
        BehindTheGuard.startedApp();
        RoomFrameworkUITest.signIn();
        FragmentActivity me = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StartMatchingUI.start(me);
        StartMatchingUI screen = Robolectric.buildActivity(StartMatchingUI.class,
                Shadows.shadowOf(me).getNextStartedActivity()).setup().get();
        // The screen asks to join the constellation match when it opens, and the reply with
        // constellation 3 answers that request before Match is tapped.
        awaitRequest("joinConstellationMatch");
        RoomFrameworkUITest.reply("onJoinConstellationMatch", "{\"_constellationID\":3}");

        Taps.tap(screen.findViewById(R.id.tv_matching));
        awaitRequest("startConstellationMatch");
        // The _peerID of 5601 is the value the chat intent must carry as its peer id.
        RoomFrameworkUITest.reply("onStartConstellationMatch", "{\"_constellationID\":3,\"_peerID\":5601,"
                + "\"_peerConstellationID\":5,\"_matchScore\":88,\"_romanticScore\":70,\"_dearScore\":80,\"_tacitScore\":90}");
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);  // the match animation, then the result

        Taps.tap(screen.findViewById(R.id.svgaSayhello));
        Intent chat = Shadows.shadowOf(screen).getNextStartedActivity();
        assertNotNull(chat);
        assertEquals("message.c2c.ChatUINew", chat.getComponent().getClassName());
        assertEquals(5601, ((ChatConstellationArgs) chat.getSerializableExtra("extra_constellation")).getPeerId());
    }

    /** The star chart taken out of its window and put back again turns on once more. */
    @Test
    public void theStarChartPutBackIntoItsWindowTurnsAgain() throws Exception {
        BehindTheGuard.startedApp();
        MasterManager.getMaster().setUserId(1001);
        FragmentActivity me = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StartMatchingUI.start(me);
        StartMatchingUI screen = Robolectric.buildActivity(StartMatchingUI.class,
                Shadows.shadowOf(me).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        View pan = screen.findViewById(R.id.starPanView);
        android.view.ViewGroup parent = (android.view.ViewGroup) pan.getParent();
        int at = parent.indexOfChild(pan);
        parent.removeView(pan);
        Thread.sleep(400);  // the turning loop ends after its sleep
        parent.addView(pan, at);
        // The rotation is first read after the view is back, so a later increase can only come
        // from turning that resumed after the re-attach.
        float before = pan.getRotation();
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertTrue(pan.getRotation() > before);
    }

    private static void awaitRequest(String func) throws InterruptedException {
        // Up to 50 rounds of settle, stopping as soon as the request is recorded; the function
        // name serves as the failure message.
        for (int i = 0; i < 50 && RoomFrameworkUITest.request(func) == null; i++) {
            RoomFrameworkUITest.settle();
        }
        assertNotNull(func, RoomFrameworkUITest.request(func));
    }
}
