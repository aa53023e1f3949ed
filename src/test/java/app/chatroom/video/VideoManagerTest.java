package app.chatroom.video;

import static org.junit.Assert.assertTrue;

import app.bridge.PpcpBridge;
import booter.BehindTheGuard;
import chatroom.video.model.VideoDisplayingInfo;
import com.obdefen.manger.PpcpInterface;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The room's video reset (on leaving, being kicked or the room shutting down) while a member's video is shown. */
@RunWith(RobolectricTestRunner.class)
public class VideoManagerTest {

    @Test
    public void resetWhileAMembersVideoIsShownAsksToStopThatDisplay() throws Exception {
        BehindTheGuard.startedApp();
        List<String[]> sent = new ArrayList<>();
        Field client = PpcpBridge.class.getDeclaredField("client");
        client.setAccessible(true);
        client.set(null, new PpcpInterface() {
            @Override
            public String Request(String func, String json) {
                sent.add(new String[]{func, json});
                return "";
            }
        });
        // What startVideoDisplay records once a member's stream plays
        VideoManager.getDisplayingMap().put(3003, new VideoDisplayingInfo().setUserId(3003).setSsrc(77L));

        VideoManager.resetAll();

        assertTrue(sent.stream().anyMatch(r -> r[0].equals("stopVideoDisplay") && r[1].contains("3003")));
    }
}
