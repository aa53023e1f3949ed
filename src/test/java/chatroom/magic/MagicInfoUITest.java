/*
 * Opens MagicInfoUI through its launcher for user 8801, after setting the master's gold coins to
 * 120. The tests check that the coin line shows that count, that message 40120016 finishes the
 * screen, and that the close button finishes it. setUp builds a fresh screen before each test.
 */
package chatroom.magic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MagicInfoUITest {

    private MagicInfoUI ui;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        // Set before the screen is built, so the coin text it reads is 120.
        MasterManager.getMaster().setGoldCoinCount(120);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // As the seat menu opens it for the user picked.
        MagicInfoUI.startActivity(host, 8801);
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        ui = Robolectric.buildActivity(MagicInfoUI.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void showsTheCoinsToSpendAndClosesWhenTheRoomCloses() {
        // The expected text is the string resource formatted with "120" passed as a string.
        assertEquals(String.format(ui.getString(R.string.vst_string_shop_my_coin), "120"),
                ((TextView) ui.findViewById(R.id.magic_my_coin)).getText().toString());
        assertFalse(ui.isFinishing());
        // The message is delivered through the main looper, so the idle call below is needed
        // before isFinishing turns true.
        MessageProxy.sendEmptyMessage(40120016);
        ShadowLooper.idleMainLooper();
        assertTrue(ui.isFinishing());
    }

    @Test
    public void theCloseButtonCloses() {
        ui.findViewById(R.id.magic_info_ui_close).performClick();
        // No looper idle here: the click alone must finish the screen.
        assertTrue(ui.isFinishing());
    }
}
