/*
 * Opens AccountSafetyUI, clicks the log-off row, and expects the next started activity to be the
 * unregister screen, checked by class name.
 */
package setting;

import static org.junit.Assert.assertEquals;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The account safety screen: the log-off row opens the unregister screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountSafetyUITest {

    @Test
    public void theLogOffRowOpensTheUnregisterScreen() {
        BehindTheGuard.startedApp();
        AccountSafetyUI ui = Robolectric.buildActivity(AccountSafetyUI.class).setup().get();
        ShadowLooper.idleMainLooper();
        ui.findViewById(R.id.layout_modify_logoff).performClick();
        // Matching on the class name as a string means the test needs no reference to the login
        // package's class.
        assertEquals("login.UnregisterUI",
                Shadows.shadowOf(ui).getNextStartedActivity().getComponent().getClassName());
    }
}
