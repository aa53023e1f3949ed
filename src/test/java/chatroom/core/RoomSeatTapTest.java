/*
 * Robolectric tests that enter the room page through RoomFrameworkUITest.enter, tap with Taps.tap,
 * and then read what was sent to the server. The first test finds the seat view tagged 3 and
 * expects a changeSeatState request that carries "_userSeat":3. The second taps the up-seat layout
 * and looks for any changeSeatState among the requests sent after the tap.
 */
package chatroom.core;

import static booter.Taps.tap;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import booter.ShadowLocalServerSocket;
import cn.velmeria.pengpeng.R;
import java.lang.reflect.Field;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The room page on a phone's window: an empty seat, or the function bar's up-seat button, tapped where it lies asks the server for a seat. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowLocalServerSocket.class)
public class RoomSeatTapTest {

    @Test
    public void anEmptySeatTappedWhereItLiesAsksForIt() throws Exception {
        Activity ui = RoomFrameworkUITest.enter(0, 0);
        // The seat is found by its tag, the boxed Integer 3, and then the avatar inside it is
        // tapped.
        tap(ui.findViewById(R.id.chat_room_seat_layout).findViewWithTag(3).findViewById(R.id.chat_room_seat_avatar));
        String change = RoomFrameworkUITest.request("changeSeatState");
        assertNotNull(change);
        // The request text is passed as the failure message, so a failing run shows what was sent.
        assertTrue(change, change.contains("\"_userSeat\":3"));
    }

    @Test
    public void upSeatTappedWhereItLiesInTheRoomsFunctionBarAsksForAFreeSeat() throws Exception {
        Activity ui = RoomFrameworkUITest.enter(0, 0);
        // sent is a private static field of RoomFrameworkUITest, read here by reflection; the
        // first element of each entry is the request name.
        Field field = RoomFrameworkUITest.class.getDeclaredField("sent");
        field.setAccessible(true);
        List<String[]> sent = (List<String[]>) field.get(null);
        // Only requests made after this index are checked, so the ones sent while entering the
        // room are ignored.
        int before = sent.size();
        tap(ui.findViewById(R.id.chat_room_main_up_seat_layout));
        assertTrue(sent.subList(before, sent.size()).stream().anyMatch(r -> r[0].equals("changeSeatState")));
    }
}
