/*
 * Drives an ElbeLia room end to end through RoomFrameworkUITest helpers. enter joins a room of the
 * given type from the list, reply feeds a named server callback with JSON, and request reads what
 * was last sent under a call name. The tests check that the opened screen is ElbeLiaFrameworkUI
 * showing the room's name. They also check that a pushed chat line lands in a tall enough list
 * below the seats, and that tapping the audience seat sends a seat change and then shows the
 * member the server seats there. In a right-to-left layout, a cancelled picker result must leave
 * the room open.
 */
package chatroom.elbelia;

import static booter.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.privilege.CoupleRoomManager;
import booter.ShadowLocalServerSocket;
import chatroom.core.RoomFrameworkUITest;
import chatroom.elbelia.widget.AccompanySeatView;
import cn.velmeria.pengpeng.R;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** An ElbeLia room (room type 2) entered from the room list: the join reply opens its screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowLocalServerSocket.class)
public class ElbeLiaFrameworkUITest {

    @Test
    public void anElbeLiaRoomTappedInTheListOpensWithItsNameAndItsChat() throws Exception {
        // The second argument is 0 here, while the fun room tests pass 1 to get a room with a
        // scene.
        Activity ui = RoomFrameworkUITest.enter(2, 0);
        assertTrue(ui instanceof ElbeLiaFrameworkUI);
        assertTrue(RoomFrameworkUITest.shows(ui.getWindow().getDecorView(), "Night Talk"));
        // A member's chat line, pushed by the server, is listed below the seats, in a list with room for lines
        RoomFrameworkUITest.reply("onMemberDaoDaoSMS", "{\"_userID\":3003,\"_userName\":\"Leo\",\"_mediaType\":0,"
                + "\"_roomID\":2002,\"_smsContent\":\"hello room\"}");
        // One second of main-looper time covers the chat panel's 300 ms delay before it lists new
        // lines.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);  // (the chat panel lists what came in 300ms later)
        RecyclerView list = ui.findViewById(R.id.msg_recycler_view);
        View seats = ui.findViewById(R.id.accompany_video_seat_view);
        // getLocationInWindow fills [x, y] in window pixels, so chat[1] is the list's top edge and
        // seat[1] + seats.getHeight() is the seats' bottom edge.
        int[] chat = new int[2], seat = new int[2];
        list.getLocationInWindow(chat);
        seats.getLocationInWindow(seat);
        assertEquals(1, list.getAdapter().getItemCount());
        // At xhdpi the density is 2.0, so 120dp means the list must be at least 240 px tall.
        assertTrue(RoomFrameworkUITest.inWindow(list) && chat[1] >= seat[1] + seats.getHeight()
                && list.getHeight() >= 120 * ui.getResources().getDisplayMetrics().density);  // (it had ~33dp)
        // and its line reads inside the window with a height (its row was 0px high)
        TextView line = list.getChildAt(0).findViewById(R.id.item_accompany_msg_text_content);
        // Only the end of the row's text must match the pushed content, so any text before it is
        // allowed.
        assertTrue(line.getText().toString().endsWith("hello room") && RoomFrameworkUITest.inWindow(line));
    }

    @Test
    public void theEmptyAudienceSeatTappedAsksForItAndShowsTheUserSeatedThere() throws Exception {
        Activity ui = RoomFrameworkUITest.enter(2, 0);
        AccompanySeatView audience = ui.findViewById(R.id.no_video_seat_audience_seat);
        // The seat number 2 is the view's tag, and userID 0 shows that no one sits there before
        // the tap.
        assertEquals(2, audience.getTag());
        assertEquals(0, audience.getUserID());
        // The request taken before the tap is kept so that assertNotSame can prove the tap sent a
        // new changeSeatState and did not leave an older one in place.
        String before = RoomFrameworkUITest.request("changeSeatState");
        tap(audience.getAvatar());
        String change = RoomFrameworkUITest.request("changeSeatState");
        assertNotNull(change);
        assertNotSame(before, change);
        assertTrue(change, change.contains("\"_userSeat\":2"));

        // Both replies are needed: the first confirms the change for the current user, and the
        // second names user 1001 "Mia" on seat 2 so the seat can show that name.
        RoomFrameworkUITest.reply("onSelfChangeSeatState", "{\"_userSeat\":2}");
        RoomFrameworkUITest.reply("onMemberSeatStateChanged", "{\"_userID\":1001,\"_userName\":\"Mia\",\"_userSeat\":2}");
        assertEquals(1001, audience.getUserID());
        assertTrue(RoomFrameworkUITest.shows(audience, "Mia"));
        assertTrue(audience.getAvatar().isShown());
    }

    @Test
    @Config(qualifiers = "ar-w360dp-h640dp-xhdpi")
    public void inARightToLeftLayoutAPhotoPickerCancelledReturnsToTheRoom() throws Exception {
        Activity ui = RoomFrameworkUITest.enter(2, 0);
        // A background picked earlier on the theme page (RoomChangeBackgroundUI) left the room type at 3
        CoupleRoomManager.setRoomType(3);
        try {
            Method result = ui.getClass().getDeclaredMethod("onActivityResult", int.class, int.class, android.content.Intent.class);
            result.setAccessible(true);
            // Reflection calls the activity's own onActivityResult with RESULT_CANCELED and no
            // data intent. The room must then neither finish nor lose its name.
            result.invoke(ui, 32765, Activity.RESULT_CANCELED, null);
            ShadowLooper.idleMainLooper();
            assertTrue(!ui.isFinishing() && RoomFrameworkUITest.shows(ui.getWindow().getDecorView(), "Night Talk"));
        } finally {
            // The finally block puts the room type back to 1 even when an assertion fails, because
            // the value is held on CoupleRoomManager's static side and later tests would otherwise
            // see 3.
            CoupleRoomManager.setRoomType(1);
        }
    }
}
