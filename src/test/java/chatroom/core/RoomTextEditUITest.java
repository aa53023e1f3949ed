/*
 * Robolectric tests of RoomTextEditUI, started through its startActivity and rebuilt from the
 * captured intent. The open helper passes the mode as both the second and the last argument and
 * picks the length limit from it. Save stays disabled while the name is unchanged, and once the
 * name is edited it is enabled and the counter shows the count against the limit. Message 40120035
 * reports the save result: 0 shows the success toast and finishes the screen, while 7 shows the
 * failure toast and keeps it open. Pressing back with an unsaved change opens a dialog instead of
 * closing.
 */
package chatroom.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RoomTextEditUITest {

    private Application app;
    private android.app.Activity host;

    @Before
    public void setUp() {
        app = BehindTheGuard.startedApp();
        host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
    }

    private RoomTextEditUI open(int from, String text) {
        // As RoomManagerUI starts it for the room name (mode 1, 10 chars) or intro (mode 2, 100 chars).
        RoomTextEditUI.startActivity(host, from, "Title", "Hint", from == 1 ? 10 : 100, text, from);
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        RoomTextEditUI ui = Robolectric.buildActivity(RoomTextEditUI.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return ui;
    }

    @Test
    public void aNameCanBeSavedOnlyOnceChangedAndTheScreenClosesOnSuccess() {
        RoomTextEditUI ui = open(RoomTextEditUI.FROM_CHAT_ROOM_NAME, "Night");
        // Name mode uses the single-line editor and intro mode the multi-line one.
        EditText edit = ui.findViewById(R.id.editor_single_line_edit_text);
        assertEquals("Night", edit.getText().toString());
        assertEquals("Title", ui.getHeader().getTitleText().getText().toString());
        // The text still equals the starting "Night", so save is disabled.
        assertFalse(ui.getHeader().getRightTextButton().isEnabled());

        edit.setText("Day");
        assertTrue(ui.getHeader().getRightTextButton().isEnabled());
        assertEquals("2/10", ((android.widget.TextView) ui.findViewById(R.id.editor_num_of_char)).getText().toString());

        // Stands in the place of the server's answer to the save, with 0 for success.
        MessageProxy.sendMessage(40120035, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.chat_room_settings_save_success), ShadowToast.getTextOfLatestToast());
        assertTrue(ui.isFinishing());
    }

    @Test
    public void leavingWithAChangedNameAsksFirst() {
        RoomTextEditUI ui = open(RoomTextEditUI.FROM_CHAT_ROOM_NAME, "Night");
        ((EditText) ui.findViewById(R.id.editor_single_line_edit_text)).setText("Day");
        // Calls onKeyDown directly with a back key-down event instead of dispatching the key.
        ui.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        // Because the text changed, back asks first: the screen stays open and a dialog shows.
        assertFalse(ui.isFinishing());
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aClearedIntroMaySaveAndAFailedSaveKeepsTheScreen() {
        RoomTextEditUI ui = open(RoomTextEditUI.FROM_CHAT_ROOM_INTRO, "About us");
        EditText edit = ui.findViewById(R.id.editor_multi_line_edit_text);
        // Clearing the intro counts as a change, and an empty intro is allowed, so save is
        // enabled.
        edit.setText("");
        assertTrue(ui.getHeader().getRightTextButton().isEnabled());

        // A non-zero result, 7, shows the failure toast and keeps the screen open.
        MessageProxy.sendMessage(40120035, 7);
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.chat_room_settings_save_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(ui.isFinishing());
    }
}
