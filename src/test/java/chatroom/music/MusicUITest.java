package chatroom.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import app.chatroom.room.ChatRoomManager;
import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;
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
public class MusicUITest {

    private static final int OWNER = 7600;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        ChatRoomManager.getRoom().setId(OWNER);
        ChatRoomManager.getRoom().setOwnerId(OWNER);
    }

    private MusicUI open(int type) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MusicUI.startActivity(host, type);
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        MusicUI ui = Robolectric.buildActivity(MusicUI.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return ui;
    }

    @Test
    public void theOwnerGetsBothListsAndCanSearch() {
        MasterManager.getMaster().setUserId(OWNER);
        MusicUI ui = open(MusicUI.MUSIC_FROM_MASTER);
        assertEquals(MusicUI.MUSIC_FROM_MASTER, ui.getType());
        ViewPager pager = ui.findViewById(R.id.music_main_container_viewpager);
        assertEquals(2, pager.getAdapter().getCount());

        ui.findViewById(R.id.btnSearchMusic).performClick();
        Intent search = Shadows.shadowOf(ui).getNextStartedActivity();
        assertEquals(MusicSearchUI.class.getName(), search.getComponent().getClassName());
    }

    @Test
    public void aGuestGetsThePlayListOnlyAndLeavesWithTheRoom() {
        MasterManager.getMaster().setUserId(OWNER + 1);
        MusicUI ui = open(MusicUI.MUSIC_FROM_MEMBER);
        ViewPager pager = ui.findViewById(R.id.music_main_container_viewpager);
        assertEquals(1, pager.getAdapter().getCount());

        MessageProxy.sendEmptyMessage(40120016);
        ShadowLooper.idleMainLooper();
        assertTrue(ui.isFinishing());
    }
}
