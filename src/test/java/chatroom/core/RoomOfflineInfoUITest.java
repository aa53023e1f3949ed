/*
 * Robolectric test of RoomOfflineInfoUI opened for another owner's room, 7400, while the master is
 * 7401 and both rooms are cached. The title first shows the viewed room's name. A settings message
 * with argument 0 then arrives, and the title must still read "Rainy jazz", not "My corner".
 */
package chatroom.core;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import app.chatroom.room.RoomInfoManager;
import booter.BehindTheGuard;
import chatroom.core.model.RoomInfo;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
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
public class RoomOfflineInfoUITest {

    private static final int OWNER = 7400;
    private static final int ME = 7401;
    private android.app.Activity host;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        MasterManager.getMaster().setUserId(ME);
        RoomInfoManager.cacheRoomInfo(room(OWNER, "Rainy jazz"));
        // The master's own room is cached under a different name, so the second assertion can tell
        // the two records apart.
        RoomInfoManager.cacheRoomInfo(room(ME, "My corner"));
    }

    /**
     * Builds a RoomInfo with only the owner id and name set, which is enough for the cache and the
     * title.
     */
    private static RoomInfo room(int ownerId, String name) {
        RoomInfo room = new RoomInfo();
        room.setOwnerId(ownerId);
        room.setRoomName(name);
        return room;
    }

    @Test
    public void savingMyOwnRoomKeepsTheViewedRoomsName() {
        // The owner id is the only input the screen gets, and it picks which cached room is shown.
        RoomOfflineInfoUI.startActivity(host, OWNER);
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        RoomOfflineInfoUI ui = Robolectric.buildActivity(RoomOfflineInfoUI.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("Rainy jazz", ui.getHeader().getTitleText().getText().toString());

        // A settings save of my own room, made while this page is open.
        MessageProxy.sendMessage(40120035, 0);
        ShadowLooper.idleMainLooper();
        assertEquals("Rainy jazz", ui.getHeader().getTitleText().getText().toString());
    }
}
