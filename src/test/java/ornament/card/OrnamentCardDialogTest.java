/*
 * Shows OrnamentCardDialog over a FragmentActivity for user 1001 and ornament 801, then recreates
 * the activity. A fragment tagged OrnamentCardDialog must still be found in the new activity's
 * fragment manager.
 */
package ornament.card;

import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.FragmentActivity;

import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The user card of an ornament, opened over a screen as the card preview opens it. */
@RunWith(RobolectricTestRunner.class)
public class OrnamentCardDialogTest {

    @Test
    public void anOpenCardSurvivesTheScreenBeingRecreated() {
        BehindTheGuard.startedApp();
        MasterManager.getMaster().setUserId(1001);
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup().visible();
        OrnamentCardDialog.show(screen.get(), 1001, 801);
        ShadowLooper.idleMainLooper();

        // recreate replaces the activity, so screen.get() afterwards returns the new instance,
        // whose fragments were restored from saved state.
        screen.recreate();
        ShadowLooper.idleMainLooper();

        assertNotNull(screen.get().getSupportFragmentManager().findFragmentByTag("OrnamentCardDialog"));
    }
}
