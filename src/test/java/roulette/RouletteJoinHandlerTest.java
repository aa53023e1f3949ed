/*
 * Calls RouletteJoinHandler.handleJoin from a live activity with a signed-in user id, the value
 * 100, a false flag and two Kotlin callbacks. The second callback records whether the join ran.
 * After the main looper is idled, a dialog must show the first-join notice formatted with that
 * 100, and the join callback must not have run yet. So the notice comes before the join.
 */
package roulette;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;

import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Joining a roulette game, as its start button and its seats ask to join. */
@RunWith(RobolectricTestRunner.class)
public class RouletteJoinHandlerTest {

    @Test
    public void aFirstJoinAskedFromTheActivityShowsTheFirstPlayNoticeBeforeJoining() {
        BehindTheGuard.startedApp();
        MasterManager.getMaster().setUserId(1001);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A one-element array lets the lambda set a flag the test can read, since captured locals
        // must be effectively final.
        boolean[] joined = {false};
        new RouletteJoinHandler().handleJoin(activity, 100, false, () -> Unit.INSTANCE, () -> {
            joined[0] = true;
            return Unit.INSTANCE;
        });
        // The dialog is shown through posted work, so the looper must run before ShadowDialog can
        // see it.
        ShadowLooper.idleMainLooper();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertNotNull(shown);
        TextView notice = shown.findViewById(R.id.notice_content);
        assertNotNull(notice);
        assertEquals(activity.getString(R.string.vst_string_winner_game_first_join, 100), notice.getText().toString());
        assertFalse(joined[0]);
    }
}
