/*
 * Opens PluginListUI and checks three rows. The devices row must start DevicesSettingUI. The
 * moment video row must show a MomentVideoSettingDialog whose "all" option closes it and writes
 * its label back to the row. The translate checkbox must stay as stored while there is no network.
 */
package setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The function settings: the devices row opens the device settings, the moment video row a chooser whose choice the row then shows. */
@RunWith(RobolectricTestRunner.class)
public class PluginListUITest {

    private PluginListUI ui;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        ui = Robolectric.buildActivity(PluginListUI.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theDevicesRowOpensTheDeviceSettings() {
        ui.findViewById(R.id.layout_devices).performClick();
        assertEquals("setting.DevicesSettingUI",
                Shadows.shadowOf(ui).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theMomentVideoChoiceIsShownOnItsRow() {
        ui.findViewById(R.id.layout_moment_video_setting).performClick();
        // The dialog appears through posted work, so the looper runs before it is looked up.
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog() instanceof MomentVideoSettingDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.moment_video_all).performClick();
        // The same latest dialog, now closed by the choice.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(ui.getString(R.string.vst_string_plugin_moment_video_setting_tip_all),
                ((TextView) ui.findViewById(R.id.moment_video_setting)).getText().toString());
    }

    @Test
    public void theTranslateSwitchStaysAsStoredWhileOffline() {
        android.net.ConnectivityManager connectivity =
                (android.net.ConnectivityManager) ui.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        android.widget.CheckBox translate = ui.findViewById(R.id.setting_plugin_translate_checkbox);
        // Read before the click with the same key and default, so the test holds whatever value
        // the setting had before this test.
        boolean stored = app.prefs.UserSettings.getBooleanByKey("is_open_voice_translate", true);
        try {
            // With no active network, the click must change neither the stored setting nor the
            // box's checked state.
            Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
            translate.performClick();
            assertEquals(stored, app.prefs.UserSettings.getBooleanByKey("is_open_voice_translate", true));
            assertEquals(stored, translate.isChecked());
        } finally {
            // Restored in finally so a failed assertion does not leave later tests without a
            // network.
            Shadows.shadowOf(connectivity).setActiveNetworkInfo(network);
        }
    }
}
