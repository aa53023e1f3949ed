/*
 * Checks the room-name editing screen as seen by the room's owner. Setup caches a room owned by
 * the current user, launches the screen through its own startActivity helper so the real launch
 * intent is used, and keeps the single-line name field. The tests then drive that field and watch
 * the header's right-hand text button. The button stays disabled for the unchanged or empty name
 * and enables once the name differs. Clicking it must finish the activity.
 */
package chatroom.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.chatroom.room.RoomInfoManager;
import booter.BehindTheGuard;
import chatroom.core.model.RoomInfo;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RoomThankActivityTest {

    /**
     * The same id is set as the logged-in user and as the cached room's owner, so the current user
     * owns the room.
     */
    private static final int OWNER = 7400;
    private RoomThankActivity ui;
    private EditText name;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        MasterManager.getMaster().setUserId(OWNER);
        RoomInfo room = new RoomInfo();
        room.setOwnerId(OWNER);
        room.setRoomName("Lanterns");
        // The room is cached before the activity is built; the first test expects this cached name
        // to already be in the field.
        RoomInfoManager.cacheRoomInfo(room);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RoomThankActivity.startActivity(host);
        // startActivity on a Robolectric host only records the intent, so it is pulled from the
        // shadow and built for real on the next line.
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        ui = Robolectric.buildActivity(RoomThankActivity.class, intent).setup().get();
        // Runs posted main-looper work, so deferred view setup has happened before the field is
        // looked up.
        ShadowLooper.idleMainLooper();
        name = ui.findViewById(R.id.editor_single_line_edit_text);
    }

    @Test
    public void editsTheRoomNameAndSavingClosesTheScreen() {
        assertEquals("Lanterns", name.getText().toString());
        assertFalse(ui.getHeader().getRightTextButton().isEnabled());
        // Praise level 0: neither label list is offered.
        assertEquals(View.GONE, ui.findViewById(R.id.systemLabelRecyclerView).getVisibility());
        assertEquals(View.GONE, ui.findViewById(R.id.customLabelRecyclerView).getVisibility());

        name.setText("Lamps");
        assertEquals("3/10", ((TextView) ui.findViewById(R.id.editor_num_of_char)).getText().toString());
        assertTrue(ui.getHeader().getRightTextButton().isEnabled());

        // Saving is expected to close the screen within the click; isFinishing reports whether
        // finish() was called.
        ui.getHeader().getRightTextButton().performClick();
        assertTrue(ui.isFinishing());
    }

    @Test
    public void anEmptyNameCannotBeSaved() {
        // Clearing the field must disable saving, even though an empty name also differs from the
        // cached one.
        name.setText("");
        assertFalse(ui.getHeader().getRightTextButton().isEnabled());
    }
}
