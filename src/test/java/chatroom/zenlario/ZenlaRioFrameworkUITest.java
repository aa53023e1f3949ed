package chatroom.zenlario;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import booter.ShadowLocalServerSocket;
import chatroom.core.RoomFrameworkUITest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A ZenlaRio room (room type 1) entered from the room list: the join reply opens its screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLocalServerSocket.class)
public class ZenlaRioFrameworkUITest {

    @Test
    public void aZenlaRioRoomTappedInTheListOpensWithItsName() throws Exception {
        Activity ui = RoomFrameworkUITest.enter(1, 0);
        assertTrue(ui instanceof ZenlaRioFrameworkUI);
        assertTrue(RoomFrameworkUITest.shows(ui.getWindow().getDecorView(), "Night Talk"));
    }
}
