/*
 * Robolectric test of the NetworkInfoUI fragment hosted in a blank AppCompatActivity. Clicking
 * app_network_log must start AppNetworkLogger, and clicking the diagnostics button must start
 * NetworkDiagnosticsUI.
 */
package common.debug.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The debug network page: its rows open the network log and the diagnostics screens. */
@RunWith(RobolectricTestRunner.class)
public class NetworkInfoUITest {

    @Test
    public void theRowsOpenTheNetworkScreens() {
        BehindTheGuard.startedApp();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout root = new FrameLayout(host);
        // The container needs an id for the fragment transaction; generateViewId gives one that
        // clashes with no resource id.
        root.setId(View.generateViewId());
        host.setContentView(root);
        NetworkInfoUI page = new NetworkInfoUI();
        // commitNow attaches the fragment synchronously, so requireView works below.
        host.getSupportFragmentManager().beginTransaction().add(root.getId(), page).commitNow();
        ShadowLooper.idleMainLooper();

        page.requireView().findViewById(R.id.app_network_log).performClick();
        // getNextStartedActivity removes the Intent it returns, so the second check sees only the
        // second click's Intent.
        assertEquals("common.debug.ui.AppNetworkLogger", Shadows.shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        page.requireView().findViewById(R.id.debug_network_diagnostics_button).performClick();
        assertEquals("common.debug.ui.NetworkDiagnosticsUI", Shadows.shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
