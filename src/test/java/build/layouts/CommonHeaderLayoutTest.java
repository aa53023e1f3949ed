/*
 * Starts SettingUI from a plain host Activity, builds it from the recorded Intent and runs posted
 * work, then checks the common header through getHeader. The title text must match the room setup
 * string, which shows the header holder found the title view in the generated layout. A click on
 * the header's left icon must finish the screen.
 */
package build.layouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import setting.SettingUI;

/**
 * The common header in the generated page layouts of the screens that call initHeader: HeaderViewHolder finds
 * every common_header_* view in it, and its buttons reach the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonHeaderLayoutTest {

    private Activity host;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void settingsHeaderBackFinishesTheScreen() {
        SettingUI.startActivity(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        SettingUI setting = Robolectric.buildActivity(SettingUI.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        // Comparing with the string resource shows the title was set through the header holder,
        // not only that a title view exists.
        assertEquals(setting.getString(R.string.vst_string_room_setup), setting.getHeader().getTitleText().getText().toString());

        // performClick calls the left icon's listener directly; the screen's handling of it is
        // expected to finish the activity.
        setting.getHeader().getLeftIconButton().performClick();
        assertTrue(setting.isFinishing());
    }
}
