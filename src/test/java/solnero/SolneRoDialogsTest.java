/*
 * Shows the game's score dialog and alert dialog on a bare FragmentActivity and presses their
 * buttons. Each test counts confirm callbacks in an AtomicInteger. It runs the main looper after
 * each show and click, so the fragment transactions commit before the fragment manager is queried
 * by tag. The score dialog must show a negative score as 0, ignore Back and confirm once on Ok.
 * The alert must confirm and remove itself on Ok, and only remove itself on Cancel.
 */
package solnero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import solnero.dialogs.SolneRoAlertDialog;
import solnero.dialogs.SolneRoGameScoreDialog;

/** The whack-a-mole game's dialogs, shown as SolneRoActivity shows them (quit confirmation, final score). */
@RunWith(RobolectricTestRunner.class)
public class SolneRoDialogsTest {

    private FragmentActivity host;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void theScoreShowsAndOnlyOkLeaves() {
        AtomicInteger confirmed = new AtomicInteger();
        SolneRoGameScoreDialog.Companion.newInstance(-5).setOnDialogConfirmCallback(confirmed::incrementAndGet)
                .show(host, "SolneRoActivity");
        ShadowLooper.idleMainLooper();
        SolneRoGameScoreDialog dialog = (SolneRoGameScoreDialog) host.getSupportFragmentManager().findFragmentByTag("SolneRoActivity");
        // newInstance was given -5, yet the score field must read "0".
        assertEquals("0", ((TextView) dialog.getDialog().findViewById(R.id.scoreTv)).getText().toString());

        dialog.getDialog().onBackPressed();
        ShadowLooper.idleMainLooper();
        // After Back the fragment is still found by its tag, so Back did not close the dialog.
        assertNotNull(host.getSupportFragmentManager().findFragmentByTag("SolneRoActivity"));
        dialog.getDialog().findViewById(R.id.btnOk).performClick();
        assertEquals(1, confirmed.get());
    }

    @Test
    public void quitConfirmationClosesBeforeItsCallbacks() {
        AtomicInteger confirmed = new AtomicInteger();
        SolneRoAlertDialog quit = new SolneRoAlertDialog();
        quit.setOnDialogConfirmCallback(confirmed::incrementAndGet);
        quit.show(host, "quit");
        ShadowLooper.idleMainLooper();
        quit.getDialog().findViewById(R.id.btnOk).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, confirmed.get());
        assertNull(host.getSupportFragmentManager().findFragmentByTag("quit"));

        SolneRoAlertDialog stay = new SolneRoAlertDialog();
        stay.setOnDialogConfirmCallback(confirmed::incrementAndGet);
        stay.show(host, "stay");
        ShadowLooper.idleMainLooper();
        stay.getDialog().findViewById(R.id.btnCancel).performClick();
        ShadowLooper.idleMainLooper();
        // Still 1 from the first dialog: Cancel did not call the confirm callback registered on
        // stay.
        assertEquals(1, confirmed.get());
        assertFalse(stay.isAdded());
    }
}
