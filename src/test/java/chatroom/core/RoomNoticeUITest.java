/*
 * Robolectric tests of RoomNoticeUI, opened through its own startActivity with 0 as the second
 * argument and rebuilt from the captured intent. The header's send button stays disabled until the
 * text has non-blank content, and a counter shows the count against a limit of 20. Sending text
 * with no receiver picked shows a toast. Once the audit-receive box is checked, result message
 * 40120097 decides the outcome: 3 keeps the screen open with a failure toast, and 0 finishes it.
 * The seat test places members on seat 10 through the shared seat manager and clears that data in
 * a finally block.
 */
package chatroom.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.chatroom.room.RoomManagerHub;
import booter.BehindTheGuard;
import chatroom.core.model.MemberInfo;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RoomNoticeUITest {

    private RoomNoticeUI ui;
    private EditText content;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // As the room's tool menu opens it with no speaker picked.
        RoomNoticeUI.startActivity(host, 0);
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        ui = Robolectric.buildActivity(RoomNoticeUI.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // The notice text field; the tests change the header button's state only through this
        // field.
        content = ui.findViewById(R.id.content);
    }

    @Test
    public void aNoticeNeedsTextAndSomeoneToReceiveIt() {
        TextView counter = ui.findViewById(R.id.num_tip);
        // An empty field shows a count of 0 against the limit of 20.
        assertEquals("0/20", counter.getText().toString());
        assertFalse(ui.getHeader().getRightTextButton().isEnabled());

        // Text made only of spaces keeps the button disabled, so blank content does not count as a
        // notice.
        content.setText("   ");
        assertFalse(ui.getHeader().getRightTextButton().isEnabled());
        content.setText("Mic check at nine");
        assertTrue(ui.getHeader().getRightTextButton().isEnabled());
        assertEquals("9/20", counter.getText().toString());

        // No box is ticked here, so the notice has no receiver and sending stops at the none-user
        // toast.
        ui.getHeader().getRightTextButton().performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(ui.getString(R.string.vst_string_chat_room_notice_none_user_toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theScreenClosesOnceTheNoticeIsSentAndStaysOnFailure() {
        content.setText("Mic check");
        ((CheckBox) ui.findViewById(R.id.audit_receive_checkbox)).setChecked(true);
        ui.getHeader().getRightTextButton().performClick();

        // A non-zero result, here 3, shows the failure toast and leaves the screen open.
        MessageProxy.sendMessage(40120097, 3);
        ShadowLooper.idleMainLooper();
        assertEquals(ui.getString(R.string.chat_room_notice_send_failed_toast), ShadowToast.getTextOfLatestToast());
        assertFalse(ui.isFinishing());

        // A result of 0 finishes the screen.
        MessageProxy.sendMessage(40120097, 0);
        ShadowLooper.idleMainLooper();
        assertTrue(ui.isFinishing());
    }

    @Test
    public void theUserWhoTakesAnotherUsersSeatCannotPickThemselves() {
        // The master's id 1001 is the same as the member placed on seat 10 later.
        MasterManager.getMaster().setUserId(1001);
        MemberInfo other = new MemberInfo();
        other.setUserId(3003);
        other.setUserSeat(10);
        // Seat 10 first holds another user, 3003, and message 40120010 makes the open screen
        // redraw its seats.
        RoomManagerHub.getZenlaRioManager().putSeatMember(10, other);
        MessageProxy.sendEmptyMessage(40120010);
        ShadowLooper.idleMainLooper();
        // The user takes seat 10 while the screen is open: the seat's view shows them now.
        MemberInfo me = new MemberInfo();
        me.setUserId(1001);
        me.setUserSeat(10);
        // Puts the master's own record on seat 10 in place of 3003, so after the second redraw the
        // seat's view shows this object.
        RoomManagerHub.getZenlaRioManager().putSeatMember(10, me);
        MessageProxy.sendEmptyMessage(40120010);
        ShadowLooper.idleMainLooper();
        try {
            View seat = ui.findViewById(R.id.chat_room_note_10_seat);
            // The tap lands on the seat that now shows the master; isReceiveNotice staying false
            // means the screen did not mark the master as a receiver.
            seat.findViewById(R.id.seat_avatar).performClick();
            assertFalse(me.isReceiveNotice());
        } finally {
            // Runs even if the assertion fails, clearing both the seat members and the seat
            // indexes from the shared manager.
            RoomManagerHub.getZenlaRioManager().clearSeatMembers();
            RoomManagerHub.getZenlaRioManager().clearSeatIndexes();
        }
    }
}
