package app.room.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import booter.ShadowLocalServerSocket;
import booter.Taps;
import chatroom.core.RoomFrameworkUITest;
import chatroom.music.MusicPlayListUI;
import cn.velmeria.pengpeng.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** The room's mini music bar. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLocalServerSocket.class)
public class MusicMiniBarTest {

    @Test
    public void aGuestTappingTheMiniMusicBarOpensThePlaylist() throws Exception {
        Activity ui = RoomFrameworkUITest.enter(0, 0);
        // The bar's disc, which hands the tap to the bar (the comment bubble above it takes its own taps)
        Taps.tap(ui.findViewById(R.id.chat_room_music_play_min_icon));
        RoomFrameworkUITest.settle();
        String opened = null;
        for (Intent next; (next = Shadows.shadowOf(ui).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null) {
                opened = next.getComponent().getClassName();
            }
        }
        assertEquals(MusicPlayListUI.class.getName(), opened);
    }
}
