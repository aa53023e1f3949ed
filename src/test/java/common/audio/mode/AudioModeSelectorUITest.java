/*
 * Robolectric test of AudioModeSelectorUI: clicks on case rows set the shared AudioModeManager
 * case index. layout_case3 gives 3 and layout_case5 gives 5, while no_case leaves the index at 5.
 */
package common.audio.mode;

import static org.junit.Assert.assertEquals;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The audio mode chooser: tapping a case makes it the case under test. */
@RunWith(RobolectricTestRunner.class)
public class AudioModeSelectorUITest {

    @Test
    public void tappingACaseSelectsIt() {
        BehindTheGuard.startedApp();
        AudioModeSelectorUI ui = Robolectric.buildActivity(AudioModeSelectorUI.class).setup().get();
        // Runs work posted during creation before clicking.
        ShadowLooper.idleMainLooper();
        ui.findViewById(R.id.layout_case3).performClick();
        assertEquals(3, AudioModeManager.getInstance().getCaseIndex());
        ui.findViewById(R.id.layout_case5).performClick();
        assertEquals(5, AudioModeManager.getInstance().getCaseIndex());
        ui.findViewById(R.id.no_case).performClick();
        assertEquals(5, AudioModeManager.getInstance().getCaseIndex());
    }
}
