/*
 * Opens RemindSettingUI and clicks the new-message notice row. It must start the system app
 * details settings action with a package URI for this app.
 */
package setting;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The reminder settings: the notice row opens the app's system page. */
@RunWith(RobolectricTestRunner.class)
public class RemindSettingUITest {

    private RemindSettingUI ui;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        ui = Robolectric.buildActivity(RemindSettingUI.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theNoticeRowOpensTheAppDetails() {
        ui.findViewById(R.id.setting_accept_new_message_inform_layout).performClick();
        Intent next = Shadows.shadowOf(ui).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", next.getAction());
        // The package scheme plus this app's package name is the data that tells the app details
        // page which app to show.
        assertEquals("package:" + ui.getPackageName(), next.getData().toString());
    }
}
