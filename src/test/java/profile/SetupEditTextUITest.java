/*
 * Opens the text editor in group-announcement mode with starting text and the number 77, then
 * edits the text and clicks the header's save button. Replies are posted through MessageProxy, and
 * the main looper is idled before each toast and finishing check. A first message with 1020047
 * keeps the screen open with the sensitive-word toast. A message with 0 followed by a second
 * message with 0 gives the save-success toast and finishes the screen.
 */
package profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Editing a group announcement: saving is offered only for changed text, a sensitive word stops it, a saved reply closes. */
@RunWith(RobolectricTestRunner.class)
public class SetupEditTextUITest {

    private SetupEditTextUI screen;
    private EditText edit;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        FragmentActivity detail = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SetupEditTextUI.start(detail, SetupEditTextUI.TYPE_GROUP_ANNOUNCEMENT, "Meet at nine", 77);
        Intent next = Shadows.shadowOf(detail).getNextStartedActivity();
        screen = Robolectric.buildActivity(SetupEditTextUI.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        // edittext2 is the field that shows the announcement passed to start.
        edit = screen.findViewById(R.id.edittext2);
    }

    @Test
    public void aChangedAnnouncementIsCheckedThenSavedAndTheScreenCloses() {
        TextView save = screen.getHeader().getRightTextButton();
        assertEquals("Meet at nine", edit.getText().toString());
        // Save stays off while the text equals what was passed in at start.
        assertFalse(save.isEnabled());

        edit.setText("Meet at ten");
        assertTrue(save.isEnabled());
        save.performClick();

        MessageProxy.sendMessage(40000016, 1020047);
        ShadowLooper.idleMainLooper();
        assertEquals(screen.getString(R.string.vst_string_common_contain_sensitive_word), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        // Both messages are sent before one idle, so the toast and finishing checks see the result
        // of both.
        MessageProxy.sendMessage(40000016, 0);
        MessageProxy.sendMessage(40130047, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(screen.getString(R.string.common_save_success), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
