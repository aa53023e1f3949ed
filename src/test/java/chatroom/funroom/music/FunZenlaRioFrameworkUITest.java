/*
 * Repeats the fun room seat test for a ZenlaRio room with a scene, reusing
 * FunRoomFrameworkUITest.serveTheme to serve the same four-seat theme with room type 1. It checks
 * that enter(1, 1) opens FunZenlaRioFrameworkUI, that seats 2 and 3 sit side by side, and that
 * tapping seat 3 sends a seat change which the server's replies then fill with user 1001.
 */
package chatroom.funroom.music;

import static booter.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import booter.ShadowLocalServerSocket;
import chatroom.core.RoomFrameworkUITest;
import chatroom.funroom.FunRoomFrameworkUITest;
import chatroom.seatview.widget.SeatCommonBaseView;
import cn.velmeria.pengpeng.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A fun ZenlaRio room (room type 1 with a scene) entered from the room list: its theme's seats. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowLocalServerSocket.class)
public class FunZenlaRioFrameworkUITest {

    @Test
    public void theThemesSeatsStandWhereTheServerPlacesThemAndAnEmptyOneTappedSeatsTheUser() throws Exception {
        // Room type 1 in the served theme matches the room type passed to enter on the next line.
        FunRoomFrameworkUITest.serveTheme(1);
        Activity ui = RoomFrameworkUITest.enter(1, 1);
        assertTrue(ui instanceof FunZenlaRioFrameworkUI);
        assertTrue(RoomFrameworkUITest.shows(ui.getWindow().getDecorView(), "Night Talk"));
        View seats = ui.findViewById(R.id.clSeatContainerView);
        SeatCommonBaseView second = seats.findViewWithTag(2);
        SeatCommonBaseView third = seats.findViewWithTag(3);
        assertTrue(third.isShown() && third.getWidth() > 0);
        // Both seats come from y_pixel 500 in the served theme, so their Y values must be equal.
        // Seat 2's smaller x_pixel, 420 against 690, puts it on the left.
        assertTrue(second.getX() < third.getX() && second.getY() == third.getY());
        tap(third.findViewById(R.id.chat_room_seat_avatar));
        String change = RoomFrameworkUITest.request("changeSeatState");
        assertTrue(change, change.contains("\"_userSeat\":3"));

        RoomFrameworkUITest.reply("onSelfChangeSeatState", "{\"_userSeat\":3}");
        // Only after these two replies, the confirmation of the change and the member update for
        // seat 3, does the seat hold user 1001.
        RoomFrameworkUITest.reply("onMemberSeatStateChanged", "{\"_userID\":1001,\"_userName\":\"Mia\",\"_userSeat\":3}");
        assertEquals(1001, third.getUserID());
        assertTrue(third.getAvatar().isShown());
    }
}
