/*
 * Sets the current room's manager ids to 501 and 502 and opens the room admin screen from the
 * intent RoomAdminUI.startActivity records. It then checks the screen's RecyclerView of managers.
 * One test taps the second row's more button and expects a RoomAdminDialog to show. The other
 * changes the manager ids and shows the list follows only once a MessageProxy message with the id
 * used there is handled.
 */
package chatroom.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.chatroom.room.ChatRoomManager;
import booter.BehindTheGuard;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RoomAdminUITest {

    private RoomAdminUI ui;
    private RecyclerView list;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        ChatRoomManager.getRoom().setManagerID(Arrays.asList(501, 502));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RoomAdminUI.startActivity(host);
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        ui = Robolectric.buildActivity(RoomAdminUI.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        list = ui.findViewById(R.id.recyclerAdminView);
    }

    @Test
    public void listsTheRoomManagersAndOffersEachOnesMenu() {
        assertEquals(2, list.getAdapter().getItemCount());
        // The list is measured and laid out by hand at 720 by 1280, so that a view holder exists
        // for position 1 before its more button is clicked.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.more).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RoomAdminDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void followsTheRoomWhenItsManagersChange() {
        // Changing the room's manager ids alone leaves the adapter at 2 items; the count drops to
        // 1 only after the message is sent and the main looper idled.
        ChatRoomManager.getRoom().setManagerID(Arrays.asList(501));
        assertEquals(2, list.getAdapter().getItemCount());
        MessageProxy.sendMessage(40120297);
        ShadowLooper.idleMainLooper();
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
