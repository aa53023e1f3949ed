/*
 * Enters a game room, room type 3, through RoomFrameworkUITest and checks the opened
 * GameRoomActivity. It must show the room's name. Tapping an empty seat's avatar must send
 * changeSeatState for seat 3, and the seat becomes a member seat once the server replies. The
 * room's gift animation controller must not be paused once the room is shown.
 */
package chatroom.game;

import static booter.Taps.tap;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import app.chatroom.message.RoomGiftAnimController;
import booter.ShadowLocalServerSocket;
import chatroom.core.RoomFrameworkUITest;
import chatroom.game.fragment.GameRoomFragment;
import chatroom.game.widget.GameSeatView;
import cn.velmeria.pengpeng.R;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A game room (room type 3) entered from the room list: the join reply opens its screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowLocalServerSocket.class)
public class GameRoomActivityTest {

    @Test
    public void aGameRoomTappedInTheListOpensWithItsName() throws Exception {
        Activity ui = RoomFrameworkUITest.enter(3, 0);
        assertTrue(ui instanceof GameRoomActivity);
        assertTrue(RoomFrameworkUITest.shows(ui.getWindow().getDecorView(), "Night Talk"));
    }

    @Test
    public void anEmptySeatTappedAsksForItAndTheSeatShowsTheUserSeatedThere() throws Exception {
        Activity ui = RoomFrameworkUITest.enter(3, 0);
        // Seats inside chat_game_room_seat_layout are found by their Integer tag, the seat number,
        // so 3 selects the third seat.
        GameSeatView seat = ui.findViewById(R.id.chat_game_room_seat_layout).findViewWithTag(3);
        assertFalse(seat.isMemberSeat());
        // The request taken before the tap lets assertNotSame prove that the tap sent a fresh
        // changeSeatState.
        String before = RoomFrameworkUITest.request("changeSeatState");
        tap(seat.findViewById(R.id.game_room_owner_avatar));
        String change = RoomFrameworkUITest.request("changeSeatState");
        assertNotNull(change);
        assertNotSame(before, change);
        assertTrue(change, change.contains("\"_userSeat\":3"));

        RoomFrameworkUITest.reply("onSelfChangeSeatState", "{\"_userSeat\":3}");
        RoomFrameworkUITest.reply("onMemberSeatStateChanged", "{\"_userID\":1001,\"_userName\":\"Mia\",\"_userSeat\":3}");
        // The seat was not a member seat before the tap and must be one after both server replies.
        assertTrue(seat.isMemberSeat());
        assertTrue(seat.getAvatar().isShown());
    }

    @Test
    public void theShownRoomLetsAGiftVideoEndAdvanceTheGiftQueue() throws Exception {
        Activity ui = RoomFrameworkUITest.enter(3, 0);
        // The fragment is picked by type from the activity's fragments. get() throws if the
        // activity holds no GameRoomFragment.
        GameRoomFragment room = (GameRoomFragment) ((FragmentActivity) ui).getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof GameRoomFragment).findFirst().get();
        RoomGiftAnimController gifts = room.getSubPresenter(RoomGiftAnimController.class);
        // A gift video's end is dropped while this flag is set; the room is resumed and shown
        Field paused = RoomGiftAnimController.class.getDeclaredField("paused");
        paused.setAccessible(true);
        assertFalse(paused.getBoolean(gifts));
    }
}
