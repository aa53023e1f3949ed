/*
 * Robolectric test of AudioModeTestUI. Three clicks on right_btn move center_tip from the
 * speaker-on state to speaker-off and then to success. At success the first bottom bar is gone,
 * the second is visible, and the header title ends with the step-four string. AudioModeSelectorUI
 * is built first so that the manager state it sets up is present.
 */
package common.audio.mode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The audio mode test: the next button walks speaker on, speaker off, then success with the save button. */
@RunWith(RobolectricTestRunner.class)
public class AudioModeTestUITest {

    @Test
    public void theStepsEndInSuccess() {
        BehindTheGuard.startedApp();
        // the app reaches the test from the selector, which sets the manager up
        Robolectric.buildActivity(AudioModeSelectorUI.class).setup();
        AudioModeTestUI ui = Robolectric.buildActivity(AudioModeTestUI.class).setup().get();
        ShadowLooper.idleMainLooper();
        TextView tip = ui.findViewById(R.id.center_tip);
        // Each click advances exactly one step, and the tip is checked after every click.
        ui.findViewById(R.id.right_btn).performClick();
        assertEquals(ui.getString(R.string.audio_mode_speakeron_state), tip.getText().toString());
        ui.findViewById(R.id.right_btn).performClick();
        assertEquals(ui.getString(R.string.audio_mode_speakeroff_state), tip.getText().toString());
        ui.findViewById(R.id.right_btn).performClick();
        assertEquals(ui.getString(R.string.audio_mode_success_state), tip.getText().toString());
        assertEquals(View.GONE, ui.findViewById(R.id.layout_bottom_1).getVisibility());
        assertEquals(View.VISIBLE, ui.findViewById(R.id.layout_bottom_2).getVisibility());
        // Only the end of the title is compared.
        assertTrue(ui.getHeader().getTitleText().getText().toString().endsWith(ui.getString(R.string.audio_mode_test_step4)));
    }
}
