package setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import app.prefs.PrefsStore;
import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import util.VideoThreads;

/**
 * The video orientation screen, opened from the device settings: its camera preview session starts on the video
 * thread without the native video library, and the orientation picked in its dialog is kept when the user is done.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoSettingUITest {

    @Test
    public void thePickedOrientationIsKept() throws Exception {
        BehindTheGuard.startedApp();
        DevicesSettingUI devices = Robolectric.buildActivity(DevicesSettingUI.class).setup().get();
        devices.findViewById(R.id.layout_video_mode).performClick();
        VideoSettingUI screen = Robolectric.buildActivity(VideoSettingUI.class,
                shadowOf(devices).getNextStartedActivity()).setup().get();
        CountDownLatch session = new CountDownLatch(1);
        VideoThreads.getInstance().getVideoHandler().post(session::countDown);
        assertTrue(session.await(5, TimeUnit.SECONDS));
        ShadowLooper.idleMainLooper();

        screen.findViewById(R.id.video_auto_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView modes = dialog.findViewById(R.id.dialog_video_choose_modes_listview);
        modes.performItemClick(modes.getChildAt(2), 2, 2);
        assertEquals(screen.getResources().getStringArray(R.array.video_modes)[2],
                ((TextView) screen.findViewById(R.id.video_choose_modes)).getText().toString());

        screen.findViewById(R.id.common_header_right_text_btn).performClick();
        assertTrue(screen.isFinishing());
        // the setting is written to its store in the background
        for (int i = 0; i < 40 && PrefsStore.getVideoOrientationMode() != 2; i++) {
            Thread.sleep(50);
        }
        assertEquals(2, PrefsStore.getVideoOrientationMode());
    }
}
