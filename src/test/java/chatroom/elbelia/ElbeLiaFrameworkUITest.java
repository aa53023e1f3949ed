package chatroom.elbelia;

import static booter.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import booter.ShadowLocalServerSocket;
import chatroom.core.RoomFrameworkUITest;
import chatroom.elbelia.widget.AccompanySeatView;
import cn.velmeria.pengpeng.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An ElbeLia room (room type 2) entered from the room list: the join reply opens its screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowLocalServerSocket.class)
public class ElbeLiaFrameworkUITest {

    @Test
    public void anElbeLiaRoomTappedInTheListOpensWithItsName() throws Exception {
        Activity ui = RoomFrameworkUITest.enter(2, 0);
        assertTrue(ui instanceof ElbeLiaFrameworkUI);
        assertTrue(RoomFrameworkUITest.shows(ui.getWindow().getDecorView(), "Night Talk"));
    }

    @Test
    public void theEmptyAudienceSeatTappedAsksForItAndShowsTheUserSeatedThere() throws Exception {
        Activity ui = RoomFrameworkUITest.enter(2, 0);
        AccompanySeatView audience = ui.findViewById(R.id.no_video_seat_audience_seat);
        assertEquals(2, audience.getTag());
        assertEquals(0, audience.getUserID());
        String before = RoomFrameworkUITest.request("changeSeatState");
        tap(audience.getAvatar());
        String change = RoomFrameworkUITest.request("changeSeatState");
        assertNotNull(change);
        assertNotSame(before, change);
        assertTrue(change, change.contains("\"_userSeat\":2"));

        RoomFrameworkUITest.reply("onSelfChangeSeatState", "{\"_userSeat\":2}");
        RoomFrameworkUITest.reply("onMemberSeatStateChanged", "{\"_userID\":1001,\"_userName\":\"Mia\",\"_userSeat\":2}");
        assertEquals(1001, audience.getUserID());
        assertTrue(RoomFrameworkUITest.shows(audience, "Mia"));
        assertTrue(audience.getAvatar().isShown());
    }
}
