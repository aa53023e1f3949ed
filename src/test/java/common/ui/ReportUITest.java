/*
 * Exercises the report screen opened through ReportUI.startActivity with a ReportInfo. Answers
 * arrive as message 40120087 through MessageProxy: an argument of 0 shows the success toast and
 * finishes, while 1 shows the failure toast and keeps the screen. Submitting a type 2 report
 * leaves a dialog that was created but is no longer showing. A launch with no ReportInfo in its
 * intent finishes at once.
 */
package common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;
import common.model.ReportInfo;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The report screen: it closes when the report is taken, stays when it fails, and needs the report's details. */
@RunWith(RobolectricTestRunner.class)
public class ReportUITest {

    private Activity caller;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Starts the screen from the shared caller and builds it from the captured intent, idling the
     * looper so posted setup work has run before the test acts.
     */
    private ReportUI open(ReportInfo info) {
        ReportUI.startActivity(caller, info);
        Intent started = Shadows.shadowOf(caller).getNextStartedActivity();
        ReportUI ui = Robolectric.buildActivity(ReportUI.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        return ui;
    }

    @Test
    public void anAnswerOfSuccessClosesTheScreen() {
        ReportUI ui = open(new ReportInfo(0).userId(1234));
        // Checked before the answer so that the later finish can only come from the message.
        assertFalse(ui.isFinishing());
        // MessageProxy delivers the message to the open screen; idling the main looper runs its
        // handler, which shows the toast.
        MessageProxy.sendMessage(40120087, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(ui.getString(R.string.vst_string_accuse_success), ShadowToast.getTextOfLatestToast());
        assertTrue(ui.isFinishing());
    }

    @Test
    public void anAnswerOfFailureKeepsTheScreen() {
        ReportUI ui = open(new ReportInfo(0).userId(1234));
        MessageProxy.sendMessage(40120087, 1);
        ShadowLooper.idleMainLooper();
        assertEquals(ui.getString(R.string.vst_string_accuse_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(ui.isFinishing());
    }

    @Test
    public void submittingAReportOfTypeTwoLeavesNoWaitingDialog() {
        ReportUI ui = open(new ReportInfo(2).userId(1234));
        ui.findViewById(R.id.submit).performClick();
        ShadowLooper.idleMainLooper();
        // getLatestDialog returns the most recently created dialog even after it is dismissed.
        // Non-null but not showing therefore means a dialog was created and is closed once the
        // looper is idle.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withoutDetailsTheScreenCloses() {
        // Built with no intent extras, so there is no ReportInfo to read and the screen finishes
        // during setup.
        ReportUI ui = Robolectric.buildActivity(ReportUI.class).setup().get();
        assertTrue(ui.isFinishing());
    }
}
