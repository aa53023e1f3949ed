package setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import android.view.View;

import booter.BehindTheGuard;
import booter.Taps;
import chatroom.core.RoomFrameworkUITest;
import cn.velmeria.pengpeng.R;
import home.MeUI;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The settings screen: its rows open the sub-screens of the settings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingUITest {

    private SettingUI ui;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        ui = Robolectric.buildActivity(SettingUI.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    private String click(int id) {
        ui.findViewById(id).performClick();
        Intent next = Shadows.shadowOf(ui).getNextStartedActivity();
        assertNotNull(next);
        return next.getComponent().getClassName();
    }

    @Test
    public void theRowsOpenTheirScreens() {
        assertEquals("setting.RemindSettingUI", click(R.id.layout_remind));
        assertEquals("setting.PrivacySettingUI", click(R.id.layout_privacy));
        assertEquals("setting.AccountSafetyUI", click(R.id.layout_account_safety));
        assertEquals("setting.PluginListUI", click(R.id.layout_functions));
        assertEquals("setting.AboutUI", click(R.id.layout_about));
        assertEquals("friend.BlackListUI", click(R.id.layout_blacklist));
    }

    @Test
    public void eachRowReadsItsLabelAndATapOpensItsScreen() {
        ui = Robolectric.buildActivity(SettingUI.class).setup().visible().get();
        String[][] rows = {{"Privacy", "setting.PrivacySettingUI"}, {"About", "setting.AboutUI"},
                {"Blacklist", "friend.BlackListUI"}, {"Remind", "setting.RemindSettingUI"}};
        int[] ids = {R.id.layout_privacy, R.id.layout_about, R.id.layout_blacklist, R.id.layout_remind};
        for (int i = 0; i < ids.length; i++) {
            View row = ui.findViewById(ids[i]);
            assertTrue(rows[i][0], RoomFrameworkUITest.shows(row, rows[i][0]));
            Taps.tap(row);
            Intent next = Shadows.shadowOf(ui).getNextStartedActivity();
            assertEquals(rows[i][1], next.getComponent().getClassName());
        }
    }
}
