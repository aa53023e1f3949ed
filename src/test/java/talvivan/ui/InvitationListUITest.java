/*
 * Checks that the invitation list handles a failed load. It starts the list screen through its own
 * start method, then posts message 40400014 with FALSE through MessageProxy. Once the main looper
 * has run, the test expects a failure toast, a visible empty view and zero in both counters. The
 * message must be sent after the screen is built, because only a live screen can react to it.
 */
package talvivan.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The invitation list: a failed load tells so and shows the empty view with zero counters. */
@RunWith(RobolectricTestRunner.class)
public class InvitationListUITest {

    @Test
    public void aFailedLoadShowsTheEmptyList() {
        BehindTheGuard.startedApp();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The recorded intent is used to build the screen, so the screen sees the same extras as
        // when opened from the app.
        InvitationListUI.startActivity(caller);
        Intent started = Shadows.shadowOf(caller).getNextStartedActivity();
        InvitationListUI ui = Robolectric.buildActivity(InvitationListUI.class, started).setup().get();
        ShadowLooper.idleMainLooper();

        // The failure arrives as a message rather than a network reply. Idling the looper
        // afterwards delivers it and runs the toast and view updates on the main thread.
        MessageProxy.sendMessage(40400014, Boolean.FALSE);
        ShadowLooper.idleMainLooper();
        assertEquals(ui.getString(R.string.renlalia_get_data_failed_toast), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, ui.findViewById(R.id.llEmpty).getVisibility());
        // Both counters read "0" rather than staying blank, so a failed load still fills the
        // header with zeros.
        assertEquals("0", ((TextView) ui.findViewById(R.id.tvInvitePeopleCount)).getText().toString());
        assertEquals("0", ((TextView) ui.findViewById(R.id.tvTotalMoneyCount)).getText().toString());
    }
}
