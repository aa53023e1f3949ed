/*
 * Builds the set-password screen from a host activity with a title and a failure string resource.
 * It then works the two EditText fields and the header's right text button the way a user would.
 * The button's enabled state is read straight after each setText, so the screen must update it
 * from the text change itself. Replies are posted through MessageProxy after the click, and
 * ShadowToast returns the latest toast shown.
 */
package profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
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

/** Setting a password from account safety: both entries must be 6 to 20 long and equal; the reply closes or tells the failure. */
@RunWith(RobolectricTestRunner.class)
public class SetPasswordUITest {

    private SetPasswordUI screen;
    private EditText password;
    private EditText again;
    private TextView complete;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        FragmentActivity safety = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Both arguments come back later: the title in the header, and the resource as the toast
        // for a failed reply.
        SetPasswordUI.startActivity(safety, "Set a password", R.string.vst_string_reg_find_pwd_failed);
        Intent next = Shadows.shadowOf(safety).getNextStartedActivity();
        screen = Robolectric.buildActivity(SetPasswordUI.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        password = screen.findViewById(R.id.et_set_pwd);
        again = screen.findViewById(R.id.et_verify_pwd);
        // The complete action is the header's right text button, not a view of the layout.
        complete = screen.getHeader().getRightTextButton();
    }

    @Test
    public void completeIsOfferedOnlyForTwoEntriesOfAllowedLength() {
        assertEquals("Set a password", screen.getHeader().getTitleText().getText().toString());
        assertFalse(complete.isEnabled());
        // Five characters each fall one short of the minimum of 6.
        password.setText("abc12");
        again.setText("abc12");
        assertFalse(complete.isEnabled());
        password.setText("abc123");
        again.setText("abc123");
        assertTrue(complete.isEnabled());
        // 21 characters (10 letters, 10 digits and x) in the first field alone disable the button
        // again, so the top of the range is 20.
        password.setText("abcdefghij0123456789x");
        assertFalse(complete.isEnabled());
    }

    @Test
    public void differentEntriesAreRefusedAndTheReplyDecidesWhetherTheScreenCloses() {
        password.setText("abc123");
        again.setText("abc124");
        // Unequal entries are refused with the not-match toast, and no reply is sent for this
        // click.
        complete.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(screen.getString(R.string.vst_string_reg_pwd_not_match), ShadowToast.getTextOfLatestToast());

        again.setText("abc123");
        complete.performClick();
        // The message with 1 brings the failure string given at launch and the screen stays open.
        // The same message with 0 after the next click finishes it.
        MessageProxy.sendMessage(40010008, 1);
        ShadowLooper.idleMainLooper();
        assertEquals(screen.getString(R.string.vst_string_reg_find_pwd_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        complete.performClick();
        MessageProxy.sendMessage(40010008, 0);
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void doneOnTwoEqualEntriesOverTwentyLongIsRefused() {
        password.setText("abcdefghij0123456789x");
        again.setText("abcdefghij0123456789x");
        // The IME done action on the second field runs its own check: equal entries of 21
        // characters still get the length toast.
        again.onEditorAction(EditorInfo.IME_ACTION_DONE);
        ShadowLooper.idleMainLooper();
        assertEquals(screen.getString(R.string.reg_pwd_length_invalid), ShadowToast.getTextOfLatestToast());
    }
}
