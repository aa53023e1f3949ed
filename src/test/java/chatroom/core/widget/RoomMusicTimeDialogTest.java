/*
 * Checks the music timer dialog inside an entered room: tapping the ten-minute row must send a
 * setRoomMusicTimedClose request whose text contains 600. The dialog is found by its fragment tag
 * and tapped with the shared Taps helper. The outgoing request is read back through
 * RoomFrameworkUITest.request.
 */
package chatroom.core.widget;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import booter.ShadowLocalServerSocket;
import booter.Taps;
import chatroom.core.RoomFrameworkUITest;
import cn.velmeria.pengpeng.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The music timer, opened from the room's tools: a user's tap on a preset row asks the server to close the music. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLocalServerSocket.class)
public class RoomMusicTimeDialogTest {

    @Test
    public void tenMinutesRowTappedAsksToCloseInTenMinutes() throws Exception {
        Activity room = RoomFrameworkUITest.enter(0, 0);
        RoomMusicTimeDialog.show((FragmentActivity) room);
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) room).getSupportFragmentManager()
                .findFragmentByTag("RoomMusicTimeDialog");
        assertNotNull(dialog);
        Taps.tap(dialog.requireView().findViewById(R.id.music_time_ten));
        // A null result means no such request was made, which the next assert reports.
        String sent = RoomFrameworkUITest.request("setRoomMusicTimedClose");
        assertNotNull(sent);
        // Ten minutes is 10 × 60 = 600 seconds; the request text is the failure message, so a
        // wrong value shows up.
        assertTrue(sent, sent.contains("600"));
    }
}
