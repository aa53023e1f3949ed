/*
 * Checks the room's friend-invite screen by launching it the way the room does and inspecting the
 * result. The launcher only records a start on a bare host activity; that intent is replayed to
 * build the screen. The test then checks the header title, that the bottom button layout is
 * hidden, and that the header's right icon starts the user search with the room id, address and
 * port it was given.
 */
package chatroom.invite;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RoomInviteFriendUITest {

    @Test
    public void withNoFriendsItOffersTheSearchForTheRoom() {
        BehindTheGuard.startedApp();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // As the room's invite entry opens it.
        RoomInviteFriendUI.startActivity(host, 5150, 99L, 8000);
        // The launcher's intent is taken back from the host so the screen is built with the same
        // extras a real launch would carry.
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        RoomInviteFriendUI ui = Robolectric.buildActivity(RoomInviteFriendUI.class, intent).setup().get();
        // Runs the work queued during setup so the checks below see the settled screen.
        ShadowLooper.idleMainLooper();

        assertEquals(ui.getString(R.string.vst_string_cp_invite), ui.getHeader().getTitleText().getText().toString());
        assertEquals(View.GONE, ui.findViewById(R.id.layout_button).getVisibility());

        ui.getHeader().getRightIconButton().performClick();
        // The right icon's click only records the start on the screen; it is read back here rather
        // than run.
        Intent search = Shadows.shadowOf(ui).getNextStartedActivity();
        assertEquals(InviteUserSearchUI.class.getName(), search.getComponent().getClassName());
        // Each value passed to startActivity (5150, 99L, 8000) must arrive unchanged under its
        // key. The default of 0 makes a dropped extra fail the check.
        assertEquals(5150, search.getIntExtra("group_room_id", 0));
        assertEquals(99L, search.getLongExtra("group_pcms_addr", 0));
        assertEquals(8000, search.getIntExtra("group_pcms_port", 0));
    }
}
