/*
 * Checks that a room reconnect notice from the bridge still moves the room manager's connect state
 * from 0 to 3 when its JSON carries only a room name and type and no speaker list.
 */
package api.cpp.response;

import static org.junit.Assert.assertEquals;

import app.chatroom.room.ChatRoomManager;
import booter.BehindTheGuard;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Room replies of the protocol bridge, as the bridge hands them over. */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomResponseTest {

    @Test
    public void reconnectNotifyWithoutSpeakersStillReconnects() {
        BehindTheGuard.startedApp();
        ChatRoomManager.setConnectState(0);
        ChatRoomResponse.onNotifyReconnectChatroom(0, "{\"_roomName\":\"r\",\"_roomType\":1}");
        assertEquals(3, ChatRoomManager.getConnectState());
    }
}
