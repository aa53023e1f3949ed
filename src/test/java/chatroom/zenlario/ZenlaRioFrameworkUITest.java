/*
 * Opens a ZenlaRio room through RoomFrameworkUITest.enter(1, 0) and drives it the way a user
 * would. The first test checks the activity type and that the room name is on screen. The second
 * taps an empty seat, reads the request that the tap sent, then plays the server's replies back
 * and checks that the seat view now holds the seated user.
 */
package chatroom.zenlario;

import static booter.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import booter.ShadowLocalServerSocket;
import chatroom.core.RoomFrameworkUITest;
import chatroom.seatview.widget.SeatCommonBaseView;
import cn.velmeria.pengpeng.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A ZenlaRio room (room type 1) entered from the room list: the join reply opens its screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowLocalServerSocket.class)
public class ZenlaRioFrameworkUITest {

    @Test
    public void aZenlaRioRoomTappedInTheListOpensWithItsName() throws Exception {
        Activity ui = RoomFrameworkUITest.enter(1, 0);
        assertTrue(ui instanceof ZenlaRioFrameworkUI);
        assertTrue(RoomFrameworkUITest.shows(ui.getWindow().getDecorView(), "Night Talk"));
    }

    @Test
    public void anEmptySeatTappedAsksForItAndTheSeatShowsTheUserSeatedThere() throws Exception {
        Activity ui = RoomFrameworkUITest.enter(1, 0);
        SeatCommonBaseView seat = ui.findViewById(R.id.music_room_seat_layout).findViewWithTag(3);
        // This is the last changeSeatState request before the tap; assertNotSame against the one
        // read after it shows that the tap sent a new request instead of leaving the earlier one
        // in place.
        String before = RoomFrameworkUITest.request("changeSeatState");
        tap(seat.findViewById(R.id.chat_room_seat_avatar));
        String change = RoomFrameworkUITest.request("changeSeatState");
        assertNotNull(change);
        assertNotSame(before, change);
        assertTrue(change, change.contains("\"_userSeat\":3"));

        // The self reply and the member push together seat user 1001 at seat 3, which matches the
        // tapped seat's tag, so that seat view should take the user and show the avatar.
        RoomFrameworkUITest.reply("onSelfChangeSeatState", "{\"_userSeat\":3}");
        RoomFrameworkUITest.reply("onMemberSeatStateChanged", "{\"_userID\":1001,\"_userName\":\"Mia\",\"_userSeat\":3}");
        assertEquals(1001, seat.getUserID());
        assertTrue(seat.getAvatar().isShown());
    }
}
