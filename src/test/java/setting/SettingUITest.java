/*
 * Shows SettingUI as visible on a 360x640 dp xhdpi window with native graphics, so its rows are
 * laid out at real sizes with drawn text. One test walks eight rows in order. Each row must show
 * its label, and a tap on it must start the screen named by its class.
 */
package setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import android.view.View;

import booter.BehindTheGuard;
import booter.Taps;
import chatroom.core.RoomFrameworkUITest;
import cn.velmeria.pengpeng.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The settings screen on a phone's window: each row reads its label and, tapped, opens its sub-screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingUITest {

    private SettingUI ui;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        // visible() attaches the window, so the views are measured and laid out before they are
        // checked and tapped.
        ui = Robolectric.buildActivity(SettingUI.class).setup().visible().get();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void eachRowReadsItsLabelAndATapOpensItsScreen() {
        // Each label and class name pairs by index with an id in the array below. Both arrays must
        // keep the same length and order.
        String[][] rows = {{"Privacy", "setting.PrivacySettingUI"}, {"About", "setting.AboutUI"},
                {"Blacklist", "friend.BlackListUI"}, {"Remind", "setting.RemindSettingUI"},
                {"Account manager", "login.SwitchAccountUI"}, {"Account safety", "setting.AccountSafetyUI"},
                {"Functions", "setting.PluginListUI"}, {"Share", "invitation.ui.InvitationMainUI"}};
        int[] ids = {R.id.layout_privacy, R.id.layout_about, R.id.layout_blacklist, R.id.layout_remind,
                R.id.layout_account_manager, R.id.layout_account_safety, R.id.layout_functions, R.id.layout_share};
        for (int i = 0; i < ids.length; i++) {
            View row = ui.findViewById(ids[i]);
            assertTrue(rows[i][0], RoomFrameworkUITest.shows(row, rows[i][0]));
            Taps.tap(row);
            // Each started intent is taken off the queue before the next tap, so a row that starts
            // nothing fails on a null intent.
            Intent next = Shadows.shadowOf(ui).getNextStartedActivity();
            assertEquals(rows[i][1], next.getComponent().getClassName());
        }
    }
}
