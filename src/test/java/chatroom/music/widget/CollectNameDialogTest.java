/*
 * Tests the dialog that names a music collection. It takes a host activity, a starting name and an
 * int type. A non-empty name gets the edit title with the name prefilled, and an empty name gets
 * the create title. The OK button is expected to be disabled for the unchanged prefill and for
 * blank text, and enabled for a new name. On confirm, the trimmed name and a type go to the
 * listener and the dialog closes; cancel only closes it.
 */
package chatroom.music.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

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
public class CollectNameDialogTest {

    /**
     * A fresh host activity for each test, set up after the app has started.
     */
    private Activity screen;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        screen = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void renamingPrefillsTheNameAndConfirmsTheTrimmedNewOne() {
        // As the collect list renames one of the user's collections.
        CollectNameDialog dialog = new CollectNameDialog(screen, "Road trip", 2);
        List<String> names = new ArrayList<>();
        // Records each confirmation as "name/type" so the name and the type the listener receives
        // can be checked together.
        dialog.setNameConfirmListener((name, type) -> names.add(name + "/" + type));
        dialog.show();
        ShadowLooper.idleMainLooper();

        assertEquals(screen.getString(R.string.chat_room_music_collect_edit_title),
                ((TextView) dialog.findViewById(R.id.music_collect_create_name)).getText().toString());
        EditText edit = dialog.findViewById(R.id.music_collect_name_edit);
        assertEquals("Road trip", edit.getText().toString());
        // The prefilled name is unchanged, so OK starts disabled.
        assertFalse(dialog.findViewById(R.id.music_collect_name_edit_ok).isEnabled());

        // Spaces alone still count as empty, so OK stays disabled.
        edit.setText("   ");
        assertFalse(dialog.findViewById(R.id.music_collect_name_edit_ok).isEnabled());
        edit.setText(" Night drive ");
        assertTrue(dialog.findViewById(R.id.music_collect_name_edit_ok).isEnabled());
        dialog.findViewById(R.id.music_collect_name_edit_ok).performClick();
        // The surrounding spaces are trimmed off. The listener gets type 1 even though the dialog
        // was built with 2, so the reported type is not the constructor's number passed through.
        assertEquals(List.of("Night drive/1"), names);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void creatingStartsEmptyAndCancelLeaves() {
        // An empty name with type 1 is the create case: create title, empty field.
        CollectNameDialog dialog = new CollectNameDialog(screen, "", 1);
        dialog.show();
        assertEquals(screen.getString(R.string.vst_string_chat_room_music_collect_title),
                ((TextView) dialog.findViewById(R.id.music_collect_create_name)).getText().toString());
        assertEquals("", ((EditText) dialog.findViewById(R.id.music_collect_name_edit)).getText().toString());
        dialog.findViewById(R.id.music_collect_name_edit_cancel).performClick();
        assertFalse(dialog.isShowing());
    }
}
