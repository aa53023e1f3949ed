/*
 * Tests the screen that lists another room's songs. Each test launches it with room 4321, takes
 * the recorded intent and builds the activity from it. The list starts empty and fills when a list
 * of AddPlayMusicInfo is posted through MessageProxy. The second test puts PlaylistManager's
 * static playing music into a known state first, checks which rows show the playing mark, and
 * clears that state in a finally block.
 */
package chatroom.music;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.playlist.PlaylistManager;
import booter.BehindTheGuard;
import chatroom.music.model.AddPlayMusicInfo;
import chatroom.music.model.PlayingMusic;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OtherRoomMusicListUITest {

    /**
     * Sets only the name; rows built from it have no music id, which is enough for the first test
     * since it checks names only.
     */
    private static AddPlayMusicInfo song(String name) {
        AddPlayMusicInfo info = new AddPlayMusicInfo();
        info.setName(name);
        return info;
    }

    /**
     * Adds a music id, which the playing-mark test matches against the playing music's id.
     */
    private static AddPlayMusicInfo song(String name, long musicId) {
        AddPlayMusicInfo info = song(name);
        info.setMusicId(musicId);
        return info;
    }

    @Test
    public void showsTheSongsTheOtherRoomReports() {
        BehindTheGuard.startedApp();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // 4321 is the same room id that the playing-mark test gives the playing music.
        OtherRoomMusicListUI.startActivity(host, 4321, 77L);
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        OtherRoomMusicListUI ui = Robolectric.buildActivity(OtherRoomMusicListUI.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        ListView list = ui.findViewById(R.id.music_main_container_list);
        // No songs have arrived yet, so the list shows no rows.
        assertEquals(0, list.getAdapter().getCount());

        // As MusicEventListener passes on the other room's play list.
        List<AddPlayMusicInfo> songs = new ArrayList<>();
        songs.add(song("Blue Moon"));
        songs.add(song("Fly Me"));
        MessageProxy.sendMessage(40121057, songs);
        // The list is filled by a handler on the main looper, so the count is only checked after
        // idling.
        ShadowLooper.idleMainLooper();
        assertEquals(2, list.getAdapter().getCount());
        // A null convertView makes the adapter inflate a fresh row for position 1, which must hold
        // the second song posted, so order is kept.
        TextView second = list.getAdapter().getView(1, null, list).findViewById(R.id.music_name_artist);
        assertEquals("Fly Me", second.getText().toString());
    }

    @Test
    public void onlyTheSongThatRoomPlaysToMeCarriesThePlayingMark() {
        BehindTheGuard.startedApp();
        // This user listens to room 4321, which is playing song 12.
        PlayingMusic playing = new PlayingMusic();
        playing.setRoomId(4321);
        playing.setMusicId(12);
        // Clears the room's playing music so the local one set next is the only playing music in
        // play.
        PlaylistManager.setRoomPlayingMusic(null);
        // Room 4321 with music 12 matches "Fly Me" (id 12) and not "Blue Moon" (id 11).
        PlaylistManager.setLocalPlayingMusic(playing);
        try {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            OtherRoomMusicListUI.startActivity(host, 4321, 77L);
            Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
            OtherRoomMusicListUI ui = Robolectric.buildActivity(OtherRoomMusicListUI.class, intent).setup().get();
            ShadowLooper.idleMainLooper();
            ListView list = ui.findViewById(R.id.music_main_container_list);

            List<AddPlayMusicInfo> songs = new ArrayList<>();
            songs.add(song("Blue Moon", 11));
            songs.add(song("Fly Me", 12));
            MessageProxy.sendMessage(40121057, songs);
            ShadowLooper.idleMainLooper();
            // Row 0 is id 11, which is not playing, so its mark is GONE; row 1 is id 12, so its
            // mark is VISIBLE.
            assertEquals(View.GONE, list.getAdapter().getView(0, null, list)
                    .findViewById(R.id.share_music_playing_button).getVisibility());
            assertEquals(View.VISIBLE, list.getAdapter().getView(1, null, list)
                    .findViewById(R.id.share_music_playing_button).getVisibility());
        } finally {
            // Runs even when an assertion fails, so the static playing music does not carry over
            // into other tests.
            PlaylistManager.setLocalPlayingMusic(null);
        }
    }
}
