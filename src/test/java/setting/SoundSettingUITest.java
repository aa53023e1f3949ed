/*
 * Opens SoundSettingUI and expects the call reminder box to match the stored setting, which is on.
 */
package setting;

import static org.junit.Assert.assertEquals;

import android.widget.CheckBox;

import app.prefs.UserSettings;
import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The sound settings: the call box shows the stored call reminder. */
@RunWith(RobolectricTestRunner.class)
public class SoundSettingUITest {

    @Test
    public void theCallBoxShowsTheStoredReminder() {
        BehindTheGuard.startedApp();
        SoundSettingUI ui = Robolectric.buildActivity(SoundSettingUI.class).setup().get();
        ShadowLooper.idleMainLooper();
        CheckBox box = ui.findViewById(R.id.setting_call_checkbox);
        // The stored value is checked first, so a failure on the box alone points at the screen
        // rather than the setting.
        assertEquals(true, UserSettings.isCallRemind());
        assertEquals(true, box.isChecked());
    }
}
