/*
 * Checks the two room password dialogs on a bare FragmentActivity. EnterPwdDialog must keep OK
 * disabled for empty or blank input and enable it once the text has content. On click it must pass
 * the trimmed password to its listener and dismiss. CreatePwdDialog starts with OK disabled, and
 * once text is typed it passes the trimmed password to its listener and dismisses.
 */
package chatroom.core.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RoomPasswordDialogsTest {

    private FragmentActivity room;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void enteredPasswordGoesOutTrimmedAndClosesTheDialog() {
        // As RoomEntryManager.showPasswordDialog opens it for a locked room.
        List<String> entered = new ArrayList<>();
        EnterPwdDialog dialog = new EnterPwdDialog(room);
        // The list records every listener call, so both the number of calls and the text passed
        // are checked.
        dialog.setListener(entered::add);
        dialog.show();
        EditText input = dialog.focusInput();
        assertFalse(dialog.findViewById(R.id.chat_room_enter_pwd_ok).isEnabled());

        // Three spaces: blank input must not enable OK, so the check is made on the trimmed text.
        input.setText("   ");
        assertFalse(dialog.findViewById(R.id.chat_room_enter_pwd_ok).isEnabled());

        input.setText(" 4321 ");
        assertTrue(dialog.findViewById(R.id.chat_room_enter_pwd_ok).isEnabled());
        dialog.findViewById(R.id.chat_room_enter_pwd_ok).performClick();
        // Runs any posted dismissal before isShowing is read.
        ShadowLooper.idleMainLooper();

        // Exactly one call, with the surrounding spaces stripped.
        assertEquals(List.of("4321"), entered);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void newRoomPasswordIsConfirmedOnlyWhenTyped() {
        // As ChatRoomLimitDialog opens it for the owner's password row.
        List<String> confirmed = new ArrayList<>();
        CreatePwdDialog dialog = new CreatePwdDialog(room);
        dialog.setPasswordListener(confirmed::add);
        dialog.show();
        assertFalse(dialog.findViewById(R.id.chat_room_lock_ok).isEnabled());

        // The trailing space must be dropped before the listener sees the password.
        dialog.focusPasswordEdit().setText("abc ");
        dialog.findViewById(R.id.chat_room_lock_ok).performClick();
        // No looper idle here: the listener call and the dismissal are expected within the click
        // itself.
        assertEquals(List.of("abc"), confirmed);
        assertFalse(dialog.isShowing());
    }
}
