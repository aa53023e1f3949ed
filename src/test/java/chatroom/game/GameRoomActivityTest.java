package chatroom.game;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import booter.ShadowLocalServerSocket;
import chatroom.core.RoomFrameworkUITest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A game room (room type 3) entered from the room list: the join reply opens its screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLocalServerSocket.class)
public class GameRoomActivityTest {

    @Test
    public void aGameRoomTappedInTheListOpensWithItsName() throws Exception {
        Activity ui = RoomFrameworkUITest.enter(3, 0);
        assertTrue(ui instanceof GameRoomActivity);
        assertTrue(RoomFrameworkUITest.shows(ui.getWindow().getDecorView(), "Night Talk"));
    }
}
