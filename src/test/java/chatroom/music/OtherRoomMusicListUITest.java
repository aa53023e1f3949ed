package chatroom.music;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import booter.BehindTheGuard;
import chatroom.music.model.AddPlayMusicInfo;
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

    private static AddPlayMusicInfo song(String name) {
        AddPlayMusicInfo info = new AddPlayMusicInfo();
        info.setName(name);
        return info;
    }

    @Test
    public void showsTheSongsTheOtherRoomReports() {
        BehindTheGuard.startedApp();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OtherRoomMusicListUI.startActivity(host, 4321, 77L);
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        OtherRoomMusicListUI ui = Robolectric.buildActivity(OtherRoomMusicListUI.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        ListView list = ui.findViewById(R.id.music_main_container_list);
        assertEquals(0, list.getAdapter().getCount());

        // As MusicEventListener passes on the other room's play list.
        List<AddPlayMusicInfo> songs = new ArrayList<>();
        songs.add(song("Blue Moon"));
        songs.add(song("Fly Me"));
        MessageProxy.sendMessage(40121057, songs);
        ShadowLooper.idleMainLooper();
        assertEquals(2, list.getAdapter().getCount());
        TextView second = list.getAdapter().getView(1, null, list).findViewById(R.id.music_name_artist);
        assertEquals("Fly Me", second.getText().toString());
    }
}
