/*
 * Opens MusicPlayListUI the way the room does for a member: user 7801 in room 7800, which is owned
 * by 7800. The first test checks the title, the type passed in, and that the header's right text
 * button is not shown. The second test adds the guest to the manager list and sends message
 * 40120297. It expects the screen to start MusicUI in master mode and then finish.
 */
package chatroom.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import app.chatroom.room.ChatRoomManager;
import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MusicPlayListUITest {

    /**
     * Room id and owner are the same value, while the user is GUEST, so the user is never the
     * owner here.
     */
    private static final int OWNER = 7800;
    private static final int GUEST = 7801;
    private MusicPlayListUI ui;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        ChatRoomManager.getRoom().setId(OWNER);
        ChatRoomManager.getRoom().setOwnerId(OWNER);
        MasterManager.getMaster().setUserId(GUEST);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // As the room opens the music list for a member.
        MusicPlayListUI.startActivity(host, MusicPlayListUI.MUSIC_FROM_MEMBER);
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        ui = Robolectric.buildActivity(MusicPlayListUI.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aGuestSeesThePlayListWithoutTheClearAction() {
        assertEquals(ui.getString(R.string.vst_string_chat_room_music_play_list), ui.getHeader().getTitleText().getText().toString());
        assertEquals(MusicPlayListUI.MUSIC_FROM_MEMBER, ui.getType());
        // isShown also checks every ancestor, so the button counts as hidden if it or any parent
        // is not visible.
        assertFalse(ui.getHeader().getRightTextButton().isShown());
    }

    @Test
    public void aGuestMadeManagerMovesToTheFullMusicScreen() {
        // Only the manager list changes; the message sent next is what the screen reacts to.
        ChatRoomManager.getRoom().setManagerID(Arrays.asList(GUEST));
        MessageProxy.sendEmptyMessage(40120297);
        ShadowLooper.idleMainLooper();
        // The start of MusicUI is read back from the screen rather than run.
        Intent next = Shadows.shadowOf(ui).getNextStartedActivity();
        assertEquals(MusicUI.class.getName(), next.getComponent().getClassName());
        // The default of 0 makes a missing type extra fail the check.
        assertEquals(MusicUI.MUSIC_FROM_MASTER, next.getIntExtra(MusicUI.MUSIC_FROM_TYPE, 0));
        // The finish comes after the start, so 200 ms of looper time is advanced before checking
        // it.
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(ui.isFinishing());
    }
}
