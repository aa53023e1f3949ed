/*
 * Checks that a moment video whose load failed can be started again from its play button.
 * YwVideoPlayer is wired to a MomentListController. Robolectric's ShadowMediaPlayer supplies the
 * players, and the test collects each one as it is created so it can raise an error on the latest.
 * Each tap on play is followed by the test handing over a surface by hand. The checks then read
 * which of play and the spinner is visible before the error, after it and after a second tap.
 */
package moment.video;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.view.View;
import android.widget.FrameLayout;

import booter.BehindTheGuard;
import booter.Taps;
import cn.velmeria.pengpeng.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The video of a moment in the moment lists (ContentVideoBaseLayout): a tap on play loads and plays it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MomentListControllerTest {

    @Test
    public void aVideoThatFailedToLoadCanBeTappedToLoadAgain() {
        BehindTheGuard.startedApp();
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Each MediaPlayer created from here on adds its shadow to players, so the test can reach
        // the player behind the current load.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Every source reports a duration of 10000 and a preparation delay of 5000. The looper is
        // never advanced that far, so the video stays loading until the error is raised.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 5000));
        Activity host = Robolectric.buildActivity(Activity.class).setup().visible().get();
        YwVideoPlayer video = new YwVideoPlayer(host);
        MomentListController controller = new MomentListController(host);
        video.setController(controller);
        video.setMute(true);
        video.setDataSource("https://video.example.com/m1.mp4", null, true);
        FrameLayout root = new FrameLayout(host);
        // The player is given a size of 600 by 800 px. The surface handed over below uses the same
        // size.
        root.addView(video, new FrameLayout.LayoutParams(600, 800));
        host.setContentView(root);
        ShadowLooper.idleMainLooper();
        View play = controller.findViewById(R.id.dynamic_video_play);
        View spinner = controller.findViewById(R.id.dynamic_video_progressbar);

        Taps.tap(play);
        // The surface is handed to the player by the test itself, after the tap, with the view's
        // size.
        video.onSurfaceTextureAvailable(new SurfaceTexture(0), 600, 800);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        // the network fails while the video loads
        players.get(players.size() - 1).invokeErrorListener(1, -1004);
        ShadowLooper.idleMainLooper();
        // After the failure, play is visible again and the spinner is INVISIBLE, not GONE.
        assertEquals(View.VISIBLE, play.getVisibility());
        assertEquals(View.INVISIBLE, spinner.getVisibility());

        // The second tap and surface repeat the first load. The spinner must come back, and play
        // must hide.
        Taps.tap(play);
        video.onSurfaceTextureAvailable(new SurfaceTexture(0), 600, 800);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        assertEquals(View.INVISIBLE, play.getVisibility());
    }
}
