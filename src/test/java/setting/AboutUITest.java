/*
 * Opens AboutUI and clicks its rows. Each row must start the browser screen, checked by class
 * name, with the row's URL resource trimmed and a showOtherControl flag.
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

/** The about screen: the agreement rows open their pages in the browser screen. */
@RunWith(RobolectricTestRunner.class)
public class AboutUITest {

    private AboutUI ui;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        // Setup takes the activity through create, start and resume. Idling then lets posted work
        // finish before any click.
        ui = Robolectric.buildActivity(AboutUI.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theProtocolRowOpensItsPageWithoutTheBottomBar() {
        ui.findViewById(R.id.layout_user_protocol).performClick();
        Intent next = Shadows.shadowOf(ui).getNextStartedActivity();
        assertEquals("common.ui.BrowserUI", next.getComponent().getClassName());
        // Compared with the trimmed string, so whitespace in the resource must not reach the url
        // extra.
        assertEquals(ui.getString(R.string.setting_user_protocol_url).trim(), next.getStringExtra("url"));
        // The getter's default is true, so the check passes only if the extra is present and set
        // to false.
        assertEquals(false, next.getBooleanExtra("showOtherControl", true));
    }

    @Test
    public void theHomePageRowOpensTheServicePageWithTheBottomBar() {
        ui.findViewById(R.id.layout_home_page).performClick();
        Intent next = Shadows.shadowOf(ui).getNextStartedActivity();
        assertEquals("common.ui.BrowserUI", next.getComponent().getClassName());
        assertEquals(ui.getString(R.string.customer_service_url_content).trim(), next.getStringExtra("url"));
        // Here the default is false, so the extra must be present and set to true.
        assertEquals(true, next.getBooleanExtra("showOtherControl", false));
    }
}
