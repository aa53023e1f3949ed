/*
 * Shows MapEditEmojiDialog, then sends the host through pause, stop, restart, start and resume as
 * when the app goes to the background and returns. After that, typing into the mood field must
 * still enable the confirm button, so the dialog's reaction to edits has to survive the round
 * trip.
 */
package lbs.map_find_person;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The map's mood dialog, shown as the map shows it (new MapEditEmojiDialog().show(activity, null)). */
@RunWith(RobolectricTestRunner.class)
public class MapEditEmojiDialogTest {

    @Test
    public void anEditAfterTheAppCameBackStillEnablesConfirm() {
        BehindTheGuard.startedApp();
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        MapEditEmojiDialog dialog = new MapEditEmojiDialog();
        dialog.show(host.get(), null);
        // Idling lets the dialog fragment's transaction commit before the host leaves the
        // foreground.
        ShadowLooper.idleMainLooper();
        host.pause().stop().restart().start().resume();
        ShadowLooper.idleMainLooper();

        ((EditText) dialog.getDialog().findViewById(R.id.emojiEditText)).setText("hi");
        // Setting the text alone must enable confirm, with no idling between.
        assertTrue(dialog.getDialog().findViewById(R.id.btnConfirm).isEnabled());
    }
}
