/*
 * Opens DevicesSettingUI and clicks three rows in turn. They must start the audio mode, video
 * settings and network check screens, in that order.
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

/** The device settings: the rows open the audio and video mode screens. */
@RunWith(RobolectricTestRunner.class)
public class DevicesSettingUITest {

    private DevicesSettingUI ui;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        ui = Robolectric.buildActivity(DevicesSettingUI.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Clicks the row and returns the class name of the next started intent. getNextStartedActivity
     * takes the intent off the queue, so each click is checked against its own intent.
     */
    private String click(int id) {
        ui.findViewById(id).performClick();
        return Shadows.shadowOf(ui).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theRowsOpenTheModeScreens() {
        assertEquals("common.audio.mode.AudioModeSelectorUI", click(R.id.layout_audio_mode));
        assertEquals("setting.VideoSettingUI", click(R.id.layout_video_mode));
        assertEquals("setting.TestUploadUI", click(R.id.layout_net_check));
    }
}
