/*
 * Checks the room's camera picker dialog through the app's MessageProxy bus. setUp registers a
 * main-looper Handler for message 40122007 that records each received message id in sent, and
 * tearDown removes it. One test clicks the front-camera option and expects three things: that
 * option selected and the back one not, exactly one 40122007 message, and the dialog dismissed.
 * The other test sends 40120016 and expects the dialog to be dismissed.
 */
package chatroom.core.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentActivity;

import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The room's video panel: pick a camera to go on video, or let the room close it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LiveVideoSwitchDialogTest {

    private FragmentActivity room;
    private final List<Integer> sent = new ArrayList<>();
    /**
     * The callback returns add's result, which is always true for an ArrayList, so each message
     * counts as handled; only msg.what is kept, so payloads go unchecked.
     */
    private final Handler listener = new Handler(Looper.getMainLooper(), msg -> sent.add(msg.what));

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Registration must come before the dialog opens, or the message sent by a camera click
        // would not be recorded.
        MessageProxy.register(40122007, listener);
    }

    @After
    public void tearDown() {
        // Removes the same handler instance under the same id, so a later test's list does not
        // collect this test's messages.
        MessageProxy.unregister(40122007, listener);
    }

    private LiveVideoSwitchDialog open() {
        // As LiveVideoSwitchDialog.showDialog shows it once the beauty setup is done.
        LiveVideoSwitchDialog dialog = new LiveVideoSwitchDialog(room, false);
        dialog.show();
        // Runs posted work from show(), so findViewById and isShowing see the opened dialog.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void pickingACameraAsksToGoOnVideoAndCloses() {
        LiveVideoSwitchDialog dialog = open();
        dialog.findViewById(R.id.live_video_front_camera).performClick();
        // Messages reach listener through the main looper, so sent is only filled after idling.
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.findViewById(R.id.live_video_front_camera).isSelected());
        assertFalse(dialog.findViewById(R.id.live_video_back_camera).isSelected());
        // List.of makes this an exact match: a second message or another id fails the test.
        assertEquals(List.of(40122007), sent);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void leavingTheRoomClosesIt() {
        LiveVideoSwitchDialog dialog = open();
        // An empty message is sent, and the dismissal runs on the main looper, hence the idle
        // before checking.
        MessageProxy.sendEmptyMessage(40120016);
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }
}
