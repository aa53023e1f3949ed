/*
 * Robolectric tests of RoomInfoUI, added as a fragment to a bare FragmentActivity; the page is
 * read after message 40120250 is posted and the main looper drained. Before opening, each test
 * sets the master's user id: equal to the room's owner id 6200, the visitor view is VISIBLE; one
 * higher, 6201, it is GONE. The guest test also stores max-online figures for both ids, then sends
 * a settings message and checks that the shown figure is still the viewed room's 12, not the
 * guest's 999.
 */
package chatroom.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomInfoManager;
import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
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
public class RoomInfoUITest {

    /**
     * Used as both the room id and the owner id, so a master with this user id counts as the owner
     * and OWNER + 1 as a guest.
     */
    private static final int OWNER = 6200;
    private FragmentActivity room;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        ChatRoomManager.getRoom().setId(OWNER);
        ChatRoomManager.getRoom().setOwnerId(OWNER);
        ChatRoomManager.getRoom().setName("Evening songs");
        // setup() takes the activity through create, start and resume, so the fragment added in
        // open() can be committed at once.
        room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private View open() {
        // As ZenlaRioFrameworkUI adds it beside the room.
        RoomInfoUI info = new RoomInfoUI();
        // commitNow runs the transaction synchronously, so the fragment's view exists before the
        // message below is handled.
        room.getSupportFragmentManager().beginTransaction().add(android.R.id.content, info).commitNow();
        // The room builds the page when it is first shown.
        MessageProxy.sendEmptyMessage(40120250);
        // Drains the main looper so that whatever the message queued there has run before the view
        // is read.
        ShadowLooper.idleMainLooper();
        return info.getView();
    }

    @Test
    public void showsTheRoomAndGivesTheOwnerItsVisitors() {
        MasterManager.getMaster().setUserId(OWNER);
        View info = open();
        assertEquals("Evening songs", ((TextView) info.findViewById(R.id.room_info_title)).getText().toString());
        // Only checks that "6200" appears, so the label may hold other text around the id.
        assertTrue(((TextView) info.findViewById(R.id.chat_room_info_room_id)).getText().toString().contains(String.valueOf(OWNER)));
        assertEquals(View.VISIBLE, info.findViewById(R.id.chat_room_visitor).getVisibility());
    }

    @Test
    public void aGuestsOwnRoomSaveKeepsTheViewedRoomsStats() {
        MasterManager.getMaster().setUserId(OWNER + 1);
        RoomInfoManager.getRoomInfo(OWNER).setMaxOnline(12);
        // The guest's own room gets a different figure, so a shown 999 would mean the wrong record
        // was used.
        RoomInfoManager.getRoomInfo(OWNER + 1).setMaxOnline(999);
        View info = open();
        // The guest saves their own room's settings while looking at this one.
        MessageProxy.sendMessage(40120035, 0);
        ShadowLooper.idleMainLooper();
        assertEquals("12", ((TextView) info.findViewById(R.id.chat_room_info_max_online)).getText().toString());
    }

    @Test
    public void visitorsStayHiddenFromGuests() {
        MasterManager.getMaster().setUserId(OWNER + 1);
        assertEquals(View.GONE, open().findViewById(R.id.chat_room_visitor).getVisibility());
    }
}
