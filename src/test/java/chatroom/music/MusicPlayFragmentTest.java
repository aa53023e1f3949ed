/*
 * Adds MusicPlayFragment into a bare activity for a user who owns the current room, and checks the
 * accompaniment switch by room type. Room type 1 hides the switch. Room type 0 shows it, and
 * tapping it opens the accompaniment panel, which a tap on the music layer closes again. setUp
 * makes the user id, room id and owner id all 5100 before each test.
 */
package chatroom.music;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.chatroom.room.ChatRoomManager;
import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MusicPlayFragmentTest {

    /**
     * The same id is used as user, room and owner, so the current user is the room's owner.
     */
    private static final int OWNER = 5100;
    private FragmentActivity room;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        MasterManager.getMaster().setUserId(OWNER);
        ChatRoomManager.getRoom().setId(OWNER);
        ChatRoomManager.getRoom().setOwnerId(OWNER);
        room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * commitNow attaches the fragment to android.R.id.content synchronously, and the idle runs its
     * posted work. The room type must therefore be set before this is called.
     */
    private View open() {
        MusicPlayFragment player = MusicPlayFragment.newInstance();
        room.getSupportFragmentManager().beginTransaction().add(android.R.id.content, player).commitNow();
        ShadowLooper.idleMainLooper();
        return player.getView();
    }

    @Test
    public void ownerOfAMusicRoomGetsNoAccompanimentSwitch() {
        // Set before open() so the fragment sees this type when its view is built.
        ChatRoomManager.getRoom().setRoomType(1);
        assertEquals(View.GONE, open().findViewById(R.id.chat_room_bgm_player_accompany_click).getVisibility());
    }

    @Test
    public void ownerOfAChatRoomCanSwitchAccompanimentAndOpenItsPanel() {
        ChatRoomManager.getRoom().setRoomType(0);
        View player = open();
        View accompany = player.findViewById(R.id.chat_room_bgm_player_accompany_click);
        assertEquals(View.VISIBLE, accompany.getVisibility());

        accompany.performClick();
        // The switch's click shows the panel at once, without a looper idle.
        assertEquals(View.VISIBLE, player.findViewById(R.id.chat_room_bgm_player_accompany_layout).getVisibility());
        player.findViewById(R.id.chat_room_music_layer).performClick();
        // The same panel is hidden again by the music layer's click.
        assertEquals(View.GONE, player.findViewById(R.id.chat_room_bgm_player_accompany_layout).getVisibility());
    }
}
