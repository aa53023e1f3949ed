package chatroom.elbelia;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import booter.ShadowLocalServerSocket;
import chatroom.core.RoomFrameworkUITest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An ElbeLia room (room type 2) entered from the room list: the join reply opens its screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLocalServerSocket.class)
public class ElbeLiaFrameworkUITest {

    @Test
    public void anElbeLiaRoomTappedInTheListOpensWithItsName() throws Exception {
        Activity ui = RoomFrameworkUITest.enter(2, 0);
        assertTrue(ui instanceof ElbeLiaFrameworkUI);
        assertTrue(RoomFrameworkUITest.shows(ui.getWindow().getDecorView(), "Night Talk"));
    }
}
