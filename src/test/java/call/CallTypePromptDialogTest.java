/*
 * Shows CallTypePromptDialog in a bare FragmentActivity for a given user id and runs the posted
 * work. For user 5550123, who is not a friend in the fresh app state, a tap on video call shows
 * the no-stranger toast and dismisses the dialog. Cancel dismisses it, and user id 0 makes it
 * dismiss itself before it is ever added.
 */
package call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Choosing video or voice for a call from a chat: only friends can be called; a stranger gets a notice. */
@RunWith(RobolectricTestRunner.class)
public class CallTypePromptDialogTest {

    private FragmentActivity host;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * The looper is idled after show so the dialog's fragment transaction has run before isAdded
     * or getView is used.
     */
    private CallTypePromptDialog open(int userId) {
        CallTypePromptDialog dialog = CallTypePromptDialog.newInstance(userId);
        dialog.show(host, "CallTypePromptDialog");
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void callingAStrangerShowsTheNoticeAndCloses() {
        CallTypePromptDialog dialog = open(5550123);
        assertTrue(dialog.isAdded());
        dialog.getView().findViewById(R.id.videoCallTv).performClick();
        ShadowLooper.idleMainLooper();
        // The toast text must be the no-stranger string, not just any toast.
        assertEquals(host.getString(R.string.vst_string_message_call_no_strangeness), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void cancelClosesAndNoUserClosesAtOnce() {
        CallTypePromptDialog dialog = open(5550123);
        dialog.getView().findViewById(R.id.cancelTv).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isAdded());

        // With user id 0 the dialog must already be gone right after show and the idle, before any
        // click.
        assertFalse(open(0).isAdded());
    }
}
